/*
 * Tests a logged-in user's waybill screens against a local server started per test. It covers list
 * paging, details opened by row or by number, and the load, depart and arrive steps with the trace
 * service and its uploaded points. It also covers a waybill's orders and map, and signing by code
 * or by form with receipt photos. Most tests go through waybills() and detail(): they log in, set
 * a device fix with locate(), open grid position 3 of 发现 and click the row whose number ends with
 * the waybill number. Assertions read both the screens and the store's waybills, traces and files.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.NavigateGpsActivity;
import com.ixrera.activity.OrderListActivity;
import com.ixrera.activity.ShipperOrderDetialsActivity;
import com.ixrera.activity.WaybillActivity;
import com.ixrera.activity.WaybillDetailActivity;
import com.ixrera.activity.WaybillSginActivity;
import com.ixrera.activity.WaybillSignMsgActivity;
import com.ixrera.service.WaybillTraceService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/** J33-J39, J71: my waybills, a waybill's details, load/depart/arrive with trace upload, its orders, its trace, signing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaybillJobsTest {

	/**
	 * The device fix that locate() sets; trace points uploaded later carry LNG.
	 */
	private static final double LNG = 118.80, LAT = 32.06;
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
	public void browseMyWaybills() {
		WaybillActivity list = waybills();
		// Positions here count the list header as 0, so 1 is the first waybill.
		View first = row(list, 1);
		assertEquals("运单号  YD250001", text(first, R.id.scheduling_inquiryno));
		assertEquals("待装货", text(first, R.id.scheduling_state));
	}

	@Test
	public void myWaybillsPageOnPullUpAndReloadOnPullDown() {
		for (int i = 0; i < 7; i++) {
			// Seven signed waybills for the same carrier, added straight to the store with early
			// create times, so the list runs past one page.
			server.store().table("waybills").add(JSONObject.parseObject("{'_carrier':'10001','waybillNo':'YD1000" + i
					+ "','statusDesc':'已签收','status':30,'createTime':'2001-01-0" + (i + 1) + " 10:00:00'}"));
		}
		WaybillActivity list = waybills();
		PullToRefreshListView ptr = (PullToRefreshListView) list.findViewById(R.id.waybill_listview);
		// The first page holds 10 waybills.
		App.waitFor(() -> items(rows(list)) == 10);
		// Pulling up loads the next page, bringing the total to 12.
		KpiJobsTest.pull(ptr, false);
		App.waitFor(() -> items(rows(list)) == 12);
		// Position 12 is the last waybill, the one with the oldest create time among those added.
		assertEquals("运单号  YD10000", text(row(list, 12), R.id.scheduling_inquiryno));
		// Pulling down reloads from the first page, so the list is back to 10.
		KpiJobsTest.pull(ptr, true);
		App.waitFor(() -> items(rows(list)) == 10);
	}

	/** Opened by its number alone (type 1, as a scan opens it), a waybill shows its status too. */
	@Test
	public void aWaybillOpenedByNumberShowsItsStatus() {
		Activity main = App.login(App.USER);
		Intent scanned = new Intent(main, WaybillDetailActivity.class).putExtra("waybillNo", "YD250003").putExtra("type", 1);
		// Built directly with Robolectric instead of through the list; the login before it set up
		// the session.
		WaybillDetailActivity d = Robolectric.buildActivity(WaybillDetailActivity.class, scanned).setup().get();
		App.waitFor(() -> App.text(d, R.id.waybill_detail_waibillno).equals("YD250003"));
		assertEquals("状态：已到达", App.text(d, R.id.waybill_detail_status));
	}

	@Test
	public void viewAWaybillWithItsOldOrderNumbers() {
		WaybillDetailActivity d = detail("YD250003");
		// The old order numbers field is comma separated and has two entries once it is loaded.
		App.waitFor(() -> App.text(d, R.id.waybill_detail_waibilloldno).split(",").length == 2);
		assertEquals("陈建国", App.text(d, R.id.shouhuoren));
		assertEquals("状态：已到达", App.text(d, R.id.waybill_detail_status));
	}

	@Test
	public void loadDepartArrive() {
		WaybillDetailActivity d = detail("YD250001");
		// Each step waits for its status text, so the next tap sees the updated state.
		step(d, R.id.waybill_detail_status1, "装货");
		step(d, R.id.waybill_detail_status2, "发车");
		// Departing starts the trace service by its action and records startservice in the info
		// prefs.
		Intent trace = shadowOf(d).getNextStartedService();
		assertEquals("com.ixrera.service.WaybillTraceService", trace.getAction());
		assertTrue(d.getInfoSp().getBoolean("startservice", false));
		step(d, R.id.waybill_detail_status3, "到达");
		// Arriving stops the same service that departing started.
		assertEquals(trace.getAction(), shadowOf(d).getNextStoppedService().getAction());
		assertEquals("已到达", waybill("YD250001").getString("statusDesc"));
		// Three trace points, one per step, all uploaded with the device fix.
		App.waitFor(() -> server.store().where("traces", "waybillNo", "YD250001").size() == 3);
	}

	/** Before the device's first fix a step still goes through, without a trace point. */
	@Test
	public void aStepBeforeAnyFixGoesThroughWithoutATracePoint() {
		// With no fix on the device, locate() is not called, so the path through waybills() is
		// retraced by hand.
		MainActivityEgt main = App.loginWithoutFix(App.USER);
		App.click(main, R.id.egt_settlement_view);
		((GridView) main.findViewById(R.id.found_grid)).performItemClick(null, 3, 3);
		WaybillActivity list = App.next(main);
		App.waitFor(() -> items(rows(list)) > 0);
		// Position 1 is the first waybill, YD250001.
		rows(list).performItemClick(row(list, 1), 1, 1);
		WaybillDetailActivity d = App.next(list);
		App.waitFor(() -> App.text(d, R.id.waybill_detail_waibillno).equals("YD250001"));
		step(d, R.id.waybill_detail_status1, "装货");
		// The step is stored anyway, while no trace row is written.
		assertEquals(10, waybill("YD250001").getIntValue("status"));
		assertTrue(server.store().where("traces", "waybillNo", "YD250001").isEmpty());
	}

	@Test
	public void traceIsUploadedWhileUnderwayAndShownOnTheMap() {
		WaybillDetailActivity d = detail("YD250001");
		step(d, R.id.waybill_detail_status1, "装货");
		step(d, R.id.waybill_detail_status2, "发车");
		// The shadow only records started services, so the service is built from the depart intent
		// and run by hand.
		Robolectric.buildService(WaybillTraceService.class, shadowOf(d).getNextStartedService()).create().startCommand(0, 1);
		// Advancing the main looper 121 seconds lets a timed upload run, which adds the fourth
		// trace point.
		ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
		App.waitFor(() -> server.store().where("traces", "waybillNo", "YD250001").size() == 4);
		// The fourth point carries the longitude that locate() set.
		assertEquals(LNG, server.store().where("traces", "waybillNo", "YD250001").get(3).getDoubleValue("longitude"), 1e-6);

		App.click(d, R.id.base_right_tv);
		// The map screen starts only after a delay, so the test waits until it is queued.
		App.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		NavigateGpsActivity map = App.next(d);
		ListView points = (ListView) map.findViewById(R.id.fragment_listview);
		// One list row per trace point.
		assertEquals(4, points.getAdapter().getCount());
		assertTrue(points.getAdapter().getItem(0).toString().contains("经度：" + LNG));
	}

	@Test
	public void listTheOrdersOfAWaybill() {
		WaybillDetailActivity d = detail("YD250003");
		App.click(d, R.id.waybill_detail_goodslistsingtv);
		OrderListActivity orders = App.next(d);
		ListView rows = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
		App.waitFor(() -> items(rows) == 2);
		// Position 1 skips the header; DD250013 is the first order of YD250003.
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("DD250013", text(first, R.id.item_ordermanger_orderno));
		// Tapping the row starts the shipper order details, with the order number as the id extra.
		rows.performItemClick(first, 1, 1);
		Intent detail = shadowOf(orders).getNextStartedActivity();
		assertEquals(ShipperOrderDetialsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("DD250013", detail.getStringExtra("id"));
	}

	@Test
	public void verifyTheSigningCode() {
		WaybillSignMsgActivity m = signCode("YD250004");
		// Server.lastCode gives the code the server sent for this waybill.
		App.type(m, R.id.signcode_input_et, Server.lastCode("YD250004"));
		App.click(m, R.id.signcode_next_btn);
		// A correct code finishes the code screen and opens the sign form.
		App.waitFor(() -> m.isFinishing());
		WaybillSginActivity sign = App.next(m);
		assertEquals("运单号YD250004", App.text(sign, R.id.waybillsign_inquiryno));
	}

	@Test
	public void signWithReceiptPhotos() throws Exception {
		WaybillSginActivity sign = signForm("YD250003");
		App.type(sign, R.id.waybillsign_remark, "外箱破损一件");
		// Only the first picked file is kept, to check that signing leaves it unchanged on disk.
		File picked = photo(sign, R.id.waybillsign_receiptphoto1, 48);
		photo(sign, R.id.waybillsign_receiptphoto2, 48);
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("签收完成");
		// After signing, the app opens 我的运单 again.
		assertEquals(WaybillActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());

		JSONObject w = waybill("YD250003");
		assertEquals("已签收", w.getString("statusDesc"));
		// A damage count of 1 comes from signForm, which types 1 into the damage field.
		assertEquals(1, w.getIntValue("damageCount"));
		assertEquals("外箱破损一件", w.getString("signRemark"));
		byte[] photo2 = server.store().files.get(w.getString("receiptPhoto2"));
		assertNotNull(BitmapFactory.decodeByteArray(photo2, 0, photo2.length));
		assertEquals(2, server.store().where("traces", "waybillNo", "YD250003").size());
		// 0x89 is the first byte of every PNG file, so the picked file is still a PNG.
		assertEquals("the picked PNG stays as it was", (byte) 0x89, Files.readAllBytes(picked.toPath())[0]);
	}

	/** Deleting a photo moves the later photos up a slot, their files with them. */
	@Test
	public void deletingAPhotoMovesTheLaterOnesUp() throws Exception {
		WaybillSginActivity sign = signForm("YD250003");
		// Widths 41, 42 and 43 mark the three photos; deleting slot 1 twice leaves only the 43 px
		// photo, moved into slot 1.
		photo(sign, R.id.waybillsign_receiptphoto1, 41);
		photo(sign, R.id.waybillsign_receiptphoto2, 42);
		photo(sign, R.id.waybillsign_receiptphoto3, 43);
		for (int i = 0; i < 2; i++) {
			App.click(sign, R.id.waybillsign_receiptphoto1);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del).performClick();
		}
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("签收完成");
		byte[] photo1 = server.store().files.get(waybill("YD250003").getString("receiptPhoto"));
		assertEquals(43, BitmapFactory.decodeByteArray(photo1, 0, photo1.length).getWidth());
		// Slot 2 is empty after the moves, so no second receipt is stored.
		assertNull(waybill("YD250003").getString("receiptPhoto2"));
	}

	// Rules and error paths

	@Test
	public void stepsOutOfOrderAreRefused() {
		WaybillDetailActivity d = detail("YD250003");
		// YD250003 has already arrived, so each earlier step is refused.
		for (int step : new int[] { R.id.waybill_detail_status1, R.id.waybill_detail_status2, R.id.waybill_detail_status3 }) {
			// Reset before every tap, so a toast left from the previous step can't pass the check.
			ShadowToast.reset();
			App.click(d, step);
			assertEquals("此操作不合规范", ShadowToast.getTextOfLatestToast());
		}
		assertEquals("已到达", waybill("YD250003").getString("statusDesc"));
	}

	@Test
	public void theSigningCodeIsNeededAndChecked() {
		WaybillSignMsgActivity m = signCode("YD250004");
		App.click(m, R.id.signcode_next_btn);
		App.waitForToast("请输入验证码");
		// Chooses a code that must differ from the one sent: 111111 when the sent code is 000000,
		// otherwise 000000.
		App.type(m, R.id.signcode_input_et, "000000".equals(Server.lastCode("YD250004")) ? "111111" : "000000");
		App.click(m, R.id.signcode_next_btn);
		App.waitForToast("验证码错误或已失效");
	}

	@Test
	public void signingNeedsDamageShortageAndTheSignedSlip() {
		WaybillSginActivity sign = signForm("YD250003");
		// The missing fields are refused in order: damage, then shortage, then the signed slip
		// photo.
		App.type(sign, R.id.waybillsign_damage, "");
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("货损不能为空");
		App.type(sign, R.id.waybillsign_damage, "0");
		App.type(sign, R.id.waybillsign_short, "");
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("货差不能为空");
		App.type(sign, R.id.waybillsign_short, "0");
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("请上传签字单照片");
	}

	@Test
	public void aLateSigningAsksWhy() throws Exception {
		// A planned arrival time in the past makes the signing late, which brings up the reason
		// dialog.
		waybill("YD250003").put("planArriveTime", "2020-01-01 08:00:00");
		WaybillSginActivity sign = signForm("YD250003");
		photo(sign, R.id.waybillsign_receiptphoto1, 48);
		AlertDialog why = commitLate(sign);
		// Confirming without a reason is refused and leaves the waybill unsigned.
		why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitForToast("你未选择迟到原因！");
		assertEquals("已到达", waybill("YD250003").getString("statusDesc"));

		// commitLate resets the dialog shadow, so it waits for a new dialog rather than returning
		// the old one.
		why = commitLate(sign);
		((RadioButton) why.findViewById(R.id.c)).setChecked(true);
		why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitForToast("签收完成");
		assertEquals("客户原因产生的没有如期签收", waybill("YD250003").getString("lateReason"));
	}

	/** A gallery answer with no file behind it, or a file that is no picture, leaves the slot empty. */
	@Test
	public void anUnreadablePickLeavesTheSlotEmpty() throws Exception {
		WaybillSginActivity sign = signForm("YD250003");
		// EmptyGallery answers queries under the gallery authority with an empty cursor.
		Robolectric.setupContentProvider(EmptyGallery.class, "gallery");
		pick(sign, R.id.waybillsign_receiptphoto1, Uri.parse("content://gallery/images/1"));
		App.waitForToast("图片没有找到");
		// The file has a .png name but holds text, so the pick is taken yet no picture is decoded,
		// and committing then asks for the slip photo.
		File text = File.createTempFile("receipt", ".png", sign.getCacheDir());
		Files.write(text.toPath(), "no picture".getBytes());
		pick(sign, R.id.waybillsign_receiptphoto1, Uri.fromFile(text));
		App.click(sign, R.id.waybillsign_commit);
		App.waitForToast("请上传签字单照片");
	}

	@Test
	public void signingWithoutTheTimePageSaysSo() throws Exception {
		WaybillSginActivity sign = signForm("YD250003");
		photo(sign, R.id.waybillsign_receiptphoto1, 48);
		String page = System.getProperty("hz.timepage");
		// Nothing answers on port 1 of localhost, so fetching the time page fails.
		System.setProperty("hz.timepage", "http://127.0.0.1:1/time");
		try {
			App.click(sign, R.id.waybillsign_commit);
			App.waitForToast("未收到服务器返回的任何数据，请检查网络连接");
		} finally {
			// Restored in finally, so later tests see the old value even if the wait fails.
			System.setProperty("hz.timepage", page);
		}
		// The failed time fetch stops the signing before it reaches the server.
		assertEquals("已到达", waybill("YD250003").getString("statusDesc"));
	}

	/** Logs in (with a device position, as BbLocation reads it) and opens 发现 → 我的运单. */
	private WaybillActivity waybills() {
		MainActivityEgt main = App.login(App.USER);
		// Runs after login because BbLocation is started by the main screen.
		locate();
		App.click(main, R.id.egt_settlement_view);
		((GridView) main.findViewById(R.id.found_grid)).performItemClick(null, 3, 3);
		WaybillActivity list = App.next(main);
		App.waitFor(() -> items(rows(list)) > 0);
		return list;
	}

	/** 我的运单 → the row of the waybill → its details. */
	private WaybillDetailActivity detail(String waybillNo) {
		WaybillActivity list = waybills();
		ListView rows = rows(list);
		// Positions 1 to items() are the data rows; the number is matched by suffix because the
		// row text carries a prefix.
		for (int i = 1; i <= items(rows); i++) {
			View v = row(list, i);
			if (text(v, R.id.scheduling_inquiryno).endsWith(waybillNo)) {
				rows.performItemClick(v, i, i);
				WaybillDetailActivity d = App.next(list);
				// Waits until the details have loaded this waybill's number.
				App.waitFor(() -> App.text(d, R.id.waybill_detail_waibillno).equals(waybillNo));
				return d;
			}
		}
		throw new AssertionError("no row " + waybillNo);
	}

	/** Taps a progress dot and waits for the step to take. */
	private static void step(WaybillDetailActivity d, int dot, String shown) {
		App.click(d, dot);
		App.waitFor(() -> App.text(d, R.id.waybill_detail_status).equals(shown));
	}

	/** Details → 签收 of a waybill signed by code: the code screen, once the code was sent. */
	private WaybillSignMsgActivity signCode(String waybillNo) {
		WaybillDetailActivity d = detail(waybillNo);
		App.click(d, R.id.waybill_detail_status4);
		WaybillSignMsgActivity m = App.next(d);
		// The code screen is returned only once the server has issued a code for this waybill.
		App.waitFor(() -> Server.lastCode(waybillNo) != null);
		return m;
	}

	/** Details → 签收 of a waybill signed directly: the form with damage and shortage 1 and 0. */
	private WaybillSginActivity signForm(String waybillNo) {
		WaybillDetailActivity d = detail(waybillNo);
		App.click(d, R.id.waybill_detail_status4);
		WaybillSginActivity sign = App.next(d);
		App.type(sign, R.id.waybillsign_damage, "1");
		App.type(sign, R.id.waybillsign_short, "0");
		return sign;
	}

	/** Taps a photo slot and hands back a small PNG of that width as the gallery would (a file Uri): the PNG. */
	private static File photo(WaybillSginActivity sign, int slot, int width) throws Exception {
		File png = File.createTempFile("receipt", ".png", sign.getCacheDir());
		// A solid bitmap 32 px high; its width is the marker that tests read back after upload.
		Bitmap b = Bitmap.createBitmap(width, 32, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.rgb(40, 90, 200));
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		pick(sign, slot, Uri.fromFile(png));
		return png;
	}

	/** Taps a photo slot, picks 相册 and hands back the picture's Uri. */
	private static void pick(WaybillSginActivity sign, int slot, Uri picture) {
		App.click(sign, slot);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
		// The pick is started for a result, so it is read from that queue, and its action must be
		// ACTION_PICK.
		Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	/** A gallery that finds nothing under the Uri it is asked for. */
	public static class EmptyGallery extends TrucksJobsTest.MediaScanner {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// An empty cursor with the requested columns: the query succeeds but finds no row.
			return new MatrixCursor(projection);
		}
	}

	/** Commits the form and waits for the late-reason dialog. */
	private static AlertDialog commitLate(WaybillSginActivity sign) {
		// Reset first, so a dialog from an earlier commit isn't mistaken for the new one.
		ShadowAlertDialog.reset();
		App.click(sign, R.id.waybillsign_commit);
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private JSONObject waybill(String waybillNo) {
		return server.store().find("waybills", "waybillNo", waybillNo);
	}

	private static ListView rows(Activity list) {
		return ((PullToRefreshListView) list.findViewById(R.id.waybill_listview)).getRefreshableView();
	}

	/** Rows of a pull-to-refresh list, without its header and footer. */
	private static int items(ListView rows) {
		// For example, 1 header, 10 waybills and 1 footer give a getCount of 12 and a result of
		// 10.
		return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
	}

	private static View row(Activity list, int position) {
		ListView rows = rows(list);
		// position is raw, with the header at 0.
		return rows.getAdapter().getView(position, null, rows);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A device position (GPS fix), which BbLocation, started by the main screen, reads within its 5 s span. */
	private static void locate() {
		App.locate(LAT, LNG);
		// Idling 5 s of main looper time lets BbLocation read the fix; the assert confirms that
		// MyApp.location took it.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(LNG, MyApp.location.getLongitude(), 1e-6);
	}
}
