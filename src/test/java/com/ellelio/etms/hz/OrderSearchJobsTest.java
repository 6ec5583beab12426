/*
 * Drives the order search screens under Robolectric against a local server that is started before
 * each test and stopped after it. Most tests log in as the standard user, fill the home screen's
 * search fields, press search and take the started screen with App.next. Results arrive
 * asynchronously, so every check waits on row counts or texts first. The helpers share one flow:
 * search presses the button, pickDate sets a field through its date dialog, goodsOf narrows the
 * search to one order and opens its goods lines, track picks an entry from the detail screen's
 * menu, and open builds a screen straight from an intent.
 */
package com.ellelio.etms.hz;

import static com.ellelio.etms.hz.KpiJobsTest.click;
import static com.ellelio.etms.hz.KpiJobsTest.list;
import static com.ellelio.etms.hz.KpiJobsTest.pull;
import static com.ellelio.etms.hz.KpiJobsTest.row;
import static com.ellelio.etms.hz.KpiJobsTest.rows;
import static com.ellelio.etms.hz.KpiJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inspector.WindowInspector;
import android.widget.DatePicker;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.MainTrackingOrderActivity;
import com.ixrera.activity.ShortBargeTraceActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Server;

/** J61-J64: the order search form on 首页, an order's goods lines and its traces, the trace list and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchJobsTest {

	/**
	 * A fresh server for each test, so rows that one test adds to its store never reach another
	 * test; the paging test writes here before it opens its screen, so the first request already
	 * sees them.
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

	@Test
	public void searchBySkuAndDatesListsMatchingOrders() {
		MainActivityEgt main = App.login(App.USER);
		App.type(main, R.id.myliaohao, "JH-BX-260");
		// An offset of 0 picks today in both fields, so the range is a single day.
		pickDate(main, R.id.qiDate, 0);
		pickDate(main, R.id.zhongDate, 0);
		SearchOrderActivity search = search(main);
		ListView list = list(search, R.id.Mypush_listview);
		// Waits for the first row before counting, so the count of exactly one is not taken while
		// the list is still loading.
		App.waitFor(() -> rows(list) > 0);
		assertEquals(1, rows(list));
		assertEquals("JH-88018", text(row(list, 0), R.id.item_ordermanger_ordernoaa));
		assertEquals("上海顺路物流有限公司", text(row(list, 0), R.id.chengyunshang));
	}

	@Test
	public void orderRowShowsItsGoodsLines() {
		DetailActivityTwo detail = goodsOf("DD250001");
		ListView list = list(detail, R.id.Mypush_listviewdetail);
		// Waits for exactly two rows; index 1 below is the second goods line.
		App.waitFor(() -> rows(list) == 2);
		View line = row(list, 1);
		assertEquals("JH-88001", text(line, R.id.dingdanhao));
		assertEquals("JH-KT-35W", text(line, R.id.liaohao));
		assertEquals("空调室外机1.5匹", text(line, R.id.huowuming));
		assertEquals("20", text(line, R.id.jianshu));
		assertEquals("纸箱", text(line, R.id.baozhuangfangshi));
	}

	@Test
	public void trackMenuOpensOperationLogAndShortTrace() {
		DetailActivityTwo detail = goodsOf("DD250012");
		// The same detail screen is used for both entries, and track reopens the menu each time.
		MainTrackingOrderActivity log = track(detail, R.id.ly_item1);
		ListView records = list(log, R.id.fragment_listview);
		App.waitFor(() -> rows(records) == 3);
		ShortBargeTraceActivity trace = track(detail, R.id.ly_item2);
		// Cast to a plain ListView; the paging tests instead unwrap a PullToRefreshListView with
		// getRefreshableView.
		ListView points = (ListView) trace.findViewById(R.id.fragment_listview);
		App.waitFor(() -> points.getCount() == 3);
		// Item 2 is the third point, and its toString is expected to carry the longitude.
		assertTrue(points.getAdapter().getItem(2).toString().contains("经度：118.62"));
	}

	@Test
	public void traceListPagesOnPullUp() {
		// Adds nine traces for one waybill, with longitudes 120.0 to 120.8 and creation days one
		// to nine, so that the order has more than one page.
		for (int i = 0; i < 9; i++) {
			server.store().table("traces").add(JSONObject.parseObject("{'_kind':'waybill','waybillNo':'YD250002','longitude':120."
					+ i + ",'latitude':31.3,'createTime':'2001-01-0" + (i + 1) + " 10:00:00'}"));
		}
		GJListActivity traces = open(GJListActivity.class, "orderNo", "DD250012");
		PullToRefreshListView ptr = (PullToRefreshListView) traces.findViewById(R.id.fragment_listview);
		ListView list = ptr.getRefreshableView();
		// The first page holds ten rows; pulling from the bottom loads the next page and brings
		// the total to twelve.
		App.waitFor(() -> rows(list) == 10);
		pull(ptr, false);
		App.waitFor(() -> rows(list) == 12);
		// The last row is the trace added first (longitude 120.0), so the list runs newest first.
		assertEquals("2001-01-01", text(row(list, 11), R.id.item_trackorder_date));
		assertEquals("经度 120.0  纬度 31.3", text(row(list, 11), R.id.item_trackorder_msg));
	}

	@Test
	public void orderDetailShowsTheOrderItIsGiven() {
		OrderDetailActivity detail = open(OrderDetailActivity.class, "id", "DD250012");
		App.waitFor(() -> App.text(detail, R.id.shipper_orderdetails_orderno).contains("DD250012"));
		assertEquals("整车", App.text(detail, R.id.shipper_orderdetails_ordertype));
		assertEquals("已发运", App.text(detail, R.id.shipper_orderdetails_orderstate));
		assertTrue(App.text(detail, R.id.shipper_orderdetails_oldorderno).contains("JH-88012"));
	}

	@Test
	public void unknownOrderShowsNoData() {
		OrderDetailActivity detail = open(OrderDetailActivity.class, "id", "DD999999");
		// An unknown number gives both a toast naming the number and the empty-data text.
		App.waitForToast("没有查到订单：DD999999");
		assertEquals("没有查到所需要的数据", App.text(detail, R.id.nulltext));
	}

	@Test
	public void searchPagesBySixRows() {
		MainActivityEgt main = App.login(App.USER);
		SearchOrderActivity search = search(main);
		PullToRefreshListView ptr = (PullToRefreshListView) search.findViewById(R.id.Mypush_listview);
		ListView list = ptr.getRefreshableView();
		// Pages hold six rows: pulling from the bottom appends a second page, and pulling from the
		// top reloads only the first six.
		App.waitFor(() -> rows(list) == 6);
		pull(ptr, false);
		App.waitFor(() -> rows(list) == 12);
		pull(ptr, true);
		App.waitFor(() -> rows(list) == 6);
	}

	@Test
	public void noMatchShowsTheEmptyText() {
		MainActivityEgt main = App.login(App.USER);
		App.type(main, R.id.home_waybillno_et, "XX0000");
		SearchOrderActivity search = search(main);
		App.waitFor(() -> search.findViewById(R.id.shouhuonulltext).getVisibility() == View.VISIBLE);
		// With no match the list is GONE and only the empty text shows.
		assertEquals(View.GONE, search.findViewById(R.id.Mypush_listview).getVisibility());
	}

	@Test
	public void startAfterEndIsRefusedUntilTheStartIsCleared() {
		MainActivityEgt main = App.login(App.USER);
		pickDate(main, R.id.qiDate, 0);
		// The end date is one day before the start date, which the home screen refuses.
		pickDate(main, R.id.zhongDate, -1);
		App.click(main, R.id.home_select_btn);
		App.waitForToast("您输入的起始时间大于终止时间\n\t请重新选取时间段");
		// The refusal starts no screen.
		assertNull(shadowOf(main).peekNextStartedActivity());

		App.click(main, R.id.qiDate);
		// qiundo in the reopened dialog clears the start field; the search that follows then sends
		// an empty qiDate extra instead of the old date.
		ShadowDialog.getLatestDialog().findViewById(R.id.qiundo).performClick();
		assertEquals("", App.text(main, R.id.qiDate));
		assertEquals("", search(main).getIntent().getStringExtra("qiDate"));
	}

	private static SearchOrderActivity search(MainActivityEgt main) {
		// The click must come first, because App.next returns the screen that main started.
		App.click(main, R.id.home_select_btn);
		return App.next(main);
	}

	/** Picks today plus some days in a date field's dialog and confirms. */
	private static void pickDate(MainActivityEgt main, int field, int days) {
		App.click(main, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		// DAY_OF_MONTH rolls over month ends; for example, -1 on the first day of a month gives
		// the last day of the previous month.
		c.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		// md_tv2 confirms the date, and the dialog must close on it.
		dialog.findViewById(R.id.md_tv2).performClick();
		assertFalse(dialog.isShowing());
	}

	/** Searches by an order number and opens its row: the goods lines. */
	private static DetailActivityTwo goodsOf(String orderNo) {
		MainActivityEgt main = App.login(App.USER);
		App.type(main, R.id.home_waybillno_et, orderNo);
		SearchOrderActivity search = search(main);
		ListView list = list(search, R.id.Mypush_listview);
		// Searching by the order number is expected to give exactly one row; clicking it starts
		// the goods screen from search.
		App.waitFor(() -> rows(list) == 1);
		click(list, 0);
		return App.next(search);
	}

	/** 跟踪, then a menu item. */
	private static <T extends Activity> T track(DetailActivityTwo detail, int item) {
		App.click(detail, R.id.base_right_tv);
		// The menu opened by base_right_tv is found as the newest global window, taken as the last
		// entry, rather than through the activity's views.
		List<View> windows = WindowInspector.getGlobalWindowViews();
		windows.get(windows.size() - 1).findViewById(item).performClick();
		return App.next(detail);
	}

	/** A screen nothing in the code starts, opened by an intent with its extra after logging in from the start. */
	private static <T extends Activity> T open(Class<T> screen, String extra, String value) {
		Activity main = App.login(App.USER);
		// Logging in first gives the screen the session it expects; setup runs create, start and
		// resume before the screen is returned.
		return Robolectric.buildActivity(screen, new Intent(main, screen).putExtra(extra, value)).setup().get();
	}
}
