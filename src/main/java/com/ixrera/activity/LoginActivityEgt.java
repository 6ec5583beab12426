/*
 * Login screen that prefills the phone number and password from stored preferences, requires both
 * to be non-empty, shows a loading dialog and sends a login request. On success it stores the
 * returned user details, the phone number and the logged-in flag, and removes any stored password.
 * It then starts the push service if push is enabled, opens the shipper or regular main screen
 * according to the stored role, and closes. The other two buttons open the forgot-password and
 * register screens.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.LoginInfo;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

public class LoginActivityEgt extends BaseActivity {

	private EditText userPwdEt;// 密码
	private EditText userNameEt;// 手机号
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private String userName;
	private String userPwd;
	private LoginInfo loginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = getInfoSp();
		setBodyView(R.layout.activity_egt_login);
		showReturnTv(false);
		// One editor is kept for the screen's life and committed once, after a successful login.
		editor = sp.edit();
		initView();
	}

	private void initView() {
		userPwdEt = (EditText) findViewById(R.id.pwd);
		userNameEt = (EditText) findViewById(R.id.mobile);
		userNameEt.setText(sp.getString("userName", ""));
		// This only fills in something if an older password is still stored, since a successful
		// login removes it.
		userPwdEt.setText(sp.getString("userPwd", ""));
		findViewById(R.id.login_forgetpwd).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_forgetpwd:
			startActivity(new Intent(LoginActivityEgt.this, ForgetActivityEgt.class));
			break;
		case R.id.login:
			doLogin();
			break;
		case R.id.login_register:
			startActivity(new Intent(LoginActivityEgt.this, RegisterActivityEgt.class));
			break;

		default:
			break;
		}
	}

	private void doLogin() {
		userName = userNameEt.getText().toString();
		userPwd = userPwdEt.getText().toString();
		// The phone number is checked first, so with both fields empty only its message appears.
		if (Util.isEmpty(userName)) {
			showToast("手机号不能为空");
		} else if (Util.isEmpty(userPwd)) {
			showToast("密码不能为空");
		} else {
			showLoadingDialog(null);
			getNetClient().reqAppLogin(userName, userPwd);
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case APPLOGIN:
			loginInfo = (LoginInfo) obj;
			Log.d(TAG, "name1111111111111111111111111111111111111111 = " + loginInfo.getName());
			editor.putString("name", loginInfo.getName());
			editor.putString("pushId", loginInfo.getPushId());
			editor.putString("userName", userName);
			editor.remove("userPwd");// 密码不存本地（也清掉旧版本存下的）
			editor.putInt("signIn", loginInfo.getSignIn());
			editor.putString("truckLicenseNo", loginInfo.getTruckLicenseNo());
			editor.putString("uid", loginInfo.getUid());
			// 5 is the value the splash screen checks to send later launches to this screen
			// instead of the guide.
			editor.putInt("isLogin", 5);
			editor.putBoolean("hadLogin", true);
			// Role is written as 3 only when the starting intent's type equals
			// MainActivityEgt.SHIPPER; otherwise any role already stored is kept.
			if (getIntent().getIntExtra("type", 0) == MainActivityEgt.SHIPPER) editor.putInt("role", 3);// 货主
			editor.commit();
			if (sp.getBoolean("push", true)) startService(new Intent("com.ixrera.service.PushService"));// 设置里关闭推送时不启动
			// Role is read after the commit, so either a role just written or one kept from before
			// picks the shipper home, and the default 1 opens the regular main screen.
			startActivity(new Intent(myApp, sp.getInt("role", 1) == 3 ? ShipperMainActivity.class : MainActivityEgt.class));
			finish();
			break;
		default:
			break;
		}
	}
}
