/*
 * Robolectric tests that drive the shipper's screens against a fresh test Server and check what
 * each screen shows against the server's seed data. setUp builds the server and tearDown stops it,
 * so each test starts from the same store, and tests that change the store only affect themselves.
 * Most tests log in as the shipper, click a view, take the activity that click started with
 * App.next, and wait for asynchronous loads before reading texts. The private helpers at the end
 * do the recurring steps: opening a screen, unwrapping the pull-to-refresh list, counting data
 * rows without header and footer, and reading a row's text.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.AboutmeActivity;
import com.ixrera.activity.MainTrackingOrderActivity;
import com.ixrera.activity.MessageCenterActivity;
import com.ixrera.activity.SetActivity;
import com.ixrera.activity.ShipperCargoListActivity;
import com.ixrera.activity.ShipperExceptionOrderListActivity;
import com.ixrera.activity.ShipperKpiActivity;
import com.ixrera.activity.ShipperMainActivity;
import com.ixrera.activity.ShipperOrderDetialsActivity;
import com.ixrera.activity.ShipperOrderListActivity;
import com.ixrera.activity.ShipperPriceListActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Server;

/** J50-J57: the shipper's orders, order lookup and details, cargo list, charges, tracking, alarm orders, KPI, 我的. */
@RunWith(RobolectricTestRunner.class)
public class ShipperJobsTest {

	/**
	 * Built before each test and stopped after it; tests reach into its store to add rows, remove
	 * a user or read results.
	 */
	private Server server;

