// Stand-in for the app's own server: accounts (login, verification codes, registration, passwords, head photo).
package standin;

import com.alibaba.fastjson.JSONObject;

/** Users live in table "users" (seed/accounts.json); "_password" is the password it holds. */
public class Accounts {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("accounts");

		server.on("/member/getVerifyCode.do", r -> {
			String mobile = mobile(r, "username");
			JSONObject u = store.find("users", "mobile", mobile);
			if ("5".equals(r.s("type")) && u == null) {
				throw new Server.Fail("该手机号尚未注册");
			}
			if (!"5".equals(r.s("type")) && u != null) {
				throw new Server.Fail("该手机号已注册");
			}
			Server.issueCode(mobile, mobile);
			return null;
		});
		server.on("/member/checkVerifyCode.do", r -> {
			Server.checkCode(mobile(r, "username"), r.s("verifyCode"));
			return null;
		});
		server.on("/member/register.do", r -> {
			String mobile = mobile(r, "mobile");
			String username = r.need("username", "用户名不能为空");
			String password = r.need("password", "密码不能为空");
			Server.checkCode(mobile, r.s("verifyCode"));
			if (store.find("users", "mobile", mobile) != null) {
				throw new Server.Fail("该手机号已注册");
			}
			if (byName(store, username) != null) {
				throw new Server.Fail("用户名已存在");
			}
			Server.useCode(mobile);
			newUser(store, username, mobile, password, username);
			return null;
		});
		server.on("/forgetPass/findPass.do", r -> {
			String mobile = mobile(r, "mobile");
			JSONObject u = store.find("users", "mobile", mobile);
			if (u == null || !(u.getString("username").equals(r.s("username")) || mobile.equals(r.s("username")))) {
				throw new Server.Fail("用户名与手机号不匹配");
			}
			Server.issueCode(mobile, mobile);
			return null;
		});
		server.on("/forgetPass/modifyPass.do", r -> {
			String mobile = mobile(r, "mobile");
			String password = r.need("newpassword", "密码不能为空");
			Server.checkCode(mobile, r.s("verifyCode"));
			store.need("users", "mobile", mobile, "该手机号尚未注册").put("_password", password);
			Server.useCode(mobile);
			return null;
		});
		server.on("/member/shiplogin.do", r -> {
			JSONObject u = byName(store, r.need("username", "手机号不能为空"));
			if (u == null || !u.getString("_password").equals(r.s("password"))) {
				throw new Server.Fail("用户名或密码错误");
			}
			return Server.out("uid", u.getString("uid"), "name", u.getString("name"), "username", u.getString("username"),
					"mobile", u.getString("mobile"), "pushId", u.getString("pushId"), "signIn", u.getIntValue("signIn"),
					"truckLicenseNo", u.getString("truckLicenseNo"));
		});
		server.on("/appSetting/getUserSetting.do", r -> {
			JSONObject u = r.user();
			return Server.out("records", Server.out("headerPic", u.getString("headerPic"), "name", u.getString("name"),
					"mobile", u.getString("mobile")));
		});
		server.on("/appSetting/updateUserPhoto.do", r -> {
			JSONObject u = r.user();
			Server.Upload photo = r.files.get("photo");
			if (photo == null || photo.bytes.length == 0) {
				throw new Server.Fail("请选择头像图片");
			}
			u.put("headerPic", store.save("head", photo));
			return null;
		});
	}

	/** A user by user name or mobile (the login field is labelled 手机号). */
	static JSONObject byName(Store store, String name) {
		JSONObject u = store.find("users", "username", name);
		return u != null ? u : store.find("users", "mobile", name);
	}

	/** A new account; its driver profile is incomplete (signIn -1) until /driver/addMember.do. */
	static JSONObject newUser(Store store, String username, String mobile, String password, String name) {
		String uid = String.valueOf(store.nextId());
		JSONObject u = Server.out("uid", uid, "username", username, "mobile", mobile, "_password", password, "name", name,
				"pushId", "push-" + uid, "signIn", -1, "truckLicenseNo", "", "role", 1);
		store.table("users").add(u);
		return u;
	}

	static String mobile(Server.Req r, String param) {
		String m = r.need(param, "手机号码不能为空");
		if (!m.matches("1[3-9]\\d{9}")) {
			throw new Server.Fail("请输入正确的手机号码");
		}
		return m;
	}
}
