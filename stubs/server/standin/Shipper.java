// Stand-in for the app's own server: the shipper's side (orders, alarm orders, returns, charges, operation log, statistics).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The shipper's orders are those with "_shipper" = uid; "alarms" name orders with an exception. */
public class Shipper {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("shipper");

		server.on("/order/listOrder.do", r -> {
			final String status = r.s("status");
			return Server.out("orders", Orders.views(Store.page(Store.newest(Store.filter(store.where("orders", "_shipper", r.uid()),
					o -> status.isEmpty() || status.equals(o.getString("status"))), "createTime"), r)));
		});
		server.on("/orderAlarm/queryOrderAlarm.do", r -> {
			String uid = r.uid();
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject a : store.table("alarms")) {
				JSONObject o = store.find("orders", "orderNo", a.getString("_orderNo"));
				if (uid.equals(o.getString("_shipper")) && (!r.has("shippingOrderNo") || r.s("shippingOrderNo").equals(o.getString("shippingOrderNo")))) {
					JSONObject v = Orders.view(o);
					v.putAll(Store.view(a));
					rows.add(v);
				}
			}
			return Server.out("records", Kpi.list(r, rows, "alarmTime", r.s("order"), r.s("sord")));
		});
		server.on("/orderReturn/queryOrderReturn.do", r -> Server.out("records", Orders.views(Store.page(
				Store.filter(store.where("orders", "_shipper", r.uid()), o -> o.getIntValue("status") == 98), r))));
		server.on("/order/orderCharge.do", r -> {
			r.user();
			JSONObject o = Orders.find(store, r.need("orderNo", "订单号不能为空"));
			JSONObject rates = store.conf.getJSONObject("chargeRates");
			Map<String, Double> fees = new LinkedHashMap<String, Double>();
			fees.put("运输费", Orders.freight(store, o.getIntValue("orderType"), o.getDoubleValue("cargoGrossWeight") / 1000));
			fees.put("保价费", Orders.round(o.getDoubleValue("cargoValue") * rates.getDoubleValue("insurance")));
			if ("上门提货".equals(o.getString("pickupTypeDesc"))) {
				fees.put("提货费", rates.getDoubleValue("pickup"));
			}
			if ("送货上门".equals(o.getString("deliveryTypeDesc"))) {
				fees.put("送货费", rates.getDoubleValue("delivery"));
			}
			JSONArray charges = new JSONArray();
			for (Map.Entry<String, Double> e : fees.entrySet()) {
				charges.add(Server.out("name", e.getKey(), "totalPrice", String.format("%.2f", e.getValue())));
			}
			return Server.out("charges", charges);
		});
		server.on("/order/listOperationRecord.do", r -> {
			r.user();
			JSONObject o = Orders.find(store, r.need("orderNo", "订单号不能为空"));
			return Server.out("records", Store.views(Store.newest(store.where("orderRecords", "_orderNo", o.getString("orderNo")), "journalDate")));
		});
		server.on("/statShipper/listProfitStatistics.do", r -> Server.out("profitStatisticsList",
				Kpi.list(r, store.where("profitStatistics", "_uid", r.uid()), "createDate", r.s("sort"), r.s("order"))));
		server.on("/statShipper/listCustomerComplaint.do", r -> Server.out("customerComplaintList",
				Kpi.list(r, store.where("customerComplaints", "_uid", r.uid()), "complaintTime", r.s("sort"), r.s("order"))));
		server.on("/statShipper/listCustomerShipments.do", r -> {
			// One row per route of the shipper's orders (cancelled ones aside): votes, tons, m3 and the freight by pay type.
			Map<String, JSONObject> routes = new LinkedHashMap<String, JSONObject>();
			for (JSONObject o : store.where("orders", "_shipper", r.uid())) {
				if (o.getIntValue("status") == 98) {
					continue;
				}
				String key = o.getString("shipCityDesc") + "-" + o.getString("deliveryCityDesc");
				JSONObject s = routes.get(key);
				if (s == null) {
					routes.put(key, s = Server.out("id", routes.size() + 1, "shipCity", o.get("shipCityDesc"), "deliveryCity",
							o.get("deliveryCityDesc"), "cashPay", 0.0, "carryPay", 0.0, "returnPay", 0.0, "monthlyBalance", 0.0,
							"total", 0.0, "weight", 0.0, "volume", 0.0, "votes", 0));
				}
				double fee = Orders.freight(store, o.getIntValue("orderType"), o.getDoubleValue("cargoGrossWeight") / 1000);
				String pay = "现付".equals(o.getString("payTypeDesc")) ? "cashPay" : "到付".equals(o.getString("payTypeDesc")) ? "carryPay"
						: "回付".equals(o.getString("payTypeDesc")) ? "returnPay" : "monthlyBalance";
				s.put(pay, Orders.round(s.getDoubleValue(pay) + fee));
				s.put("total", Orders.round(s.getDoubleValue("total") + fee));
				s.put("weight", Orders.round(s.getDoubleValue("weight") + o.getDoubleValue("cargoGrossWeight") / 1000));
				s.put("volume", Orders.round(s.getDoubleValue("volume") + o.getDoubleValue("cargoVolume")));
				s.put("votes", s.getIntValue("votes") + 1);
			}
			return Server.out("customerShipmentsList", Store.page(new ArrayList<JSONObject>(routes.values()), r));
		});
	}
}
