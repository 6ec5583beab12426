// Stand-in for the app's own server: drivers (list, search, add, edit, remove) and completing one's own driver profile.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Table "drivers": owner "_owner", login account "_member" (a uid); status 1 = checked (offered in pickers). */
public class Drivers {

	static final String[] FIELDS = { "name", "email", "telephone", "contactAddress", "identityNo", "birthdate" };

	static void install(final Server server) {
		final Store store = server.store;
		store.load("drivers");

		server.on("/driver/listMyDriver.do", r -> {
			final String key = r.s("key");
			List<JSONObject> rows = Store.filter(store.where("drivers", "_owner", r.uid()),
					d -> d.getString("name").contains(key) || d.getString("phone").contains(key));
			return Server.out("drivers", Store.views(Store.page(rows, r)));
		});
		server.on("/driver/listMyCheckedDriver.do", r -> Server.out("drivers", Store.views(Store.page(
				Store.filter(store.where("drivers", "_owner", r.uid()), d -> d.getIntValue("status") == 1), r))));
		server.on("/driver/addMyDriver.do", r -> {
			JSONObject u = r.user();
			String name = r.need("name", "司机姓名不能为空");
			String phone = Accounts.mobile(r, "phone");
			JSONObject d = Server.out("id", String.valueOf(store.nextId()), "_owner", u.getString("uid"), "phone", phone,
					"account", r.s("account"), "creator", u.getString("username"), "status", 1, "statusDesc", "已审核",
					"registType", r.i("registType", 1), "ownerType", r.i("ownerType", 0), "showType", r.i("showType", 0));
			fill(d, r);
			if (r.has("account")) {
				// The driver gets an account of his own to log in with.
				if (Accounts.byName(store, r.s("account")) != null || store.find("users", "mobile", phone) != null) {
					throw new Server.Fail("该帐号或手机号已注册");
				}
				JSONObject m = Accounts.newUser(store, r.s("account"), phone, r.need("password", "密码不能为空"), name);
				m.put("signIn", 0);
				d.put("_member", m.getString("uid"));
			}
			store.table("drivers").add(d);
			return null;
		});
		server.on("/driver/editMyDriver.do", r -> {
			JSONObject d = mine(store, r);
			if (r.has("phone")) {
				d.put("phone", Accounts.mobile(r, "phone"));
			}
			fill(d, r);
			return null;
		});
		server.on("/driver/removeMyDriver.do", r -> {
			JSONObject d = mine(store, r);
			store.table("drivers").remove(d);
			for (JSONObject t : store.where("trucks", "_driverId", d.getString("id"))) {
				t.remove("_driverId");
			}
			return null;
		});
		server.on("/driver/addMember.do", r -> {
			JSONObject u = r.user();
			r.need("name", "请完善信息");
			r.need("identityNo", "请完善信息");
			JSONObject d = store.find("drivers", "_member", u.getString("uid"));
			if (d == null) {
				d = Server.out("id", String.valueOf(store.nextId()), "_owner", u.getString("uid"), "_member",
						u.getString("uid"), "phone", u.getString("mobile"), "account", u.getString("username"),
						"creator", u.getString("username"), "status", 1, "statusDesc", "已审核");
				store.table("drivers").add(d);
			}
			fill(d, r);
			u.put("name", d.getString("name"));
			u.put("signIn", 0);
			return null;
		});
	}

	static void fill(JSONObject d, Server.Req r) {
		for (String k : FIELDS) {
			if (r.get(k) != null) {
				d.put(k, r.s(k));
			}
		}
	}

	static JSONObject mine(Store store, Server.Req r) {
		JSONObject d = store.find("drivers", "id", r.s("id"));
		if (d == null || !r.uid().equals(d.getString("_owner"))) {
			throw new Server.Fail("司机不存在或已删除");
		}
		return d;
	}
}
