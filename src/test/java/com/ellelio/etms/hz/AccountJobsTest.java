/*
 * Robolectric tests that drive the account screens through the App helper against a Server started
 * before each test and stopped after it. They cover choosing a role, logging in, registering,
 * recovering and changing a password, and logging out. Shared private steps fill the two-step
 * mobile-and-code forms, read the verification code the Server last issued, list the home grid
 * tiles, and trap System.exit so exit paths can be asserted. Preferences are read from the same
 * "info" file the app writes.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrera.activity.ForgetActivityEgt;
import com.ixrera.activity.InformationActivity;
import com.ixrera.activity.LoginActivityEgt;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.ModifyPwdActivity;
import com.ixrera.activity.RegisterActivityEgt;
import com.ixrera.activity.SetActivity;
import com.ixrera.activity.ShipperMainActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/** J2-J7: choose role, log in, register, forgotten password, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * The tests depend on NEW_MOBILE having no account on the Server and USER_MOBILE having one.
	 */
	private static final String NEW_MOBILE = "13600136000", USER_MOBILE = "13800138000";

	private Server server;

	@Before
	public void setUp() throws Exception {
		// A Server obtained from App for each test; tearDown stops it afterwards.
		server = App.server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// J2

	@Test
	public void shipperRoleLogsInToTheShipperScreenNowAndOnLaterStarts() {
		// firstRunLogin picks the shipper role button and logs in on a first start; the shipper
		// title appears, and the settlement tab lists three tiles.
		ShipperMainActivity shipper = App.firstRunLogin(R.id.shipper, App.SHIPPER);
		assertEquals("e管通", App.text(shipper, R.id.base_title_tv));
		App.click(shipper, R.id.shipper_settlement_view);
		assertEquals(Arrays.asList("订单列表", "告警订单", "KPI"), tiles(shipper));

		// App.start acts as a later start: the login screen comes back with the shipper mobile
		// filled in and, once the password is typed, goes straight to the shipper screen.
		LoginActivityEgt login = (LoginActivityEgt) App.start();
		assertEquals(App.SHIPPER, App.text(login, R.id.mobile));
		App.type(login, R.id.pwd, App.PASSWORD);
		App.click(login, R.id.login);
		// The login screen finishes itself after a successful request, so waiting for that marks
		// the end of the request.
		App.waitFor(() -> login.isFinishing());
		assertTrue(App.next(login) instanceof ShipperMainActivity);
	}

	/** The role screen's faded buttons leave the title bars of later screens their colour. */
	@Test
	public void roleChoiceLeavesTheTitleBarsTheirColour() {
		// loginShipper passes through the role screen, where the buttons are faded.
		ShipperMainActivity shipper = App.loginShipper();
		App.click(shipper, R.id.shipper_home_order);
		// An alpha of 255 is fully opaque, so the fade used on the role screen has not reached
		// this screen's title bar background.
		assertEquals(255, App.next(shipper).findViewById(R.id.base_titlebar).getBackground().getAlpha());
	}

	@Test
	public void otherRoleLogsInToTheCarrierScreen() {
		// Any role other than shipper leads to the carrier screen, whose settlement tab lists five
		// tiles.
		MainActivityEgt main = App.firstRunLogin(R.id.noshipper, App.USER);
		assertEquals("全程通", App.text(main, R.id.base_title_tv));
		App.click(main, R.id.egt_settlement_view);
		assertEquals(Arrays.asList("KPI", "账单", "短驳中心", "我的运单", "指派单"), tiles(main));
	}

	// J3

	@Test
	public void loginShowsTheUserAndIsKeptForTheNextStart() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		assertEquals(App.USER, App.text(main, R.id.layout1_username));
		// The user id from the Server and a logged-in flag are saved to the "info" preferences.
		assertEquals("10001", prefs().getString("uid", ""));
		assertTrue(prefs().getBoolean("hadLogin", false));

		LoginActivityEgt login = (LoginActivityEgt) App.start();
		assertEquals(App.USER, App.text(login, R.id.mobile));
		// The password is not kept on the device: it is typed again.
		assertFalse(prefs().contains("userPwd"));
		assertEquals("", App.text(login, R.id.pwd));
	}

	@Test
	public void loginNeedsMobileAndPassword() {
		LoginActivityEgt login = App.startLoggedOut();
		// Fields are checked in order, mobile first, each click giving its own toast; the screen
		// stays open.
		App.click(login, R.id.login);
		App.waitForToast("手机号不能为空");
		App.type(login, R.id.mobile, App.USER);
		App.click(login, R.id.login);
		App.waitForToast("密码不能为空");
		assertFalse(login.isFinishing());
	}

	// J4

	@Test
	public void registeredUserCanLogIn() {
		LoginActivityEgt login = App.startLoggedOut();
		App.click(login, R.id.login_register);
		RegisterActivityEgt register = App.next(login);
		// After the code step, a user name and two matching passwords complete registration, which
		// closes the register screen and returns to login.
		passMobileStep(register, NEW_MOBILE);
		App.type(register, R.id.userName, "wangfang");
		App.type(register, R.id.pwd, "abc123");
		App.type(register, R.id.repwd, "abc123");
		App.click(register, R.id.finish);
		App.waitForToast("注册成功");
		assertTrue(register.isFinishing());

		// Logging in with the new name shows that the account now exists on the Server.
		assertTrue(App.submitLogin(login, "wangfang", "abc123") instanceof MainActivityEgt);
	}

	@Test
	public void registerMobileStepChecksItsFields() {
		// The register and forgot-password screens share one mobile step, so both run the same
		// mobileStepChecks.
		mobileStepChecks(App.next(clickOnLogin(R.id.login_register)));
	}

	@Test
	public void registerWithAWrongCodeOrAUsedMobileIsRefused() {
		RegisterActivityEgt register = App.next(clickOnLogin(R.id.login_register));
		App.type(register, R.id.mobile, USER_MOBILE);
		App.click(register, R.id.getverfication);
		// Asking for a code for a mobile the Server already knows is refused.
		App.waitForToast("该手机号已注册");

		App.type(register, R.id.mobile, NEW_MOBILE);
		App.click(register, R.id.getverfication);
		App.waitFor(() -> Server.lastCode(NEW_MOBILE) != null);
		// Waits for the Server to issue a code, then types one that surely differs: 111111 when
		// the issued code is 000000, otherwise 000000.
		App.type(register, R.id.verfication, "000000".equals(Server.lastCode(NEW_MOBILE)) ? "111111" : "000000");
		App.click(register, R.id.next);
		App.waitForToast("验证码错误或已失效");
		// The password step never appears, so its fields are absent.
		assertNull(register.findViewById(R.id.userName));
	}

	@Test
	public void registerPasswordStepChecksItsFields() {
		RegisterActivityEgt register = App.next(clickOnLogin(R.id.login_register));
		passMobileStep(register, NEW_MOBILE);
		// Each click reports the first remaining problem: no name, no password, no repeat, then a
		// repeat that differs.
		App.click(register, R.id.finish);
		App.waitForToast("用户名不能为空");
		App.type(register, R.id.userName, "wangfang");
		App.click(register, R.id.finish);
		App.waitForToast("密码不能为空");
		App.type(register, R.id.pwd, "abc123");
		App.click(register, R.id.finish);
		App.waitForToast("重复密码不能为空");
		App.type(register, R.id.repwd, "abc124");
		App.click(register, R.id.finish);
		App.waitForToast("两次密码不一致");
		assertFalse(register.isFinishing());
	}

	// J5

	@Test
	public void forgottenPasswordIsReplaced() {
		// The login screen is kept so the new password can be tried on it after the reset.
		LoginActivityEgt login = clickOnLogin(R.id.login_forgetpwd);
		ForgetActivityEgt forget = App.next(login);
		passMobileStep(forget, USER_MOBILE);
		App.type(forget, R.id.pwd, "654321");
		App.type(forget, R.id.repwd, "654321");
		App.click(forget, R.id.finish);
		App.waitForToast("修改密码成功");
		assertTrue(forget.isFinishing());

		// The old password is now refused and the new one logs in.
		App.type(login, R.id.mobile, App.USER);
		App.type(login, R.id.pwd, App.PASSWORD);
		App.click(login, R.id.login);
		App.waitForToast("用户名或密码错误");
		assertTrue(App.submitLogin(login, App.USER, "654321") instanceof MainActivityEgt);
	}

	@Test
	public void forgetMobileStepChecksItsFields() {
		mobileStepChecks(App.next(clickOnLogin(R.id.login_forgetpwd)));
	}

	@Test
	public void forgetNeedsARegisteredMobile() {
		// A mobile without an account is refused, and the Server issues no code for it.
		ForgetActivityEgt forget = App.next(clickOnLogin(R.id.login_forgetpwd));
		App.type(forget, R.id.mobile, NEW_MOBILE);
		App.click(forget, R.id.getverfication);
		App.waitForToast("该手机号尚未注册");
		assertNull(Server.lastCode(NEW_MOBILE));
	}

	@Test
	public void forgetPasswordStepChecksItsFields() {
		ForgetActivityEgt forget = App.next(clickOnLogin(R.id.login_forgetpwd));
		passMobileStep(forget, USER_MOBILE);
		App.type(forget, R.id.pwd, "654321");
		// Traced order: an empty repeat, then a 5-character repeat reported as too short, then an
		// empty password, then two passwords one digit apart.
		App.click(forget, R.id.finish);
		App.waitForToast("重复密码不能为空");
		App.type(forget, R.id.repwd, "65432");
		App.click(forget, R.id.finish);
		App.waitForToast("密码长度不能少于6位");
		App.type(forget, R.id.pwd, "");
		App.type(forget, R.id.repwd, "654321");
		App.click(forget, R.id.finish);
		App.waitForToast("密码不能为空");
		App.type(forget, R.id.pwd, "654320");
		App.click(forget, R.id.finish);
		App.waitForToast("两次密码不一致");
		assertFalse(forget.isFinishing());
	}

	// J6

	@Test
	public void changePasswordOnlyChecksTheFields() {
		ModifyPwdActivity modify = openModifyPwd();
		assertEquals("修改密码", App.text(modify, R.id.base_title_tv));
		App.type(modify, R.id.oldpwd, App.PASSWORD);
		App.type(modify, R.id.newpwd, "654321");
		App.type(modify, R.id.confirmpwd, "654321");
		// Comparing toast counts before and after the click shows that a valid form gives no
		// message at all, and the screen stays open.
		int toasts = ShadowToast.shownToastCount();
		App.click(modify, R.id.finish);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(modify.isFinishing());
	}

	@Test
	public void changePasswordChecksEachField() {
		ModifyPwdActivity modify = openModifyPwd();
		// Each field is emptied in turn and gives its own toast; the last pair differs by one
		// digit.
		App.type(modify, R.id.newpwd, "654321");
		App.type(modify, R.id.confirmpwd, "654321");
		App.click(modify, R.id.finish);
		App.waitForToast("旧密码不能为空");
		App.type(modify, R.id.oldpwd, App.PASSWORD);
		App.type(modify, R.id.newpwd, "");
		App.click(modify, R.id.finish);
		App.waitForToast("密码不能为空");
		App.type(modify, R.id.newpwd, "654321");
		App.type(modify, R.id.confirmpwd, "");
		App.click(modify, R.id.finish);
		App.waitForToast("确认密码不能为空");
		App.type(modify, R.id.confirmpwd, "654320");
		App.click(modify, R.id.finish);
		App.waitForToast("两次密码不一致");
	}

	// J7

	@Test
	public void logOutFromTheTitleBarClosesEveryScreen() {
		// Settings is opened on top of the main screen, so the test can check that logging out
		// closes both.
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_set);
		SetActivity set = App.next(main);

		App.click(main, R.id.base_right_tv);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancelling closes the dialog but keeps both screens and the logged-in flag.
		dialog.findViewById(R.id.message_cance).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing() || set.isFinishing());
		assertTrue(prefs().getBoolean("hadLogin", false));

		App.click(main, R.id.base_right_tv);
		// Confirming must call System.exit, which confirmExit traps; both screens are then
		// finishing and the flag is cleared.
		confirmExit(ShadowDialog.getLatestDialog());
		assertTrue(main.isFinishing() && set.isFinishing());
		assertFalse(prefs().getBoolean("hadLogin", true));
	}

	@Test
	public void logOutFromMyTab() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_exit);
		confirmExit(ShadowDialog.getLatestDialog());
		assertTrue(main.isFinishing());
		assertFalse(prefs().getBoolean("hadLogin", true));
	}

	@Test
	public void shipperLogsOutFromMyTab() {
		ShipperMainActivity shipper = App.firstRunLogin(R.id.shipper, App.SHIPPER);
		App.click(shipper, R.id.shipper_more_view);
		App.click(shipper, R.id.view_layout1_exit);
		confirmExit(ShadowDialog.getLatestDialog());
		assertTrue(shipper.isFinishing());
	}

	@Test
	public void backTwiceExits() {
		MainActivityEgt main = App.login(App.USER);
		// The first back press only warns; the second, sent right after, must call System.exit.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.waitForToast("再按一次退出程序");
		assertFalse(main.isFinishing());
		trapExit(() -> main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
	}

	// shared steps

	private static LoginActivityEgt clickOnLogin(int link) {
		// Starts logged out and follows a link from the login screen, returning that screen for
		// later use.
		LoginActivityEgt login = App.startLoggedOut();
		App.click(login, link);
		return login;
	}

	/** Step 1 of registration or a forgotten password: code sent, read from the stand-in, checked. */
	private static void passMobileStep(Activity a, String mobile) {
		App.type(a, R.id.mobile, mobile);
		App.click(a, R.id.getverfication);
		// Once a code is sent, the button shows a countdown label and is disabled.
		App.waitFor(() -> "120秒可重发".equals(App.text(a, R.id.getverfication)));
		assertFalse(a.findViewById(R.id.getverfication).isEnabled());
		// Types the code the Server last issued for this mobile, then waits for the password
		// step's finish button.
		App.type(a, R.id.verfication, Server.lastCode(mobile));
		App.click(a, R.id.next);
		App.waitFor(() -> a.findViewById(R.id.finish) != null);
	}

	private static void mobileStepChecks(Activity a) {
		// Both buttons first ask for a mobile. With a 10-digit mobile, next asks for a code before
		// checking the number, and with a code it rejects the number; no code is ever issued for
		// it.
		App.click(a, R.id.getverfication);
		App.waitForToast("手机号码不能为空");
		App.click(a, R.id.next);
		App.waitForToast("手机号码不能为空");
		App.type(a, R.id.mobile, "1380013800");
		App.click(a, R.id.next);
		App.waitForToast("验证码不能为空");
		App.type(a, R.id.verfication, "123456");
		App.click(a, R.id.next);
		App.waitForToast("请输入正确的手机号码");
		App.click(a, R.id.getverfication);
		App.waitForToast("请输入正确的手机号码");
		assertNull(Server.lastCode("1380013800"));
	}

	private static ModifyPwdActivity openModifyPwd() {
		MainActivityEgt main = App.login(App.USER);
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.img_head);
		InformationActivity info = App.next(main);
		App.click(info, R.id.information_modify);
		return App.next(info);
	}

	private static List<String> tiles(Activity a) {
		GridView grid = (GridView) a.findViewById(R.id.found_grid);
		List<String> texts = new ArrayList<String>();
		// Builds each adapter view to read its label, giving the tile texts in grid order.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_text)).getText()
					.toString());
		}
		return texts;
	}

	private static void confirmExit(Dialog dialog) {
		assertNotNull(dialog);
		// Pressing confirm must lead to System.exit, which trapExit catches.
		trapExit(() -> dialog.findViewById(R.id.message_ok).performClick());
	}

	/** Runs the step with System.exit trapped (it would end the test JVM); fails unless the step calls it. */
	@SuppressWarnings("removal")
	private static void trapExit(Runnable step) {
		SecurityManager before = System.getSecurityManager();
		// Allows every permission except exit, which throws instead so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			step.run();
			// Reached only when the step returned without trying to exit.
			fail("no System.exit");
		} catch (SecurityException expected) {
		} finally {
			// Puts back the previous manager even when the step failed.
			System.setSecurityManager(before);
		}
		// Runs the main-looper tasks posted during the step before the caller makes its
		// assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; "info" is the file the app's login and push code read and write.
		return RuntimeEnvironment.getApplication().getSharedPreferences("info", 0);
	}
}
