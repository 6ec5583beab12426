/*
 * Robolectric tests of the main screen: its three pages, found-page tiles per role, role switching
 * and the saved role, update and trace-resume checks at start, the driver profile gate, duty
 * sign-in and sign-out, truck binding, truck positions and location fixes. Each test logs in
 * through App and checks the views, the started intents and the user records in the server's
 * store. Row helpers read any list or grid by gathering the visible texts of each adapter row.
 * started() consumes the next queued activity intent, so repeated calls see successive starts.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.DriverUpdateActivity;
import com.ixrera.activity.HomeTruckTraceListActivity;
import com.ixrera.activity.HomeTruckTraceMapActivity;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.TruckListActivityEgt;
import com.ixrera.activity.WaybillActivity;
import com.ixrera.entity.Waybill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/** J8-J13, J70: the main screen's tabs, role switch, driver profile, duty sign-in, truck binding and tracking, location. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	/** The newest position of each truck zhangwei runs, from the stand-in's seeded traces. */
	private static final List<String> POSITIONS = List.of("苏E6K821 距南京市21公里", "沪A12345 上海市市区", "苏A3M507 南京市市区");

	/**
	 * Set in setUp and stopped in tearDown; tests change its store before logging in.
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

	// J8
	@Test
	public void tabsShowHomeFoundAndMine() {
		// Pages of the view pager: 0 home, 1 found, 2 mine.
		MainActivityEgt main = App.login(App.USER);
		assertEquals("zhangwei", App.text(main, R.id.layout1_username));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_dirver_contentview).getVisibility());
		assertEquals("沪A12345", App.text(main, R.id.home_truckNo));

		App.click(main, R.id.egt_settlement_view);
		assertEquals(1, page(main));
		assertEquals(List.of("KPI", "账单", "短驳中心", "我的运单", "指派单"), tiles(main));
		tapTile(main, "我的运单");
		assertEquals(WaybillActivity.class.getName(), started(main).getComponent().getClassName());

		App.click(main, R.id.egt_more_view);
		assertEquals(2, page(main));
		App.click(main, R.id.egt_home_view);
		assertEquals(0, page(main));
	}

	@Test
	public void startOffersTheNewerClient() {
		// Puts a version string into the server's version config before login, so the start's
		// check offers an update dialog.
		server.store().conf.getJSONObject("versions").put("EGTDAndroidVersion", "1.1");
		App.login(App.USER);
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("检测到有新的版本 ，请问是否更新！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void startWithTheCurrentClientAsksNothing() {
		App.login(App.USER);
		// Without a change to the version config, no dialog appears once the start's answers have
		// had time to arrive.
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void restartResumesTheTracesOnTheWay() {
		// As a run that set off with YD250001 leaves them: on the way at the stand-in, prefs startservice.
		server.store().find("waybills", "waybillNo", "YD250001").put("status", 15);
		prefs().edit().putBoolean("startservice", true).commit();
		MainActivityEgt main = App.login(App.USER);
		List<String> resumed = new ArrayList<String>();
		// Each poll drains the started-service queue, because getNextStartedService removes what
		// it returns. The wait ends once at least two entries are collected, and their order is
		// not checked.
		App.waitFor(() -> {
			Intent service;
			while ((service = shadowOf(main.getApplication()).getNextStartedService()) != null) {
				resumed.add(service.getAction() + " " + ((Waybill) service.getSerializableExtra("waybill")).getWaybillNo());
			}
			return resumed.size() >= 2;
		});
		assertTrue(resumed.toString(), resumed.contains("com.ixrera.service.WaybillTraceService YD250001"));
		assertTrue(resumed.toString(), resumed.contains("com.ixrera.service.LadBillTraceService TH250002"));
	}

	@Test
	public void startWithNothingOnTheWayResumesNothing() {
		MainActivityEgt main = App.login(App.USER);
		settle();
		// With nothing set up, the start leaves no service intent and no toast.
		assertNull(shadowOf(main.getApplication()).getNextStartedService());
		assertNull(ShadowToast.getLatestToast());
	}

	// J9
	@Test
	public void roleSwitchFlipsHomeAndFound() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_nodriver);
		// Runs main-looper work posted up to 2 s ahead, so the delayed view changes after a switch
		// are applied.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout1_nodriverselect).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout1_driverselect).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_normaluser_contentview).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.home_dirver_contentview).getVisibility());
		// Each role has its own tile list. The role saved in the user record (2, then 3, then 1)
		// is polled because it arrives after the views change.
		assertEquals(List.of("卡车", "司机", "干线调度", "KPI", "账单", "短驳调度", "短驳中心", "我的运单"), tiles(main));
		App.waitFor(() -> user().getIntValue("role") == 2);

		App.click(main, R.id.layout1_shipper);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout1_shipperselect).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout1_nodriverselect).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_shipper_view).getVisibility());
		assertEquals(List.of("订单列表", "告警订单", "KPI"), tiles(main));
		App.waitFor(() -> user().getIntValue("role") == 3);

		App.click(main, R.id.layout1_driver);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout1_driverselect).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_dirver_contentview).getVisibility());
		assertEquals(5, tiles(main).size());
		App.waitFor(() -> user().getIntValue("role") == 1);
		// For a driver whose profile is complete, switching back to the driver role starts no
		// screen. Compare the profile start for an incomplete driver further down.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** After a start, 首页 and 我的 show the role the last switch saved, as 发现 does. */
	@Test
	public void savedRoleShowsAfterTheNextStart() {
		MainActivityEgt first = App.login(App.USER);
		App.click(first, R.id.egt_more_view);
		App.click(first, R.id.layout1_nodriver);
		// A second login reads the role saved by the switch, so home and mine open in the
		// non-driver layout.
		MainActivityEgt main = App.login(App.USER);
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_normaluser_contentview).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout1_nodriverselect).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.layout1_driverselect).getVisibility());
	}

	// J10
	@Test
	public void incompleteDriverCompletesTheProfileFirst() {
		// User 10002 has an incomplete driver profile, so signing in opens the profile screen
		// first.
		MainActivityEgt main = App.login("liuyang");
		App.click(main, R.id.home_sign_in);
		DriverUpdateActivity profile = App.next(main);
		App.waitForToast("请完善司机信息");
		App.type(profile, R.id.driver_update_name, "刘洋");
		App.type(profile, R.id.driver_update_identitynumber, "320502199001011234");
		App.click(profile, R.id.driver_update_commit);
		App.waitForToast("信息补全成功");
		assertTrue(profile.isFinishing());
		// After a valid commit signIn reads 0. When validation fails it stays -1, as the
		// field-check test shows.
		assertEquals(0, user("10002").getIntValue("signIn"));
		assertEquals("刘洋", user("10002").getString("name"));

		App.click(main, R.id.home_bindtruckview_normal);
		assertEquals(TruckListActivityEgt.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void incompleteDriverTilesAllLeadToTheProfile() {
		MainActivityEgt main = App.login("liuyang");
		// Each click queues one profile start; started() consumes it so the next check sees only
		// its own start.
		for (int id : new int[] { R.id.home_sign_out, R.id.home_bindtruckview_normal, R.id.home_trucktrace_view }) {
			App.click(main, id);
			assertProfile(started(main));
		}
		App.click(main, R.id.egt_settlement_view);
		tapTile(main, "指派单");
		assertProfile(started(main));
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_nodriver);
		// Switching back to the driver role is gated by the profile too.
		App.click(main, R.id.layout1_driver);
		assertProfile(started(main));
	}

	@Test
	public void driverProfileChecksItsFields() {
		MainActivityEgt main = App.login("liuyang");
		App.click(main, R.id.home_sign_in);
		DriverUpdateActivity profile = App.next(main);
		App.type(profile, R.id.driver_update_identitynumber, "320502199001011234");
		App.click(profile, R.id.driver_update_commit);
		App.waitForToast("请完善信息");

		// Validation runs when the field loses focus. A 10-digit identity number and a telephone
		// containing letters each raise their toast.
		leave(profile, R.id.driver_update_identitynumber, "3205021990");
		App.waitForToast("身份证号码输入有误 请重新输入");
		leave(profile, R.id.driver_update_telephone, "12ab");
		App.waitForToast("电话号码输入有误  请重新输入");
		assertEquals(-1, user("10002").getIntValue("signIn"));
	}

	// J11
	@Test
	public void signInAndOutForDuty() {
		MainActivityEgt main = App.login(App.USER);
		// The fix comes first so sign-in has a position to send. It is appended to the traces
		// table with the bound plate.
		locate(31.30, 121.45);
		App.click(main, R.id.home_sign_in);
		App.waitFor(() -> !main.findViewById(R.id.home_sign_in).isEnabled());
		assertTrue(main.findViewById(R.id.home_sign_out).isEnabled());
		assertEquals(1, user().getIntValue("signIn"));
		List<JSONObject> traces = server.store().table("traces");
		// Sign-in appends its trace, so the newest one is the last element.
		JSONObject trace = traces.get(traces.size() - 1);
		// getDouble prints 31.30 as 31.3, so the expected string uses the short form.
		assertEquals("沪A12345 31.3 121.45", trace.getString("truckLicenseNo") + " " + trace.getDouble("latitude") + " "
				+ trace.getDouble("longitude"));

		App.click(main, R.id.home_sign_out);
		App.waitFor(() -> main.findViewById(R.id.home_sign_in).isEnabled());
		assertFalse(main.findViewById(R.id.home_sign_out).isEnabled());
		assertEquals(0, user().getIntValue("signIn"));
	}

	/** 签到 before the device's first fix leaves the app running; no sign-in goes out without a position. */
	@Test
	public void signInBeforeAnyFixLeavesTheAppRunning() {
		// With no fix, sign-in sends nothing: the activity is still running and signIn is still 0.
		MainActivityEgt main = App.loginWithoutFix(App.USER);
		App.click(main, R.id.home_sign_in);
		settle();
		assertFalse(main.isFinishing());
		assertEquals(0, user().getIntValue("signIn"));
	}

	// J12
	@Test
	public void unbindThenBindAnotherTruck() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.home_bindcance);
		App.waitForToast("解除绑定成功");
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_bindtruckview_normal).getVisibility());
		// Unbinding empties the plate field in the user record.
		assertEquals("", user().getString("truckLicenseNo"));

		App.click(main, R.id.home_bindtruckview_normal);
		TruckListActivityEgt picker = App.next(main);
		ListView trucks = ((PullToRefreshListView) picker.findViewById(R.id.truck_listview)).getRefreshableView();
		// This is the list-of-texts rows(), so size() counts data rows.
		App.waitFor(() -> rows(trucks).size() > 1);
		tapRow(trucks, "苏E6K821");
		// Hands the picker's result back to main, which binds the chosen truck.
		App.returnResult(main, picker);
		App.waitForToast("卡车绑定成功");
		assertEquals("苏E6K821", App.text(main, R.id.home_truckNo));
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_bindtruckview_later).getVisibility());
		assertEquals("苏E6K821", user().getString("truckLicenseNo"));
	}

	// J13
	@Test
	public void truckPositionsOnMapAndList() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.home_trucktrace_view);
		HomeTruckTraceMapActivity map = App.next(main);
		// The map screen's list is a plain ListView with no pull header, so first() is 0 there.
		ListView mapRows = (ListView) map.findViewById(R.id.fragment_listview);
		App.waitFor(() -> !rows(mapRows).isEmpty());
		assertEquals(POSITIONS, rowHeads(mapRows));

		App.click(map, R.id.base_right_tv);
		HomeTruckTraceListActivity list = App.next(map);
		ListView listRows = ((PullToRefreshListView) list.findViewById(R.id.fragment_listview)).getRefreshableView();
		App.waitFor(() -> !rows(listRows).isEmpty());
		assertEquals(POSITIONS, rowHeads(listRows));
		App.click(list, R.id.base_right_tv);
		assertEquals(HomeTruckTraceMapActivity.class.getName(), started(list).getComponent().getClassName());
	}

	@Test
	public void truckTraceTileRefusesADoubleTap() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.home_trucktrace_view);
		// Consumes the first start, so the null check after the second click proves that click
		// started nothing.
		started(main);
		App.click(main, R.id.home_trucktrace_view);
		App.waitForToast("请勿重复点击");
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aClosedScreenLeavesTheListOfOpenScreens() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.home_trucktrace_view);
		// Builds the map screen from the intent main queued and runs it to destroy, to check that
		// it leaves ActivityManage.activityList.
		ActivityController<HomeTruckTraceMapActivity> map = Robolectric.buildActivity(HomeTruckTraceMapActivity.class,
				started(main)).setup();
		App.click(map.get(), R.id.base_return_tv);
		map.pause().stop().destroy();
		assertFalse(ActivityManage.activityList.contains(map.get()));
	}

	// J70
	@Test
	public void deviceLocationReachesTheApp() {
		App.login(App.USER);
		locate(31.30, 121.45);
		// The 1e-9 delta only absorbs floating-point noise; the value must be the fix just given.
		assertEquals(31.30, MyApp.location.getLatitude(), 1e-9);
		locate(30.27, 120.16);
		assertEquals(120.16, MyApp.location.getLongitude(), 1e-9);
	}

	private JSONObject user() {
		return user("10001");
	}

	private JSONObject user(String uid) {
		return server.store().find("users", "uid", uid);
	}

	private static android.content.SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE; "info" is the preferences file the test edits.
		return RuntimeEnvironment.getApplication().getSharedPreferences("info", 0);
	}

	/** Lets the start's answers (version, traces on the way) arrive. */
	private static void settle() {
		// A fixed 1.5 s of wall-clock time, counted inside waitFor rather than until some
		// condition holds.
		long until = System.currentTimeMillis() + 1500;
		App.waitFor(() -> System.currentTimeMillis() > until);
	}

	/** A fix on the device's GPS, then time for the app's 5 s scan. */
	private static void locate(double lat, double lng) {
		App.locate(lat, lng);
		// The 5 s idle lets the app's periodic location scan run once after the fix.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
	}

	/** Types into a field, then moves the focus on, as a user leaving it does. */
	private static void leave(Activity a, int id, String text) {
		View field = a.findViewById(id);
		field.requestFocus();
		App.type(a, id, text);
		// Moving focus to the address field makes the edited field lose focus, which runs its
		// check.
		a.findViewById(R.id.driver_update_adress).requestFocus();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	private static void assertProfile(Intent intent) {
		assertEquals(DriverUpdateActivity.class.getName(), intent.getComponent().getClassName());
		// getIntExtra defaults to 0, so a missing type extra fails the check against 2.
		assertEquals(2, intent.getIntExtra("type", 0));
	}

	private static Intent started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("nothing started from " + from.getClass().getSimpleName(), intent != null);
		return intent;
	}

	private static int page(Activity main) {
		return ((ViewPager) main.findViewById(R.id.egt_mian_viewpage)).getCurrentItem();
	}

	/** The 发现 tiles' labels. */
	private static List<String> tiles(Activity main) {
		List<String> labels = new ArrayList<String>();
		// A tile's label is the first visible text of its grid item.
		for (List<String> row : rows((AdapterView<?>) main.findViewById(R.id.found_grid))) {
			labels.add(row.get(0));
		}
		return labels;
	}

	private static void tapTile(Activity main, String label) {
		tapRow((AdapterView<?>) main.findViewById(R.id.found_grid), label);
	}

	/** The texts each row of a list or grid shows (past the pull-to-refresh header). */
	private static List<List<String>> rows(AdapterView<?> list) {
		List<List<String>> rows = new ArrayList<List<String>>();
		// Skips header views on a ListView; a GridView has none, so it starts at 0. last() stops
		// before footer views.
		for (int i = first(list); i < last(list); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list), new ArrayList<String>()));
		}
		return rows;
	}

	private static int first(AdapterView<?> list) {
		return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
	}

	private static int last(AdapterView<?> list) {
		return list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
	}

	/** Each row's first and last texts (a position: plate and address). */
	private static List<String> rowHeads(AdapterView<?> list) {
		List<String> heads = new ArrayList<String>();
		for (List<String> row : rows(list)) {
			// Takes the first text (the plate) and the last (the address); a row with no visible
			// text would throw IndexOutOfBoundsException.
			heads.add(row.get(0) + " " + row.get(row.size() - 1));
		}
		return heads;
	}

	private static void tapRow(AdapterView<?> list, String text) {
		for (int i = first(list); i < last(list); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row, new ArrayList<String>()).contains(text)) {
				// Passes the adapter's own item id, as a real tap would.
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				return;
			}
		}
		// Fails the test when no row shows the text.
		throw new AssertionError("no row " + text);
	}

	private static List<String> texts(View v, List<String> into) {
		// Collects depth-first only TextViews that are themselves VISIBLE and non-empty; Buttons
		// are TextViews, so their labels count. The visibility of parent groups is not checked.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			into.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), into);
			}
		}
		return into;
	}
}
