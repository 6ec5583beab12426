/*
 * Cancels an order. It reads the order number from the "inquireyno" extra and sends it, with the
 * user id and the typed reason, through the shared net client. A successful reply shows a toast
 * and closes the screen.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.net.NetRequest;

public class WaybillCanceActivity extends BaseActivity {
	String orderNo;
	String inquireyno;
	private EditText et;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waibillcance);
		inquireyno = getIntent().getStringExtra("inquireyno");
		initView();
	}

	private void initView() {
		et = (EditText) findViewById(R.id.cancewaybill_et);
		btn = (Button) findViewById(R.id.cancewaybill_btn);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cancewaybill_btn:
			// The text is sent as typed, even when empty; the reply arrives later through
			// onHttpSuccess.
			getNetClient().reqCanceOrderAppiont(getUid(), inquireyno, et.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		Toast.makeText(myApp, "取消订单成功", Toast.LENGTH_LONG).show();
		finish();
	}
}
