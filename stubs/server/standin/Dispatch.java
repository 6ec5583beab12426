// Stand-in for the app's own server: dispatch (shipping orders awaiting dispatch, split/merge into assigned bills, accept/refuse).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipping orders are the carrier's orders at status 15 with tons left ("_overWeight"). An assigned bill
 * (table "inquiries") takes "_parts" of them for a driver ("_driverUid" sees it); accepting it makes a
 * waybill, refusing it or the dispatcher's cancelling it gives the parts back.
 */
public class Dispatch {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("dispatch");

		server.on("/inquiry/listAssignOrder.do", r -> {
			final String uid = r.uid();
			final int type = r.i("orderType", 1);
			List<JSONObject> rows = Store.filter(store.table("orders"), o -> uid.equals(o.getString("_carrier"))
					&& o.getIntValue("status") == 15 && o.getIntValue("orderType") == type && o.getDoubleValue("_overWeight") > 1e-6);
			JSONArray out = new JSONArray();
			for (JSONObject o : Store.page(Store.newest(rows, "createTime"), r)) {
				JSONObject v = Orders.view(o);
				double tons = o.getDoubleValue("cargoGrossWeight") / 1000;
				v.put("cargoGrossWeight", tons);
				v.put("overplusCargoGrossWeight", o.get("_overWeight"));
				v.put("overplusCargoVolume", o.get("_overVolume"));
				v.put("consignedCargoGrossWeight", Orders.round(tons - o.getDoubleValue("_overWeight")));
				v.put("consignedCargoVolume", Orders.round(o.getDoubleValue("cargoVolume") - o.getDoubleValue("_overVolume")));
				out.add(v);
			}
			return Server.out("records", out);
		});
		server.on("/inquiry/addInquiryList.do", r -> {
			JSONObject u = r.user();
			JSONArray data;
			try {
				data = JSON.parseArray(r.need("orderData", "至少选择一条订单"));
			} catch (RuntimeException e) {
				throw new Server.Fail("托运单数据格式错误");
			}
			// The rows of a split come one entry each, all with the order's number: their amounts add up.
			Map<String, JSONObject> byNo = new LinkedHashMap<String, JSONObject>();
			for (int i = 0; i < data.size(); i++) {
				JSONObject e = data.getJSONObject(i), had = byNo.putIfAbsent(e.getString("orderNo"), e);
				if (had != null) {
					had.put("grossWeight", had.getDoubleValue("grossWeight") + e.getDoubleValue("grossWeight"));
					had.put("grossVolume", had.getDoubleValue("grossVolume") + e.getDoubleValue("grossVolume"));
				}
			}
			if (byNo.isEmpty()) {
				throw new Server.Fail("至少选择一条订单");
			}
			List<JSONObject> orders = new ArrayList<JSONObject>();
			JSONArray parts = new JSONArray();
			double tons = 0, volume = 0;
			int count = 0;
			StringBuilder oldNos = new StringBuilder();
			for (JSONObject e : byNo.values()) {
				JSONObject o = store.find("orders", "shippingOrderNo", e.getString("orderNo"));
				if (o == null || !u.getString("uid").equals(o.getString("_carrier")) || o.getIntValue("status") != 15
						|| o.getDoubleValue("_overWeight") <= 1e-6) {
					throw new Server.Fail("托运单" + e.getString("orderNo") + "不存在或已调度完毕");
				}
				double w = e.getDoubleValue("grossWeight"), v = e.getDoubleValue("grossVolume");
				if (w <= 0 && v <= 0) {
					w = o.getDoubleValue("_overWeight");
					v = o.getDoubleValue("_overVolume");
				}
				if (w > o.getDoubleValue("_overWeight") + 1e-6 || v > o.getDoubleValue("_overVolume") + 1e-6) {
					throw new Server.Fail("运输重量或体积超过托运单" + o.getString("shippingOrderNo") + "的剩余量");
				}
				orders.add(o);
				parts.add(Server.out("orderNo", o.getString("orderNo"), "w", w, "v", v));
				tons += w;
				volume += v;
				count += (int) Math.round(o.getIntValue("cargoCount") * w * 1000 / o.getDoubleValue("cargoGrossWeight"));
				oldNos.append(oldNos.length() > 0 ? "," : "").append(o.getString("oldOrderNo"));
			}
			for (int i = 0; i < orders.size(); i++) {
				take(orders.get(i), parts.getJSONObject(i), -1);
				Orders.log(store, orders.get(i), u.getString("name"), "已调度" + parts.getJSONObject(i).getDoubleValue("w") + "吨");
			}
			JSONObject first = orders.get(0);
			JSONObject driver = r.has("driverId") ? store.need("drivers", "id", r.s("driverId"), "司机不存在") : null;
			JSONObject truck = r.has("turckId") ? store.need("trucks", "id", r.s("turckId"), "卡车不存在") : null;
			JSONObject carType = null;
			for (JSONObject b : store.where("baseInfo", "code", "carType")) {
				carType = b.getString("value").equals(r.s("carType")) ? b : carType;
			}
			JSONObject q = Server.out("id", store.nextId(), "inquiryNo", store.no("ZP"), "oldOrderNo", oldNos.toString(),
					"shipCityDesc", r.has("shipCity") ? Orders.city(store, r.s("shipCity")) : first.getString("shipCityDesc"),
					"deliveryCityDesc", r.has("deliveryCity") ? Orders.city(store, r.s("deliveryCity")) : first.getString("deliveryCityDesc"),
					"shipAddress", r.has("shipAddress") ? r.s("shipAddress") : first.getString("shipAddress"),
					"deliveryAddress", r.has("deliveryAddress") ? r.s("deliveryAddress") : first.getString("deliveryAddress"),
					"createTime", Store.now(), "endTime", time(r.s("endTime")), "planStartTime", time(r.s("planStartTime")),
					"planArriveTime", time(r.s("planArriveTime")), "price", Orders.freight(store, first.getIntValue("orderType"), tons),
					"cargoGrossWeight", Orders.round(tons), "cargoVolume", Orders.round(volume), "cargoCount", count,
					"carType", r.s("carType"), "carTypeDesc", carType != null ? carType.getString("type") : truck != null ? truck.getString("typeDesc") : "",
					"truckLicenseNo", r.has("truckLicenseNo") ? r.s("truckLicenseNo") : truck != null ? truck.getString("truckLicenseNo") : "",
					"driverName", driver != null ? driver.getString("name") : "", "status", 1, "statusDesc", driver != null ? "待确认" : "待指派",
					"_driverUid", driver != null ? driver.getString("_member") : null, "_dispatcher", u.getString("uid"), "_parts", parts);
			store.table("inquiries").add(q);
			if (driver != null && driver.getString("_member") != null) {
				server.push.send(driver.getString("_member"), "2", "新的指派单", "您有一张新的指派单" + q.getString("inquiryNo") + "，请及时确认");
			}
			return null;
		});
		server.on("/inquiry/queryAppointInquiryList.do", r -> Server.out("inquiryLists",
				Store.views(Store.page(Store.newest(store.where("inquiries", "_driverUid", r.uid()), "createTime"), r))));
		server.on("/inquiry/acceptInquiryList.do", r -> {
			JSONObject u = r.user();
			JSONObject q = open(store, r);
			q.put("status", 2);
			q.put("statusDesc", "已同意");
			List<String> nos = new ArrayList<String>();
			JSONObject first = null;
			String cargoType = null;
			for (Object p : q.getJSONArray("_parts")) {
				JSONObject o = store.find("orders", "orderNo", ((JSONObject) p).getString("orderNo"));
				first = first == null ? o : first;
				cargoType = cargoType == null ? o.getJSONArray("cargos").getJSONObject(0).getString("goodsTypeDesc") : cargoType;
				nos.add(o.getString("orderNo"));
				Orders.log(store, o, u.getString("name"), "司机已接单，指派单" + q.getString("inquiryNo"));
			}
			JSONObject dispatcher = store.find("users", "uid", q.getString("_dispatcher"));
			store.table("waybills").add(Server.out("id", store.nextId(), "waybillNo", store.no("YD"), "inquiryNo", q.getString("inquiryNo"),
					"_driverUid", u.getString("uid"), "_carrier", dispatcher.getString("uid"), "carrierId", dispatcher.getLongValue("uid"),
					"carrierName", dispatcher.getString("company"), "creator", dispatcher.getString("username"),
					"truckLicenseNo", q.getString("truckLicenseNo"), "price", q.get("price"),
					"shipCityDesc", q.getString("shipCityDesc"), "shipAddress", q.getString("shipAddress"),
					"deliveryCityDesc", q.getString("deliveryCityDesc"), "deliveryAddress", q.getString("deliveryAddress"),
					"consigneeName", first.getString("consigneeContact"), "consigneeMobile", first.getString("consigneeMobile"),
					"consigneeCompany", first.getString("consigneeName"), "cargoType", cargoType, "cargoCount", q.get("cargoCount"),
					"cargoGrossWeight", q.get("cargoGrossWeight"), "cargoVolume", q.get("cargoVolume"),
					"planStartTime", q.getString("planStartTime"), "planArriveTime", q.getString("planArriveTime"),
					"createTime", Store.now(), "remark", "指派单" + q.getString("inquiryNo") + "生成", "status", 0,
					"statusDesc", "待装货", "isSign", 2, "_orders", nos));
			return null;
		});
		server.on("/inquiry/rejectInquiryList.do", r -> {
			JSONObject q = open(store, r);
			q.put("status", 3);
			q.put("statusDesc", "已拒单");
			for (Object p : q.getJSONArray("_parts")) {
				JSONObject o = store.find("orders", "orderNo", ((JSONObject) p).getString("orderNo"));
				take(o, (JSONObject) p, 1);
				Orders.log(store, o, r.user().getString("name"), "司机拒绝指派单" + q.getString("inquiryNo") + "，货物退回待调度");
			}
			return null;
		});
		// The dispatcher takes back a bill no driver has answered yet: its parts go back to the orders.
		server.on("/orderAppoint/cancelOrderAppoint.do", r -> {
			JSONObject u = r.user();
			JSONObject q = store.find("inquiries", "inquiryNo", r.s("inquiryNo"));
			if (q == null || !u.getString("uid").equals(q.getString("_dispatcher"))) {
				throw new Server.Fail("指派单不存在");
			}
			if (q.getIntValue("status") != 1) {
				throw new Server.Fail("该指派单已处理");
			}
			q.put("status", 4);
			q.put("statusDesc", "已取消");
			for (Object p : q.getJSONArray("_parts")) {
				JSONObject o = store.find("orders", "orderNo", ((JSONObject) p).getString("orderNo"));
				take(o, (JSONObject) p, 1);
				Orders.log(store, o, u.getString("name"), "取消指派单" + q.getString("inquiryNo") + "：" + r.s("reason") + "，货物退回待调度");
			}
			return null;
		});
	}

	/** "yyyy-MM-dd HH:mm" from the time wheel, stored with seconds like every other time. */
	static String time(String t) {
		return t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d") ? t + ":00" : t;
	}

	/** Takes a part off an order's remaining tons/volume (sign -1) or gives it back (+1). */
	static void take(JSONObject o, JSONObject part, int sign) {
		o.put("_overWeight", Orders.round(o.getDoubleValue("_overWeight") + sign * part.getDoubleValue("w")));
		o.put("_overVolume", Orders.round(o.getDoubleValue("_overVolume") + sign * part.getDoubleValue("v")));
	}

	/** The caller's assigned bill `id` (with its `inquiryNo`), still awaiting an answer. */
	static JSONObject open(Store store, Server.Req r) {
		JSONObject q = store.find("inquiries", "id", r.s("id"));
		if (q == null || !r.uid().equals(q.getString("_driverUid"))
				|| (r.has("inquiryNo") && !r.s("inquiryNo").equals(q.getString("inquiryNo")))) {
			throw new Server.Fail("指派单不存在");
		}
		if (q.getIntValue("status") != 1) {
			throw new Server.Fail("该指派单已处理");
		}
		return q;
	}
}
