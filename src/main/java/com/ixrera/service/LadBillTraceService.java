package com.ixrera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ellelio.etms.hz.MyApp;
import com.ixrera.entity.Waybill;
import com.ixrera.util.NetUtil;

/**
 * 短驳轨迹上传：提货单/送货单启运时启动(extra "waybill"，id为单据ID)，结束时停止，运行期间按固定间隔上传当前位置
 */
public class LadBillTraceService extends Service {
	// 上传间隔
	public static final int TIME = 60 * 1000;
	private Waybill waybill;
	private NetUtil netUtil = new NetUtil();
	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// 服务端按ownerId查提货单、送货单；位置描述为空时由服务端按坐标给出
			netUtil.getNetClient().reqShortBargeTrace((int) waybill.getId(), waybill.getOwnerType(),
					MyApp.location.getLongitude(), MyApp.location.getLatitude(), null);
			handler.postDelayed(this, TIME);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		waybill = (Waybill) intent.getSerializableExtra("waybill");
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, TIME);
		// 被系统重启时再次带上单据
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable);
	}
}
