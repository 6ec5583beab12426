// Stand-in for the app's own server: trucks (list, screen, add, edit, remove) and the base info the truck form picks from.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Table "trucks" (owner "_owner", master driver "_driverId"), "baseInfo" (by code) and "specification". */
public class Trucks {

	static final String[] TEXT = { "truckLicenseNo", "type", "remark", "roadLicenseNo", "crossStrongInsuranceNo",
			"commercialInsuranceNo", "liabilityInsuranceNo" };
	static final String[] NUMBER = { "loadWeight", "limitLoadVolume", "height", "length", "width", "carWeight",
			"registType", "ownerType", "showType" };

	static void install(final Server server) {
		final Store store = server.store;
		store.load("trucks");

		server.on("/truck/listMyTruck.do", r -> Server.out("trucks", views(store, Store.page(owned(store, r.uid()), r))));
		server.on("/truck/listBindTruck.do", r -> {
			final String uid = r.uid();
			List<JSONObject> rows = Store.filter(store.table("trucks"), t -> uid.equals(t.getString("_owner"))
					|| uid.equals(memberOf(store, t.getString("_driverId"))));
			return Server.out("trucks", views(store, Store.page(rows, r)));
		});
		server.on("/truck/queryMyTruck.do", r -> {
			final double[] w = range(r.s("loadWeight")), v = range(r.s("limitLoadVolume"));
			final String status = r.has("status") ? r.s("status") : "-1";
			List<JSONObject> rows = Store.filter(owned(store, r.uid()), t -> in(t.getDoubleValue("loadWeight"), w)
					&& in(t.getDoubleValue("limitLoadVolume"), v) && ("-1".equals(status) || status.equals(t.getString("status"))));
			return Server.out("trucks", views(store, Store.page(rows, r)));
		});
		server.on("/truck/addMyTruck.do", r -> {
			JSONObject u = r.user();
			Server.Upload photo = r.files.get("drivingLicensePhoto");
			if (photo == null || photo.bytes.length == 0) {
				throw new Server.Fail("请上传行驶证照片");
			}
			JSONObject t = Server.out("id", String.valueOf(store.nextId()), "_owner", u.getString("uid"), "status", 0,
					"statusDesc", "空闲", "creator", u.getString("username"));
			fill(store, t, r);
			t.put("drivingLicense", store.save("truck", photo));
			store.table("trucks").add(t);
			return null;
		});
		server.on("/truck/editMyTruck.do", r -> {
			JSONObject t = mine(store, r);
			fill(store, t, r);
			Server.Upload photo = r.files.get("drivingLicensePhoto");
			if (photo != null && photo.bytes.length > 0) {
				t.put("drivingLicense", store.save("truck", photo));
			}
			return null;
		});
		server.on("/truck/removeMyTruck.do", r -> {
			store.table("trucks").remove(mine(store, r));
			return null;
		});
		server.on("/baseInfo/queryBaseInfo.do", r -> {
			// The client asks for "carType " with a trailing space; codes compare without it, as SQL does.
			List<JSONObject> rows = store.where("baseInfo", "code", r.s("code"));
			int size = r.i("pageSize", rows.size());
			return Server.out("resource", Store.views(rows.subList(0, Math.min(size, rows.size()))));
		});
		server.on("/baseInfo/queryTruckSpecification.do", r -> Server.out("specification",
				Store.views(store.where("specification", "_truckType", r.s("truckType")))));
		server.on("/baseInfo/queryTruckBaseInfo.do", r -> {
			for (JSONObject s : store.where("specification", "_truckType", r.s("truckType"))) {
				if (s.getString("value").equals(r.s("specification"))) {
					return Server.out("truckInfo", Store.view(s));
				}
			}
			throw new Server.Fail("没有该车型规格的参数");
		});
	}

	static List<JSONObject> owned(Store store, String uid) {
		return store.where("trucks", "_owner", uid);
	}

	/** The caller's truck named by `id`. */
	static JSONObject mine(Store store, Server.Req r) {
		JSONObject t = store.find("trucks", "id", r.s("id"));
		if (t == null || !r.uid().equals(t.getString("_owner"))) {
			throw new Server.Fail("卡车不存在或已删除");
		}
		return t;
	}

	static void fill(Store store, JSONObject t, Server.Req r) {
		String plate = r.has("truckLicenseNo") ? r.s("truckLicenseNo") : t.getString("truckLicenseNo");
		if (plate == null || plate.isEmpty()) {
			throw new Server.Fail("车牌号不能为空");
		}
		JSONObject same = store.find("trucks", "truckLicenseNo", plate);
		if (same != null && same != t) {
			throw new Server.Fail("该车牌号已存在");
		}
		for (String k : TEXT) {
			if (r.get(k) != null) {
				t.put(k, r.s(k));
			}
		}
		for (String k : NUMBER) {
			if (r.has(k)) {
				t.put(k, r.d(k));
			}
		}
		if (r.has("driverId")) {
			store.need("drivers", "id", r.s("driverId"), "司机不存在");
			t.put("_driverId", r.s("driverId"));
		}
		JSONObject type = null;
		for (JSONObject b : store.where("baseInfo", "code", "carType")) {
			type = b.getString("value").equals(t.getString("type")) ? b : type;
		}
		t.put("typeDesc", type != null ? type.getString("type") : t.getString("type"));
	}

	/** Trucks as the client reads them, with the master driver nested. */
	static List<JSONObject> views(Store store, List<JSONObject> rows) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : rows) {
			JSONObject v = Store.view(t);
			JSONObject d = store.find("drivers", "id", t.getString("_driverId"));
			if (d != null) {
				v.put("masterDrivers", Store.view(d));
			}
			out.add(v);
		}
		return out;
	}

	static String memberOf(Store store, String driverId) {
		JSONObject d = store.find("drivers", "id", driverId);
		return d == null ? null : d.getString("_member");
	}

	/** "min,max" (the client's default is "0,2147483647"). */
	static double[] range(String s) {
		String[] p = s.split(",");
		try {
			return new double[] { p.length > 0 && !p[0].isEmpty() ? Double.parseDouble(p[0]) : 0,
					p.length > 1 && !p[1].isEmpty() ? Double.parseDouble(p[1]) : Double.MAX_VALUE };
		} catch (NumberFormatException e) {
			throw new Server.Fail("筛选条件格式错误");
		}
	}

	static boolean in(double x, double[] range) {
		return x >= range[0] && x <= range[1];
	}
}
