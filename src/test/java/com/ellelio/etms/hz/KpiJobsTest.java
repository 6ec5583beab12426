/*
 * Robolectric tests that log in, open the KPI or bill tile of the found page, and check list rows,
 * detail screens and pull-to-refresh paging against the server's data. Each test gets the server
 * in setUp and stops it in tearDown. Tests that page first add rows to the server's store, then
 * open the screen so the first load sees them. found() reaches the screen. list(), rows(), row()
 * and text() read a pull-to-refresh list whose adapter position 0 is the pull header. pull()
 * scripts the touch drag that starts a refresh or a next-page load.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.FeeBalanceActivity;
import com.ixrera.activity.KPIActivity;
import com.ixrera.activity.KPIDetailsActivity;
import com.ixrera.activity.MainActivityEgt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Server;

/** J48 (KPI lists and their records) and J49 (bills), from 发现, and the paging their lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class KpiJobsTest {

	/**
	 * Set in setUp and stopped in tearDown; tests add rows to its store before the screen loads.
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
	public void eachKpiTabOpensItsRecord() {
		KPIActivity kpi = found(App.USER, 0);
		// tab, its newest record's number, then the details' row 2 value and label of row 4
		Object[][] tabs = { { R.id.kpi_lading_view, "TH249981", "苏州市苏州工业园区星湖街328号", "是否迟到" },
				{ R.id.kpi_delivery_view, "PS250002", "杭州市杭州市余杭区仓前街道顺路物流杭州站", "是否迟到" },
				{ R.id.kpi_damageandshort_view, "DD250010", "苏州市苏州工业园区星湖街328号", "货物名称" },
				{ R.id.kpi_arriver_view, "YD250005", "苏州市苏州工业园区星湖街328号", "是否迟到" },
				{ R.id.kpi_receiptbill_view, "YD250005", "苏州市苏州工业园区星湖街328号", "是否超时" } };
		// All tabs use the same list id on one activity, so the wait also checks the first row's
		// number. Without that check, rows left from the previous tab would pass.
		for (Object[] tab : tabs) {
			App.click(kpi, (Integer) tab[0]);
			ListView list = list(kpi, R.id.fragment_listview);
			App.waitFor(() -> rows(list) > 0 && tab[1].equals(text(row(list, 0), R.id.kpi_orderno)));
			// Row 0 is adapter position 1; click() idles the looper so the details activity has
			// started before App.next reads it.
			click(list, 0);
			KPIDetailsActivity details = App.next(kpi);
			assertEquals(tab[1], App.text(details, R.id.kpi_details1_2));
			assertEquals(tab[2], App.text(details, R.id.kpi_details2_2));
			assertEquals(tab[3], App.text(details, R.id.kpi_details4));
		}
	}

	@Test
	public void lateArrivalIsShownLate() {
		KPIActivity kpi = found(App.USER, 0);
		App.click(kpi, R.id.kpi_arriver_view);
		ListView list = list(kpi, R.id.fragment_listview);
		// Needs at least two data rows: the first is on time and the second late.
		App.waitFor(() -> rows(list) > 1);
		assertEquals("[正常到达]", text(row(list, 0), R.id.kpi_status));
		assertEquals("[迟到]", text(row(list, 1), R.id.kpi_status));
	}

	@Test
	public void billsShowFeeAndInvoice() {
		FeeBalanceActivity fees = found(App.USER, 1);
		ListView list = list(fees, R.id.fee_listview);
		// The user has exactly three bills in the store, with the 821.0 one newest.
		App.waitFor(() -> rows(list) == 3);
		assertEquals("￥821.0", text(row(list, 0), R.id.settlement_price));
		assertEquals("发票号码：31002400118806", text(row(list, 0), R.id.settlement_waybillNo));
	}

	@Test
	public void billsPageOnPullUpAndReloadOnPullDown() {
		// Nine extra bills plus the three in the store make 12. The first page shows 10, a pull-up
		// adds the last 2, and a second pull-up finds nothing and leaves 12. The day is built as
		// "0" + (i + 1), so the loop stops at 9 to keep it one digit.
		for (int i = 0; i < 9; i++) {
			server.store().table("FeeBalances").add(JSONObject.parseObject("{'_uid':'10001','type':1,'totalFee':" + (100 + i)
					+ ",'invoiceNO':'3100" + i + "','createTime':'2001-01-0" + (i + 1) + " 10:00:00'}"));
		}
		FeeBalanceActivity fees = found(App.USER, 1);
		PullToRefreshListView ptr = (PullToRefreshListView) fees.findViewById(R.id.fee_listview);
		ListView list = ptr.getRefreshableView();
		App.waitFor(() -> rows(list) == 10);
		pull(ptr, false);
		App.waitFor(() -> rows(list) == 12 && !ptr.isRefreshing());
		// The 100.0 bill has the oldest date, 2001-01-01, so it comes last in the newest-first
		// order.
		assertEquals("￥100.0", text(row(list, 11), R.id.settlement_price));
		pull(ptr, false);
		App.waitFor(() -> !ptr.isRefreshing());
		assertEquals(12, rows(list));
		// A pull-down reloads only the first page, so the count falls back to 10 with the newest
		// bill on top.
		pull(ptr, true);
		App.waitFor(() -> rows(list) == 10);
		assertEquals("￥821.0", text(row(list, 0), R.id.settlement_price));
	}

	@Test
	public void kpiTabPagesOnPullUp() {
		// The nine added lading records and the ones already stored give 11 rows: 10 on the first
		// page and 1 after the pull-up, which is TH10000, the oldest.
		for (int i = 0; i < 9; i++) {
			server.store().table("Lading").add(JSONObject.parseObject("{'_uid':'10001','ladingBillNo':'TH1000" + i
					+ "','isLate':0,'createTime':'2001-01-0" + (i + 1) + " 10:00:00'}"));
		}
		KPIActivity kpi = found(App.USER, 0);
		PullToRefreshListView ptr = (PullToRefreshListView) kpi.findViewById(R.id.fragment_listview);
		ListView list = ptr.getRefreshableView();
		App.waitFor(() -> rows(list) == 10);
		pull(ptr, false);
		App.waitFor(() -> rows(list) == 11);
		assertEquals("TH10000", text(row(list, 10), R.id.kpi_orderno));
	}

	@Test
	public void noRecordsShowsTheEmptyText() {
		// This user has no KPI records, so the list stays empty and the empty text shows.
		KPIActivity kpi = found("liuyang", 0);
		App.waitFor(() -> kpi.findViewById(R.id.nulltext).getVisibility() == View.VISIBLE);
		assertEquals("没有查到所需要的数据", App.text(kpi, R.id.nulltext));
	}

	/** Logs in from the start, opens 发现 and the tile at a position (driver role: 0 KPI, 1 账单). */
	private static <T extends Activity> T found(String user, int tile) {
		// found() returns whatever App.next gives back, cast without a check, so the caller's type
		// must match the tile it opens.
		MainActivityEgt main = App.login(user);
		App.click(main, R.id.egt_settlement_view);
		((GridView) main.findViewById(R.id.found_grid)).performItemClick(null, tile, tile);
		return App.next(main);
	}

	static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** The data rows of a pull-to-refresh list (without its pull header and footer). */
	static int rows(ListView list) {
		// getCount includes header and footer views, so both are subtracted to count data rows
		// only.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Data row i of a pull-to-refresh list (its position 0 is the pull header). */
	static View row(ListView list, int i) {
		// getView with a null convertView builds a fresh row from the adapter's current data.
		// Position i + 1 assumes exactly one header view.
		return list.getAdapter().getView(i + 1, null, list);
	}

	static void click(ListView list, int i) {
		list.performItemClick(row(list, i), i + 1, i + 1);
		// Runs the work the click posted, such as starting the next activity.
		ShadowLooper.idleMainLooper();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Scrolls to the top (pull-down) or the end (pull-up) of the list and drags a finger there, as a user pulls. */
	static void pull(PullToRefreshListView ptr, boolean down) {
		ListView list = ptr.getRefreshableView();
		// Selects position 0 for a pull-down, or the last data row (before the footers) for a
		// pull-up.
		list.setSelection(down ? 0 : list.getCount() - 1 - list.getFooterViewsCount());
		// setSelection only takes effect on layout, so the list is measured and laid out again at
		// its current size before the drag.
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// A pull-down starts 10 px below the top and moves down 20 px a step; a pull-up starts 10
		// px above the bottom and moves up. Over 20 moves that is a 400 px drag.
		int y = down ? 10 : ptr.getHeight() - 10, step = down ? 20 : -20;
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 0; i < 20; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y += step, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
		// Fails at once if the drag started no refresh, for example when the list was not scrolled
		// to its edge.
		assertTrue("the pull started no refresh", ptr.isRefreshing());
	}
}
