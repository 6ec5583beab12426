/*
 * The points adapter is the state that every step shares: onCreate fills it from the intent
 * extras, showPoint checks one row and scrolls to it, and onClick moves the checked row by one. A
 * subclass calls showTrace to fill the same list from its own data.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.DeliveryBillDetail;
import com.ixrera.entity.LadingBillDetail;
import com.ixrera.entity.WaybillTrace;

import java.util.List;

/**
 * 地图轨迹/导航：mode为"waybill"时逐点显示ActivityIntent带来的运单轨迹，
 * 否则显示从我的位置到LadingBillDetail或DeliveryBillDetail的地址。
 * 每个点是一行，上一个/下一个在点之间移动。
 */
public class NavigateGpsActivity extends BaseActivity {

	private ListView pointView;
	private ArrayAdapter<String> points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_navigate_gps);
		setTitleText("导航");
		pointView = (ListView) findViewById(R.id.fragment_listview);
		// The single-choice row layout lets the checked row mark the current point.
		points = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
		pointView.setAdapter(points);
		findViewById(R.id.pre).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);

		LadingBillDetail ladingBillDetail = (LadingBillDetail) getIntent().getSerializableExtra("LadingBillDetail");
		DeliveryBillDetail deliveryBillDetail = (DeliveryBillDetail) getIntent().getSerializableExtra("DeliveryBillDetail");
		// The mode extra wins over the two detail extras; when none applies, the list stays empty
		// and both buttons only show a toast.
		if ("waybill".equals(getIntent().getStringExtra("mode"))) {
			setTitleText("运单轨迹");
			showTrace(((ActivityIntent) getIntent().getSerializableExtra("ActivityIntent")).getWaybillTraceData());
		} else if (ladingBillDetail != null) {
			addMyLocation();
			points.add("终点：" + ladingBillDetail.getDeliveryCityDesc() + ladingBillDetail.getDeliveryAddress()
					+ "\n收货人：" + ladingBillDetail.getConsigneeName() + "  " + ladingBillDetail.getConsigneeMobile()
					+ "\n订单号：" + ladingBillDetail.getOrderNo());
			showPoint(0);
		} else if (deliveryBillDetail != null) {
			addMyLocation();
			points.add("终点：" + deliveryBillDetail.getShipCityDesc() + deliveryBillDetail.getShipAddress()
					+ "\n经度：" + deliveryBillDetail.getLongitude() + "  纬度：" + deliveryBillDetail.getLatitude()
					+ "\n发货人：" + deliveryBillDetail.getConsignorName() + "  " + deliveryBillDetail.getConsignorMobile()
					+ "\n订单号：" + deliveryBillDetail.getOrderNo());
			showPoint(0);
		}
	}

	/** 导航的起点：定位到的当前位置（还没有定位时只显示名称） */
	private void addMyLocation() {
		// Nothing has been located yet, so the start row carries no coordinates.
		if (MyApp.location == null) {
			points.add("起点：我的位置");
		} else {
			points.add("起点：我的位置\n经度：" + MyApp.location.getLongitude() + "  纬度：" + MyApp.location.getLatitude());
		}
	}

	/** 轨迹点按时间先后一行一个，先显示第一个点 */
	protected void showTrace(List<WaybillTrace> traceData) {
		for (int i = 0; i < traceData.size(); i++) {
			WaybillTrace trace = traceData.get(i);
			// Rows are numbered from 1, so the first point reads "1. " followed by its create
			// time.
			points.add((i + 1) + ". " + trace.getCreateTime()
					+ "\n经度：" + trace.getLongitude() + "  纬度：" + trace.getLatitude());
		}
		if (traceData.size() == 0) {
			showToast("没有查到所需要的数据");
		} else {
			showPoint(0);
		}
	}

	/**
	 * Checks the row and scrolls it into view; callers keep the index inside the list.
	 */
	private void showPoint(int position) {
		pointView.setItemChecked(position, true);
		pointView.setSelection(position);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 当前点就是列表里选中的那一行，点行也可以直接选点
		int position = pointView.getCheckedItemPosition();
		// With nothing checked the position is -1. On an empty list both tests fail and a toast
		// shows, while with three rows the next button gives -1 < 2 and checks row 0.
		switch (v.getId()) {
		case R.id.pre:
			if (position > 0) {
				showPoint(position - 1);
			} else {
				showToast("已经是第一个点");
			}
			break;
		case R.id.next:
			// Example with two rows and row 1 checked: 1 < 1 is false, so the last-point toast
			// shows.
			if (position < points.getCount() - 1) {
				showPoint(position + 1);
			} else {
				showToast("已经是最后一个点");
			}
			break;
		}
	}
}
