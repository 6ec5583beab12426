/*
 * Runs the first step of password recovery: the user enters a mobile number, asks for an SMS code,
 * then submits number and code together. Both buttons validate input in order and show only the
 * first failing message as a toast. A successful code request disables the send button and starts
 * a 120-second countdown on a Timer thread, which posts each tick to the UI thread. A successful
 * check stores the number and code in static fields of RegisterActivityEgt and moves on to
 * ForgetPwdSetFragment.
 */
package com.ixrera.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.RegisterActivityEgt;
import com.ixrera.net.NetRequest;
import com.ixrera.util.PatternUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码绑定手机第一步
 * 
 * @ClassName: FindPwdMobileFragment
 * 
 */
@SuppressLint("NewApi") public class FindPwdMobileFragment extends BaseFragment implements View.OnClickListener {

	private EditText	mobileEt; // 手机号
	private EditText	verficationCodeEt;
	private TextView	tv1, tv2;
	private Button		sendBtn;
	private String		mobile;
	private String		verficationCode;
	private Timer		timer;
	private TimerTask	task;
	/**
	 * Seconds left before another code may be requested; the countdown lowers it by one per tick
	 * and puts it back to 120 when it reaches zero.
	 */
	private int			recLen	= 120;

	private View		topView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_egt_registermobie, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv1 = (TextView) activity.findViewById(R.id.tv1);
		tv2 = (TextView) activity.findViewById(R.id.tv2);
		topView = activity.findViewById(R.id.topview);

		activity.findViewById(R.id.next).setOnClickListener(this);
		mobileEt = (EditText) activity.findViewById(R.id.mobile);
		verficationCodeEt = (EditText) activity.findViewById(R.id.verfication);
		sendBtn = (Button) activity.findViewById(R.id.getverfication);
		sendBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// The number and code are saved at click time, and these saved values are what the
			// success handler passes on.
			mobile = mobileEt.getText().toString();
			verficationCode = verficationCodeEt.getText().toString();
			if (TextUtils.isEmpty(mobileEt.getText())) {
				activity.showToast("手机号码不能为空");
			} else if (TextUtils.isEmpty(verficationCodeEt.getText())) {
				activity.showToast("验证码不能为空");
			} else if (!PatternUtil.ismobileNo(mobile)) {
				activity.showToast("请输入正确的手机号码");
			} else {
				getNetClient().reqVarifycode(mobile, verficationCode);
			}
			break;
		case R.id.getverfication:
			mobile = mobileEt.getText().toString();
			if (TextUtils.isEmpty(mobileEt.getText())) {
				activity.showToast("手机号码不能为空");
			} else if (!PatternUtil.ismobileNo(mobile)) {
				activity.showToast("请输入正确的手机号码");
			} else {
				// The number is checked here too, so a code is never requested for an empty or
				// badly formed number.
				getNetClient().reqGetverifyCode(mobile, 5);
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case REGISTER_VALIDATION:
			tv1.setBackground(activity.getResources().getDrawable(R.drawable.reg1_g));
			tv2.setBackground(activity.getResources().getDrawable(R.drawable.reg2_b));
			// The label is set at once because the first timer tick only comes one second after
			// scheduling.
			sendBtn.setText("120秒可重发");
			sendBtn.setEnabled(false);
			// getTask must run before schedule, which reads the task field. A cancelled Timer or
			// TimerTask cannot be scheduled again, so each countdown builds a fresh pair.
			getTask();
			timer = new Timer();
			timer.schedule(task, 1000, 1000);
			break;
		case REGISTER_VERIFYCODE:
			// The next fragment reads these static fields when it submits the new password.
			RegisterActivityEgt.mobile = mobile;
			RegisterActivityEgt.verifyCode = verficationCode;
			activity.replaceFragment(new ForgetPwdSetFragment());
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The resend countdown ends with the screen it counts on.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Creates the countdown task that updates the resend button once per second.
	 */
	public void getTask() {
		task = new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() { // UI thread
					@Override
					public void run() {
						// Starting from 120, the first tick shows "119秒可重发" and the 120th tick
						// brings the count to 0, which ends the countdown.
						recLen--;
						sendBtn.setText(recLen + "秒可重发");
						if (recLen <= 0) {
							// Cancelling the timer stops its thread, and resetting recLen lets the
							// next successful request count down again from 120.
							timer.cancel();
							sendBtn.setEnabled(true);
							sendBtn.setText("重新发送");
							task.cancel();
							recLen = 120;
						}
					}
				});
			}
		};
	}
}
