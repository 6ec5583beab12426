/*
 * Runs the last step of password recovery: the user types the new password twice and submits it.
 * The submit button sends the password with the code and mobile number that FindPwdMobileFragment
 * left in the static fields of RegisterActivityEgt. When the request succeeds, a toast is shown
 * and the activity is closed.
 */
package com.ixrera.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.RegisterActivityEgt;
import com.ixrera.net.NetRequest;

@SuppressLint("NewApi") public class ForgetPwdSetFragment extends BaseFragment implements View.OnClickListener {

	private EditText	pwdEt, rePwdEt; // 密码 确认密码
	private String		pwd, repwd;

	private TextView	tv1, tv3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_forgetpwdset, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity.findViewById(R.id.finish).setOnClickListener(this);
		pwdEt = (EditText) activity.findViewById(R.id.pwd);
		rePwdEt = (EditText) activity.findViewById(R.id.repwd);
		tv1 = (TextView) activity.findViewById(R.id.tv1);
		tv3 = (TextView) activity.findViewById(R.id.tv3);
		// These two backgrounds change the step indicators to show the third step.
		tv1.setBackground(activity.getResources().getDrawable(R.drawable.reg1_g));
		tv3.setBackground(activity.getResources().getDrawable(R.drawable.reg3_b));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			pwd = pwdEt.getText().toString();
			repwd = rePwdEt.getText().toString();
			// The checks run in order and only the first failure is shown. The length rule reads
			// only the repeat field, but the equality check then holds the first field to the same
			// six-character minimum. For example, "12345" typed twice fails on length, and "" with
			// "123456" fails as an empty password.
			if (TextUtils.isEmpty(rePwdEt.getText())) {
				activity.showToast("重复密码不能为空");
			} else if (rePwdEt.getText().toString().length() < 6) {
				activity.showToast("密码长度不能少于6位");
			} else if (TextUtils.isEmpty(pwdEt.getText())) {
				activity.showToast("密码不能为空");
			} else if (!pwd.equals(repwd)) {
				activity.showToast("两次密码不一致");
			} else {
				getNetClient().reqModifyPass(pwd, RegisterActivityEgt.verifyCode, RegisterActivityEgt.mobile);
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// The handler does not look at the request type, so any successful callback reports
		// success and closes the activity.
		activity.showToast("修改密码成功");
		activity.finish();
	}
}
