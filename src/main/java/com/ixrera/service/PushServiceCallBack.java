/*
 * Handles socket.io client callbacks for the push connection. It stores the connected client, logs
 * JSON, string, error and reconnect notices, and on disconnect restarts the push service while the
 * static type is "normal". Events registered through on() are routed with their name to onEvent,
 * which acknowledges the arguments and then handles "EMSMessage" or "Error". An "EMSMessage" is
 * saved to MessageDb when its type is 1, 2 or 3, broadcast with action "notificationMessage" and
 * handed to the speech service. BaseNetCallback splits HTTP results into onHttpSuccess and
 * onHttpError, which are empty hooks here for subclasses to override.
 */
package com.ixrera.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.ellelio.etms.hz.MyApp;
import com.ixrera.entity.MessageCenterEntity;
import com.ixrera.net.NetCallBack;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;
import com.ixrera.util.MessageDb;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.DisconnectCallback;
import com.koushikdutta.async.http.socketio.ErrorCallback;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.JSONCallback;
import com.koushikdutta.async.http.socketio.ReconnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushServiceCallBack implements ErrorCallback, ConnectCallback,
		DisconnectCallback, JSONCallback, StringCallback,
		ReconnectCallback {
	/**
	 * Static, so one value is shared by all instances; any value other than "normal" stops
	 * onDisconnect from restarting the push service.
	 */
	public static String type = "normal";
	MyApp myApp;
	SocketIOClient client;
	protected SharedPreferences sp;
	protected SharedPreferences.Editor editor;
	public static Handler handler = new Handler();
	private Context content;
	private Intent intent;

	public PushServiceCallBack() {
		myApp = MyApp.getInstance();
		// A single intent is reused for every broadcast, so each message overwrites the "msg"
		// extra set by the previous one.
		intent = new Intent("notificationMessage");

	}

	@Override
	public void onDisconnect(Exception e) {
		System.out.println("disconnect");
		if (type.equals("normal")) {
			Intent service_intent = new Intent();
			service_intent.setAction("com.ixrera.service.PushService");
			myApp.startService(service_intent);
		}
		// 断开连接
	}

	@Override
	public void onConnectCompleted(Exception ex, SocketIOClient client) {

		Log.e("onConnectCompleted", "ww" + client);
		this.client = client;

	}

	public class BaseNetCallback implements NetCallBack {

		/**
		 * Result code NetClient.RESULT_OK goes to onHttpSuccess; every other status, together with
		 * the request and raw result, goes to onHttpError.
		 */
		public void onHttpComplete(int status, NetRequest request,
				Object result) {
			if (status == NetClient.RESULT_OK) {
				onHttpSuccess(request, result);
			} else {
				onHttpError(status, request, result);
			}
		}
	}

	protected void onHttpError(int status, NetRequest request,
			Object result) {

	}

	protected void onHttpSuccess(NetRequest request, Object result) {

	}

	@Override
	public void onJSON(JSONObject json, Acknowledge acknowledge) {
		try {
			Log.d("MainActivity", "json:" + json.toString(2));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Registers this callback for one event; the client's EventCallback gets no event name. */
	public void on(SocketIOClient client, final String event) {
		// The anonymous EventCallback captures the final event name so onEvent can tell events
		// apart.
		client.on(event, new EventCallback() {
			@Override
			public void onEvent(JSONArray argument, Acknowledge acknowledge) {
				PushServiceCallBack.this.onEvent(event, argument, acknowledge);
			}
		});
	}

	public void onEvent(String event, JSONArray argument, Acknowledge acknowledge) {
		System.out.println("event" + event + "  argument" + argument.toString());
		try {
			// Any failure while acknowledging is swallowed, so message handling below still runs.
			acknowledge.acknowledge(argument);
		} catch (Exception e) {

		}
		// Stays null if parsing throws before "msg" is read, and that null is still broadcast and
		// passed on as the speech text.
		String detalis = null;
		if (event.equals("EMSMessage")) {
			MessageCenterEntity mce = new MessageCenterEntity();
			try {
				// Only the first element of the argument array is read; this local type shadows
				// the static field. A type other than "1", "2" or "3" is not stored but is still
				// broadcast and spoken.
				String type = argument.getJSONObject(0).getString("type");
				String title = argument.getJSONObject(0).getString("title");
				detalis = argument.getJSONObject(0).getString("msg");
				String time = argument.getJSONObject(0).getString("time");
				if (type.equals("1")) {
					MessageDb.getInstace(MyApp.context).saveMsg(detalis, 1,
							title, time);
				}
				if (type.equals("3")) {
					MessageDb.getInstace(MyApp.context).saveMsg(detalis, 3,
							title, time);
				}
				if (type.equals("2")) {
					MessageDb.getInstace(MyApp.context).saveMsg(detalis, 2,
							title, time);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Broadcasting and speaking happen for every "EMSMessage", whether or not the message
			// was stored.
			intent.putExtra("msg", detalis);
			myApp.sendBroadcast(intent);
			Intent speechintent = new Intent();
			speechintent.setAction("com.ixrera.service.SppechService");
			// The extra key "text" is the one SppechService.onStartCommand reads as the text to
			// speak.
			speechintent.putExtra("text", detalis);
			myApp.startService(speechintent);

		}
		if (event.equals("Error")) {
			try {
				// Only the ErrorCode field is logged; nothing else reacts to an "Error" event.
				String error = argument.getJSONObject(0).getString("ErrorCode");
				Log.e("error", error);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}


	@Override
	public void onString(String string, Acknowledge acknowledge) {
		Log.d("service", string);
	}


	@Override
	public void onError(String error) {
		Log.e("error", error);
	}

	@Override
	public void onReconnect() {
		Log.e("callback", "reconnect()");

	}

}
