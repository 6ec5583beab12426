/*
 * Exercises the profile, head photo, about and update, region picker, share, big image and waybill
 * break-up screens under Robolectric with native graphics, so views draw real pixels. Photo tests
 * write a solid green PNG and feed it back as the result of the gallery or camera intent. They
 * then check that the server's stored bytes under the user's new headerPic key equal the file, and
 * read the colour drawn at the centre of the head view. seeded reads the colour of a user's head
 * photo as the server stores it before any change, so a wait can tell when the seeded image has
 * loaded. A fresh server starts before each test and stops after it. The region tests drive a list
 * by item text through rows and tap, and picked reads the Region returned when the picker
 * finishes.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrera.activity.AboutmeActivity;
import com.ixrera.activity.InformationActivity;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.RegionActivity;
import com.ixrera.activity.ShipperMainActivity;
import com.ixrera.activity.ShowBigImgAcitvity;
import com.ixrera.activity.WaybillBreakUp;
import com.ixrera.entity.Region;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Server;

/** J65, J66, J68, J69, J74-J76: profile and head photo, about and update, region picker, share, big image, split mock-up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

	/** The colour of the photo the test picks or shoots. */
	private static final int GREEN = 0xFF2E8B57;

	/**
	 * Each test gets a new server, so a changed headerPic or version setting never carries into
	 * another test.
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

	// J65

	@Test
	public void profileShowsAndSavesTheName() {
		MainActivityEgt main = App.login(App.USER);
		InformationActivity info = profile(main);
		// The head image loads asynchronously; waiting until it shows the seeded colour shows that
		// loading has finished before the name checks.
		App.waitFor(() -> centre(info.findViewById(R.id.information_head)) == seeded("10001"));
		assertEquals("张伟", App.text(info, R.id.information_name));
		assertEquals(App.USER, App.text(info, R.id.information_mobile));
		assertFalse(info.findViewById(R.id.information_name).isEnabled());

		assertEquals("编辑", App.text(info, R.id.base_right_tv));
		// base_right_tv toggles between edit and done, enabling the name field; the second click
		// saves and locks it again.
		App.click(info, R.id.base_right_tv);
		assertEquals("完成", App.text(info, R.id.base_right_tv));
		assertTrue(info.findViewById(R.id.information_name).isEnabled());
		App.type(info, R.id.information_name, "张伟东");
		App.click(info, R.id.base_right_tv);
		assertEquals("编辑", App.text(info, R.id.base_right_tv));
		assertFalse(info.findViewById(R.id.information_name).isEnabled());
		App.click(info, R.id.base_return_tv);
		// Hands the profile's result back to main; reopening the profile afterwards shows that the
		// new name was saved, not just typed.
		App.returnResult(main, info);

		assertEquals("张伟东", App.text(profile(main), R.id.information_name));
	}

	// J66

	@Test
	public void headPhotoFromTheGalleryGoesUpAndShowsOnHome() throws Exception {
		MainActivityEgt main = App.login(App.USER);
		InformationActivity info = profile(main);
		App.waitFor(() -> centre(info.findViewById(R.id.information_head)) == seeded("10001"));
		App.click(info, R.id.information_head);
		// dialog_photo takes the gallery path, which starts a pick for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = png(GREEN);
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// The upload is complete once headerPic no longer points at the seeded path; the bytes
		// stored under the new key must equal the picked file.
		App.waitFor(() -> !"upload/head/10001.png".equals(user("10001").getString("headerPic")));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().files.get(user("10001").getString("headerPic")));
		assertEquals(GREEN, centre(info.findViewById(R.id.information_head)));
		App.click(info, R.id.base_return_tv);
		App.returnResult(main, info);
		// The home screen's head refreshes after the profile returns its result.
		App.waitFor(() -> centre(main.findViewById(R.id.img_head)) == GREEN);
	}

	@Test
	public void shipperTakesAHeadPhotoOnMyTab() throws Exception {
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_more_view);
		App.waitFor(() -> centre(shipper.findViewById(R.id.img_head)) == seeded("20001"));
		// External storage is set to mounted before the camera choice.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		App.click(shipper, R.id.img_head);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pic).performClick();
		ShadowActivity.IntentForResult shot = shadowOf(shipper).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		// The camera writes to the EXTRA_OUTPUT uri, so the test writes the PNG there itself and
		// returns null data; the app must read the picture from that file.
		File photo = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(png(GREEN).toPath(), photo.toPath());
		shadowOf(shipper).receiveResult(shot.intent, Activity.RESULT_OK, null);

		App.waitFor(() -> !"upload/head/20001.png".equals(user("20001").getString("headerPic")));
		assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().files.get(user("20001").getString("headerPic")));
		assertEquals(GREEN, centre(shipper.findViewById(R.id.img_head)));
	}

	// J68

	@Test
	public void aboutDownloadsANewerClientAndHandsItToTheInstaller() throws Exception {
		AboutmeActivity about = about();
		assertEquals("1.0版本", App.text(about, R.id.version));
		// Raising the server's version above the client's 1.0 makes the update check offer a
		// download.
		server.store().conf.getJSONObject("versions").put("EGTDAndroidVersion", "1.1");
		App.click(about, R.id.update);
		App.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到有新的版本 ，请问是否更新！", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		App.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer's data uri points at the downloaded file, whose bytes must equal the
		// server's apk.
		assertArrayEquals(server.store().files.get("egt.apk"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void aboutSaysTheClientIsCurrent() {
		AboutmeActivity about = about();
		App.click(about, R.id.update);
		App.waitForToast("您的客户端当前已是最新版本 ，不需要更新！");
		// With a current client there is only a toast and no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// J69

	@Test
	public void regionPickerDrillsThroughChongqingToADistrict() {
		RegionActivity picker = regions();
		ListView list = (ListView) picker.findViewById(R.id.region_lv);
		// The top level holds 34 entries.
		assertEquals(34, list.getCount());
		tap(list, "重庆市");
		// The first tap on this city shows a list of only itself; the second tap lists its
		// districts.
		assertEquals(List.of("重庆市"), rows(list));
		tap(list, "重庆市");
		assertTrue(rows(list).contains("渝中区"));
		tap(list, "渝中区");
		Region region = picked(picker);
		// Tapping a district finishes the picker with that Region as its result.
		assertEquals("cn-cq-chongqing-yuzhong 渝中区", region.id + " " + region.cnName);
	}

	// J74

	@Test
	public void shareHandsTextAndLinkToTheChooser() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_share);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The share text sent through the chooser must end with the app's link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.mob.com"));
	}

	// J75

	@Test
	public void bigImageShowsTheLocalPicture() throws Exception {
		App.login(App.USER);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImgAcitvity.class).putExtra("path",
				png(GREEN).getPath());
		ShowBigImgAcitvity big = Robolectric.buildActivity(ShowBigImgAcitvity.class, intent).setup().get();
		App.waitFor(() -> centre(big.findViewById(R.id.imgview)) == GREEN);
	}

	// J76

	@Test
	public void breakUpAddsWaybillSectionsThatFold() {
		App.login(App.USER);
		WaybillBreakUp breakUp = Robolectric.buildActivity(WaybillBreakUp.class).setup().get();
		// Each click adds one waybill section, so two clicks give two children.
		App.click(breakUp, R.id.test);
		App.click(breakUp, R.id.test);
		LinearLayout content = (LinearLayout) breakUp.findViewById(R.id.waybill_content);
		assertEquals(2, content.getChildCount());
		// The second section's title shows the number 1.
		assertEquals("运单1", ((TextView) content.getChildAt(1).findViewById(R.id.waybillcount)).getText().toString());
		View second = content.getChildAt(1);
		second.findViewById(R.id.waybillcount).performClick();
		// Tapping a section's title folds only that section; the first stays open.
		assertEquals(View.GONE, second.findViewById(R.id.waybill_messageview).getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(0).findViewById(R.id.waybill_messageview).getVisibility());
	}

	// Rules and error paths

	@Test
	public void pickedPictureTheGalleryCannotFind() {
		InformationActivity info = profile(App.login(App.USER));
		// photos/7: nothing answers; 8: a row without a file path (a picture kept online); 9: no row (since deleted).
		RoboCursor noPath = new RoboCursor(), noRow = new RoboCursor();
		noPath.setColumnNames(List.of(MediaStore.Images.Media.DATA));
		noPath.setResults(new Object[][] { { null } });
		noRow.setColumnNames(List.of(MediaStore.Images.Media.DATA));
		noRow.setResults(new Object[0][]);
		shadowOf(info.getContentResolver()).setCursor(Uri.parse("content://com.example.gallery/photos/8"), noPath);
		shadowOf(info.getContentResolver()).setCursor(Uri.parse("content://com.example.gallery/photos/9"), noRow);
		for (int photo = 7; photo <= 9; photo++) {
			App.click(info, R.id.information_head);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
			shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://com.example.gallery/photos/" + photo)));
			App.waitForToast("图片没有找到");
		}
		// The app must close each cursor it opens, even on failure.
		assertTrue(noPath.isClosed() && noRow.isClosed());
		// None of the failed picks changed the stored head photo path.
		assertEquals("upload/head/10001.png", user("10001").getString("headerPic"));
	}

	/** The gallery gives no row, no path column or no path for the shipper's picked picture: the photo stays. */
	@Test
	public void pickedPictureWithoutAPath() {
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_more_view);
		Uri picked = Uri.parse("content://com.example.gallery/photos/7");
		// The three cursors are a DATA column with no rows, a row with only an _id column, and one
		// row whose DATA is null; each must end in the same toast.
		for (RoboCursor cursor : List.of(cursor(MediaStore.Images.Media.DATA), cursor("_id", 7), cursor(MediaStore.Images.Media.DATA, (Object) null))) {
			shadowOf(shipper.getContentResolver()).setCursor(picked, cursor);
			App.click(shipper, R.id.img_head);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo).performClick();
			shadowOf(shipper).receiveResult(shadowOf(shipper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(picked));
			App.waitForToast("图片没有找到");
			// getCloseWasCalled confirms close was called on each cursor, not only that it ended
			// closed.
			assertTrue(cursor.getCloseWasCalled());
		}
		assertEquals("upload/head/20001.png", user("20001").getString("headerPic"));
	}

	@Test
	public void aCityEndsTheRegionChoice() {
		RegionActivity picker = regions();
		ListView list = (ListView) picker.findViewById(R.id.region_lv);
		tap(list, "浙江省");
		assertTrue(rows(list).contains("杭州市"));
		// A city ends the choice even if nothing below it is tapped.
		tap(list, "杭州市");
		assertEquals("cn-zj-hangzhou", picked(picker).id);
	}

	@Test
	public void aProvinceWithNothingBelowEndsTheRegionChoice() {
		RegionActivity picker = regions();
		// A province with nothing below it is returned at once.
		tap((ListView) picker.findViewById(R.id.region_lv), "北京市");
		assertEquals("cn-bj", picked(picker).id);
	}

	/** The picker as a caller starts it, after the app's start. */
	private static RegionActivity regions() {
		App.login(App.USER);
		return Robolectric.buildActivity(RegionActivity.class).setup().get();
	}

	private static Region picked(RegionActivity picker) {
		// Checked first, so the result read next is the one the picker finished with.
		assertTrue(picker.isFinishing());
		return (Region) shadowOf(picker).getResultIntent().getSerializableExtra("region");
	}

	/** A cursor of one column with a row of each value given. */
	private static RoboCursor cursor(String column, Object... values) {
		RoboCursor c = new RoboCursor();
		c.setColumnNames(List.of(column));
		// One row per value; with no values the cursor has the column but no rows.
		Object[][] rows = new Object[values.length][];
		for (int i = 0; i < values.length; i++) {
			rows[i] = new Object[] { values[i] };
		}
		c.setResults(rows);
		return c;
	}

	/** The colour of a seed user's head photo, as the stand-in holds it. */
	private int seeded(String uid) {
		try {
			// Reads pixel (0, 0) of the stored PNG; getRGB gives an opaque ARGB int, comparable to
			// Bitmap.getPixel. The IOException is rethrown unchecked, so waits can call this
			// inside lambdas.
			return ImageIO.read(new ByteArrayInputStream(server.store().files.get("upload/head/" + uid + ".png"))).getRGB(0, 0);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private InformationActivity profile(MainActivityEgt main) {
		App.click(main, R.id.img_head);
		return App.next(main);
	}

	private AboutmeActivity about() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_aboutme);
		return App.next(main);
	}


	private JSONObject user(String uid) {
		// Looks the record up again on every call, so waits see updates the server made after the
		// test began.
		return server.store().find("users", "uid", uid);
	}

	/** A small real PNG of one colour, in the app's cache folder. */
	private static File png(int colour) throws Exception {
		// TYPE_INT_RGB stores no alpha, and GREEN is opaque, so the colour read back still equals
		// GREEN.
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				img.setRGB(x, y, colour);
			}
		}
		// Written to the app's cache folder, so the app can open it by path.
		File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		ImageIO.write(img, "png", f);
		return f;
	}

	/** The colour the view draws at its centre. */
	private static int centre(View v) {
		// Math.max keeps the bitmap at least one pixel wide and high when the view has no size
		// yet, since createBitmap rejects zero; a 40 by 40 view is sampled at (20, 20).
		Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Compares each item's toString, so the region tests match on whatever text the
			// adapter's items give.
			texts.add(list.getItemAtPosition(i).toString());
		}
		return texts;
	}

	private static void tap(ListView list, String text) {
		int i = rows(list).indexOf(text);
		// The row view is built fresh from the adapter at index i and passed as the clicked view,
		// with i also as the item id; a text not in the list gives an index of -1.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}
}
