/*
 * Drives the dispatch screens (干线调度 with its 整车 and 零担 tabs, split and merge) and the driver's
 * assigned bills through Robolectric, then checks both what the screens show and what the server's
 * store holds. Each test gets a newly started server and a logged-in main screen from setUp, and
 * tearDown stops that server. The step helpers below walk from the main screen to a list, and the
 * form helpers hand picker and editor results back with App.returnResult. Rows are found, read and
 * tapped by walking the view tree for shown TextViews and their text, not through adapters.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.AssignedBillActivity;
import com.ixrera.activity.SchedulingActivity;
import com.ixrera.activity.WaybillCanceActivity;
import com.ixrera.view.time.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/**
 * J27-J32: orders waiting for dispatch (整车 / 零担), split (拆单) and merge (合单) into assigned bills, the
 * driver's assigned bills (指派单) with agree / refuse, and the dispatcher's cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {

	/**
	 * Started anew for every test; tests seed and inspect its data directly through store().
	 */
	private Server server;
	/**
	 * The main screen the login of App.USER opened; every navigation helper starts from it.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		// The server must be up before the login, because App.login submits the form and waits for
		// the screen that the answer opens.
		server = App.server();
		main = App.login(App.USER);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void j27BrowsesOrdersWaitingForDispatch() {
		// 整车 is the tab shown first; its first page lists TY250018 before TY250017.
		SchedulingActivity s = dispatch();
		assertEquals("[托运单号  TY250018, 托运单号  TY250017]", texts(s, R.id.scheduling_inquiryno).toString());
		App.click(s, R.id.scheduling_isless);
		// Switching to 零担 loads over the network, and the answer is handled on the main looper, so
		// the rows only appear once waitFor idles it.
		App.waitFor(() -> texts(s, R.id.scheduling_inquiryno).contains("托运单号  TY250019"));
		assertEquals("[托运单号  TY250019, 托运单号  TY250020]", texts(s, R.id.scheduling_inquiryno).toString());
		assertEquals("合单", App.text(s, R.id.base_right_tv));
	}

	/** A tab switch after paging asks for the new tab's first page. */
	@Test
	public void lessTabAfterPagingShowsItsFirstPage() {
		SchedulingActivity s = dispatch();
		// Pages the 整车 list once and waits until the refresh has ended, so the tab switch happens
		// after paging and not during it.
		PullToRefreshListView ptr = (PullToRefreshListView) s.findViewById(R.id.scheduling_listview);
		KpiJobsTest.pull(ptr, false);
		App.waitFor(() -> !ptr.isRefreshing());
		App.click(s, R.id.scheduling_isless);
		App.waitFor(() -> texts(s, R.id.scheduling_inquiryno).contains("托运单号  TY250019"));
	}

	/** A row past the tenth, bound in a view another row had checked, starts a selection unchecked too. */
	@Test
	public void rowsPastTheTenthStartUnchecked() {
		// Nine copies of TY250019 plus TY250019 and TY250020 give the 零担 tab eleven orders; copy i
		// gets number "TY10000" + i (i = 0 gives TY100000) and a day of i + 1, so the nine copies
		// differ in both number and time.
		JSONObject order = server.store().find("orders", "shippingOrderNo", "TY250019");
		for (int i = 0; i < 9; i++) {
			JSONObject o = (JSONObject) order.clone();
			o.put("shippingOrderNo", "TY10000" + i);
			o.put("createTime", "2001-01-0" + (i + 1) + " 10:00:00");
			server.store().table("orders").add(o);
		}
		SchedulingActivity s = lessTab();
		PullToRefreshListView ptr = (PullToRefreshListView) s.findViewById(R.id.scheduling_listview);
		ListView list = ptr.getRefreshableView();
		KpiJobsTest.pull(ptr, false);
		// The first page does not show every row; the pull loads the rest, and the wait ends when
		// all eleven are there.
		App.waitFor(() -> KpiJobsTest.rows(list) == 11);
		// Turns on selection mode, so rows show their checkboxes.
		App.click(s, R.id.base_right_tv);
		View recycled = KpiJobsTest.row(list, 0);
		((CheckBox) recycled.findViewById(R.id.scheduling_bg)).setChecked(true);
		// Binds a later position into the first row's view, now checked, as a ListView reuses
		// scrolled-out rows; the check must not carry over.
		View row = list.getAdapter().getView(11, recycled, list);
		assertFalse(((CheckBox) row.findViewById(R.id.scheduling_bg)).isChecked());
	}

	@Test
	public void j28SplitsAnOrderIntoAnAssignedBill() {
		Activity details = splitRow();
		Activity editor = App.next(details);
		// A weight and volume the range checks in splitKeepsWeightAndVolumeWithinTheOrder accept.
		App.type(editor, R.id.weight, "1");
		App.type(editor, R.id.volume, "10");
		fill(editor);
		App.click(editor, R.id.commit);
		App.returnResult(details, editor);
		// pickTime turns the year wheel one on, so the planned start shows next year.
		assertTrue(App.text(details, R.id.starttime).startsWith("计划发车时间：" + (year() + 1)));
		App.click(details, R.id.waybilldetails_commitbtn);
		App.waitForToast("拆单成功");
		assertEquals(View.GONE, details.findViewById(R.id.waybill_edit).getVisibility());
		assertEquals(0.5, server.store().find("orders", "shippingOrderNo", "TY250018").getDoubleValue("_overWeight"), 1e-6);

		List<JSONObject> made = server.store().table("inquiries");
		// The bill the split made is the newest row of the inquiries table.
		JSONObject bill = made.get(made.size() - 1);
		// 10001 is the master driver of 沪A12345, who took the place of 王强 when fill picked the
		// truck.
		assertEquals("10001", bill.getString("_driverUid"));
		Activity shown = open(driverBills(), bill.getString("inquiryNo"));
		assertEquals("1.0吨", App.text(shown, R.id.assignedBill_weight));
		// An unanswered bill still offers the driver's commit button.
		assertEquals(View.VISIBLE, shown.findViewById(R.id.assignedBill_commit).getVisibility());
	}

	@Test
	public void j29MergesOrdersIntoOneAssignedBill() {
		SchedulingActivity s = lessTab();
		// The first tap on the 合单 label turns on selection; the second tap, after the picks, opens
		// the list of picked orders.
		App.click(s, R.id.base_right_tv);
		tap(s, "托运单号  TY250019");
		tap(s, "托运单号  TY250020");
		App.click(s, R.id.base_right_tv);
		Activity picked = App.next(s);
		assertEquals("已选2条托运单", App.text(picked, R.id.order_total));
		App.click(picked, R.id.order_commit);
		Activity form = App.next(picked);
		App.type(form, R.id.synthetic_shipaddress, "苏州工业园区星湖街328号");
		App.type(form, R.id.synthetic_deliveryaddress, "上海市杨浦区淞沪路8号");
		// A driver, then a truck whose master driver (张伟) takes the driver's place.
		pick(form, R.id.synthetic_choicedriver, "王强");
		pick(form, R.id.synthetic_choicecartype, "沪A12345");
		pickTime(form, R.id.synthetic_planstarttime);
		pickTime(form, R.id.synthetic_planarrivetime);
		pickTime(form, R.id.synthetic_endtime);
		App.click(form, R.id.synthetic_commit);
		App.waitForToast("操作成功");
		// A committed merge opens a new dispatch screen, on which 整车 still shows TY250018.
		SchedulingActivity fresh = App.next(form);
		App.waitFor(() -> texts(fresh, R.id.scheduling_inquiryno).contains("托运单号  TY250018"));
		App.click(fresh, R.id.scheduling_isless);
		// Both 零担 orders went into the bill, so the tab is empty and shows its empty text.
		App.waitFor(() -> fresh.findViewById(R.id.nulltext).getVisibility() == View.VISIBLE);

		// The bill keeps the merged orders' numbers joined with a comma, in the order they were
		// picked.
		JSONObject bill = server.store().find("inquiries", "oldOrderNo", "JH-88019,JH-88020");
		assertEquals("10001", bill.getString("_driverUid"));
		assertEquals("上海市杨浦区淞沪路8号", bill.getString("deliveryAddress"));
	}

	/** 取消 drops every row of the split: the next split starts again from 运单1. */
	@Test
	public void cancelledSplitStartsAgainFromOneRow() {
		Activity details = splitRow();
		// Adds a second row, so the check shows that 取消 dropped both rows and not only the newest.
		App.click(details, R.id.waybilldetails_addwaybill);
		App.click(details, R.id.waybilldetails_cancebtn);
		App.click(details, R.id.waybilldetails_breukup);
		assertEquals("[运单1]", texts(details, R.id.waybillcount).toString());
	}

	/** Each row of a split is sent once with its own amounts, the last edit of a row counting. */
	@Test
	public void splitSendsEachRowOnce() {
		Activity details = splitRow();
		Activity editor = App.next(details);
		fill(editor);
		// The first row is committed twice, with 1/10 here and 0.2/2 below; only the second edit
		// may reach the server.
		edit(details, editor, "1", "10");
		App.click(details, R.id.waybilldetails_addwaybill);
		edit(details, 1, "0.3", "3");
		edit(details, 0, "0.2", "2");
		App.click(details, R.id.waybilldetails_commitbtn);
		App.waitForToast("拆单成功");
		// The result stands only if each of the two rows, 0.2 and 0.3, is sent once.
		assertEquals(1.0, server.store().find("orders", "shippingOrderNo", "TY250018").getDoubleValue("_overWeight"), 1e-6);
	}

	/** After a merge the label is 合单 again, and the next merge takes only the orders picked in it. */
	@Test
	public void aSecondMergeTakesOnlyItsOwnPicks() {
		SchedulingActivity s = lessTab();
		App.click(s, R.id.base_right_tv);
		tap(s, "托运单号  TY250019");
		App.click(s, R.id.base_right_tv);
		// Consumes the started screen of the first merge without using it, so the App.next below
		// reads the second merge's screen.
		App.next(s);
		assertEquals("合单", App.text(s, R.id.base_right_tv));
		App.click(s, R.id.base_right_tv);
		tap(s, "托运单号  TY250020");
		App.click(s, R.id.base_right_tv);
		assertEquals("已选1条托运单", App.text(App.next(s), R.id.order_total));
	}

	@Test
	public void j30BrowsesAssignedBills() {
		Activity bills = driverBills();
		assertEquals("[指派单号  ZP250001, 指派单号  ZP250002, 指派单号  ZP250003]",
				texts(bills, R.id.scheduling_inquiryno).toString());
		// One bill per state, in the list's order.
		assertEquals("[待确认, 已同意, 已拒单]", texts(bills, R.id.scheduling_state).toString());
	}

	@Test
	public void j31AgreesToAnAssignedBill() {
		Activity bills = driverBills();
		Activity bill = open(bills, "ZP250001");
		assertEquals("费用：570.0元", App.text(bill, R.id.assignedBill_price));
		App.click(bill, R.id.assignedBill_commit);
		App.waitForToast("请求成功");
		// Hands the finished details back to the list, which loads again and shows the new state.
		App.returnResult(bills, bill);
		App.waitFor(() -> "已同意".equals(texts(bills, R.id.scheduling_state).get(0)));
		Activity again = open(bills, "ZP250001");
		assertEquals("已同意", App.text(again, R.id.state));
		assertEquals(View.GONE, again.findViewById(R.id.assignedBill_commit).getVisibility());
		// Agreeing makes a waybill with the bill's number.
		assertEquals("ZP250001", server.store().find("waybills", "inquiryNo", "ZP250001").getString("inquiryNo"));
	}

	@Test
	public void j31RefusesAnAssignedBill() {
		Activity bills = driverBills();
		Activity bill = open(bills, "ZP250001");
		App.click(bill, R.id.assignedBill_cance);
		App.waitForToast("拒绝指派成功");
		App.returnResult(bills, bill);
		App.waitFor(() -> "已拒单".equals(texts(bills, R.id.scheduling_state).get(0)));
		// A refusal restores 3.0 on the order the bill came from, as a cancel does in j32.
		assertEquals(3.0, server.store().find("orders", "shippingOrderNo", "TY250018").getDoubleValue("_overWeight"), 1e-6);
	}

	@Test
	public void j32CancelsAnAssignedBill() {
		WaybillCanceActivity cance = cance("ZP250001");
		App.type(cance, R.id.cancewaybill_et, "客户改期");
		App.click(cance, R.id.cancewaybill_btn);
		App.waitForToast("取消订单成功");
		assertTrue(cance.isFinishing());
		assertEquals("已取消", server.store().find("inquiries", "inquiryNo", "ZP250001").getString("statusDesc"));
		// Cancelling also restores 3.0 on the order.
		assertEquals(3.0, server.store().find("orders", "shippingOrderNo", "TY250018").getDoubleValue("_overWeight"), 1e-6);
	}

	// Rules and error paths these jobs rest on.

	@Test
	public void splitNeedsAnEditedRow() {
		Activity details = splitRow();
		App.click(details, R.id.waybilldetails_commitbtn);
		// 拆单 opened a row, but nothing was committed in its editor.
		App.waitForToast("请填写完整的拆单信息");
	}

	@Test
	public void splitEditorNeedsEveryField() {
		// The editor opens filled; each field is blanked in turn, and every commit must show
		// exactly its own message.
		Activity editor = App.next(splitRow());
		App.type(editor, R.id.shipaddress, "");
		says(editor, R.id.commit, "发货地址不能为空");
		App.type(editor, R.id.shipaddress, "苏州工业园区星湖街328号");
		App.type(editor, R.id.deliveryaddress, "");
		says(editor, R.id.commit, "收获地址不能为空");
		App.type(editor, R.id.deliveryaddress, "合肥市包河区马鞍山路1号");
		says(editor, R.id.commit, "计划发货时间不能为空");
		pickTime(editor, R.id.planstarttime);
		says(editor, R.id.commit, "计划到达时间不能为空");
		pickTime(editor, R.id.planendtime);
		// With the arrival time picked, the missing deadline (endtime) is refused with the same
		// text.
		says(editor, R.id.commit, "计划到达时间不能为空");
		pickTime(editor, R.id.endtime);
		App.type(editor, R.id.volume, "");
		says(editor, R.id.commit, "体积不能为空");
		App.type(editor, R.id.volume, "10");
		App.type(editor, R.id.weight, "");
		says(editor, R.id.commit, "重量不能为空");
		App.type(editor, R.id.weight, "1");
		App.type(editor, R.id.price, "");
		says(editor, R.id.commit, "申明价值不能为空");
		// A lone "." is refused as empty too, for the price here and the weight below.
		App.type(editor, R.id.price, ".");
		says(editor, R.id.commit, "申明价值不能为空");
		App.type(editor, R.id.weight, ".");
		says(editor, R.id.commit, "重量不能为空");
		// No refused commit may close the editor.
		assertTrue(!editor.isFinishing());
	}

	@Test
	public void splitKeepsWeightAndVolumeWithinTheOrder() {
		Activity editor = App.next(splitRow());
		fill(editor);
		App.type(editor, R.id.volume, "10");
		App.type(editor, R.id.weight, "0");
		// The weight must be above 0 and not above the order's total; 3.5 is above it and 1 is
		// within it.
		says(editor, R.id.commit, "重量必须大于0");
		App.type(editor, R.id.weight, "3.5");
		says(editor, R.id.commit, "运输重量不能超过托运单的总重量");
		App.type(editor, R.id.weight, "1");
		App.type(editor, R.id.volume, "0");
		says(editor, R.id.commit, "体积必须大于0");
		// The volume has the same bounds; 40 is above the order's total and 10 is within it.
		App.type(editor, R.id.volume, "40");
		says(editor, R.id.commit, "运输体积不能超过托运单的总体积");
		assertTrue(!editor.isFinishing());
	}

	@Test
	public void timesMustBeInTheFuture() {
		Activity editor = App.next(splitRow());
		App.click(editor, R.id.planstarttime);
		// Confirms the wheel without turning it, so the time is not in the future, unlike pickTime
		// which adds a year.
		ShadowDialog.getLatestDialog().findViewById(R.id.message_ok).performClick();
		App.waitForToast("时间必须是未来时");
		assertEquals("", App.text(editor, R.id.planstarttime));
	}

	@Test
	public void mergeNeedsAnOrder() {
		SchedulingActivity s = dispatch();
		App.click(s, R.id.scheduling_isless);
		App.click(s, R.id.base_right_tv);
		App.click(s, R.id.base_right_tv);
		App.waitForToast("至少选择一条订单");
		// A refused merge must start no screen.
		assertNull(shadowOf(s).getNextStartedActivity());
	}

	@Test
	public void mergeFormNeedsEveryField() {
		SchedulingActivity s = lessTab();
		App.click(s, R.id.base_right_tv);
		tap(s, "托运单号  TY250019");
		App.click(s, R.id.base_right_tv);
		Activity picked = App.next(s);
		App.click(picked, R.id.order_commit);
		Activity form = App.next(picked);
		// This form checks the truck before the driver, the reverse of the order the merge test
		// fills them in.
		says(form, R.id.synthetic_commit, "出发地址不能为空");
		App.type(form, R.id.synthetic_shipaddress, "苏州工业园区星湖街328号");
		says(form, R.id.synthetic_commit, "目的地不能为空");
		App.type(form, R.id.synthetic_deliveryaddress, "上海市杨浦区淞沪路8号");
		says(form, R.id.synthetic_commit, "车型不能为空");
		pick(form, R.id.synthetic_choicecartype, "浙A7Q390");
		says(form, R.id.synthetic_commit, "司机不能为空");
		pick(form, R.id.synthetic_choicedriver, "张伟");
		says(form, R.id.synthetic_commit, "计划发车时间不能为空");
		pickTime(form, R.id.synthetic_planstarttime);
		says(form, R.id.synthetic_commit, "计划到达时间不能为空");
		pickTime(form, R.id.synthetic_planarrivetime);
		says(form, R.id.synthetic_commit, "截至时间不能为空");
	}

	@Test
	public void anAnsweredBillCannotBeCancelled() {
		WaybillCanceActivity cance = cance("ZP250002");
		App.click(cance, R.id.cancewaybill_btn);
		// ZP250002 is already 已同意, so the server refuses it and the screen stays open.
		App.waitForToast("该指派单已处理");
		assertTrue(!cance.isFinishing());
	}

	// Steps.

	/** 我的 → 非司机 → 发现 → 干线调度, its first page shown. */
	private SchedulingActivity dispatch() {
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_nodriver);
		// Tile 2 of the 发现 grid as the non-driver role shows it.
		SchedulingActivity s = found(2);
		// The first page arrives over the network; the helper returns only once rows are shown.
		App.waitFor(() -> !texts(s, R.id.scheduling_inquiryno).isEmpty());
		return s;
	}

	/** 干线调度's 零担 tab, its first page shown. */
	private SchedulingActivity lessTab() {
		SchedulingActivity s = dispatch();
		App.click(s, R.id.scheduling_isless);
		App.waitFor(() -> texts(s, R.id.scheduling_inquiryno).contains("托运单号  TY250019"));
		return s;
	}

	/** 我的 → 司机 → 发现 → 指派单, its first page shown. */
	private AssignedBillActivity driverBills() {
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_driver);
		// In the driver role, 指派单 is tile 4.
		AssignedBillActivity bills = found(4);
		App.waitFor(() -> !texts(bills, R.id.scheduling_inquiryno).isEmpty());
		return bills;
	}

	private <T extends Activity> T found(int tile) {
		// Opens the 发现 tab, whose grid holds the tiles.
		App.click(main, R.id.egt_settlement_view);
		GridView grid = (GridView) main.findViewById(R.id.found_grid);
		// Uses the grid child at the tile's index as its view, so the tile must be among the
		// grid's laid-out children.
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		return App.next(main);
	}

	/** TY250018 (整车) → 拆单 → the first row's edit icon; returns the details screen, the editor is next. */
	private Activity splitRow() {
		SchedulingActivity s = dispatch();
		tap(s, "托运单号  TY250018");
		Activity details = App.next(s);
		App.click(details, R.id.waybilldetails_breukup);
		// The first row's edit icon; the next started screen is that row's editor.
		App.click(details, R.id.waybill_edit);
		return details;
	}

	/** Opens the editor of a split row (0 is the first) and commits the weight and volume. */
	private void edit(Activity details, int row, String weight, String volume) {
		// Each split row is a child of this container, in order, so row 0 is the first.
		ViewGroup rows = (ViewGroup) details.findViewById(R.id.waybilldetails_contentwaybillview);
		rows.getChildAt(row).findViewById(R.id.waybill_edit).performClick();
		edit(details, App.next(details), weight, volume);
	}

	private void edit(Activity details, Activity editor, String weight, String volume) {
		App.type(editor, R.id.weight, weight);
		App.type(editor, R.id.volume, volume);
		App.click(editor, R.id.commit);
		// The editor must have finished; its result updates the row on the details screen.
		App.returnResult(details, editor);
	}

	/** The split editor's times, a driver, then a truck whose master driver (张伟) takes the driver's place. */
	private void fill(Activity editor) {
		pickTime(editor, R.id.planstarttime);
		pickTime(editor, R.id.planendtime);
		pickTime(editor, R.id.endtime);
		pick(editor, R.id.setlect_driving, "王强");
		// The truck comes after the driver because picking it replaces the driver with the truck's
		// master driver.
		pick(editor, R.id.setlect_truck, "沪A12345");
	}

	/** Taps an assigned bill's row: its details. */
	private Activity open(Activity bills, String inquiryNo) {
		tap(bills, "指派单号  " + inquiryNo);
		return App.next(bills);
	}

	/** The cancel screen as its intent opens it, for a bill of the logged-in dispatcher. */
	private WaybillCanceActivity cance(String inquiryNo) {
		// Opens the screen directly with the extra key spelled as the screen reads it.
		Intent intent = new Intent(main, WaybillCanceActivity.class).putExtra("inquireyno", inquiryNo);
		return Robolectric.buildActivity(WaybillCanceActivity.class, intent).setup().get();
	}

	/** Opens a picker list from the form, taps the row showing the text, and hands the pick back. */
	private void pick(Activity form, int id, String row) {
		App.click(form, id);
		Activity picker = App.next(form);
		// The picker loads its rows over the network, so it waits until a row with the text is
		// shown.
		App.waitFor(() -> find(picker.getWindow().getDecorView(), row) != null);
		tap(picker, row);
		App.returnResult(form, picker);
	}

	/** Opens the time wheel, turns the year one on and confirms. */
	private void pickTime(Activity a, int id) {
		App.click(a, id);
		Dialog wheel = ShadowDialog.getLatestDialog();
		WheelView y = (WheelView) wheel.findViewById(R.id.year);
		// One year on keeps every picked time in the future, whatever the current date.
		y.setCurrentValue(y.getCurrentValue() + 1);
		wheel.findViewById(R.id.message_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks and checks that this click showed the message. */
	private void says(Activity a, int id, String message) {
		// Compares counts, so a toast left from an earlier click cannot pass for this click's
		// message.
		int shown = ShadowToast.shownToastCount();
		App.click(a, id);
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Taps the list row that shows the text. */
	private static void tap(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		// Climbs from the matched text to the row that is a direct child of the ListView, since
		// getPositionForView and performItemClick need that row; an absent text throws here.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView list = (ListView) v.getParent();
		int position = list.getPositionForView(v);
		list.performItemClick(v, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View v, String text) {
		// Depth-first, in child order, so the first shown match from the top is returned; hidden
		// views are skipped.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the shown views with this id, top to bottom. */
	private static List<String> texts(Activity a, int id) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		// Only shown views count, and any view with the id must be a TextView or the cast fails.
		if (v.getId() == id && v.isShown()) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	private static int year() {
		// The current year in the default calendar, for comparing with times picked a year on.
		return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
	}
}
