// Stand-in for the app's own server: waybills (list, view, load/depart/arrive, sign code, signing with photos) and trace points.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "waybills" (driver "_driverUid", carrier "_carrier", orders "_orders") and "traces" (GPS points:
 * "_kind" waybill or short, with the nearest seeded city as address).
 */
public class Waybills {

	static final Map<String, int[]> STEPS = new HashMap<String, int[]>();
	static final Map<Integer, String> STATUS = new HashMap<Integer, String>();
	static {
		STEPS.put("loading", new int[] { 0, 10 });
		STEPS.put("start", new int[] { 10, 15 });
		STEPS.put("arrive", new int[] { 15, 20 });
		STEPS.put("cancel", new int[] { 0, 97 });
		STATUS.put(0, "待装货");
		STATUS.put(10, "已装货");
		STATUS.put(15, "运输中");
		STATUS.put(20, "已到达");
		STATUS.put(30, "已签收");
		STATUS.put(97, "已取消");
	}

	static void install(final Server server) {
		final Store store = server.store;
		store.load("waybills");

		server.on("/waybill/listMyWaybill.do", r -> {
			final String uid = r.uid();
			List<JSONObject> rows = Store.filter(store.table("waybills"),
					w -> uid.equals(w.getString("_driverUid")) || uid.equals(w.getString("_carrier")));
			return Server.out("waybills", Store.views(Store.page(Store.newest(rows, "createTime"), r)));
		});
		server.on("/waybill/viewMyWaybill.do", r -> Server.out("waybills", view(store, mine(store, r))));
		server.on("/waybill/viewTraceWaybill.do", r -> {
			for (JSONObject w : store.where("waybills", "_driverUid", r.uid())) {
				if (w.getIntValue("status") == 15) {
					return Server.out("waybills", view(store, w));
				}
			}
			throw new Server.Fail("当前没有在途运单");
		});
		server.on("/waybill/updateWaybillStatus.do", r -> {
			JSONObject w = mine(store, r);
			String action = r.s("status");
			int[] step = STEPS.get(action);
			if (step == null) {
				throw new Server.Fail("不支持的运单操作：" + action);
			}
			int now = w.getIntValue("status");
			if (action.equals("cancel") ? now >= 15 : now != step[0]) {
				throw new Server.Fail("运单当前状态为" + w.getString("statusDesc") + "，不能进行此操作");
			}
			status(w, step[1]);
			w.put("_" + action + "Time", Store.now());
			String who = r.user().getString("name");
			for (JSONObject o : orders(store, w)) {
				if (action.equals("loading")) {
					Orders.log(store, o, who, "货物已装车，车牌" + w.getString("truckLicenseNo"));
				} else if (action.equals("start")) {
					o.put("startTime", Store.now());
					Orders.step(store, o, 27, who, "货物已发运，运单" + w.getString("waybillNo"));
				} else if (action.equals("arrive")) {
					Orders.log(store, o, who, "货物已到达" + w.getString("deliveryCityDesc"));
				} else {
					Orders.step(store, o, 15, who, "运单" + w.getString("waybillNo") + "已取消，货物退回待调度：" + r.s("reason"));
				}
			}
			JSONObject q = store.find("inquiries", "inquiryNo", w.getString("inquiryNo"));
			if (action.equals("cancel") && q != null) {
				for (Object p : q.getJSONArray("_parts")) {
					Dispatch.take(store.find("orders", "orderNo", ((JSONObject) p).getString("orderNo")), (JSONObject) p, 1);
				}
			}
			JSONObject truck = store.find("trucks", "truckLicenseNo", w.getString("truckLicenseNo"));
			if (truck != null && (action.equals("start") || action.equals("arrive"))) {
				truck.put("status", action.equals("start") ? 1 : 0);
				truck.put("statusDesc", action.equals("start") ? "运输中" : "空闲");
			}
			return null;
		});
		server.on("/trace/addTrace.do", r -> {
			JSONObject u = r.user();
			JSONObject w = r.has("waybillNo") ? store.need("waybills", "waybillNo", r.s("waybillNo"), "运单不存在") : null;
			String plate = r.has("truckLicenseNo") ? r.s("truckLicenseNo") : w != null ? w.getString("truckLicenseNo") : u.getString("truckLicenseNo");
			JSONObject t = trace(store, r, u, plate, "waybill");
			t.put("waybillNo", w != null ? w.getString("waybillNo") : null);
			return null;
		});
		server.on("/trace/queryTrace.do", r -> {
			r.user();
			List<JSONObject> rows = Store.newest(traces(store, r), "createTime");
			return Server.out("records", Store.views(r.has("page") ? Store.page(rows, r) : rows));
		});
		server.on("/trace/queryTraceNoSort.do", r -> {
			r.user();
			return Server.out("records", Store.views(traces(store, r)));
		});
		server.on("/waybill/getVerifyCode.do", r -> {
			JSONObject w = arrived(store, r);
			Server.issueCode("waybill " + w.getString("waybillNo") + " (consignee " + w.getString("consigneeMobile") + ")",
					w.getString("waybillNo"), w.getString("consigneeMobile"));
			return null;
		});
		server.on("/waybill/checkVerifyCode.do", r -> {
			JSONObject w = arrived(store, r);
			Server.checkCode(w.getString("waybillNo"), r.s("verifyCode"));
			w.put("_codeOk", true);
			return null;
		});
		server.on("/waybill/signWaybill.do", r -> {
			JSONObject u = r.user();
			JSONObject w = arrived(store, r);
			if (w.getIntValue("isSign") != 2 && !w.getBooleanValue("_codeOk")) {
				throw new Server.Fail("请先验证收货人的签收码");
			}
			if (r.files.get("receiptPhoto") == null) {
				throw new Server.Fail("请上传签字单照片");
			}
			ShortBarge.photos(store, r, w);
			Server.useCode(w.getString("waybillNo"));
			status(w, 30);
			w.put("isSign", 1);
			w.put("signTime", Store.now());
			w.put("damageCount", r.i("damagePiece", 0));
			w.put("shortlandedCount", r.i("shortPiece", 0));
			w.put("signRemark", r.s("remark"));
			w.put("lateReason", r.s("reason"));
			if (r.has("longitude")) {
				trace(store, r, u, w.getString("truckLicenseNo"), "waybill").put("waybillNo", w.getString("waybillNo"));
			}
			for (JSONObject o : orders(store, w)) {
				o.put("signTime", Store.now());
				Orders.step(store, o, 90, u.getString("name"), "货物已签收，签收人" + w.getString("consigneeName"));
			}
			Kpi.signed(store, w, u);
			return null;
		});
	}

