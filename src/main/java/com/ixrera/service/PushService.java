/*
 * Started as a service, it reads the pushId saved in the "info" preferences and opens a socket.io
 * connection to URL with that id as a query parameter. On success it attaches one
 * PushServiceCallBack as the client's error, disconnect, JSON, string and reconnect handler, and
 * registers it for the "EMSMessage" and "Error" events through its on method. onDestroy
 * disconnects the client that this callback object holds.
 */
package com.ixrera.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixrera.net.NetClient;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;

/**
 * 推送服务：登录后启动，用socket.io连接推送服务器，收到的消息都交给PushServiceCallBack处理
 */
public class PushService extends Service {

	// 推送服务器地址（设置hz.push），默认与服务器同一地址
	public static String URL = System.getProperty("hz.push", NetClient.BASE_URL);

	/**
	 * Replaced on every start command, so a repeated start opens another connection with a new
	 * callback object, and onDestroy only reaches the newest one.
	 */
	private PushServiceCallBack callBack;

	@Override
	public IBinder onBind(Intent intent) {
		// Not bindable; the service is used only through start commands.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		callBack = new PushServiceCallBack();
		// 以登录时得到的pushId标识本机，服务器按它推送给该用户
		String pushId = getSharedPreferences("info", MODE_PRIVATE).getString("pushId", "");
		SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), URL + "?pushId=" + pushId, new ConnectCallback() {

			@Override
			public void onConnectCompleted(Exception ex, SocketIOClient client) {
				// The callback learns the outcome first, even on failure; when there is an error,
				// no handlers are attached to the client.
				callBack.onConnectCompleted(ex, client);
				if (ex != null) {
					return;
				}
				client.setErrorCallback(callBack);
				client.setDisconnectCallback(callBack);
				client.setJSONCallback(callBack);
				client.setStringCallback(callBack);
				client.setReconnectCallback(callBack);
				callBack.on(client, "EMSMessage");
				callBack.on(client, "Error");
			}
		});
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 设置里关闭推送时停止本服务：断开连接（PushServiceCallBack.type此时不是normal，断开后不再重启）
		if (callBack != null && callBack.client != null) {
			callBack.client.disconnect();
		}
	}
}