	@Before
	public void setUp() throws Exception {
		server = App.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// J50

	@Test
	public void browseMyOrders() {
		ShipperOrderListActivity list = open(App.loginShipper(), R.id.shipper_home_order);
		ListView rows = rows(list, R.id.fragment_listview);
		// Counts data rows only; the pull-to-refresh list carries a header view, so adapter
		// position 0 is that header and position 1 is the first order, as getView(1, ...) below
		// relies on.
		App.waitFor(() -> items(rows) == 10);
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("DD250019", text(first, R.id.item_ordermanger_orderno));
		assertEquals("上海苏宁五角场店", text(first, R.id.item_ordermanger_consignee));
		assertEquals("苏州市", text(first, R.id.item_ordermanger_startadress));
		assertEquals("上海市", text(first, R.id.item_ordermanger_endadress));
		assertEquals("待调度", text(first, R.id.item_ordermanger_orderstate));

		// Position 1 is passed to the click for the same header offset, so the first order's
		// details open.
		rows.performItemClick(first, 1, 1);
		// The details load after the screen opens, so loaded waits for the order number before
		// anything is read.
		ShipperOrderDetialsActivity d = loaded(App.next(list));
		assertEquals("订单号：\t\tDD250019", App.text(d, R.id.shipper_orderdetails_orderno));
		assertEquals("零担", App.text(d, R.id.shipper_orderdetails_ordertype));
		// This 零担 order hides the truck block, while the 整车 order in the next test shows it.
		assertEquals(View.GONE, d.findViewById(R.id.shipper_orderdetails_truckinfo).getVisibility());
	}

	// J51

	@Test
	public void lookUpAnOrderFromHome() {
		ShipperOrderDetialsActivity d = lookUp("DD250012");
		assertEquals("整车", App.text(d, R.id.shipper_orderdetails_ordertype));
		assertEquals(View.VISIBLE, d.findViewById(R.id.shipper_orderdetails_truckinfo).getVisibility());
		assertEquals("卡车类型：\t13米高栏车", App.text(d, R.id.shipper_orderdetails_trucktype));
		assertEquals("原始单号：\t\tJH-88012", App.text(d, R.id.shipper_orderdetails_oldorderno));
		assertEquals("发货人：\t\t苏州佳禾电器有限公司", App.text(d, R.id.shipper_orderdetails_consignor));
		assertEquals("收货人：\t\t合肥红星家电城", App.text(d, R.id.shipper_orderdetails_consignee));
		assertEquals("已发运", App.text(d, R.id.shipper_orderdetails_orderstate));
		assertEquals("支付方式：\t\t月结", App.text(d, R.id.shipper_orderdetails_paymethod));
		assertEquals("整车直达，不得中途配载", App.text(d, R.id.shipper_orderdetails_note));
		assertEquals("跟踪", App.text(d, R.id.base_right_tv));
	}

	// J52

	@Test
	public void viewTheCargoListOfAnOrder() {
		ShipperCargoListActivity cargos = open(lookUp("DD250012"), R.id.shipper_orderdetails_goodslistsinglistenerview);
		ListView rows = (ListView) cargos.findViewById(R.id.goods_list_listview);
		// Checked without waiting, so the cargo rows must already be present when the screen
		// opens, unlike the charges below.
		assertEquals(1, rows.getAdapter().getCount());
		// This is a plain ListView with no header, so position 0 is the first cargo.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("滚筒洗衣机8公斤", text(row, R.id.shipper_orderdetails_listname));
		assertEquals("60", text(row, R.id.shipper_orderdetails_listcount));
		assertEquals("4200.0", text(row, R.id.shipper_orderdetails_listweight));
		assertEquals("0.31", text(row, R.id.shipper_orderdetails_listvolume));
		assertEquals("木架", text(row, R.id.shipper_orderdetails_listpack));
	}

	// J53

	@Test
	public void viewTheChargesOfAnOrder() {
		ShipperPriceListActivity charges = open(lookUp("DD250012"), R.id.shipper_orderdetails_pricelistsinglistenerview);
		ListView rows = (ListView) charges.findViewById(R.id.order_pricelist_listview);
		// The charges arrive after the screen opens, so the test waits until all four rows are in.
		App.waitFor(() -> rows.getAdapter().getCount() == 4);
		assertEquals("费用清单", App.text(charges, R.id.base_title_tv));
		View freight = rows.getAdapter().getView(0, null, rows);
		assertEquals("运输费", text(freight, R.id.pricelist_name));
		assertEquals("1596.00", text(freight, R.id.pricelist_price));
		assertEquals("468.00", text(rows.getAdapter().getView(1, null, rows), R.id.pricelist_price));
	}

	// J54

	@Test
	public void trackAnOrder() {
		// The right-hand text of the details screen, 跟踪 in J51, opens the tracking screen.
		MainTrackingOrderActivity track = open(lookUp("DD250012"), R.id.base_right_tv);
		assertEquals("物流信息", App.text(track, R.id.base_title_tv));
		ListView rows = rows(track, R.id.fragment_listview);
		App.waitFor(() -> items(rows) == 3);
		View latest = rows.getAdapter().getView(1, null, rows);
		assertEquals("货物已装车发运，车牌苏E6K821", text(latest, R.id.item_trackorder_msg));
		// Only the suffix is checked: the date part varies, and five spaces separate it from the
		// operator's name.
		assertTrue(text(latest, R.id.item_trackorder_date).endsWith("     王强"));
	}

	// J55

	@Test
	public void browseAlarmOrdersFromFound() {
		ShipperMainActivity shipper = App.loginShipper();
		// Switches to the tab that holds found_grid; grid position 1 then opens the alarm list,
		// with no header offset in a GridView.
		App.click(shipper, R.id.shipper_settlement_view);
		GridView grid = (GridView) shipper.findViewById(R.id.found_grid);
		grid.performItemClick(null, 1, 1);
		ShipperExceptionOrderListActivity list = App.next(shipper);
		ListView rows = rows(list, R.id.fragment_listview);
		App.waitFor(() -> items(rows) == 3);
		assertEquals(Arrays.asList("DD250012", "DD250015", "DD250010"), Arrays.asList(orderNo(rows, 1), orderNo(rows, 2), orderNo(rows, 3)));
		rows.performItemClick(null, 1, 1);
		// Tapping an alarm row must start no activity.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void alarmPageThatFailedComesOnTheNextPullUp() {
		for (int i = 0; i < 10; i++) {
			// Ten extra alarms on days 10 to 19 join the three seeded ones: 13 in all, so the
			// first page fills with 10 and page 2 holds 3.
			server.store().table("alarms").add(JSONObject.parseObject("{'_orderNo':'DD250010','alarmType':'在途延误','alarmTime':'2001-01-"
					+ (10 + i) + " 10:00:00'}"));
		}
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_settlement_view);
		((GridView) shipper.findViewById(R.id.found_grid)).performItemClick(null, 1, 1);
		PullToRefreshListView ptr = (PullToRefreshListView) App.next(shipper).findViewById(R.id.fragment_listview);
		App.waitFor(() -> items(ptr.getRefreshableView()) == 10);
		// The server turns page 2 away once (the session is gone), then serves it again.
		JSONObject me = server.store().find("users", "uid", "20001");
		server.store().table("users").remove(me);
		KpiJobsTest.pull(ptr, false);
		App.waitForToast("用户未登录或登录已失效，请重新登录");
		server.store().table("users").add(me);
		KpiJobsTest.pull(ptr, false);
		// 13 = 10 + 3: the refused page was not counted as loaded, so the second pull asks for
		// page 2 again rather than page 3.
		App.waitFor(() -> items(ptr.getRefreshableView()) == 13);
	}

	// J56

