package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.service.PushServiceCallBack;
import com.ixrera.util.BbLocation;
import com.ixrera.view.MySlipSwitch;

public class SetActivity extends BaseActivity {

	private MySlipSwitch switchLocation;
	private MySlipSwitch switchPush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_set);
		initView();
	}

	/**
	 * 功能描述： 初始化UI 事件
	 */
	private void initView() {
		switchLocation = (MySlipSwitch) findViewById(R.id.loction_myslipswitch);
		switchPush = (MySlipSwitch) findViewById(R.id.push_myslipswitch);

		// The three drawables are passed the same way for both switches.
		switchLocation.setImageResource(R.drawable.ios_bg_w,
				R.drawable.ios_bg_g, R.drawable.ios);
		// Both switches show the state kept in the info prefs, on when nothing was kept.
		switchLocation.setSwitchState(getInfoSp().getBoolean("location", true));

		switchPush.setImageResource(R.drawable.ios_bg_w, R.drawable.ios_bg_g,
				R.drawable.ios);
		switchPush.setSwitchState(getInfoSp().getBoolean("push", true));

		 switchLocation.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
		 @Override
		 public void onSwitched(boolean isSwitchOn) {
			 getInfoSp().edit().putBoolean("location", isSwitchOn).commit();
			 if (isSwitchOn) {
				 BbLocation.getInstance(myApp).startClient();
			 } else {
				 BbLocation.getInstance(myApp).stopClient();
			 }
		 }
		 });

		// Keeps the new state, starts or ends the push connection and reports it with a toast.
		switchPush.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				getInfoSp().edit().putBoolean("push", isSwitchOn).commit();
				if (isSwitchOn) {
					PushServiceCallBack.type = "normal";
					startService(new Intent("com.ixrera.service.PushService"));
					Toast.makeText(SetActivity.this, "开关已经开启",
							Toast.LENGTH_SHORT).show();
				} else {
					// Not "normal": the disconnect that stopping the service makes starts no new one.
					PushServiceCallBack.type = "close";
					stopService(new Intent("com.ixrera.service.PushService"));
					Toast.makeText(SetActivity.this, "开关已经关闭",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
