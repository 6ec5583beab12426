package com.ixrera.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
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
		// Both switches show as on whenever the screen is created, whatever was toggled before.
		switchLocation.setSwitchState(true);

		switchPush.setImageResource(R.drawable.ios_bg_w, R.drawable.ios_bg_g,
				R.drawable.ios);
		switchPush.setSwitchState(true);

		 switchLocation.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
		 @Override
		 public void onSwitched(boolean isSwitchOn) {
		 }
		 });

		// Only reports the new state with a toast; no setting is changed here.
		switchPush.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					Toast.makeText(SetActivity.this, "开关已经开启",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SetActivity.this, "开关已经关闭",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
