package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrera.activity.ChoiceRoleActivity;
import com.ixrera.activity.LoadingActivity;
import com.ixrera.activity.LoginActivityEgt;
import com.ixrera.activity.ShipperMainActivity;
import com.ixrera.util.BbLocation;
import com.ixrera.util.MessageDb;
import com.ixrera.util.MyDbHelper;
import com.ixrera.util.Util;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.Server;

/**
 * Starts the app as Android would (MyApp, then the launcher's LoadingActivity) against the server stand-in on this
 * machine (the settings point there: see pom.xml), and follows it from screen to screen as a user would.
 */
public final class App {

	/** The seed user of the carrier/driver side and the seed shipper (stubs/server/standin/seed/accounts.json). */
	public static final String USER = "zhangwei", SHIPPER = "jiahe", PASSWORD = "123456";

	private App() {
	}

	/** A fresh stand-in on the port the settings name. */
	public static Server server() throws Exception {
		return Server.start(Integer.parseInt(System.getProperty("hz.server").replaceAll(".*:", "")));
	}

	/**
	 * The launcher's start: LoadingActivity, then time past the splash; returns the screen it opened. The app's
	 * statics start as in a fresh process (Robolectric keeps them from test to test): no BbLocation, no fix, no
	 * click yet, no message database or screens of an earlier app. The device has a position, as a phone has by
	 * the time its user taps: a GPS fix where the setting hz.position ("lat,lng") puts it, unless it has one or the
	 * setting is empty.
	 */
	public static Activity start() {
		String[] at = System.getProperty("hz.position", "").split(",");
		if (at.length == 2 && locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
			locate(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
		}
		ReflectionHelpers.setStaticField(BbLocation.class, "location", null);
		ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
		ReflectionHelpers.setStaticField(MessageDb.class, "md", null);
		ReflectionHelpers.setStaticField(MyDbHelper.class, "mdh", null);
		MyApp.location = null;
		ActivityManage.activityList.clear();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity splash = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return next(splash);
	}

	/** A GPS fix on the device, as its receiver gives one; BbLocation reads it within its 5 s span. */
	public static void locate(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager()).simulateLocation(fix);
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Prefs as a former login leaves them, then the start: the login screen. */
	public static LoginActivityEgt startLoggedOut() {
		RuntimeEnvironment.getApplication().getSharedPreferences("info", 0).edit().putInt("isLogin", 5).commit();
		return (LoginActivityEgt) start();
	}

	/** The push service's start that the last login made (taken off the started services). */
	public static Intent pushStart;

	/** From the start, logs in with the user's password; returns the main screen that opens. */
	public static <T extends Activity> T login(String user) {
		LoginActivityEgt login = startLoggedOut();
		while (shadowOf(login.getApplication()).getNextStartedService() != null) {
			// services an earlier login of this test started
		}
		T main = submitLogin(login, user, PASSWORD);
		pushStart = shadowOf(login.getApplication()).getNextStartedService();
		assertEquals("com.ixrera.service.PushService", pushStart.getAction());
		return main;
	}

	/** As login, on a device that has no position yet (hz.position empty for the start). */
	public static <T extends Activity> T loginWithoutFix(String user) {
		String position = System.getProperty("hz.position");
		System.setProperty("hz.position", "");
		try {
			return login(user);
		} finally {
			System.setProperty("hz.position", position);
		}
	}

	/** A first run as the shipper: guide, role 货主, login; returns the shipper's main screen. */
	public static ShipperMainActivity loginShipper() {
		return firstRunLogin(R.id.shipper, SHIPPER);
	}

	/** A first run: guide, the role chosen, then login as the user; returns the screen the login opens. */
	public static <T extends Activity> T firstRunLogin(int role, String user) {
		Activity guide = start();
		click(guide, R.id.guide_start_btn);
		ChoiceRoleActivity choice = next(guide);
		click(choice, role);
		return submitLogin((LoginActivityEgt) next(choice), user, PASSWORD);
	}

	/** Types the user and password on the login screen and taps 登录; returns the screen the login opens. */
	public static <T extends Activity> T submitLogin(LoginActivityEgt login, String user, String password) {
		type(login, R.id.mobile, user);
		type(login, R.id.pwd, password);
		click(login, R.id.login);
		waitFor(() -> login.isFinishing());
		return next(login);
	}

	/** Creates, starts and resumes the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result a picked screen finished with back to the screen that started it for a result. */
	public static void returnResult(Activity caller, Activity picked) {
		assertTrue(picked.getClass().getSimpleName() + " did not finish", picked.isFinishing());
		shadowOf(caller).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(),
				shadowOf(picked).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Runs the main looper (where the network answers arrive) until done, at most 10 s. */
	public static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast and checks its text. */
	public static void waitForToast(String expected) {
		waitFor(() -> ShadowToast.getLatestToast() != null && expected.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}
}
