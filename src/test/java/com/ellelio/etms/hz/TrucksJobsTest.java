/*
 * Tests the truck and driver screens of a non-driver user against a local server started per test.
 * Each test logs in again through found(), which opens the 发现 grid tile by its label. Each test
 * then drives the screens through App helpers and asserts both the UI and the server store's
 * trucks, drivers, users and files. rows(), tap() and open() shift positions past the
 * pull-to-refresh header. choose() and pick() open a picker screen, tap a row and hand its result
 * back to the form. photo() feeds the licence picture either as a gallery result or as a file
 * written to the camera's output path.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.DriverAddEgt;
import com.ixrera.activity.DriverInformationEgt;
import com.ixrera.activity.DriverListActivityEgt;
import com.ixrera.activity.DriverUpdateActivity;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.OrderDetailsActivity;
import com.ixrera.activity.SchedulingActivity;
import com.ixrera.activity.TruckAddEgt;
import com.ixrera.activity.TruckInformationEgt;
import com.ixrera.activity.TruckListActivityEgt;
import com.ixrera.activity.WaybillBreakUpActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Server;

/** J15-J26: trucks and drivers of a non-driver (list, view, add, edit, delete, pick), from 发现 and from other forms. */
@RunWith(RobolectricTestRunner.class)
public class TrucksJobsTest {

