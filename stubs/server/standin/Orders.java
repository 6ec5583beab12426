// Stand-in for the app's own server: orders (the shared order table, order view, order search and goods lines).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "orders" (seed/orders.json): each row is completed at load from "orderDefaults", its consignee
 * ("_to") and its goods lines ("_lines": [SKUID, packages]) priced and weighed from "products".
 * Shipper "_shipper", carrier "_carrier"; "_overWeight"/"_overVolume" = tons/m3 not yet dispatched.
 * Operation log in "orderRecords".
 */
public class Orders {

	static final Map<Integer, String> STATUS = new HashMap<Integer, String>();
	static {
		STATUS.put(5, "已下单");
		STATUS.put(10, "提货中");
		STATUS.put(15, "待调度");
		STATUS.put(25, "已揽货");
		STATUS.put(27, "已发运");
		STATUS.put(30, "配送中");
		STATUS.put(90, "已签收");
		STATUS.put(98, "已取消");
	}

	static void install(final Server server) {
		final Store store = server.store;
		store.load("orders");
		for (JSONObject o : store.table("orders")) {
			complete(store, o);
		}

		server.on("/order/viewOrder.do", r -> {
			r.user();
			JSONObject o = find(store, r.need("orderNo", "订单号不能为空"));
			JSONObject v = view(o);
			v.put("cargos", o.get("cargos"));
			v.put("carheight", o.get("carheight"));
			v.put("cargocount", o.get("cargoCount"));
			return Server.out("orders", v);
		});
		server.on("/order/listMyOrder.do", r -> {
			final String uid = r.uid(), no = r.s("orderNo"), sku = r.s("skuId"), from = day(r.s("minTime")), to = day(r.s("maxTime"));
			final String consignor = r.s("consignorName"), consignee = r.s("consigneeName");
			List<JSONObject> rows = Store.filter(store.table("orders"), o -> (uid.equals(o.getString("_carrier")) || uid.equals(o.getString("_shipper")))
					&& (o.getString("orderNo").contains(no) || o.getString("oldOrderNo").contains(no) || o.getString("shippingOrderNo").contains(no))
					&& o.getJSONArray("cargos").toJSONString().contains("\"SKUID\":\"" + sku)
					&& o.getString("consignorName").contains(consignor) && o.getString("consigneeName").contains(consignee)
					&& o.getString("createTime").compareTo(from) >= 0 && (to.isEmpty() || o.getString("createTime").substring(0, 10).compareTo(to) <= 0));
			return Server.out("orders", views(Store.page(Store.newest(rows, "createTime"), r)));
		});
		server.on("/order/toViewMyOrder.do", r -> {
			r.user();
			JSONObject o = find(store, r.need("orderNo", "订单号不能为空"));
			JSONArray cargos = new JSONArray();
			for (Object c : o.getJSONArray("cargos")) {
				JSONObject v = (JSONObject) ((JSONObject) c).clone();
				v.put("orderNo", o.getString("orderNo"));
				cargos.add(v);
			}
			return Server.out("cargos", Store.page(cargos.toJavaList(JSONObject.class), r));
		});
	}

