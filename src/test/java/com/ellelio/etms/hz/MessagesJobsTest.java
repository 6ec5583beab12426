package com.ellelio.etms.hz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrera.activity.MainActivityEgt;
import com.ixrera.activity.MessageCenterActivity;
import com.ixrera.activity.MessageCenterList;
import com.ixrera.activity.SetActivity;
import com.ixrera.service.PushService;
import com.ixrera.service.SppechService;
import com.ixrera.util.MessageDb;
import com.koushikdutta.async.http.socketio.SocketIOClient;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import standin.Server;

/**
 * J58-J60, J73: messages the stand-in's push peer sends to the logged-in user's app (PushService), their
 * notification, the message center's tabs and delete mode, the older per-category list, and the spoken message;
 * J67: the settings' 推送 and 定位 switches.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

	private Server server;
	private Application app;
	private SocketIOClient client;
	private PushService service;

	@Before
	public void setUp() throws Exception {
		server = App.server();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Else androidasync reconnects this app to the next test's peer.
		if (client != null) {
			client.disconnect();
		}
		server.stop();
	}

	/** J58: a message pushed to the user is notified (a tap opens the main screen) and filed under its tab (type 2: 通知). */
	@Test
	public void pushedMessageIsNotifiedAndFiled() throws Exception {
		MainActivityEgt main = loginConnected(App.USER);
		pushAndWait("2", "新的指派单", "您有一张新的指派单ZP1");
		shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0).contentIntent.send();
		assertEquals(MainActivityEgt.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		MessageCenterActivity center = openMessageCenter(main);
		App.click(center, R.id.message_nortice);
		assertEquals(List.of("新的指派单 您有一张新的指派单ZP1"), rows(center));
	}

	/** J59: types 1 and 3 land in 告警 and 服务; in delete mode a tapped row goes, also from the database. */
	@Test
	public void messageCenterShowsEachTypeInItsTabAndDeletes() {
		MainActivityEgt main = loginConnected(App.USER);
		pushAndWait("1", "超速告警", "沪A12345超速行驶");
		pushAndWait("3", "客服回复", "您的问题已处理");
		MessageCenterActivity center = openMessageCenter(main);
		assertEquals(List.of("超速告警 沪A12345超速行驶"), rows(center));
		App.click(center, R.id.message_service);
		assertEquals(List.of("客服回复 您的问题已处理"), rows(center));

		App.click(center, R.id.base_right_tv);
		assertEquals("完成", App.text(center, R.id.base_right_tv));
		tapRow(list(center), 0);
		assertEquals(List.of(), rows(center));

		center.finish();
		MessageCenterActivity again = openMessageCenter(main);
		App.click(again, R.id.message_service);
		assertEquals(List.of(), rows(again));
	}

	/** J60: the per-category list, reached by its "type" extra, lists the user's messages and deletes in 编辑 mode. */
	@Test
	public void categoryListShowsTheUsersMessagesAndDeletes() {
		loginConnected(App.USER);
		pushAndWait("2", "运单到达", "运单YD1已到达");
		MessageCenterList waybills = Robolectric.buildActivity(MessageCenterList.class,
				new Intent(app, MessageCenterList.class).putExtra("type", "waybill")).setup().get();
		assertEquals("我的运单", App.text(waybills, R.id.base_title_tv));
		ListView list = (ListView) waybills.findViewById(R.id.message_center_listview);
		assertEquals(List.of("运单到达 运单YD1已到达"), rows(list));

		App.click(waybills, R.id.base_right_tv);
		tapRow(list, 0);
		assertEquals(List.of(), rows(list));
		assertEquals(0, MessageDb.getInstace(app).findbyMsgStatus(2, App.USER).size());
	}

	/** J73: the pushed message is read aloud by SppechService. */
	@Test
	public void pushedMessageIsSpoken() {
		loginConnected(App.USER);
		pushAndWait("2", "新的指派单", "您有一张新的指派单ZP2");
		Intent speak = shadowOf(app).getNextStartedService();
		assertEquals("com.ixrera.service.SppechService", speak.getAction());
		Robolectric.buildService(SppechService.class, speak).create().startCommand(0, 1);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		ShadowLooper.idleMainLooper();
		assertEquals("您有一张新的指派单ZP2", tts.getLastSpokenText());
	}

	/** Messages are filed under the user who is logged in: another user's message center doesn't show them. */
	@Test
	public void messagesAreFiledForTheLoggedInUserOnly() {
		loginConnected(App.USER);
		pushAndWait("1", "超速告警", "沪A12345超速行驶");
		MainActivityEgt other = App.login(App.SHIPPER);
		assertEquals(List.of(), rows(openMessageCenter(other)));
	}

	/** A type other than 1, 2 or 3 is still notified (and spoken) but filed under no tab. */
	@Test
	public void otherTypesAreNotifiedButNotFiled() {
		MainActivityEgt main = loginConnected(App.USER);
		pushAndWait("9", "系统消息", "系统将于今晚维护");
		assertEquals("com.ixrera.service.SppechService", shadowOf(app).getNextStartedService().getAction());
		MessageCenterActivity center = openMessageCenter(main);
		for (int tab : new int[] { R.id.message_error, R.id.message_service, R.id.message_nortice }) {
			App.click(center, tab);
			assertEquals(List.of(), rows(center));
		}
	}

	/** When the push peer goes away, the app starts PushService again. */
	@Test
	public void lostConnectionStartsThePushServiceAgain() throws Exception {
		loginConnected(App.USER);
		server.stop();
		App.waitFor(() -> {
			Intent next = shadowOf(app).getNextStartedService();
			return next != null && "com.ixrera.service.PushService".equals(next.getAction());
		});
		server = App.server();
	}

	/**
	 * J67: with 推送 off the connection ends and a pushed message is not notified; with 定位 off a new fix doesn't
	 * reach the app; after a restart the login starts no push service, no fix reaches the app and both show off.
	 */
	@Test
	public void settingsSwitchesOffEndPushAndLocationAndAreKept() {
		MainActivityEgt main = loginConnected(App.USER);
		SetActivity set = openSettings(main);
		App.click(set, R.id.push_myslipswitch);
		App.waitForToast("开关已经关闭");
		assertEquals("com.ixrera.service.PushService", shadowOf(app).getNextStoppedService().getAction());
		service.onDestroy();
		App.waitFor(() -> !client.isConnected());
		server.push.send(App.USER, "2", "新的指派单", "您有一张新的指派单ZP2");
		App.click(set, R.id.loction_myslipswitch);
		App.locate(30.27, 120.16);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNotEquals(30.27, MyApp.location.getLatitude(), 1e-9);
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertNull(shadowOf(app).getNextStartedService());

		MainActivityEgt again = App.submitLogin(App.startLoggedOut(), App.USER, App.PASSWORD);
		assertNull(shadowOf(app).getNextStartedService());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(MyApp.location);
		SetActivity kept = openSettings(again);
		assertFalse(ReflectionHelpers.getField(kept.findViewById(R.id.loction_myslipswitch), "isSwitchOn"));
		App.click(kept, R.id.push_myslipswitch);
		App.waitForToast("开关已经开启");
		assertEquals("com.ixrera.service.PushService", shadowOf(app).getNextStartedService().getAction());
	}

	private static SetActivity openSettings(MainActivityEgt main) {
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_set);
		return App.next(main);
	}

	/** Logs in from the start; the service the login starts (PushService) is created and connects to the peer, which files it under the user. */
	private MainActivityEgt loginConnected(String user) {
		MainActivityEgt main = App.login(user);
		service = Robolectric.buildService(PushService.class, App.pushStart).create().startCommand(0, 1).get();
		Object callBack = ReflectionHelpers.getField(service, "callBack");
		App.waitFor(() -> (client = ReflectionHelpers.getField(callBack, "client")) != null && client.isConnected() && server.push.joined(user));
		return main;
	}

	/** The peer sends a message to the seed user; waits for the notification that shows it. */
	private void pushAndWait(String type, String title, String msg) {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		server.push.send(App.USER, type, title, msg);
		App.waitFor(() -> shadowOf(nm).getNotification(0) != null && msg.equals(
				((TextView) shadowOf(nm).getNotification(0).contentView.apply(app, null).findViewById(R.id.content_view_text1)).getText().toString()));
	}

	private static MessageCenterActivity openMessageCenter(MainActivityEgt main) {
		App.click(main, R.id.egt_more_view);
		App.click(main, R.id.view_layout1_message);
		return App.next(main);
	}

	private static ListView list(Activity center) {
		return ((PullToRefreshListView) center.findViewById(R.id.fragment_listview)).getRefreshableView();
	}

	private static List<String> rows(Activity center) {
		return rows(list(center));
	}

	/** Title and text of each row the list shows. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		int first = list.getHeaderViewsCount(), n = list.getAdapter().getCount() - first - list.getFooterViewsCount();
		for (int i = 0; i < n; i++) {
			View row = list.getAdapter().getView(first + i, null, list);
			rows.add(((TextView) row.findViewById(R.id.message_title)).getText() + " "
					+ ((TextView) row.findViewById(R.id.message_content)).getText());
		}
		return rows;
	}

	private static void tapRow(ListView list, int i) {
		int position = list.getHeaderViewsCount() + i;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}
}
