// Stand-in for the app's own server: role, client version and apk, duty sign-in, truck binding and truck positions.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Client versions by type in "versions" (seed/profile.json); the apk it serves is kept as file "egt.apk". */
public class Profile {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("profile");
		store.files.put("egt.apk", apk(store.conf.getJSONObject("versions").getString("EGTDAndroidVersion")));

		server.on("/member/choiceEGTAccount.do", r -> {
			JSONObject u = r.user();
			if (!r.s("type").equals("1") && !r.s("type").equals("2") && !r.s("type").equals("3")) {
				throw new Server.Fail("身份类型错误");
			}
			u.put("role", r.i("type", 1));
			return null;
		});
		server.on("/member/getClientVersion.do", r -> {
			String version = store.conf.getJSONObject("versions").getString(r.s("type"));
			if (version == null) {
				throw new Server.Fail("没有该客户端的版本信息");
			}
			return Server.out("version", version);
		});
		server.on("/truckTrace/addMyTruckTrace.do", r -> {
			JSONObject u = driver(r);
			Waybills.trace(store, r, u, u.getString("truckLicenseNo"), "sign");
			u.put("signIn", 1);
			return null;
		});
		server.on("/truckTrace/outSignIn.do", r -> {
			driver(r).put("signIn", 0);
			return null;
		});
		server.on("/truckTrace/queryTruckTrace.do", r -> {
			JSONObject u = r.user();
			List<JSONObject> trucks = Trucks.owned(store, u.getString("uid"));
			JSONObject bound = store.find("trucks", "truckLicenseNo", u.getString("truckLicenseNo"));
			if (bound != null && !trucks.contains(bound)) {
				trucks.add(bound);
			}
			List<JSONObject> latest = new java.util.ArrayList<JSONObject>();
			for (JSONObject t : trucks) {
				List<JSONObject> points = Store.newest(store.where("traces", "truckLicenseNo", t.getString("truckLicenseNo")), "createTime");
				if (!points.isEmpty()) {
					latest.add(points.get(0));
				}
			}
			return Server.out("records", Store.views(Store.newest(latest, "createTime")));
		});
		server.on("/truck/bindTruck.do", r -> {
			JSONObject u = driver(r);
			JSONObject t = store.need("trucks", "id", r.s("truckId"), "卡车不存在");
			if (!u.getString("uid").equals(t.getString("_owner")) && !u.getString("uid").equals(Trucks.memberOf(store, t.getString("_driverId")))) {
				throw new Server.Fail("只能绑定本公司或本人驾驶的卡车");
			}
			for (JSONObject other : store.where("users", "truckLicenseNo", t.getString("truckLicenseNo"))) {
				if (other != u) {
					throw new Server.Fail("该卡车已被其他司机绑定");
				}
			}
			u.put("truckLicenseNo", t.getString("truckLicenseNo"));
			return null;
		});
		server.on("/truck/outBindTruck.do", r -> {
			JSONObject u = driver(r);
			if (u.getString("truckLicenseNo") == null || u.getString("truckLicenseNo").isEmpty()) {
				throw new Server.Fail("当前没有绑定卡车");
			}
			u.put("truckLicenseNo", "");
			return null;
		});
	}

	/** The caller, whose driver profile must be complete. */
	static JSONObject driver(Server.Req r) {
		JSONObject u = r.user();
		if (u.getIntValue("signIn") == -1) {
			throw new Server.Fail("请先完善司机信息");
		}
		return u;
	}

	/** The apk it holds: a zip naming the version. */
	static byte[] apk(String version) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bos);
			zip.putNextEntry(new ZipEntry("assets/version.txt"));
			zip.write(version.getBytes(StandardCharsets.UTF_8));
			zip.close();
			return bos.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