	static void status(JSONObject w, int status) {
		w.put("status", status);
		w.put("statusDesc", STATUS.get(status));
	}

	/** The waybill `waybillNo` of the caller (its driver or carrier). */
	static JSONObject mine(Store store, Server.Req r) {
		String uid = r.uid();
		JSONObject w = store.find("waybills", "waybillNo", r.s("waybillNo"));
		if (w == null || !(uid.equals(w.getString("_driverUid")) || uid.equals(w.getString("_carrier")))) {
			throw new Server.Fail("未找到此运单");
		}
		return w;
	}

	static JSONObject arrived(Store store, Server.Req r) {
		JSONObject w = mine(store, r);
		if (w.getIntValue("status") != 20) {
			throw new Server.Fail("运单" + w.getString("statusDesc") + "，不能签收");
		}
		return w;
	}

	static List<JSONObject> orders(Store store, JSONObject w) {
		final List<Object> nos = w.getJSONArray("_orders");
		return Store.filter(store.table("orders"), o -> nos.contains(o.getString("orderNo")));
	}

	/** A waybill as the detail reads it: with its orders. */
	static JSONObject view(Store store, JSONObject w) {
		JSONObject v = Store.view(w);
		v.put("orders", Orders.views(orders(store, w)));
		return v;
	}

	/** Records a GPS point of the caller's truck. */
	static JSONObject trace(Store store, Server.Req r, JSONObject u, String plate, String kind) {
		double lng = r.d("longitude"), lat = r.d("latitude");
		if (!r.has("longitude") || !r.has("latitude")) {
			throw new Server.Fail("位置信息不能为空");
		}
		JSONObject t = Server.out("_kind", kind, "_uid", u.getString("uid"), "truckLicenseNo", plate, "driverName", u.getString("name"),
				"longitude", lng, "latitude", lat, "address", r.has("position") ? r.s("position") : near(store, lng, lat),
				"createTime", Store.now());
		store.table("traces").add(t);
		return t;
	}

	/** The nearest seeded city, as an address. */
	static String near(Store store, double lng, double lat) {
		JSONObject best = null;
		double km = Double.MAX_VALUE;
		for (JSONObject c : store.table("cities")) {
			double d = Math.hypot((c.getDoubleValue("lng") - lng) * 96, (c.getDoubleValue("lat") - lat) * 111);
			if (d < km) {
				km = d;
				best = c;
			}
		}
		return best == null ? lng + "," + lat : km < 10 ? best.getString("name") + "市区" : "距" + best.getString("name") + Math.round(km) + "公里";
	}

	/** Points of a waybill (`waybillNo`), of an order (`order`: its waybills and short-barge bills) or of a bill number. */
	static List<JSONObject> traces(final Store store, Server.Req r) {
		if (r.has("waybillNo")) {
			return store.where("traces", "waybillNo", r.s("waybillNo"));
		}
		final String no = r.s("order");
		if (no.isEmpty()) {
			final String uid = r.uid();
			return Store.filter(store.table("traces"), t -> "short".equals(t.getString("_kind")) && uid.equals(t.getString("_uid")));
		}
		return Store.filter(store.table("traces"), t -> no.equals(t.getString("waybillNo")) || no.equals(t.getString("billNo"))
				|| holds(store, t, no));
	}

	/** Whether the waybill or short-barge bill of a point carries the order `no`. */
	static boolean holds(Store store, JSONObject t, String no) {
		String[][] keys = { { "waybills", "waybillNo", "waybillNo" }, { "ladingBills", "ladingBillNo", "billNo" },
				{ "deliveryBills", "deliveryBillNo", "billNo" } };
		for (String[] k : keys) {
			JSONObject b = t.getString(k[2]) == null ? null : store.find(k[0], k[1], t.getString(k[2]));
			if (b != null && b.getJSONArray("_orders").contains(no)) {
				return true;
			}
		}
		return false;
	}
}
