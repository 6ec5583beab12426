/*
 * Requests a verification code for the waybill passed in the "waybill" extra as soon as the screen
 * opens, and runs a two-minute countdown that re-enables the resend button when it ends. Pressing
 * next sends the typed code to be checked. When the check request succeeds, onHttpSuccess opens
 * the signing screen with the waybill number and closes this one, so the result handling lives
 * there and not in onClick.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.net.NetRequest;

/**
 * 验证码
 * 
 */
public class WaybillSignMsgActivity extends BaseActivity {
  private EditText mobileEt, messageEt;
  private Button sendBtn, nextBtn;
  private MyCount mc;
  private String time;
  private String waybliiNo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBodyView(R.layout.activity_waybill_signmessage);
    waybliiNo = getIntent().getStringExtra("waybill");
    getNetClient().reqGetWaybillVarifycode(waybliiNo, getUid());
    // 120000 ms in 1000 ms ticks means the resend button is usable again 120 seconds after each
    // start.
    mc = new MyCount(120000, 1000);
    mc.start();
    initViews();
  }

  private void initViews() {
    messageEt = (EditText) findViewById(R.id.signcode_input_et);
    sendBtn = (Button) findViewById(R.id.signcode_resend_btn);
    nextBtn = (Button) findViewById(R.id.signcode_next_btn);
    sendBtn.setOnClickListener(this);
    nextBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.signcode_resend_btn:
        // 重新发送验证码
        getNetClient().reqGetWaybillVarifycode(waybliiNo, getUid());
        // Calling start on the same timer restarts it at the full 120 seconds. The button is
        // disabled here, and only onFinish turns it back on.
        mc.start();
        sendBtn.setEnabled(false);
        break;
      case R.id.signcode_next_btn:
        // An empty input only shows a prompt and sends nothing. A sent code's result arrives later
        // through onHttpSuccess, not here.
        if (TextUtils.isEmpty(messageEt.getText())) {
          showToast("请输入验证码");
        } else {
          // 验证验证码
          getNetClient().reqVariWaybillVarifycode(waybliiNo, getUid(), messageEt.getText().toString());
        }
        break;
    }
  }

  /**
   * This is an inner, non-static class so it can reach sendBtn. Ticks do nothing; only the finish
   * matters.
   */
  public class MyCount extends CountDownTimer {

    public MyCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      sendBtn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

  }

  @Override
  protected void onDestroy() {
    // Leaving with back before a code is verified stops the countdown too.
    mc.cancel();
    super.onDestroy();
  }

  @Override
  protected void onHttpSuccess(NetRequest request, Object obj) {
    super.onHttpSuccess(request, obj);
    switch (request) {
      // Only the code-check response is acted on here; other request results get only the
      // superclass handling.
      case WAYBILL_CHECKCODE:
        Intent intent = new Intent(myApp, WaybillSginActivity.class);
        intent.putExtra("waybillNo", waybliiNo);
        intent.putExtra("time", time);
        startActivity(intent);
        finish();
        // Cancelling stops the timer from later enabling sendBtn on a screen that is already
        // finishing.
        mc.cancel();
        break;
    }
  }
}
