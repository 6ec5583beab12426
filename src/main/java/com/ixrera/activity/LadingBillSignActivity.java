/*
 * Shows the order number passed in by the caller, collects the real cargo volume and gross weight,
 * and submits them as a pickup request. When a request succeeds, the screen returns RESULT_OK with
 * the intent it was started with and closes.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.net.NetRequest;

public class LadingBillSignActivity extends BaseActivity{
	
	private TextView LadingBillNo;
	private EditText volume, weight;
	private String orderNo;
	private long id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_ladingbillsign);
		orderNo = getIntent().getStringExtra("orderNo");
		// A missing id extra falls back to 0 and is still sent with the request.
		id = getIntent().getLongExtra("id", 0);
		initView();
	}
	
	private void initView() {
		LadingBillNo = ((TextView) findViewById(R.id.ladingbill_no));
		volume = (EditText) findViewById(R.id.ladingbill_realCargoVolume);
		weight = (EditText) findViewById(R.id.ladingbill_realCargoGrossWeight);
		findViewById(R.id.ladingbill_commit).setOnClickListener(this);
		LadingBillNo.setText("订单号："+orderNo);
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// Any successful response ends the screen, whichever request it answers.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ladingbill_commit:
			// Weight and volume are sent as the raw field text, in that order, with no check here.
			getNetClient().reqPickUpOrder(getUid(), orderNo, weight.getText().toString(), volume.getText().toString(), id);
			break;
		}
	}
	
}