	/**
	 * Set in setUp and stopped in tearDown around every test; tests read its store to check what
	 * the app sent.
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

	// ---- trucks

	@Test
	public void j15BrowseMyTrucks() {
		TruckListActivityEgt list = trucks();
		assertEquals("卡车列表", App.text(list, R.id.base_title_tv));
		assertEquals("新增", App.text(list, R.id.base_right_tv));
		// The list starts with four trucks; rows() skips the header, so index 0 is the first
		// truck.
		assertEquals(4, rows(list, R.id.truck_listview).size());
		View row = row(list, R.id.truck_listview, 0);
		assertEquals("沪A12345", text(row, R.id.truck_no));
		assertEquals("空闲", text(row, R.id.truck_status));
		// Type, volume and weight are joined with three spaces each, and the string must match
		// exactly.
		assertEquals("厢式货车   45.0方   10.0吨", text(row, R.id.truck_type));
	}

	@Test
	public void j16ViewTruckDetails() {
		TruckInformationEgt info = open(trucks(), R.id.truck_listview, 0);
		assertEquals("沪A12345", App.text(info, R.id.mytruck_details_trucklicenseno));
		assertEquals("厢式货车", App.text(info, R.id.mytruck_details_cartype_tv));
		assertEquals("10", App.text(info, R.id.mytruck_details_loadlimitweight));
		assertEquals("9.6", App.text(info, R.id.mytruck_details_lenght));
		assertEquals("JQ2024310001", App.text(info, R.id.mytruck_details_crossStrongInsuranceNo));
		assertEquals("张伟", App.text(info, R.id.mytruck_details_masterdriver_tv));
		ImageView photo = (ImageView) info.findViewById(R.id.mytruck_details_insurancePhoto);
		// The photo is loaded after the screen opens, so the test polls until the ImageView has a
		// drawable instead of asserting at once.
		App.waitFor(() -> photo.getDrawable() != null);
	}

	@Test
	public void j17AddTruck() throws Exception {
		TruckAddEgt add = addForm();
		fillTruck(add, "苏E88888");
		// photo() returns the exact bytes it handed to the app, for comparison with the stored
		// upload.
		byte[] png = photo(add, R.id.dialog_photo);
		App.click(add, R.id.mytruck_add_check);
		App.click(add, R.id.mytruck_add_commit_btn);
		App.waitForToast("新增卡车成功");
		// After success the form opens a fresh truck list; App.next takes that next started
		// screen.
		TruckListActivityEgt fresh = App.next(add);
		// Five rows: the four initial trucks plus the new one, which appears last at index 4.
		App.waitFor(() -> rows(fresh, R.id.truck_listview).size() == 5);
		View row = row(fresh, R.id.truck_listview, 4);
		assertEquals("苏E88888", text(row, R.id.truck_no));
		// fillTruck chose the 高栏车 type and the 15 ton option; the volume shown is 0.0.
		assertEquals("高栏车   0.0方   15.0吨", text(row, R.id.truck_type));
		JSONObject t = server.store().find("trucks", "truckLicenseNo", "苏E88888");
		// Driver id 3 is row 2 of the driver list that fillTruck picked, 赵磊, as the detail screen
		// confirms below.
		assertEquals("3", t.getString("_driverId"));
		// 外协卡车 from the popup, 优先接单 ticked.
		assertEquals("3 1", t.getIntValue("ownerType") + " " + t.getIntValue("showType"));
		// The stored file is looked up by the path the truck record keeps, and it must equal the
		// PNG bytes handed over.
		assertArrayEquals(png, server.store().files.get(t.getString("drivingLicense")));
		TruckInformationEgt info = open(fresh, R.id.truck_listview, 4);
		assertEquals("赵磊", App.text(info, R.id.mytruck_details_masterdriver_tv));
		ImageView photo = (ImageView) info.findViewById(R.id.mytruck_details_insurancePhoto);
		App.waitFor(() -> photo.getDrawable() != null);
	}

	@Test
	public void licencePhotoFromTheCamera() throws Exception {
		// Mounted external storage and the MediaScanner provider, registered under the media
		// authority, set up the device state that the camera route runs in.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		TruckAddEgt add = addForm();
		fillTruck(add, "苏E77777");
		// dialog_pic is the camera source: photo() writes the PNG to the app's output path and
		// answers with no data intent.
		byte[] png = photo(add, R.id.dialog_pic);
		App.click(add, R.id.mytruck_add_commit_btn);
		App.waitForToast("新增卡车成功");
		JSONObject t = server.store().find("trucks", "truckLicenseNo", "苏E77777");
		assertArrayEquals(png, server.store().files.get(t.getString("drivingLicense")));
	}

	@Test
	public void j18EditTruck() {
		// Row 1 is the truck with id 2, plate 苏E6K821, whose original licence file is
		// upload/truck/2.png.
		TruckInformationEgt info = open(trucks(), R.id.truck_listview, 1);
		App.click(info, R.id.base_right_tv);
		TruckAddEgt edit = App.next(info);
		assertEquals("苏E6K821", App.text(edit, R.id.mytruck_add_trucklicenseno));
		assertEquals("高栏车", App.text(edit, R.id.mytruck_add__choicecartype));
		assertEquals("外协卡车", App.text(edit, R.id.mytruck_add_releasetype));
		// App.type replaces the field's text, so the plate becomes 苏E6K822 rather than having text
		// appended.
		App.type(edit, R.id.mytruck_add_trucklicenseno, "苏E6K822");
		App.type(edit, R.id.mytruck_add_remark, "换了牌照");
		App.click(edit, R.id.mytruck_add_commit_btn);
		App.waitForToast("修改卡车成功");
		TruckListActivityEgt fresh = App.next(edit);
		// An edit keeps the count at four; the wait is for the reloaded list.
		App.waitFor(() -> rows(fresh, R.id.truck_listview).size() == 4);
		assertEquals("苏E6K822", text(row(fresh, R.id.truck_listview, 1), R.id.truck_no));
		JSONObject t = server.store().find("trucks", "id", "2");
		assertEquals("换了牌照", t.getString("remark"));
		// The owner type popup was left alone, so truck 2 keeps its own values.
		assertEquals("3 5", t.getIntValue("ownerType") + " " + t.getIntValue("showType"));
		// The licence photo stays the one it had.
		assertArrayEquals(server.store().files.get("upload/truck/2.png"), server.store().files.get(t.getString("drivingLicense")));
	}

	@Test
	public void j19DeleteTruck() {
		// Row 3 is the truck with plate 浙A7Q390, which is checked as gone from the store below.
		TruckInformationEgt info = open(trucks(), R.id.truck_listview, 3);
		App.click(info, R.id.delete);
		App.waitForToast("删除司机成功");
		TruckListActivityEgt fresh = App.next(info);
		// Three trucks remain after the delete.
		App.waitFor(() -> rows(fresh, R.id.truck_listview).size() == 3);
		assertNull(server.store().find("trucks", "truckLicenseNo", "浙A7Q390"));
	}

	@Test
	public void j20PickTruckForASplitWaybill() {
		// J28's form: 干线调度 → an order → 拆单 → the row's edit icon → 车辆.
		SchedulingActivity orders = found("干线调度");
		App.waitFor(() -> rows(orders, R.id.scheduling_listview).size() > 0);
		OrderDetailsActivity details = open(orders, R.id.scheduling_listview, 0);
		App.click(details, R.id.waybilldetails_breukup);
		details.findViewById(R.id.waybill_edit).performClick();
		WaybillBreakUpActivity form = App.next(details);
		App.click(form, R.id.setlect_truck);
		TruckListActivityEgt picker = App.next(form);
		// Opened as a picker, the truck list shows no right-button text, so no add action is
		// offered.
		assertEquals("", App.text(picker, R.id.base_right_tv));
		App.waitFor(() -> rows(picker, R.id.truck_listview).size() == 4);
		// Row 1 (苏E6K821, a 高栏车) is handed back to the split form, which then shows its type and
		// its driver.
		pick(form, picker, R.id.truck_listview, 1);
		assertEquals("高栏车", App.text(form, R.id.truck_tv));
		assertEquals("王强", App.text(form, R.id.driving_tv));
	}

	@Test
	public void truckFormRules() {
		TruckAddEgt add = addForm();
		// Picking a specification before a type is refused, and so is committing the empty form,
		// each with its own toast.
		App.click(add, R.id.mytruck_add_specification);
		App.waitForToast("请先选择车型");
		App.click(add, R.id.mytruck_add_commit_btn);
		App.waitForToast("请完善信息");
		// A gallery answer the media store can't resolve.
		App.click(add, R.id.mytruck_add_drivingLicense);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		// The gallery answers with a content Uri that no provider serves, so the app can't resolve
		// it to a picture.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/images/1")));
		App.waitForToast("图片没有找到");
		// One it finds with no file path (a picture kept online).
		RoboCursor noPath = new RoboCursor();
		// A one-row cursor whose DATA column is null, registered for image 2: the Uri resolves,
		// but no file path comes back.
		noPath.setColumnNames(List.of(MediaStore.Images.Media.DATA));
		noPath.setResults(new Object[][] { { null } });
		shadowOf(add.getContentResolver()).setCursor(Uri.parse("content://nowhere/images/2"), noPath);
		// The same pick intent is answered again, this time with the Uri that has a cursor.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/images/2")));
		App.waitForToast("图片没有找到");
	}

	@Test
	public void truckServerRefusalShowsItsReason() {
		TruckInformationEgt info = open(trucks(), R.id.truck_listview, 1);
		App.click(info, R.id.base_right_tv);
		TruckAddEgt edit = App.next(info);
		// This is row 0's plate, so the server refuses the edit as a duplicate.
		App.type(edit, R.id.mytruck_add_trucklicenseno, "沪A12345");
		App.click(edit, R.id.mytruck_add_commit_btn);
		App.waitForToast("该车牌号已存在");
		// On refusal the form stays open for correction, and the stored plate of truck 2 is
		// unchanged.
		assertFalse(edit.isFinishing());
		assertEquals("苏E6K821", server.store().find("trucks", "id", "2").getString("truckLicenseNo"));
	}

	// ---- drivers

	@Test
	public void j21BrowseAndSearchDrivers() {
		DriverListActivityEgt list = drivers();
		assertEquals("司机列表", App.text(list, R.id.base_title_tv));
		assertEquals(4, rows(list, R.id.driver_listview).size());
		View row = row(list, R.id.driver_listview, 1);
		assertEquals("王强", text(row, R.id.name));
		assertEquals("13916002345", text(row, R.id.mobileno));
		// Searching for the character 赵 narrows the four drivers to one.
		App.type(list, R.id.driver_selectedit, "赵");
		App.click(list, R.id.driver_selecttv);
		App.waitFor(() -> rows(list, R.id.driver_listview).size() == 1);
		assertEquals("赵磊", text(row(list, R.id.driver_listview, 0), R.id.name));
	}

	@Test
	public void j22ViewDriverCallAndSms() {
		DriverInformationEgt info = open(drivers(), R.id.driver_listview, 1);
		assertEquals("王强", App.text(info, R.id.name));
		// The detail fields carry their labels in the text itself, so the asserts include each
		// label prefix.
		assertEquals("手机：13916002345", App.text(info, R.id.mobile));
		assertEquals("身份证号：320503198507082316", App.text(info, R.id.idno));
		assertEquals("江苏省苏州市姑苏区人民路88号", App.text(info, R.id.address));
		App.click(info, R.id.callphone);
		Intent call = shadowOf(info).getNextStartedActivity();
		// The call and SMS buttons only start intents; the shadow records them, so the test can
		// read the action and the number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13916002345", call.getDataString());
		App.click(info, R.id.sendmsg);
		Intent sms = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13916002345", sms.getDataString());
	}

	@Test
	public void j23AddDriver() {
		DriverAddEgt add = driverAdd();
		App.type(add, R.id.driver_add_username, "sunliang");
		App.type(add, R.id.driver_add_name, "孙亮");
		App.type(add, R.id.driver_add_identitynumber, "320102199203034321");
		App.type(add, R.id.driver_add_mobile, "13770001234");
		App.type(add, R.id.driver_add_adress, "南京市鼓楼区");
		App.type(add, R.id.driver_add_userpwd, "654321");
		App.type(add, R.id.driver_add_pwdcomfir, "654321");
		App.click(add, R.id.driver_add_commit);
		App.waitForToast("增加成功");
		DriverListActivityEgt fresh = App.next(add);
		// Five drivers, with the new one last.
		App.waitFor(() -> rows(fresh, R.id.driver_listview).size() == 5);
		assertEquals("孙亮", text(row(fresh, R.id.driver_listview, 4), R.id.name));
		assertEquals("13770001234", text(row(fresh, R.id.driver_listview, 4), R.id.mobileno));
		// The new driver can log in with his own account.
		assertNotNull(server.store().find("users", "username", "sunliang"));
	}

	@Test
	public void j24EditDriver() {
		// Row 2 is 赵磊, stored as driver id 3, which the address check below reads.
		DriverInformationEgt info = open(drivers(), R.id.driver_listview, 2);
		App.click(info, R.id.base_right_tv);
		DriverUpdateActivity edit = App.next(info);
		assertEquals("赵磊", App.text(edit, R.id.driver_update_name));
		assertEquals("0512-66551234", App.text(edit, R.id.driver_update_telephone));
		App.type(edit, R.id.driver_update_name, "赵磊磊");
		App.type(edit, R.id.driver_update_adress, "苏州市吴中区");
		App.click(edit, R.id.driver_update_commit);
		App.waitForToast("信息修改成功");
		DriverListActivityEgt fresh = App.next(edit);
		App.waitFor(() -> rows(fresh, R.id.driver_listview).size() == 4);
		assertEquals("赵磊磊", text(row(fresh, R.id.driver_listview, 2), R.id.name));
		assertEquals("苏州市吴中区", server.store().find("drivers", "id", "3").getString("contactAddress"));
	}

	@Test
	public void j25DeleteDriver() {
		// Row 3 is 陈刚, whose record must be gone afterwards.
		DriverInformationEgt info = open(drivers(), R.id.driver_listview, 3);
		App.click(info, R.id.delete);
		App.waitForToast("删除司机成功");
		DriverListActivityEgt fresh = App.next(info);
		App.waitFor(() -> rows(fresh, R.id.driver_listview).size() == 3);
		assertNull(server.store().find("drivers", "name", "陈刚"));
	}

	@Test
	public void j26PickDriverForTheTruckForm() {
		TruckAddEgt add = addForm();
		App.click(add, R.id.mytruck_add_masterdriver);
		DriverListActivityEgt picker = App.next(add);
		// As a picker, the driver list hides its search bar.
		assertEquals(View.GONE, picker.findViewById(R.id.driver_selectedit_view).getVisibility());
		// Only checked drivers are offered (陈刚 is not).
		App.waitFor(() -> rows(picker, R.id.driver_listview).size() == 3);
		// With 陈刚 (the last row) left out, rows 0 to 2 match the full list, so row 2 is still 赵磊.
		pick(add, picker, R.id.driver_listview, 2);
		assertEquals("赵磊", App.text(add, R.id.mytruck_add_masterdriver_tv));
	}

	@Test
	public void driverFormRules() {
		DriverAddEgt add = driverAdd();
		App.click(add, R.id.driver_add_commit);
		App.waitForToast("请完善信息");
		// Each bad value is checked when focus leaves its field, before any submit, so one toast
		// comes per field.
		leave(add, R.id.driver_add_username, "abc", "帐号为6到25字符组成");
		leave(add, R.id.driver_add_name, "张", "名称中文至少有两个汉字英文必须有4个字符");
		leave(add, R.id.driver_add_identitynumber, "3201", "身份证号码输入有误 请重新输入");
		leave(add, R.id.driver_add_mobile, "12345", "手机号码输入有误  请重新输入");
		leave(add, R.id.driver_add_telephone, "12", "电话号码输入有误  请重新输入");
		leave(add, R.id.driver_add_userpwd, "123", "密码长度不能少于6位");
		// A valid password is set first, so the confirmation check compares against 123456 and
		// fails on 123457.
		App.type(add, R.id.driver_add_userpwd, "123456");
		leave(add, R.id.driver_add_pwdcomfir, "123457", "两次密码不一致");
		// A mismatched confirmation is cleared from its field.
		assertEquals("", App.text(add, R.id.driver_add_pwdcomfir));
	}

	@Test
	public void driverSubmitRunsTheFieldChecks() {
		DriverAddEgt add = driverAdd();
		App.type(add, R.id.driver_add_name, "孙亮");
		App.type(add, R.id.driver_add_identitynumber, "320102199203034321");
		// A submit runs the same checks: the bad mobile stops the first submit, then, with the
		// mobile fixed, the mismatch between 654321 and 654329 stops the second.
		App.type(add, R.id.driver_add_mobile, "12345");
		App.type(add, R.id.driver_add_userpwd, "654321");
		App.type(add, R.id.driver_add_pwdcomfir, "654321");
		App.click(add, R.id.driver_add_commit);
		App.waitForToast("手机号码输入有误  请重新输入");
		App.type(add, R.id.driver_add_mobile, "13770001234");
		App.type(add, R.id.driver_add_userpwd, "654329");
		App.click(add, R.id.driver_add_commit);
		App.waitForToast("两次密码不一致");
		// Neither submit reached the server.
		assertNull(server.store().find("drivers", "name", "孙亮"));
	}

	@Test
	public void driverEditRules() {
		DriverInformationEgt info = open(drivers(), R.id.driver_listview, 0);
		App.click(info, R.id.base_right_tv);
		DriverUpdateActivity edit = App.next(info);
		// The 14-digit id number is refused when focus leaves the field.
		leave(edit, R.id.driver_update_identitynumber, "31011519820312", "身份证号码输入有误 请重新输入");
		leave(edit, R.id.driver_update_telephone, "5678", "电话号码输入有误  请重新输入");
		// An emptied name makes the commit fail the completeness check.
		App.type(edit, R.id.driver_update_name, "");
		App.click(edit, R.id.driver_update_commit);
		App.waitForToast("请完善信息");
	}

	// ---- steps

	/** The device's media scanner, as far as starting the camera needs it: a scanned file keeps its file uri. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// No media rows; WaybillJobsTest's EmptyGallery overrides this with an empty cursor.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** From the start: login, 我的 → 非司机, then 发现 → the tile with this label. */
	private <T extends Activity> T found(String tile) {
		// Every call logs in again from the start, so each navigation begins at a fresh main
		// screen.
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.layout1_nodriver);
		App.click(main, R.id.egt_settlement_view);
		GridView grid = (GridView) main.findViewById(R.id.found_grid);
		// Tiles are matched by label, building each adapter view to read its text, so their order
		// in the grid doesn't matter.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (tile.equals(text(grid.getAdapter().getView(i, null, grid), R.id.grid_text))) {
				// With a null view, only the position and id reach the grid's item listener, which
				// opens the tile's screen.
				grid.performItemClick(null, i, i);
				return App.next(main);
			}
		}
		// The test fails if no tile has this label.
		throw new AssertionError("no tile " + tile);
	}

	private TruckAddEgt addForm() {
		TruckListActivityEgt list = trucks();
		// The truck list's right button opens the add form.
		App.click(list, R.id.base_right_tv);
		return App.next(list);
	}

	private TruckListActivityEgt trucks() {
		TruckListActivityEgt list = found("卡车");
		// Waits until the list has loaded at least one row before returning it.
		App.waitFor(() -> rows(list, R.id.truck_listview).size() > 0);
		return list;
	}

	/** 司机列表 → its right button: the add form. */
	private DriverAddEgt driverAdd() {
		DriverListActivityEgt list = drivers();
		App.click(list, R.id.base_right_tv);
		return App.next(list);
	}

	private DriverListActivityEgt drivers() {
		DriverListActivityEgt list = found("司机");
		App.waitFor(() -> rows(list, R.id.driver_listview).size() > 0);
		return list;
	}

	/** The rows a pull-to-refresh list shows (its header row left out). */
	private static List<View> rows(Activity a, int listId) {
		ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		Adapter ad = lv.getAdapter();
		List<View> out = new ArrayList<View>();
		// The adapter ListView returns includes header and footer views, so the loop runs from the
		// header count to the count minus the footers. For example, 1 header, 4 trucks and no
		// footer give indexes 1 to 4.
		for (int i = lv.getHeaderViewsCount(); i < ad.getCount() - lv.getFooterViewsCount(); i++) {
			// Each row is built fresh from the adapter with no recycled view, so it reflects
			// current data but is not the view on screen.
			out.add(ad.getView(i, null, lv));
		}
		return out;
	}

	private static View row(Activity a, int listId, int i) {
		// i counts data rows only, from 0.
		return rows(a, listId).get(i);
	}

	/** Taps row i of a pull-to-refresh list; returns the screen it opened. */
	private static <T extends Activity> T open(Activity a, int listId, int i) {
		tap(a, listId, i);
		return App.next(a);
	}

	private static void tap(Activity a, int listId, int i) {
		ListView lv = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
		// The click position includes the header offset, so row i is clicked at i plus the header
		// count.
		int pos = i + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** In the picker the caller opened last, taps row i and hands the result back. */
	private static void pick(Activity caller, Activity picker, int listId, int i) {
		tap(picker, listId, i);
		// App.returnResult passes whatever the picker set back to the caller.
		App.returnResult(caller, picker);
	}

	/** Opens the picker a form field starts, waits for its list, picks row i. */
	private static void choose(Activity form, int field, int listId, int i) {
		App.click(form, field);
		Activity picker = App.next(form);
		// Unlike pick(), these picker lists are plain ListViews with no header, so row i is
		// position i; the wait lasts until that row exists.
		App.waitFor(() -> ((ListView) picker.findViewById(listId)).getAdapter().getCount() > i);
		ListView lv = (ListView) picker.findViewById(listId);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		App.returnResult(form, picker);
	}

	/** Fills every field of the truck form through its pickers (type 高栏车, 13米, 15吨, driver 赵磊). */
	private static void fillTruck(TruckAddEgt add, String plate) {
		App.type(add, R.id.mytruck_add_trucklicenseno, plate);
		// Type row 2 is 高栏车, and specification row 1 under that type is 13米高栏车; each is checked
		// right after its pick.
		choose(add, R.id.mytruck_add__choicecartype, R.id.myturck_type_listview, 2);
		assertEquals("高栏车", App.text(add, R.id.mytruck_add__choicecartype));
		choose(add, R.id.mytruck_add_specification, R.id.myturck_type_listview, 1);
		assertEquals("13米高栏车", App.text(add, R.id.mytruck_add_specificationinput));
		// The four size fields share the base_list picker; rows 3, 3, 2 and 3 give 15 for weight
		// and 13 for length, as asserted below.
		choose(add, R.id.mytruck_add_loadlimitweight, R.id.base_list, 3);
		choose(add, R.id.mytruck_add_lenght, R.id.base_list, 3);
		choose(add, R.id.mytruck_add_loadwidth, R.id.base_list, 2);
		choose(add, R.id.mytruck_add_loadheight, R.id.base_list, 3);
		assertEquals("15", App.text(add, R.id.mytruck_add_loadlimitweight));
		assertEquals("13", App.text(add, R.id.mytruck_add_lenght));
		// The driver comes through the pull-to-refresh driver list, row 2 (赵磊).
		App.click(add, R.id.mytruck_add_masterdriver);
		DriverListActivityEgt picker = App.next(add);
		App.waitFor(() -> rows(picker, R.id.driver_listview).size() > 0);
		pick(add, picker, R.id.driver_listview, 2);
		App.click(add, R.id.mytruck_add_releasetype);
		// The owner type list is a popup window, not a screen, so its ListView is taken from the
		// application's latest popup and row 1 is clicked there.
		ListView owners = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		owners.performItemClick(null, 1, 1);
		assertEquals("外协卡车", App.text(add, R.id.mytruck_add_releasetype));
		App.type(add, R.id.mytruck_add_liabilityInsuranceNo, "ZR2025320009");
		App.type(add, R.id.mytruck_add_commercialInsuranceNo, "SY2025320009");
		App.type(add, R.id.mytruck_add_crossStrongInsuranceNo, "JQ2025320009");
		App.type(add, R.id.mytruck_add_roadLicenseNo, "苏交运320500009999");
	}

	/** The licence photo from the gallery (it answers with a file) or the camera (it writes where it is told). */
	private byte[] photo(TruckAddEgt add, int source) throws Exception {
		// The stored licence bytes of truck 2 serve as the picture, so callers can compare the
		// upload with known PNG data.
		byte[] png = server.store().files.get("upload/truck/2.png");
		App.click(add, R.id.mytruck_add_drivingLicense);
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		Intent asked = shadowOf(add).getNextStartedActivity();
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
		// Gallery route: the result's data Uri points at a file in the cache directory.
		Intent answer = new Intent().setData(Uri.fromFile(f));
		// Camera route: the file goes to the EXTRA_OUTPUT path the app asked for, and the result
		// carries no intent.
		if (source == R.id.dialog_pic) {
			f = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			answer = null;
		}
		// Written before receiveResult, so the file exists when the result is delivered.
		Files.write(f.toPath(), png);
		shadowOf(add).receiveResult(asked, Activity.RESULT_OK, answer);
		// A drawable in the preview shows that the app read the picture.
		assertNotNull(((ImageView) add.findViewById(R.id.mytruck_add_insurancePhoto)).getDrawable());
		return png;
	}

	/** Types into a field and moves the focus away; the field's check shows its message. */
	private static void leave(Activity a, int id, String text, String message) {
		View v = a.findViewById(id);
		// Focus is taken first, so clearFocus causes a real focus change that the field's check
		// reacts to.
		v.requestFocus();
		App.type(a, id, text);
		v.clearFocus();
		App.waitForToast(message);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
