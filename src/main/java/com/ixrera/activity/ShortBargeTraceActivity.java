package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellelio.etms.hz.GJListActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.LadingBill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;

import java.util.List;

/**
 * 短驳轨迹：提货单/送货单详情带来轨迹(activityIntent)，从订单详情只带订单号(orderNo)时自己查询。
 * 与运单轨迹同一个地图页面；有单号时右侧"列表"打开轨迹列表。
 */
public class ShortBargeTraceActivity extends NavigateGpsActivity {

	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("短驳轨迹");
		orderNo = getIntent().getStringExtra("orderNo");
		LadingBill ladingBill = (LadingBill) getIntent().getSerializableExtra("ladingbill");
		if (ladingBill != null) {
			orderNo = ladingBill.getLadingBillNo();
		}
		ActivityIntent activityIntent = (ActivityIntent) getIntent().getSerializableExtra("activityIntent");
		if (activityIntent != null) {
			showTrace(activityIntent.getWaybillTraceData());
		} else {
			getNetClient().reqShortTraceList(getUid(), orderNo);
		}
		if (orderNo != null) {
			setRightText("列表");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_right_tv:// 右侧列表按钮
			if (orderNo != null) {
				startActivity(new Intent(this, GJListActivity.class).putExtra("orderNo", orderNo));
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHORTBARGE_SORTTRACELISTTwo:
			showTrace((List<WaybillTrace>) obj);
			break;
		}
	}
}
