/*
 * Runs the phone-number step of registration: the user asks for a verification code, waits out a
 * resend countdown, then submits the number and code for checking. Clicks are validated in
 * onClick, which fires requests through getNetClient(). The results come back in onHttpSuccess,
 * keyed by request type. The mobile and verficationCode fields carry the submitted values from the
 * click to the success callback. The recLen, task and timer fields are shared between that
 * callback and the countdown task.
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

@SuppressLint("NewApi")
public class MobileFragmentEgt extends BaseFragment implements View.OnClickListener {

	private TextView tv1, tv2;

	private View topView;

	private EditText verficationCodeEt, mobileEt;

	private Button sendBtn;

	private String mobile;

	private String verficationCode;

	/**
	 * Seconds left before the code can be resent; the countdown lowers it by one per tick and sets
	 * it back to 120 at zero, so the next send starts a full countdown.
	 */
	private int recLen = 120;

	private TimerTask task;

	private Timer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_egt_registermobie,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the host activity rather than the inflated view, which is
		// why this runs once the activity has been created.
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
			// Kept in fields because onHttpSuccess reads them when REGISTER_VERIFYCODE succeeds,
			// to hand them to the next step.
			mobile = mobileEt.getText().toString();
			verficationCode = verficationCodeEt.getText().toString();
			// Checks run in order (empty phone, empty code, phone format); the first that fails
			// shows its toast, and the request goes out only when all pass.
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
				break;
			}
			if (!PatternUtil.ismobileNo(mobile)) {
				activity.showToast("请输入正确的手机号码");

			} else {
				getNetClient().reqGetverifyCode(mobile, 0);
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case REGISTER_VALIDATION:
			tv1.setBackground(activity.getResources().getDrawable(
					R.drawable.reg1_g));
			tv2.setBackground(activity.getResources().getDrawable(
					R.drawable.reg2_b));
			sendBtn.setText("120秒可重发");
			sendBtn.setEnabled(false);
			// A fresh TimerTask and Timer are built for each countdown, because java.util.Timer
			// rejects a task that was already scheduled or cancelled, and a cancelled Timer
			// accepts no new tasks.
			getTask();
			timer = new Timer();
			// The first tick comes after one second and then one per second, so the label goes
			// 119, 118 and so on down to 0 over about 120 seconds.
			timer.schedule(task, 1000, 1000);
			break;
		case REGISTER_VERIFYCODE:
			// The number and code reach the next step through static fields on
			// RegisterActivityEgt, set before the fragment is replaced.
			RegisterActivityEgt.mobile = mobile;
			RegisterActivityEgt.verifyCode = verficationCode;
			activity.replaceFragment(new SetPwdFragmentEgt());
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

	public void getTask() {
		task = new TimerTask() {
			@Override
			public void run() {
				// Timer ticks arrive on a background thread, so the button is updated on the UI
				// thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						recLen--;
						sendBtn.setText(recLen + "秒可重发");
						// At zero, both the timer and the task are stopped, and the button is
						// re-enabled for a new request.
						if (recLen <= 0) {
							timer.cancel();
							sendBtn.setEnabled(true);
							sendBtn.setText("重新发送");
							task.cancel();
							recLen=120;
						}
					}
				});
			}
		};
	}
	
}
