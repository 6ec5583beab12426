/*
 * Builds one waybill out of several shipping orders passed in through the launching Intent's
 * "activityIntent" extra. It shows one row per order, takes both cities from the first order, and
 * lets the user fill in the addresses, pick a truck and a driver in other activities, and set
 * three times in dialogs. Every choice is stored in the shared OrderItem. On commit the form is
 * checked, the order numbers are added as JSON, and the item is sent with the user id. When an
 * ORDERAPPOINT_ADD request succeeds, other activities are closed and SchedulingActivity is opened.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Driver;
import com.ixrera.entity.OrderDataJson;
import com.ixrera.entity.OrderItem;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.entity.Truck;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.ixrera.view.time.TimeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 合单页
 * 
 */
public class WaybillSyntheticActivity extends BaseActivity {

	/**
	 * These request codes tell the two picker results apart in onActivityResult, so they only need
	 * to differ from each other.
	 */
	private static final int DRIVER_REQUESTCODE = 101;
	private static final int TRUCK_REQUESTCODE = 201;

	private TextView planstartTime;
	private TextView planarriveTime;
	private TextView endTime;
	private EditText shipAddress;
	private EditText deliveryAddress;
	private TextView carType;
	private TextView driverTv;
	private TextView price;
	private TextView waybillMeessage;
	private TextView orderNo;
	private LinearLayout orderLayout;
	/**
	 * Collects the waybill fields bit by bit: cities from initData, times from the dialog
	 * callbacks, truck and driver from the picker results, and addresses plus order JSON at
	 * commit.
	 */
	private OrderItem data = new OrderItem();
	/**
	 * Must be set and non-empty before initView runs, because addOrderView builds one row per
	 * entry and initData reads entry 0.
	 */
	private List<ShippingOrder> datas;
	private ActivityIntent activityIntent;
	/**
	 * Rebuilt on each commit by printOrderDataJson.
	 */
	private List<OrderDataJson> orderDataJsonList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waybill_synthetic);
		orderDataJsonList = new ArrayList<OrderDataJson>();
		activityIntent = (ActivityIntent) getIntent().getSerializableExtra("activityIntent");
		// This runs before initView because addOrderView, which initView calls, loops over datas.
		datas = activityIntent.getShippingOrderList();// get数据
		initView();
		initData();
	}

	private void initView() {
		planstartTime = (TextView) findViewById(R.id.synthetic_planstarttime);
		planarriveTime = (TextView) findViewById(R.id.synthetic_planarrivetime);
		endTime = (TextView) findViewById(R.id.synthetic_endtime);
		shipAddress = (EditText) findViewById(R.id.synthetic_shipaddress);
		deliveryAddress = (EditText) findViewById(R.id.synthetic_deliveryaddress);
		carType = (TextView) findViewById(R.id.synthetic_cartype);
		driverTv = (TextView) findViewById(R.id.synthetic_driver);
		price = (TextView) findViewById(R.id.synthetic_orderprice);
		waybillMeessage = (TextView) findViewById(R.id.synthetic_waybillmessage);
		orderNo = (TextView) findViewById(R.id.synthetic_orderno);
		orderLayout = (LinearLayout) findViewById(R.id.synthetic_orderview);
		// Runs after orderLayout is looked up, since the rows are added to it.
		addOrderView();// 创建取得的订单数据
		findViewById(R.id.synthetic_commit).setOnClickListener(this);
		findViewById(R.id.synthetic_choicecartype).setOnClickListener(this);
		findViewById(R.id.synthetic_choicedriver).setOnClickListener(this);
		planstartTime.setOnClickListener(this);
		planarriveTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
	}

	private void initData() {
		// The merged waybill takes its ship and delivery cities from the first order only; an
		// empty list makes get(0) throw IndexOutOfBoundsException.
		ShippingOrder shippingOrder = datas.get(0);
		data.setDeliveryCity(shippingOrder.getDeliveryCity());
		data.setDeliveryCityDesc(shippingOrder.getDeliveryCityDesc());
		data.setShipCity(shippingOrder.getShipCity());
		data.setShipCityDesc(shippingOrder.getShipCityDesc());
	}

	/**
	 * 封装订单json
	 */
	private String printOrderDataJson() {
		// Cleared first so that a second commit on the same screen does not repeat entries.
		orderDataJsonList.clear();
		for (int i = 0; i < datas.size(); i++) {
			// Each entry holds two 0.0f values and one order number, so three orders give a
			// three-element JSON array.
			orderDataJsonList.add(new OrderDataJson(0.0f, 0.0f, datas.get(i).getShippingOrderNo()));
		}
		System.out.println(JSON.toJSONString(orderDataJsonList));
		return JSON.toJSONString(orderDataJsonList);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Handles both the fixed buttons and the per-order rows (order_view) that addOrderView
		// registers.
		switch (v.getId()) {
		case R.id.synthetic_choicecartype:
			// The chosen truck comes back to onActivityResult under TRUCK_REQUESTCODE.
			startActivityForResult(new Intent(this, TruckListActivityEgt.class).putExtra("isSelect", true), TRUCK_REQUESTCODE);
			break;
		case R.id.synthetic_choicedriver:
			startActivityForResult(new Intent(this, DriverListActivityEgt.class).putExtra("isSelect", true),
					DRIVER_REQUESTCODE);
			break;
		case R.id.synthetic_planstarttime:
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String time) {
					// The label shows a prefix plus the time, while data keeps only the time; the
					// commit checks therefore read data, not these labels.
					planstartTime.setText("计划发车时间 " + time);
					data.setPlanStartTime(time);
				}
			}, true);
			break;
		case R.id.synthetic_planarrivetime:
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String time) {
					planarriveTime.setText("计划到达时间 " + time);
					data.setPlanArriveTime(time);
				}
			}, true);
			break;
		case R.id.synthetic_endtime:
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String time) {
					endTime.setText("截至时间 " + time);
					data.setEndTime(time);
				}
			}, true);
			break;
		case R.id.synthetic_commit:
			// Checks run in this order, and the first one that fails shows its toast and returns
			// without sending anything.
			if (TextUtils.isEmpty(shipAddress.getText())) {
				showToast("出发地址不能为空");
				return;
			}
			if (TextUtils.isEmpty(deliveryAddress.getText())) {
				showToast("目的地不能为空");
				return;
			}
			if (TextUtils.isEmpty(carType.getText())) {
				showToast("车型不能为空");
				return;
			}
			// driverTv can also be filled by a truck's master driver, which then is data's driver.
			if (TextUtils.isEmpty(driverTv.getText())) {
				showToast("司机不能为空");
				return;
			}
			if (Util.isEmpty(data.getPlanStartTime())) {
				showToast("计划发车时间不能为空");
				return;
			}
			if (Util.isEmpty(data.getPlanArriveTime())) {
				showToast("计划到达时间不能为空");
				return;
			}
			if (Util.isEmpty(data.getEndTime())) {
				showToast("截至时间不能为空");
				return;
			}
			// Addresses are copied only after every check has passed, and the order JSON is added
			// last, just before the request.
			data.setShipAddress(shipAddress.getText().toString());
			data.setDeliveryAddress(deliveryAddress.getText().toString());
			data.setOrderDataJson(printOrderDataJson());
			getNetClient().reqaddWaybill(getUid(), data);
			break;
		case R.id.order_view:
			// The tag is the zero-based row index set in addOrderView, so tag 0 shows as order 1.
			showToast("点击了第" + ((Integer) v.getTag() + 1) + "订单");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case ORDERAPPOINT_ADD:
			showToast("操作成功");
			// Other activities are closed before SchedulingActivity starts, and then this screen
			// finishes itself.
			closeOtherActicity();
			startActivity(new Intent(this, SchedulingActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据取到的订单数据进行界面构建并加入到线性布局中
	 */
	public void addOrderView() {
		for (int i = 0; i < datas.size(); i++) {
			// Adding at index i means getChildAt(i) always returns the row just added, even if the
			// layout already had children after it.
			orderLayout.addView(LayoutInflater.from(this).inflate(R.layout.include_order, null), i);
			TextView orderCount = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_count);
			TextView orderNo = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_no);
			orderCount.setText("订单" + (i + 1));
			orderNo.setText(datas.get(i).getShippingOrderNo());
			LinearLayout layout = (LinearLayout) orderLayout.getChildAt(i).findViewById(R.id.order_view);
			// This index is read back by the order_view case in onClick.
			layout.setTag(i);
			layout.setOnClickListener(this);
		}
	};

	@Override
	protected void onActivityResult(int requsetCode, int resultCode, Intent intent) {
		super.onActivityResult(requsetCode, resultCode, intent);
		// A cancelled picker returns another code and leaves the form unchanged.
		if (resultCode == RESULT_OK) {
			switch (requsetCode) {
			case DRIVER_REQUESTCODE:
				// The extra keys differ in case ("Driver" here, "truck" below) and must match what
				// each picker puts in.
				Driver driver = (Driver) intent.getSerializableExtra("Driver");
				data.setDriverId(driver.getId());
				data.setDriverName(driver.getName());
				driverTv.setText(driver.getName());
				break;
			case TRUCK_REQUESTCODE:
				Truck truck = (Truck) intent.getSerializableExtra("truck");
				// This stores the truck's id in data's own id field, together with its plate and
				// type.
				data.setId(truck.getId());
				data.setTruckLicenseNo(truck.getTruckLicenseNo());// 车牌
				data.setCarType(truck.getType());// 车型
				carType.setText(truck.getTypeDesc());
				// A master driver overwrites any driver chosen before, and a later driver pick
				// overwrites it again, so the last pick decides which driver is sent.
				if (truck.getMasterDrivers() != null) {
					data.setDriverId(truck.getMasterDrivers().getId());
					data.setDriverName(truck.getMasterDrivers().getName());
					driverTv.setText(truck.getMasterDrivers().getName());
				}
				break;
			default:
				break;
			}
		}
	};
}
