/*
 * Drives the app's launch under Robolectric against a local server that setUp starts and tearDown
 * stops around each test. A first start must land on the guide screen. A start with stored login
 * state must refuse a wrong password with a toast, then log in with the known account and reach
 * the main screen.
 */
package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixrera.activity.GuideActivity;
import com.ixrera.activity.LoginActivityEgt;
import com.ixrera.activity.MainActivityEgt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Server;

/** J1: the launcher's start, both routes of the splash, and the login it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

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
	public void firstRunShowsTheGuide() {
		Activity first = App.start();
		assertTrue(first instanceof GuideActivity);
	}

	@Test
	public void laterRunsLogInToTheMainScreen() {
		LoginActivityEgt login = App.startLoggedOut();
		App.type(login, R.id.mobile, App.USER);
		App.type(login, R.id.pwd, "wrong");
		App.click(login, R.id.login);
		App.waitForToast("用户名或密码错误");

		// The same login screen is reused after the failed attempt; submitLogin returns the main
		// screen that the login leads to.
		MainActivityEgt main = App.submitLogin(login, App.USER, App.PASSWORD);
		assertEquals("全程通", App.text(main, R.id.base_title_tv));
	}
}
