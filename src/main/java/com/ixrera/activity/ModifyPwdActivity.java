/*
 * Hosts the change-password screen: sets the title and fills the base content area with a
 * ModifyPwdFragment, replacing whatever it held.
 */
package com.ixrera.activity;

import android.os.Bundle;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.fragment.ModifyPwdFragment;

/**
 * 功能描述：修改密码Fragment托管Activity
 */
public class ModifyPwdActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("修改密码");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.base_content, new ModifyPwdFragment()).commit();
	}
}
