/*
 * Change-password form: when finish is clicked, it reads the old, new and confirmation password
 * fields and shows a toast naming a problem with the input. The click handler only validates and
 * sends nothing itself.
 */
package com.ixrera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;

public class ModifyPwdFragment extends BaseFragment implements View.OnClickListener{

	private String oldpwd;
	
	private String newpwd;
	
	private String confirmpwd;
	
	private EditText oldpwdEt,newpwdEt,confirmpwdEt;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modifypwd, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		oldpwdEt = (EditText) activity.findViewById(R.id.oldpwd);
		newpwdEt = (EditText) activity.findViewById(R.id.newpwd);
		confirmpwdEt = (EditText) activity.findViewById(R.id.confirmpwd);
		activity.findViewById(R.id.finish).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			oldpwd=oldpwdEt.getText().toString();
			newpwd=newpwdEt.getText().toString();
			confirmpwd=confirmpwdEt.getText().toString();
			// This check stands alone rather than opening the chain below, so an empty old
			// password can show its toast and then a second toast from the chain.
			if(TextUtils.isEmpty(oldpwdEt.getText())){
				activity.showToast("旧密码不能为空");
			}
			// The chain reports only the first of three problems, in order: empty new password,
			// empty confirmation, then a mismatch.
			if(TextUtils.isEmpty(newpwdEt.getText())){
				activity.showToast("密码不能为空");
			}else if(TextUtils.isEmpty(confirmpwdEt.getText())){
				activity.showToast("确认密码不能为空");
			}else if(!newpwd.equals(confirmpwd)){
				activity.showToast("两次密码不一致");
			}
			break;

		default:
			break;
		}
	}
	
}
