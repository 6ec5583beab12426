// Stand-in for the app's own server: the carrier's KPI lists and fee balances, also grown from signed waybills and ended bills.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Tables "Lading", "Delivery", "DamageAndLoss", "ArrivalGoods", "ReceiptBill", "FeeBalances" (carrier "_uid"). */
public class Kpi {

	static void install(final Server server) {
		final Store store = server.store;
		store.load("kpi");
		String[][] lists = { { "/kpi/queryLading.do", "Lading" }, { "/kpi/queryDelivery.do", "Delivery" },
				{ "/kpi/queryDamageAndLoss.do", "DamageAndLoss" }, { "/kpi/queryArrivalGood.do", "ArrivalGoods" },
				{ "/kpi/queryReceiptBill.do", "ReceiptBill" } };
		for (final String[] l : lists) {
			server.on(l[0], r -> Server.out(l[1], list(store, r, store.where(l[1], "_uid", r.uid()))));
		}
		server.on("/fee/queryFeeBalance.do", r -> {
			final String type = r.s("type");
			return Server.out("FeeBalances", list(store, r, Store.filter(store.where("FeeBalances", "_uid", r.uid()),
					f -> type.isEmpty() || type.equals(f.getString("type")))));
		});
	}

	/** Newest first, or by `sort` in `order` (asc/desc) when the client names a field; one page. */
	static List<JSONObject> list(Store store, Server.Req r, List<JSONObject> rows) {
		return list(r, rows, "createTime", r.s("sort"), r.s("order"));
	}

	static List<JSONObject> list(Server.Req r, List<JSONObject> rows, String time, final String sort, String order) {
		List<JSONObject> sorted = Store.newest(rows, time);
		if (!sort.isEmpty()) {
			final int sign = "asc".equalsIgnoreCase(order) ? 1 : -1;
			sorted = new ArrayList<JSONObject>(rows);
			sorted.sort((a, b) -> sign * compare(String.valueOf(a.get(sort)), String.valueOf(b.get(sort))));
		}
		return Store.views(Store.page(sorted, r));
	}

	/** As numbers when both are, else as text. */
	static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	static JSONObject add(Store store, String table, String uid, JSONObject row) {
		row.put("_uid", uid);
		row.put("createTime", Store.now());
		store.table(table).add(row);
		return row;
	}

	static int late(String done, String due) {
		return due != null && !due.isEmpty() && done.compareTo(due) > 0 ? 1 : 0;
	}

	/** A signed waybill: arrival and receipt records, its bill, and a damage record when goods were damaged or short. */
	static void signed(Store store, JSONObject w, JSONObject u) {
		List<JSONObject> orders = Waybills.orders(store, w);
		JSONObject o = orders.get(0);
		JSONObject cargo = o.getJSONArray("cargos").getJSONObject(0);
		String uid = w.getString("_carrier"), arrived = w.containsKey("_arriveTime") ? w.getString("_arriveTime") : w.getString("signTime");
		JSONObject route = Server.out("waybillCode", w.getString("waybillNo"), "shipCityDesc", w.get("shipCityDesc"),
				"shipAddress", w.get("shipAddress"), "deliveryCityDesc", w.get("deliveryCityDesc"), "deliveryAddress", w.get("deliveryAddress"));
		JSONObject a = add(store, "ArrivalGoods", uid, (JSONObject) route.clone());
		a.putAll(Server.out("isLate", late(arrived, w.getString("planArriveTime")), "consignDate", w.get("planStartTime"),
				"demandArriveDate", w.get("planArriveTime"), "actualArriveDate", arrived,
				"freightOrderNumber", w.containsKey("inquiryNo") ? w.get("inquiryNo") : o.get("shippingOrderNo"),
				"plateNumber", w.get("truckLicenseNo"), "driver", u.getString("name")));
		JSONObject b = add(store, "ReceiptBill", uid, (JSONObject) route.clone());
		b.putAll(Server.out("isTimeOut", "否", "consignDate", w.get("planStartTime"), "signDate", w.get("signTime"), "backDate", "",
				"shipper", o.get("consignorName"), "consignee", w.get("consigneeCompany"), "goodsName", cargo.get("name"),
				"numberOfPackages", w.get("cargoCount"), "receiptBillClaim", o.get("signSheetTypeDesc")));
		add(store, "FeeBalances", uid, Server.out("type", 1, "totalFee", w.get("price"), "invoiceNO", "未开票",
				"waybillNo", w.get("waybillNo")));
		damage(store, uid, o, w.getIntValue("damageCount"), w.getIntValue("shortlandedCount"), w.getString("signRemark"), u);
	}

	static void damage(Store store, String uid, JSONObject o, int damaged, int shorted, String remark, JSONObject u) {
		if (damaged + shorted <= 0) {
			return;
		}
		JSONArray cargos = o.getJSONArray("cargos");
		JSONObject p = store.find("products", "SKUID", cargos.getJSONObject(0).getString("SKUID"));
		add(store, "DamageAndLoss", uid, Server.out("orderNumber", o.get("orderNo"), "shipCityDesc", o.get("shipCityDesc"),
				"shipAddress", o.get("shipAddress"), "deliveryCityDesc", o.get("deliveryCityDesc"), "deliveryAddress", o.get("deliveryAddress"),
				"goodsName", p.get("name"), "numberOfPackages", o.get("cargoCount"), "lossNumber", shorted, "damageNumber", damaged,
				"lossAmount", (damaged + shorted) * p.getDoubleValue("price"), "head", u.getString("name"),
				"responsibleCompany", o.get("carrierName"), "customerOpinion", "待确认", "description", remark));
		store.table("alarms").add(Server.out("_orderNo", o.get("orderNo"), "alarmType", "货损货差", "alarmTime", Store.now(),
				"alarmDesc", "货损" + damaged + "件，货差" + shorted + "件：" + remark));
	}

	/** An ended lading or delivery bill. */
	static void ended(Store store, JSONObject bill) {
		boolean lading = bill.containsKey("ladingBillNo");
		JSONObject o = store.find("orders", "orderNo", bill.getJSONArray("_orders").getString(0));
		JSONObject row = Server.out("shipCityDesc", Orders.city(store, bill.getString("shipCity")), "shipAddress", bill.get("shipAddress"),
				"deliveryCityDesc", o.get("deliveryCityDesc"), "deliveryAddress", o.get("deliveryAddress"), "driverName", bill.get("personName"),
				"truckNo", bill.get("truckNo"));
		if (lading) {
			row.putAll(Server.out("ladingBillNo", bill.get("ladingBillNo"), "isLate", late(bill.getString("endTime"), o.getString("deliveryEnd")),
					"sendCarDate", bill.get("startTime"), "loadingDate", bill.get("endTime"), "pickupBegin", o.get("deliveryBegin"),
					"pickupEnd", o.get("deliveryEnd")));
		} else {
			row.putAll(Server.out("deliveryBillNo", bill.get("deliveryBillNo"), "isLate", late(bill.getString("endTime"), o.getString("deliveryEnd")),
					"planDate", o.get("deliveryEnd"), "signDate", o.get("signTime"), "deliveryBegin", bill.get("startTime"),
					"deliveryEnd", bill.get("endTime")));
		}
		add(store, lading ? "Lading" : "Delivery", bill.getString("_owner"), row);
	}
}
