/*
 * Started with a serialized Waybill, it posts a runnable on the Handler created with the service.
 * The runnable uploads the latest MyApp.location and reposts itself every TIME ms; subclasses
 * override upload() to send a different request. The first tick comes one interval after start,
 * and onDestroy removes the pending runnable, which ends the chain.
 */
package com.ixrera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ellelio.etms.hz.MyApp;
import com.ixrera.entity.Waybill;
import com.ixrera.util.NetUtil;

/**
 * 运单轨迹上传：发车时启动(extra "waybill")，到达时停止，运行期间按固定间隔上传当前位置
 */
public class WaybillTraceService extends Service {
	// 上传间隔
	public static final int TIME = 60 * 1000;
	protected Waybill waybill;
	/**
	 * Shared with subclasses, which send their own requests through it.
	 */
	protected NetUtil netUtil = new NetUtil();
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// 还没有定位时不传
			if (MyApp.location != null) {
				upload();
			}
			// Reposted even while there is no fix yet, so the loop keeps running until onDestroy
			// removes it.
			handler.postDelayed(this, TIME);
		}
	};

	/** 发车时已上传一个点，这里接着上传BbLocation最近一次的定位 */
	protected void upload() {
		netUtil.getNetClient().reqTraceAdd(MyApp.location.getLongitude(),
				MyApp.location.getLatitude(), waybill);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		waybill = (Waybill) intent.getSerializableExtra("waybill");
		// Removing any pending run first stops a repeated start from creating a second chain; a
		// new start only replaces the waybill and restarts the countdown.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, TIME);
		// 被系统重启时再次带上运单
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
	}
}
