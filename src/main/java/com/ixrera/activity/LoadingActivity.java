/*
 * Splash screen that fades its layout while waiting 1.5 seconds, then opens either the login
 * screen or the guide screen based on a stored flag, and closes itself.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;

public class LoadingActivity extends BaseActivity {

	private View layout;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_loading);
		sp = getInfoSp();
		showTitileBar(false);
		layout = findViewById(R.id.ll_splash);
		// 渐变展示启动屏
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.3f);
		// Runs for the same 1500 ms as the delayed switch below.
		aa.setDuration(1500);// 设置时间
		layout.startAnimation(aa);

		// 延迟后进入登录页或引导页
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// A successful login writes isLogin as 5. Any other value, including the default 1
				// when nothing is stored, leads to the guide.
				if (sp.getInt("isLogin", 1) == 5) {
					startActivity(new Intent(LoadingActivity.this, LoginActivityEgt.class));
				} else {
					startActivity(new Intent(LoadingActivity.this, GuideActivity.class));
				}
				// 开启一个动画执行关闭动画
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();// 关闭当前页面
			}
		}, 1500);

	}

}