	/** "yyyy-M-d" (as the date picker gives it) as "yyyy-MM-dd"; "" stays "". */
	static String day(String d) {
		if (d.isEmpty()) {
			return d;
		}
		String[] p = d.split("-");
		try {
			return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (RuntimeException e) {
			throw new Server.Fail("日期格式错误：" + d);
		}
	}

	static void complete(Store store, JSONObject o) {
		merge(o, store.find("consignees", "key", o.getString("_to")));
		merge(o, store.conf.getJSONObject("orderDefaults"));
		o.put("shipCityDesc", city(store, o.getString("shipCity")));
		o.put("deliveryCityDesc", city(store, o.getString("deliveryCity")));
		o.put("oldOrderNO", o.getString("oldOrderNo"));
		o.put("createDate", o.getString("createTime").substring(0, 10));
		JSONArray cargos = new JSONArray();
		int count = 0, pcs = 0, value = 0;
		double weight = 0, volume = 0;
		for (Object l : o.getJSONArray("_lines")) {
			JSONArray line = (JSONArray) l;
			JSONObject p = store.need("products", "SKUID", line.getString(0), "没有该货品");
			int n = line.getIntValue(1);
			JSONObject c = Server.out("SKUID", p.get("SKUID"), "name", p.get("name"), "piece", n, "PCS", n * p.getIntValue("unit"),
					"grossWeight", n * p.getDoubleValue("weight"), "length", p.get("length"), "width", p.get("width"),
					"height", p.get("height"), "cargoPack", p.get("cargoPack"), "cargoPackDesc", p.get("cargoPackDesc"),
					"goodsTypeDesc", p.get("goodsTypeDesc"), "deliveryRequireDesc", p.get("deliveryRequireDesc"));
			cargos.add(c);
			count += n;
			pcs += n * p.getIntValue("unit");
			value += n * p.getIntValue("price");
			weight += n * p.getDoubleValue("weight");
			volume += n * p.getDoubleValue("length") * p.getDoubleValue("width") * p.getDoubleValue("height") / 1e6;
		}
		o.put("cargos", cargos);
		o.put("cargoCount", count);
		o.put("cargoPCS", pcs);
		o.put("cargoValue", value);
		o.put("cargoGrossWeight", weight);
		o.put("cargoVolume", round(volume));
		if (!o.containsKey("_overWeight")) {
			o.put("_overWeight", weight / 1000);
			o.put("_overVolume", round(volume));
		}
		status(o, o.getIntValue("status"));
		store.table("orderRecords").add(Server.out("_orderNo", o.getString("orderNo"), "journalDate", o.getString("createTime"),
				"operator", o.getString("consignorContact"), "remark", "订单已创建，等待承运商提货"));
	}

	static void merge(JSONObject row, JSONObject defaults) {
		if (defaults != null) {
			for (Map.Entry<String, Object> e : defaults.entrySet()) {
				if (!e.getKey().equals("key")) {
					row.putIfAbsent(e.getKey(), e.getValue());
				}
			}
		}
	}

	static double round(double x) {
		return Math.round(x * 100) / 100.0;
	}

	static String city(Store store, String code) {
		JSONObject c = store.find("cities", "code", code);
		return c == null ? code : c.getString("name");
	}

	static void status(JSONObject o, int status) {
		o.put("status", status);
		o.put("statusDesc", STATUS.get(status));
	}

	/** Moves an order on and logs it in its operation record. */
	static void step(Store store, JSONObject o, int status, String operator, String remark) {
		status(o, status);
		log(store, o, operator, remark);
	}

	static void log(Store store, JSONObject o, String operator, String remark) {
		store.table("orderRecords").add(Server.out("_orderNo", o.getString("orderNo"), "journalDate", Store.now(),
				"operator", operator, "remark", remark));
	}

	/** Freight for tons of an order type (整车 1 / 零担 2) at the seed's rates, with its minimum. */
	static double freight(Store store, int orderType, double tons) {
		JSONObject rates = store.conf.getJSONObject("chargeRates");
		return Math.max(rates.getDoubleValue("minimum"), round(tons * rates.getDoubleValue(String.valueOf(orderType))));
	}

	/** An order by our number, the customer's number or the shipping order number. */
	static JSONObject find(Store store, String no) {
		for (String key : new String[] { "orderNo", "oldOrderNo", "shippingOrderNo" }) {
			JSONObject o = store.find("orders", key, no);
			if (o != null) {
				return o;
			}
		}
		throw new Server.Fail("没有查到订单：" + no);
	}

	/** An order as the lists read it (no goods lines). */
	static JSONObject view(JSONObject o) {
		JSONObject v = Store.view(o);
		v.remove("cargos");
		return v;
	}

	static JSONArray views(List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject o : rows) {
			a.add(view(o));
		}
		return a;
	}
}
