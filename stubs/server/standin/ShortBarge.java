// Stand-in for the app's own server: short-barge lading bills (提货单) and delivery bills (送货单), pickups, signing, short traces.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables "ladingBills" and "deliveryBills": status 1 未启运, 2 已启运, 9 已完成; creator "_owner", driver
 * "_driverUid", orders "_orders", one entry of "details" per order (status 1 = awaiting pickup/signing).
 * Orders at 5 await lading (→10 in a bill, →25 picked up); at 25 they await delivery (→30, →90 signed).
 */
public class ShortBarge {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("shortbarge");

		server.on("/ladingBill/listLadingOrder.do", r -> Server.out("records", candidates(store, r, 5)));
		server.on("/deliveryBill/listDeliveryOrder.do", r -> Server.out("records", candidates(store, r, 25)));
		server.on("/ladingBill/listLadingBill.do", r -> Server.out("records", bills(store, r, "ladingBills")));
		server.on("/deliveryBill/listDeliveryBill.do", r -> Server.out("records", bills(store, r, "deliveryBills")));
		server.on("/ladingBill/addLadingBill.do", r -> {
			add(store, r, "ladingBills", "ladingBillNo", "TH", "orderNo", 5, 10);
			return null;
		});
		server.on("/deliveryBill/addDeliveryBill.do", r -> {
			add(store, r, "deliveryBills", "deliveryBillNo", "PS", "shippingOrderNo", 25, 30);
			return null;
		});
		server.on("/ladingBill/startLadingBill.do", r -> move(store, r, "ladingBills", 1, 2, "已启运"));
		server.on("/deliveryBill/startDeliveryBill.do", r -> move(store, r, "deliveryBills", 1, 2, "已启运"));
		server.on("/ladingBill/endLadingBill.do", r -> {
			JSONObject u = r.user();
			JSONObject b = bill(store, r, "ladingBills");
			move(store, r, "ladingBills", 2, 9, "已完成");
			for (Object d : b.getJSONArray("details")) {
				JSONObject o = store.find("orders", "orderNo", ((JSONObject) d).getString("orderNo"));
				if (((JSONObject) d).getIntValue("status") == 1) {
					Orders.step(store, o, 5, u.getString("name"), "提货单" + b.getString("ladingBillNo") + "已结束，未揽收，等待重新提货");
				}
			}
			return null;
		});
		server.on("/deliveryBill/endDeliveryBill.do", r -> move(store, r, "deliveryBills", 2, 9, "已完成"));
		server.on("/ladingBill/pickUpLadingBill.do", r -> {
			JSONObject u = r.user();
			JSONObject[] bd = detail(store, r, "ladingBills", "提货单未启运，不能揽货");
			JSONObject d = bd[1];
			if (r.has("orderNo") && !r.s("orderNo").equals(d.getString("orderNo"))) {
				throw new Server.Fail("订单号与揽货明细不符");
			}
			d.put("status", 5);
			d.put("statusDesc", "已揽货");
			JSONObject o = store.find("orders", "orderNo", d.getString("orderNo"));
			for (String k : new String[] { "realCargoGrossWeight", "realCargoVolume" }) {
				d.put(k, r.d(k));
				o.put(k, r.d(k));
			}
			Orders.step(store, o, 25, u.getString("name"), "货物已揽收，提货单" + bd[0].getString("ladingBillNo"));
			return null;
		});
		server.on("/deliveryBill/signDeliveryBill.do", r -> {
			JSONObject u = r.user();
			JSONObject[] bd = detail(store, r, "deliveryBills", "送货单未启运，不能签收");
			JSONObject d = bd[1];
			if (r.files.get("receiptPhoto") == null) {
				throw new Server.Fail("请上传签字单照片");
			}
			photos(store, r, d);
			d.put("status", 9);
			d.put("statusDesc", "已签收");
			d.put("damagePiece", r.i("damagePiece", 0));
			d.put("shortPiece", r.i("shortPiece", 0));
			d.put("remark", r.s("remark"));
			d.put("reason", r.s("reason"));
			JSONObject o = store.find("orders", "orderNo", d.getString("orderNo"));
			o.put("signTime", Store.now());
			Orders.step(store, o, 90, u.getString("name"), "货物已签收，送货单" + bd[0].getString("deliveryBillNo"));
			Kpi.damage(store, bd[0].getString("_owner"), o, d.getIntValue("damagePiece"), d.getIntValue("shortPiece"), d.getString("remark"), u);
			return null;
		});
		server.on("/deliveryBill/editDeliveryBillDetail.do", r -> {
			JSONObject[] bd = find(store, r, "deliveryBills");
			if (bd[0].getIntValue("status") == 9) {
				throw new Server.Fail("送货单已结束，不能修改照片");
			}
			if (bd[1].getIntValue("status") != 9) {
				throw new Server.Fail("该订单尚未签收");
			}
			if (!photos(store, r, bd[1])) {
				throw new Server.Fail("无更新");
			}
			return null;
		});
		server.on("/shortTrace/addShortTrace.do", r -> {
			JSONObject u = r.user();
			JSONObject b = store.find("ladingBills", "id", r.s("ownerId"));
			b = b != null ? b : store.need("deliveryBills", "id", r.s("ownerId"), "单据不存在");
			JSONObject t = Waybills.trace(store, r, u, b.getString("truckNo"), "short");
			t.put("billNo", b.containsKey("ladingBillNo") ? b.getString("ladingBillNo") : b.getString("deliveryBillNo"));
			t.put("ownerType", r.i("ownerType", 0));
			return null;
		});
		server.on("/shortTrace/viewTraceShort.do", r -> {
			for (String[] k : new String[][] { { "ladingBills", "ladingBillNo" }, { "deliveryBills", "deliveryBillNo" } }) {
				for (JSONObject b : mine(store, r, k[0])) {
					if (b.getIntValue("status") == 2) {
						return Server.out("traceNo", b.getString(k[1]));
					}
				}
			}
			throw new Server.Fail("当前没有进行中的提货单或送货单");
		});
	}

	static List<JSONObject> mine(Store store, Server.Req r, String table) {
		final String uid = r.uid();
		return Store.filter(store.table(table), b -> uid.equals(b.getString("_owner")) || uid.equals(b.getString("_driverUid")));
	}

	static JSONArray candidates(Store store, Server.Req r, final int status) {
		final String uid = r.uid();
		return Orders.views(Store.page(Store.newest(Store.filter(store.table("orders"),
				o -> uid.equals(o.getString("_carrier")) && o.getIntValue("status") == status), "createTime"), r));
	}

	static List<JSONObject> bills(Store store, Server.Req r, String table) {
		return Store.views(Store.page(Store.newest(mine(store, r, table), "createTime"), r));
	}

	/** A new bill of the orders listed in `orderNo` ("A,B,"), found by `key`, moving them from status `from` to `to`. */
	static void add(Store store, Server.Req r, String table, String noKey, String prefix, String key, int from, int to) {
		JSONObject u = r.user();
		List<JSONObject> orders = new ArrayList<JSONObject>();
		for (String no : r.s("orderNo").split(",")) {
			if (!no.trim().isEmpty()) {
				JSONObject o = store.find("orders", key, no.trim());
				if (o == null || !u.getString("uid").equals(o.getString("_carrier")) || o.getIntValue("status") != from) {
					throw new Server.Fail("订单" + no.trim() + "不存在或已安排");
				}
				orders.add(o);
			}
		}
		if (orders.isEmpty()) {
			throw new Server.Fail("至少选择一条订单");
		}
		String shipAddress = r.need("shipAddress", "出发地不能为空");
		JSONObject driver = r.has("driverId") ? store.need("drivers", "id", r.s("driverId"), "司机不存在") : null;
		JSONObject truck = r.has("truckId") ? store.need("trucks", "id", r.s("truckId"), "卡车不存在") : null;
		long id = store.nextId();
		String no = store.no(prefix);
		JSONArray details = new JSONArray();
		List<String> nos = new ArrayList<String>();
		for (JSONObject o : orders) {
			JSONObject d = Server.out("id", store.nextId(), "orderNo", o.getString("orderNo"), "status", 1,
					"statusDesc", from == 5 ? "待揽货" : "待签收");
			for (String k : new String[] { "shippingOrderNo", "deliveryCityDesc", "deliveryAddress", "consigneeName", "consigneeMobile",
					"consignorName", "consignorMobile", "shipCityDesc", "shipAddress" }) {
				d.put(k, o.get(k));
			}
			if (from == 25) {
				d.putAll(Server.out("deliveryBillId", id, "deliveryBillNo", no, "damagePiece", 0, "shortPiece", 0, "createTime", Store.now()));
			}
			details.add(d);
			nos.add(o.getString("orderNo"));
			Orders.step(store, o, to, u.getString("name"), (from == 5 ? "已安排提货，提货单" : "已安排送货，送货单") + no);
		}
		store.table(table).add(Server.out("id", id, noKey, no, "truckNo", r.has("truckNo") ? r.s("truckNo") : truck != null ? truck.getString("truckLicenseNo") : "",
				"personName", r.has("personName") ? r.s("personName") : driver != null ? driver.getString("name") : "",
				"personPhone", r.has("personPhone") ? r.s("personPhone") : driver != null ? driver.getString("phone") : "",
				"shipCity", r.s("shipCity"), "shipAddress", shipAddress, "status", 1, "statusDesc", "未启运", "createTime", Store.now(),
				"_owner", u.getString("uid"), "_driverUid", driver != null ? driver.getString("_member") : null, "_orders", nos,
				"details", details));
	}

	/** The caller's bill `id`. */
	static JSONObject bill(Store store, Server.Req r, String table) {
		for (JSONObject b : mine(store, r, table)) {
			if (b.getString("id").equals(r.s("id"))) {
				return b;
			}
		}
		throw new Server.Fail("单据不存在");
	}

	static JSONObject move(Store store, Server.Req r, String table, int from, int to, String desc) {
		JSONObject b = bill(store, r, table);
		if (b.getIntValue("status") != from) {
			throw new Server.Fail("单据" + b.getString("statusDesc") + "，不能进行此操作");
		}
		b.put("status", to);
		b.put("statusDesc", desc);
		b.put(to == 2 ? "startTime" : "endTime", Store.now());
		if (to == 9) {
			Kpi.ended(store, b);
		}
		return null;
	}

	/** The caller's bill and its detail `id` (the client names it "id "). */
	static JSONObject[] find(Store store, Server.Req r, String table) {
		for (JSONObject b : mine(store, r, table)) {
			for (Object d : b.getJSONArray("details")) {
				if (((JSONObject) d).getString("id").equals(r.s("id"))) {
					return new JSONObject[] { b, (JSONObject) d };
				}
			}
		}
		throw new Server.Fail("单据明细不存在");
	}

	/** A detail still awaiting pickup/signing in a started bill. */
	static JSONObject[] detail(Store store, Server.Req r, String table, String notStarted) {
		JSONObject[] bd = find(store, r, table);
		if (bd[0].getIntValue("status") != 2) {
			throw new Server.Fail(notStarted);
		}
		if (bd[1].getIntValue("status") != 1) {
			throw new Server.Fail("该订单" + bd[1].getString("statusDesc"));
		}
		return bd;
	}

	/** Keeps receiptPhoto, receiptPhoto_2.._4 into receiptPhoto, receiptPhoto2..4; whether any came. */
	static boolean photos(Store store, Server.Req r, JSONObject d) {
		boolean any = false;
		for (String k : new String[] { "receiptPhoto", "receiptPhoto_2", "receiptPhoto_3", "receiptPhoto_4" }) {
			if (r.files.get(k) != null && r.files.get(k).bytes.length > 0) {
				d.put(k.replace("_", ""), store.save("receipt", r.files.get(k)));
				any = true;
			}
		}
		return any;
	}
}
