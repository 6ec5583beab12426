/*
 * Reuses the map screen's list, picking an order number and a trace source from its own extras
 * after the parent has set up.
 */
package com.ixrera.activity;

import android.os.Bundle;

import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.LadingBill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;

import java.util.List;

/**
 * 短驳轨迹：提货单/送货单详情带来轨迹(activityIntent)，从订单详情只带订单号(orderNo)时自己查询。
 * 与运单轨迹同一个地图页面。
 */
public class ShortBargeTraceActivity extends NavigateGpsActivity {

	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate so that it replaces the title the parent set.
		setTitleText("短驳轨迹");
		orderNo = getIntent().getStringExtra("orderNo");
		LadingBill ladingBill = (LadingBill) getIntent().getSerializableExtra("ladingbill");
		if (ladingBill != null) {
			// A passed lading bill's number overrides any orderNo extra.
			orderNo = ladingBill.getLadingBillNo();
		}
		ActivityIntent activityIntent = (ActivityIntent) getIntent().getSerializableExtra("activityIntent");
		if (activityIntent != null) {
			showTrace(activityIntent.getWaybillTraceData());
		} else {
			// Without a passed trace, the list is filled later, when the
			// SHORTBARGE_SORTTRACELISTTwo reply reaches onHttpSuccess.
			getNetClient().reqShortTraceList(getUid(), orderNo);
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
