/*
 * Hosts registration by placing MobileFragmentEgt into base_content. The static mobile number and
 * verification code are state the registration steps can share.
 */
package com.ixrera.activity;

import android.os.Bundle;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.MobileFragmentEgt;

/**
 * 功能描述：注册Fragment托管Activity
 */
public class RegisterActivityEgt extends BaseActivity {
	
	/**
	 * Static, so both values are shared by all instances and stay set after the activity closes.
	 */
	public static String mobile = "";//手机号码
	public static String verifyCode = "";//就收验证码比对
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.base_content, new MobileFragmentEgt()).commit();
	}
}