	@Test
	public void shipperKpiFromHome() {
		ShipperKpiActivity kpi = open(App.loginShipper(), R.id.shipper_home_kpi);
		assertEquals("KPI", App.text(kpi, R.id.base_title_tv));
		// firstRow waits for the tab's load before taking adapter position 1, the row after the
		// header.
		View route = firstRow(kpi);
		assertEquals("苏州市", text(route, R.id.CustomerShipments_shipcity));
		assertEquals("上海市", text(route, R.id.CustomerShipments_deliverycity));
		assertEquals("票数：8", text(route, R.id.CustomerShipments_votes));

		// Each KPI tab reloads the same fragment_listview, so firstRow is called again after each
		// click to wait for the new rows.
		App.click(kpi, R.id.shipperkpi_delivery_view);
		assertEquals("客户名称：杭州五星电器文三店", text(firstRow(kpi), R.id.CustomerComplaint_customerName));

		App.click(kpi, R.id.shipperkpi_damageandshort_view);
		// This tab reuses the customerName field for its total income line.
		assertEquals("收入总计：128600.0", text(firstRow(kpi), R.id.CustomerComplaint_customerName));
	}

	// J57

	@Test
	public void myTabOffersMessagesSettingsAndAbout() {
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_more_view);
		assertEquals(App.SHIPPER, App.text(shipper, R.id.layout1_username));
		App.click(shipper, R.id.view_layout1_message);
		// Each click is checked before the next one, so App.next always returns the activity
		// started by the latest click.
		assertEquals(MessageCenterActivity.class, App.next(shipper).getClass());
		App.click(shipper, R.id.view_layout1_set);
		assertEquals(SetActivity.class, App.next(shipper).getClass());
		App.click(shipper, R.id.view_layout1_aboutme);
		assertEquals(AboutmeActivity.class, App.next(shipper).getClass());
	}

	// Rules and error paths

	@Test
	public void lookUpNeedsAnOrderNumber() {
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_home_selectbtn);
		App.waitForToast("订单号不能为空");
		// With the order field empty, the lookup stops at the toast and starts no activity.
		assertNull(shadowOf(shipper).getNextStartedActivity());
	}

	@Test
	public void unknownOrderShowsTheServersWordsAndNoTracking() {
		ShipperMainActivity shipper = App.loginShipper();
		App.type(shipper, R.id.shipper_home_orderet, "DD999999");
		App.click(shipper, R.id.shipper_home_selectbtn);
		// An unknown number still opens the details screen; the server's message comes as a toast
		// afterwards.
		ShipperOrderDetialsActivity d = App.next(shipper);
		App.waitForToast("没有查到订单：DD999999");
		assertEquals("没有查到所需要的数据", App.text(d, R.id.nulltext));
		// An empty right-hand text means the screen offers no 跟踪 entry for an order that was not
		// found.
		assertEquals("", App.text(d, R.id.base_right_tv));
	}


	/** J51 from the home tab: the number typed, 查询, the details loaded. */
	private static ShipperOrderDetialsActivity lookUp(String orderNo) {
		ShipperMainActivity shipper = App.loginShipper();
		App.type(shipper, R.id.shipper_home_orderet, orderNo);
		return loaded(open(shipper, R.id.shipper_home_selectbtn));
	}

	private static ShipperOrderDetialsActivity loaded(ShipperOrderDetialsActivity d) {
		// The order number stays empty until the server's answer fills the screen, so a non-empty
		// text marks the end of the load.
		App.waitFor(() -> App.text(d, R.id.shipper_orderdetails_orderno).length() > 0);
		return d;
	}

	/**
	 * Clicks the view and returns the activity that click started, typed as the caller expects.
	 */
	private static <T extends Activity> T open(Activity from, int id) {
		App.click(from, id);
		return App.next(from);
	}

	private static ListView rows(Activity a, int id) {
		// The id must name a PullToRefreshListView; the inner ListView it wraps holds the adapter,
		// header and footer.
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** Rows of a pull-to-refresh list, without its header and footer. */
	private static int items(ListView rows) {
		// getCount includes headers and footers: 12 entries with one header and one footer give 10
		// data rows.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	/** The first row of the KPI tab shown, once loaded. */
	private static View firstRow(ShipperKpiActivity kpi) {
		ListView rows = rows(kpi, R.id.fragment_listview);
		App.waitFor(() -> items(rows) > 0);
		return rows.getAdapter().getView(1, null, rows);
	}

	private static String orderNo(ListView rows, int position) {
		// The position is an adapter position with the header included, so 1 is the first order.
		return text(rows.getAdapter().getView(position, null, rows), R.id.item_ordermanger_orderno);
	}

	private static String text(View row, int id) {
		// The id must name a TextView inside the row; any other view type fails the cast.
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
