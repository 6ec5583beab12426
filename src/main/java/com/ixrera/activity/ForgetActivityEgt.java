/*
 * Opens the password-recovery flow: sets the title, then fills the base content area with the
 * phone-binding fragment, replacing anything already there.
 */
package com.ixrera.activity;

import android.os.Bundle;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.FindPwdMobileFragment;

/**
 * 功能描述：找回密码Fragment托管Activity
 */
public class ForgetActivityEgt extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("找回密码");
		// 第一步绑定手机，验证通过后由FindPwdMobileFragment换成ForgetPwdSetFragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.base_content, new FindPwdMobileFragment()).commit();
	}
}
