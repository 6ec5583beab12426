/*
 * Robolectric tests of the short-barge work as the seed carrier in role 2: choosing orders and
 * making lading and delivery bills, starting and ending bills, signing orders, tracing and
 * re-uploading receipt photos. Each test gets a fresh test Server, drives the screens through
 * clicks and returned results, and then checks both the shown texts and the rows in the server's
 * store. Native graphics mode makes bitmaps decode for real, and served() relies on that when it
 * compares a bitmap's width. The helpers at the end navigate to a tile, wait for lists to hold
 * laid-out rows, enter and leave selection mode, and stand in for the gallery by handing results
 * straight back to the activity. Real touch events and looper idling cover the long press and the
 * trace service's timer.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.DeliveryBillDetailsActiviy;
import com.ixrera.activity.LadbillDetailsActivity;
import com.ixrera.activity.ShortBargeTraceActivity;
import com.ixrera.activity.WaybillShortBargeActivity;
import com.ixrera.activity.WaybillSginActivity;
import com.ixrera.activity.WillLadOrderListActivity;
import com.ixrera.activity.WillLadOrderSyntheticListActivity;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Order;
import com.ixrera.service.LadBillTraceService;
import com.ixrera.util.BbLocation;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Server;

/** J40–J47 and J72: short barge, from the main screen's 发现 tab as the seed carrier (role 2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortBargeJobsTest {

	/** Positions of 短驳调度 and 短驳中心 in the role-2 grid of 发现. */
	private static final int ORDERS_TILE = 5, BILLS_TILE = 6;

	/**
	 * Action of the intent that starts and stops the lading bill's trace service, matched against
	 * the intents the application recorded.
	 */
	private static final String TRACE = "com.ixrera.service.LadBillTraceService";

	/**
	 * Built before each test and stopped after it; tests read the created bills, orders, traces
	 * and files from its store.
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
	public void j40BrowsesOrdersWaitingForLadingAndDelivery() {
		WillLadOrderListActivity orders = tile(ORDERS_TILE);
		assertEquals("托运单", App.text(orders, R.id.base_title_tv));
		// Waits for two data rows and at least three laid-out children, so getChildAt(1), the
		// first row after the header, exists.
		ListView lading = rows(orders, R.id.fragment_listview, 2);
		assertTrue(texts(lading.getChildAt(1)).contains("DD250002"));
		// Switches the same list to the orders awaiting delivery; the wait for three rows covers
		// that reload.
		App.click(orders, R.id.deliveryOrder);
		ListView delivery = rows(orders, R.id.fragment_listview, 3);
		assertTrue(texts(delivery.getChildAt(1)).contains("DD250006"));
	}

	@Test
	public void j41CreatesALadingBillFromSelectedOrders() {
		WillLadOrderListActivity orders = tile(ORDERS_TILE);
		ListView lading = rows(orders, R.id.fragment_listview, 2);
		// In the lading tab, selection mode relabels the right-hand text 完成; in the delivery tab
		// it reads 确定.
		WillLadOrderSyntheticListActivity synthetic = pick(orders, lading, 1, "完成");
		assertEquals("生成提货单", App.text(synthetic, R.id.order_commit));
		truckAndDriver(synthetic);
		App.type(synthetic, R.id.synthetic_shipaddress, "苏州工业园区星湖街328号");
		App.click(synthetic, R.id.order_commit);
		App.waitForToast("提货单生成成功");
		// After a successful commit, the screen moves on to the bill list, where the new bill
		// appears as not started.
		WaybillShortBargeActivity bills = App.next(synthetic);
		ListView list = rows(bills, R.id.fragment_listview, 3);
		String row = texts(list.getChildAt(1));
		assertTrue(row, row.contains("沪A12345") && row.contains("未启运"));
		// Making the lading bill moves the order to status 10; the delivery bill in the next test
		// moves its order to 30.
		assertEquals(10, server.store().find("orders", "orderNo", "DD250002").getIntValue("status"));
		List<JSONObject> made = server.store().table("ladingBills");
		// The newest bill is the last entry of the table, and its driver uid is checked there.
		assertEquals("10001", made.get(made.size() - 1).getString("_driverUid"));
	}

	@Test
	public void j42CreatesADeliveryBillFromSelectedOrders() {
		WillLadOrderListActivity orders = tile(ORDERS_TILE);
		rows(orders, R.id.fragment_listview, 2);
		App.click(orders, R.id.deliveryOrder);
		ListView delivery = rows(orders, R.id.fragment_listview, 3);
		WillLadOrderSyntheticListActivity synthetic = pick(orders, delivery, 1, "确定");
		assertEquals("生成送货单", App.text(synthetic, R.id.order_commit));
		truckAndDriver(synthetic);
		App.type(synthetic, R.id.synthetic_shipaddress, "上海市宝山区沪太路2888号");
		App.click(synthetic, R.id.order_commit);
		App.waitForToast("送货单生成成功");
		WaybillShortBargeActivity bills = App.next(synthetic);
		ListView list = rows(bills, R.id.fragment_listview, 3);
		String row = texts(list.getChildAt(1));
		assertTrue(row, row.contains("送货单号") && row.contains("未启运"));
		assertEquals(30, server.store().find("orders", "orderNo", "DD250006").getIntValue("status"));
	}

	@Test
	public void j43BrowsesLadingAndDeliveryBills() {
		WaybillShortBargeActivity bills = tile(BILLS_TILE);
		assertEquals("短驳中心", App.text(bills, R.id.base_title_tv));
		ListView lading = rows(bills, R.id.fragment_listview, 2);
		assertTrue(texts(lading.getChildAt(1)).contains("TH250002"));
		// The delivery tab reuses the same fragment_listview, so rows waits again for the reloaded
		// contents.
		App.click(bills, R.id.shortbarge_sendMenu);
		ListView delivery = rows(bills, R.id.fragment_listview, 2);
		String row = texts(delivery.getChildAt(1));
		assertTrue(row, row.contains("PS250001") && row.contains("已启运"));
	}

	@Test
	public void j44StartsALadingBillPicksUpAndEnds() {
		// Row 2 of the lading tab is bill TH250001, as the assertion below shows.
		LadbillDetailsActivity bill = open(tile(BILLS_TILE), false, 2);
		assertEquals("提货单号：TH250001", App.text(bill, R.id.ladbill_No));
		App.click(bill, R.id.ladbill_startBtn);
		App.waitFor(() -> "结束".equals(App.text(bill, R.id.ladbill_startBtn)));
		// Starting the bill starts the trace service; getNextStartedService takes that intent off
		// the recorded queue.
		assertEquals(TRACE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
		View row = orderRow(bill, 0);
		// Order rows are the children of a LinearLayout with no header, so index 0 is the first
		// order.
		row.findViewById(R.id.sign).performClick();
		Activity sign = App.next(bill);
		App.type(sign, R.id.ladingbill_realCargoGrossWeight, "395");
		App.type(sign, R.id.ladingbill_realCargoVolume, "2.2");
		App.click(sign, R.id.ladingbill_commit);
		// The sign screen closes itself after the upload; returnResult then passes its result back
		// so the bill screen refreshes the row.
		App.waitFor(sign::isFinishing);
		App.returnResult(bill, sign);
		assertEquals("已揽货", status(row));
		JSONObject detail = bill("ladingBills", 1).getJSONArray("details").getJSONObject(0);
		assertEquals(395, detail.getDoubleValue("realCargoGrossWeight"), 0);
		assertEquals(2.2, detail.getDoubleValue("realCargoVolume"), 0);
		// The same button now reads 结束: a second click ends the bill, disables the button and sets
		// status 9 in the store.
		App.click(bill, R.id.ladbill_startBtn);
		App.waitFor(() -> !bill.findViewById(R.id.ladbill_startBtn).isEnabled());
		assertEquals(9, bill("ladingBills", 1).getIntValue("status"));
		assertEquals(TRACE, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getAction());
	}

	/**
	 * J72, then J45: while the started lading bill runs, its service uploads the device position; 跟踪 shows that
	 * bill's points, and a delivery bill's 跟踪 asks for its own points (it has none).
	 */
	@Test
	public void j72UploadsTracePointsThatJ45Shows() {
		WaybillShortBargeActivity bills = tile(BILLS_TILE);
		// The device fix is set before the bill starts, so the service has a position for its
		// first upload.
		locate(121.5, 31.3);
		LadbillDetailsActivity lading = open(bills, false, 2);
		App.click(lading, R.id.ladbill_startBtn);
		App.waitFor(() -> "结束".equals(App.text(lading, R.id.ladbill_startBtn)));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The service is only recorded when started, so it is built from the captured intent and
		// run by hand.
		Robolectric.buildService(LadBillTraceService.class, started).create().startCommand(0, 1);
		// Advancing the main looper by the service's TIME lets its timed upload run once.
		ShadowLooper.idleMainLooper(LadBillTraceService.TIME, TimeUnit.MILLISECONDS);
		App.waitFor(() -> server.store().find("traces", "billNo", "TH250001") != null);

		App.click(lading, R.id.base_right_tv);
		// The trace screen opens after an asynchronous step, so the test waits for a started
		// activity before taking it.
		App.waitFor(() -> shadowOf(lading).peekNextStartedActivity() != null);
		ShortBargeTraceActivity trace = App.next(lading);
		// The trace screen's list is a plain ListView, so item 0 is the first point.
		String point = ((ListView) trace.findViewById(R.id.fragment_listview)).getAdapter().getItem(0).toString();
		assertTrue(point, point.contains("经度：121.5") && point.contains("纬度：31.3"));

		DeliveryBillDetailsActiviy delivery = open(bills, true, 1);
		App.click(delivery, R.id.base_right_tv);
		App.waitFor(() -> shadowOf(delivery).peekNextStartedActivity() != null);
		App.next(delivery);
		// The delivery bill has no points, so its trace request ends in this toast.
		App.waitForToast("没有查到所需要的数据");
	}

	@Test
	public void j46SignsADeliveryOrderAndEndsTheBill() throws Exception {
		DeliveryBillDetailsActiviy bill = open(tile(BILLS_TILE), true, 1);
		assertEquals("送货单号：PS250001", App.text(bill, R.id.ladbill_No));
		// Row 1 is the second order of PS250001; its detail at index 1 is checked below.
		View row = orderRow(bill, 1);
		row.findViewById(R.id.sign).performClick();
		WaybillSginActivity sign = App.next(bill);
		App.type(sign, R.id.waybillsign_damage, "0");
		App.type(sign, R.id.waybillsign_short, "1");
		// Tapping the first photo slot opens the choose-photo dialog that pickPhoto works through.
		App.click(sign, R.id.waybillsign_receiptphoto1);
		pickPhoto(sign);
		App.click(sign, R.id.waybillsign_commit);
		// Committing this order brings up an alert dialog that asks for a reason; the radio button
		// checked next supplies the reason stored below.
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog late = ShadowAlertDialog.getLatestAlertDialog();
		((RadioButton) late.findViewById(R.id.c)).setChecked(true);
		late.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.waitForToast("签收完成");
		App.returnResult(bill, sign);
		assertEquals("已签收", status(row));
		JSONObject detail = bill("deliveryBills", 3).getJSONArray("details").getJSONObject(1);
		assertEquals("客户原因产生的没有如期签收", detail.getString("reason"));
		assertEquals(1, detail.getIntValue("shortPiece"));
		// The stored receiptPhoto value is the key of the uploaded file in the server's file map.
		assertNotNull(server.store().files.get(detail.getString("receiptPhoto")));
		App.click(bill, R.id.ladbill_startBtn);
		App.waitFor(() -> !bill.findViewById(R.id.ladbill_startBtn).isEnabled());
		assertEquals(9, bill("deliveryBills", 3).getIntValue("status"));
	}

	@Test
	public void j47ShowsAndReuploadsReceiptPhotos() throws Exception {
		GuijiListActivity photos = photos(open(tile(BILLS_TILE), true, 1));
		assertEquals("订单详情", App.text(photos, R.id.base_title_tv));
		ImageView first = (ImageView) photos.findViewById(R.id.waybillsign_receiptphoto1);
		ImageView second = (ImageView) photos.findViewById(R.id.waybillsign_receiptphoto2);
		// Both seeded photos count as loaded only once their 64-pixel bitmaps are shown.
		App.waitFor(() -> served(first) && served(second));
		first.performClick();
		// Tapping a photo opens a screen whose big_pic shows the same served picture.
		Activity big = App.next(photos);
		App.waitFor(() -> served((ImageView) big.findViewById(R.id.big_pic)));

		// A clone keeps the old values, since signed() reads the store again on each call.
		JSONObject before = (JSONObject) signed().clone();
		// A long press on the second slot opens the choose-photo dialog, so only that slot takes
		// the new picture.
		second.performLongClick();
		File picked = pickPhoto(photos);
		App.click(photos, R.id.waybillsign_commit);
		App.waitForToast("重传完成");
		assertEquals(before.getString("receiptPhoto"), signed().getString("receiptPhoto"));
		assertFalse(before.getString("receiptPhoto2").equals(signed().getString("receiptPhoto2")));
		// PNG files start with byte 0x89, so the picked file is still a PNG after the upload.
		assertEquals("the picked PNG stays as it was", 0x89, Files.readAllBytes(picked.toPath())[0] & 0xff);
	}

	@Test
	public void aLongPressOnlyOffersTheChoicesAndDeletingTheFirstPhotoMovesTheNewOnesUp() throws Exception {
		GuijiListActivity photos = photos(open(tile(BILLS_TILE), true, 1));
		ImageView first = (ImageView) photos.findViewById(R.id.waybillsign_receiptphoto1);
		App.waitFor(() -> served(first) && served((ImageView) photos.findViewById(R.id.waybillsign_receiptphoto2)));
		// The empty third slot takes a new photo first, so there is a new picture to move up.
		photos.findViewById(R.id.waybillsign_receiptphoto3).performLongClick();
		pickPhoto(photos);
		// Earlier recorded activities are cleared so that the null check below sees only what the
		// long press started.
		shadowOf(photos).clearNextStartedActivities();
		// Real touch events take the long-press path alone; performLongClick could not show that
		// no plain click fires.
		longPress(first);
		assertNull(shadowOf(photos).getNextStartedActivity());
		// Deleting the first photo moves the later ones up: the new photo lands in slot 2 and slot
		// 3 becomes empty.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del).performClick();
		JSONObject before = (JSONObject) signed().clone();
		App.click(photos, R.id.waybillsign_commit);
		App.waitForToast("重传完成");
		assertFalse(before.getString("receiptPhoto2").equals(signed().getString("receiptPhoto2")));
		assertNull(signed().getString("receiptPhoto3"));
	}

	@Test
	public void aPictureTheGalleryCannotFindIsReported() throws Exception {
		Robolectric.setupContentProvider(NoPictures.class, "gallery");
		GuijiListActivity photos = photos(open(tile(BILLS_TILE), true, 1));
		photos.findViewById(R.id.waybillsign_receiptphoto1).performLongClick();
		pick(photos, Uri.parse("content://gallery/images/1"));
		App.waitForToast("图片没有找到");
	}

	/** A gallery whose provider no longer lists the picture it handed back. */
	public static class NoPictures extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * A cursor with the requested columns and no rows: every lookup comes back empty.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	// -- rules and error paths these jobs rest on

	@Test
	public void aBillNeedsAShipAddress() {
		WillLadOrderListActivity orders = tile(ORDERS_TILE);
		ListView lading = rows(orders, R.id.fragment_listview, 2);
		WillLadOrderSyntheticListActivity synthetic = pick(orders, lading, 1, "完成");
		// Commits with the driver, truck and address all unset; the first check that fails is the
		// ship address.
		App.click(synthetic, R.id.order_commit);
		App.waitForToast("出发地不能为空");
	}

	/** A new 选择 starts with nothing checked: the bill screen gets only the orders checked since. */
	@Test
	public void aNewSelectionLeavesTheEarlierPicksOut() {
		WillLadOrderListActivity orders = tile(ORDERS_TILE);
		ListView lading = rows(orders, R.id.fragment_listview, 2);
		pick(orders, lading, 1, "完成");
		// The first pick checked row 1; the second selection gets only row 2, DD250001.
		assertEquals("[DD250001]", orderNos(pick(orders, lading, 2, "完成")));
		App.click(orders, R.id.deliveryOrder);
		ListView delivery = rows(orders, R.id.fragment_listview, 3);
		pick(orders, delivery, 1, "确定");
		assertEquals("[DD250004]", orderNos(pick(orders, delivery, 2, "确定")));
	}

	/** Back from a bill started after a pull-up, the list shows its first page again, with the bill started. */
	@Test
	public void backFromABillAfterAPullUpShowsTheFirstPage() {
		WaybillShortBargeActivity bills = tile(BILLS_TILE);
		ListView list = rows(bills, R.id.fragment_listview, 2);
		PullToRefreshListView ptr = (PullToRefreshListView) bills.findViewById(R.id.fragment_listview);
		// Pulling with false loads the next page; the test waits until that refresh has finished
		// before tapping.
		KpiJobsTest.pull(ptr, false);
		App.waitFor(() -> !ptr.isRefreshing());
		list.performItemClick(list.getChildAt(2), 2, 2);
		LadbillDetailsActivity bill = App.next(bills);
		App.click(bill, R.id.ladbill_startBtn);
		App.waitFor(() -> "结束".equals(App.text(bill, R.id.ladbill_startBtn)));
		// The return text closes the bill, and returnResult hands its result to the list, which
		// reloads its first page.
		App.click(bill, R.id.base_return_tv);
		App.returnResult(bills, bill);
		App.waitFor(() -> list.getChildCount() > 2 && texts(list.getChildAt(2)).contains("已启运"));
	}

	@Test
	public void pickupsWaitForTheBillToStart() {
		LadbillDetailsActivity bill = open(tile(BILLS_TILE), false, 2);
		// Before the bill starts, no order row can be signed.
		assertFalse(orderRow(bill, 0).findViewById(R.id.sign).isEnabled());
	}

	@Test
	public void reuploadWithoutANewPhotoSaysNoUpdate() {
		GuijiListActivity photos = photos(open(tile(BILLS_TILE), true, 1));
		App.click(photos, R.id.waybillsign_commit);
		// Committing with no photo changed sends nothing and only toasts 无更新.
		App.waitForToast("无更新");
	}

	@Test
	public void photosOfAnEndedBillCannotBeChanged() {
		DeliveryBillDetailsActiviy bill = open(tile(BILLS_TILE), true, 1);
		App.click(bill, R.id.ladbill_startBtn);
		App.waitFor(() -> !bill.findViewById(R.id.ladbill_startBtn).isEnabled());
		View reupload = photos(bill).findViewById(R.id.waybillsign_commit);
		// The photo screen hides its commit button for an ended bill after it loads, so the test
		// waits for GONE.
		App.waitFor(() -> reupload.getVisibility() == View.GONE);
	}

	// -- steps

	/** Logs in as the seed carrier, switches to role 2 and opens a tile of 发现. */
	private <T extends Activity> T tile(int position) {
		// Logs in, opens the more tab and switches to role 2 there, then opens the found tab whose
		// grid position maps straight to a tile.
		Activity main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_nodriver);
		App.click(main, R.id.egt_settlement_view);
		GridView grid = (GridView) main.findViewById(R.id.found_grid);
		grid.performItemClick(null, position, position);
		return App.next(main);
	}

	/** The list with that id, once it holds and shows at least `count` rows. */
	private static ListView rows(Activity a, int id, int count) {
		ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		// With count 2 this needs two data rows and at least three children (header, row 1, row
		// 2), so getChildAt(count) is never null.
		App.waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= count
				&& list.getChildCount() > count);
		return list;
	}

	private static String texts(View v) {
		// TextView subclasses such as buttons and edit fields give their own text; other non-group
		// views and null give "".
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Each child's text is followed by a space, so the row's texts stay apart for
				// contains checks.
				sb.append(texts(((ViewGroup) v).getChildAt(i))).append(' ');
			}
		}
		return sb.toString();
	}

	/** 选择, checks list row `position` (1 = first), taps the right text (now `label`): the bill screen. */
	private static WillLadOrderSyntheticListActivity pick(Activity orders, ListView list, int position, String label) {
		// The first tap enters selection mode; the second, after the row is checked, opens the
		// bill screen with the checked orders.
		App.click(orders, R.id.base_right_tv);
		list.performItemClick(list.getChildAt(position), position, position);
		assertEquals(label, App.text(orders, R.id.base_right_tv));
		App.click(orders, R.id.base_right_tv);
		return App.next(orders);
	}

	/** The order numbers the bill screen was handed. */
	private static String orderNos(WillLadOrderSyntheticListActivity synthetic) {
		List<String> nos = new ArrayList<String>();
		// Reads the orders from the intent's activityIntent extra; the list prints as, for
		// example, "[DD250001]".
		for (Order o : ((ActivityIntent) synthetic.getIntent().getSerializableExtra("activityIntent")).getOrderList()) {
			nos.add(o.getOrderNo());
		}
		return nos.toString();
	}

	/** Picks the second driver, then the first truck, whose master driver (张伟) takes the driver's place. */
	private static void truckAndDriver(Activity synthetic) {
		App.click(synthetic, R.id.synthetic_choicedriver);
		Activity drivers = App.next(synthetic);
		ListView d = rows(drivers, R.id.driver_listview, 2);
		// Child 2 is the second driver, after the header; returnResult hands the choice back to
		// the bill screen.
		d.performItemClick(d.getChildAt(2), 2, 2);
		App.returnResult(synthetic, drivers);
		App.click(synthetic, R.id.synthetic_choicecartype);
		Activity trucks = App.next(synthetic);
		ListView t = rows(trucks, R.id.truck_listview, 1);
		t.performItemClick(t.getChildAt(1), 1, 1);
		App.returnResult(synthetic, trucks);
		// After the truck is picked, the driver field shows the truck's master driver, not the
		// driver picked earlier.
		assertEquals("张伟", App.text(synthetic, R.id.synthetic_driver));
	}

	/** A row of the lading (or delivery) tab of 短驳中心 (1 = first): its bill screen. */
	private static <T extends Activity> T open(WaybillShortBargeActivity bills, boolean delivery, int position) {
		// Waits for the default lading tab's first load before switching tabs.
		rows(bills, R.id.fragment_listview, 1);
		App.click(bills, delivery ? R.id.shortbarge_sendMenu : R.id.shortbarge_pickUp);
		ListView list = rows(bills, R.id.fragment_listview, position);
		// Position 1 is the first bill because the list's header is child 0.
		list.performItemClick(list.getChildAt(position), position, position);
		return App.next(bills);
	}

	private static View orderRow(Activity bill, int i) {
		return ((LinearLayout) bill.findViewById(R.id.ladbill_listcontentView)).getChildAt(i);
	}

	private static String status(View orderRow) {
		return ((TextView) orderRow.findViewById(R.id.status)).getText().toString();
	}

	private JSONObject bill(String table, int id) {
		// Finds the bill by its numeric id in the named table.
		return server.store().find(table, "id", id);
	}

	/** The signed order of PS250001 (the seed's detail 21). */
	private JSONObject signed() {
		// Detail 0 of delivery bill id 3 is the first order of PS250001, the one photos() opens.
		return bill("deliveryBills", 3).getJSONArray("details").getJSONObject(0);
	}

	/** Taps the delivery bill's first (signed) order: its receipt photos. */
	private static GuijiListActivity photos(DeliveryBillDetailsActiviy bill) {
		// Clicking the row itself, not its sign button, opens the receipt photo screen.
		orderRow(bill, 0).performClick();
		return App.next(bill);
	}

	/** Whether the view shows a picture the stand-in served (its seed pictures are 64 px wide). */
	private static boolean served(ImageView v) {
		// A drawable counts only as a decoded bitmap of width 64; the 40-pixel photos that
		// pickPhoto makes never match.
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64;
	}

	/** In the open choose-photo dialog, 相册; hands back a small PNG as the picked image, and returns it. */
	private static File pickPhoto(Activity a) throws Exception {
		// A temp PNG of 40 by 30 pixels, so it can be told apart from the 64-pixel served
		// pictures.
		File png = File.createTempFile("receipt", ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		pick(a, Uri.fromFile(png));
		return png;
	}

	/** In the open choose-photo dialog, 相册; the gallery hands back the uri. */
	private static void pick(Activity a, Uri picked) {
		// Clicking dialog_photo starts the gallery request that the shadow records.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The gallery answer is sent back as RESULT_OK with the uri as the intent's data, as a
		// real pick would arrive.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** A finger held on the view past the long-press time, then lifted. */
	private static void longPress(View v) {
		// Both events share this down time; the up event takes the time after idling so it comes
		// after the long-press timeout.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Idling twice the long-press timeout lets the pending long-press check fire while the
		// finger is still down.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2, TimeUnit.MILLISECONDS);
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		// Idling again runs whatever the up event posted.
		ShadowLooper.idleMainLooper();
	}

	/** A device fix where the stand-in's points will be, read by BbLocation within its 5 s span. */
	private static void locate(double lng, double lat) {
		// App.locate takes latitude first, so the arguments are passed in the reverse order.
		App.locate(lat, lng);
		// Idling five seconds of looper time lets BbLocation read the new fix within its span.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
	}
}
