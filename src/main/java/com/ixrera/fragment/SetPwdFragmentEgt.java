/*
 * Collects a user name and a password typed twice, checks them in order when the finish button is
 * pressed, and then sends a registration request. That request also carries the mobile number and
 * verification code kept in static fields of RegisterActivityEgt. The network success callback
 * then closes the hosting activity.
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

// 填写用户名和密码页
@SuppressLint("NewApi")
public class SetPwdFragmentEgt extends BaseFragment implements View.OnClickListener {

	private EditText userNameEt, pwdEt, rePwdEt; // 用户名密码框
	private String userName, pwd, repwd; // 用户名，密码，重复密码
	private TextView tv1, tv3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_egt_registersetpwd, container,
				false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity rather than the fragment's own view, so this must
		// run after onCreateView has inflated the layout into the activity.
		activity.findViewById(R.id.finish).setOnClickListener(this);
		pwdEt = (EditText) activity.findViewById(R.id.pwd);
		rePwdEt = (EditText) activity.findViewById(R.id.repwd);
		userNameEt = (EditText) activity.findViewById(R.id.userName);
		tv1 = (TextView) activity.findViewById(R.id.tv1);
		tv3 = (TextView) activity.findViewById(R.id.tv3);
		tv1.setBackground(activity.getResources()
				.getDrawable(R.drawable.reg1_g));
		tv3.setBackground(activity.getResources()
				.getDrawable(R.drawable.reg3_b));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			pwd = pwdEt.getText().toString();
			repwd = rePwdEt.getText().toString();
			userName = userNameEt.getText().toString();
			// Checks run in this order, and the first failure shows one toast and leaves the
			// switch without sending anything; text of only spaces counts as not empty and passes.
			if (TextUtils.isEmpty(userNameEt.getText())) {
				activity.showToast("用户名不能为空");
				break;
			}
			if (TextUtils.isEmpty(pwdEt.getText())) {
				activity.showToast("密码不能为空");
				break;
			}
			if (TextUtils.isEmpty(rePwdEt.getText())) {
				activity.showToast("重复密码不能为空");
				break;
			}

			// Exact, case-sensitive comparison: pwd abc with repwd abd stops here.
			if (!pwd.equals(repwd)) {
				activity.showToast("两次密码不一致");
				break;
			}
			// Mobile and verifyCode are read from static fields at click time, so they carry
			// whatever an earlier screen stored there.
			getNetClient().reqRegister(RegisterActivityEgt.mobile, userName,
					pwd, RegisterActivityEgt.verifyCode);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		activity.showToast("注册成功");
		activity.finish();
	}

}
