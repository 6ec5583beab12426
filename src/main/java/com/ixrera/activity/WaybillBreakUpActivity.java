/*
 * Edits one order item from the intent extra "orderData" and returns it to the caller, with the
 * weight and volume capped by the "maxWeight" and "maxVolume" extras. initData fills the form from
 * the item. The time pickers and the driver and truck pickers write straight into the item. The
 * text fields are copied only on commit, after every check has passed. The result goes back under
 * RESULT_OK together with the unchanged "index", so the caller can put the item back where it
 * belongs.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;
import com.ixrera.entity.OrderItem;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.entity.Truck;
import com.ixrera.view.time.TimeCallback;

public class WaybillBreakUpActivity extends BaseActivity {

	private TextView truckType;// 车辆类型
	private EditText volume;// 体积
	private EditText price;// 货物金额
	private EditText weight;// 总重量
	private EditText shipAddress;// 起运地
	private EditText deliveryAddress;// 目的地
	private TextView planstartTime;// 计划装货时间
	private TextView planendTime;// 计划到达时间
	private TextView endTime;// 计划卸货时间
	private TextView driverTv;// 司机
	/**
	 * The item being edited. Picker choices land here at once; typed addresses and numbers only
	 * land here on a successful commit.
	 */
	private OrderItem data;
	private ShippingOrder shippingOrder;
	/**
	 * Passed back untouched with the result so the caller can tell which item this was.
	 */
	private int index;
	/**
	 * Both caps default to 0 when the extra is missing. Any positive weight or volume then exceeds
	 * the cap: with maxWeight 0, a weight of 1 gives 1 > 0 and the check fails.
	 */
	private float maxVolume;
	private float maxWeight;
	/**
	 * The two codes differ so onActivityResult can tell which list returned.
	 */
	private final static int DRIVER_REQUESTCODE = 101;// 司机选择请求码
	private final static int TRUCK_REQUESTCODE = 201;// 车辆选择请求码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_waybillmessage);
		data = (OrderItem) getIntent().getSerializableExtra("orderData");
		maxVolume = getIntent().getFloatExtra("maxVolume", 0);
		maxWeight = getIntent().getFloatExtra("maxWeight", 0);
		index = getIntent().getIntExtra("index", 0);
		// initView must run first, because initData writes into the views it looks up.
		initView();
		initData();
	}

	private void initData() {
		shipAddress.setText(data.getShipAddress());
		deliveryAddress.setText(data.getDeliveryAddress());
		volume.setText(data.getCargoVolume() + "");
		weight.setText(data.getCargoGrossWeight() + "");
		planstartTime.setText(data.getPlanStartTime());
		planendTime.setText(data.getPlanArriveTime());
		endTime.setText(data.getEndTime());
		price.setText(data.getCargoInsurance() + "");
		driverTv.setText(data.getDriverName());
		truckType.setText(data.getCarType());
	}

	private void initView() {
		shipAddress = (EditText) findViewById(R.id.shipaddress);
		deliveryAddress = (EditText) findViewById(R.id.deliveryaddress);
		planstartTime = (TextView) findViewById(R.id.planstarttime);
		planendTime = (TextView) findViewById(R.id.planendtime);
		endTime = (TextView) findViewById(R.id.endtime);
		driverTv = (TextView) findViewById(R.id.driving_tv);
		truckType = (TextView) findViewById(R.id.truck_tv);
		price = (EditText) findViewById(R.id.price);
		volume = (EditText) findViewById(R.id.volume);
		weight = (EditText) findViewById(R.id.weight);

		// The activity itself is the listener, and onClick routes each of these views by id.
		findViewById(R.id.setlect_driving).setOnClickListener(this);
		findViewById(R.id.setlect_truck).setOnClickListener(this);
		findViewById(R.id.commit).setOnClickListener(this);
		findViewById(R.id.cance).setOnClickListener(this);
		planstartTime.setOnClickListener(this);
		planendTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.planstarttime:
			// The callback sets both the label and the item. Commit validates the time labels but
			// never copies them, so this is the only place times reach the item.
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String dateTime) {
					planstartTime.setText(dateTime);
					data.setPlanStartTime(dateTime);
				}
			}, true);
			break;
		case R.id.planendtime:
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String dateTime) {
					planendTime.setText(dateTime);
					data.setPlanArriveTime(dateTime);
				}
			}, true);
			break;
		case R.id.endtime:
			showDataTimePicDialog(new TimeCallback() {

				@Override
				public void printTime(String dateTime) {
					endTime.setText(dateTime);
					data.setEndTime(dateTime);
				}
			}, true);
			break;
		case R.id.setlect_truck:// 车辆选择
			// "isSelect" true opens the list for picking; the choice comes back in
			// onActivityResult under TRUCK_REQUESTCODE.
			startActivityForResult(
					new Intent(this, TruckListActivityEgt.class).putExtra(
							"isSelect", true), TRUCK_REQUESTCODE);
			break;
		case R.id.setlect_driving:// 司机选择
			startActivityForResult(
					new Intent(this, DriverListActivityEgt.class).putExtra(
							"isSelect", true), DRIVER_REQUESTCODE);
			break;
		case R.id.commit:// 提交数据
			// 校验表单
			if (TextUtils.isEmpty(shipAddress.getText())) {
				showToast("发货地址不能为空");
				break;
			}
			if (TextUtils.isEmpty(deliveryAddress.getText())) {
				showToast("收获地址不能为空");
				break;
			}
			if (TextUtils.isEmpty(planstartTime.getText())) {
				showToast("计划发货时间不能为空");
				break;
			}
			if (TextUtils.isEmpty(planendTime.getText())) {
				showToast("计划到达时间不能为空");
				break;
			}
			if (TextUtils.isEmpty(endTime.getText())) {
				showToast("计划到达时间不能为空");
				break;
			}

			// A lone point counts as empty: it is no number.
			if (TextUtils.isEmpty(volume.getText().toString().replace(".", ""))) {
				showToast("体积不能为空");
				break;
			}
			if (TextUtils.isEmpty(weight.getText().toString().replace(".", ""))) {
				showToast("重量不能为空");
				break;
			}
			if (TextUtils.isEmpty(price.getText().toString().replace(".", ""))) {
				showToast("申明价值不能为空");
				break;
			}

			// Empty text and a lone point were ruled out above. Weight must lie in (0, maxWeight];
			// with maxWeight 10, 10 passes and 10.5 fails.
			if (Float.parseFloat(weight.getText().toString()) <= 0) {
				showToast("重量必须大于0");
				break;
			}
			if (Float.parseFloat(weight.getText().toString()) > maxWeight) {
				showToast("运输重量不能超过托运单的总重量");
				break;
			}
			if (Float.parseFloat(volume.getText().toString()) <= 0) {
				showToast("体积必须大于0");
				break;
			}
			if (Float.parseFloat(volume.getText().toString()) > maxVolume) {
				showToast("运输体积不能超过托运单的总体积");
				break;
			}

			// Reached only when every check passed. Driver, truck and times were already written
			// by the pickers.
			data.setShipAddress(shipAddress.getText().toString());
			data.setDeliveryAddress(deliveryAddress.getText().toString());
			data.setCargoGrossWeight(Float.parseFloat(weight.getText()
					.toString()));
			data.setCargoVolume(Float.parseFloat(volume.getText().toString()));
			data.setCargoInsurance(Float.parseFloat(price.getText().toString()));

			// Reuses the starting intent, so the caller also gets its own original extras back
			// beside "OrderItem" and "index".
			setResult(
					RESULT_OK,
					getIntent().putExtra("OrderItem", data).putExtra(
							"index", index));
			finish();
			break;
		// No result is set, so the caller sees the default cancelled result and the item's pending
		// text edits are dropped.
		case R.id.cance:// 取消
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as leaving the list without picking, changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case DRIVER_REQUESTCODE:
				Driver driver = (Driver) data
						.getSerializableExtra("Driver");
				this.data.setDriverId(driver.getId());
				this.data.setDriverName(driver.getName());
				driverTv.setText(driver.getName());
				break;
			case TRUCK_REQUESTCODE:
				Truck truck = (Truck) data.getSerializableExtra("truck");
				this.data.setId(truck.getId());
				this.data.setCarType(truck.getType());
				this.data.setTruckLicenseNo(truck.getTruckLicenseNo());
				truckType.setText(truck.getTypeDesc());

				// A truck's master driver becomes the item's driver, as a driver picked from the list.
				if (truck.getMasterDrivers() != null) {
					this.data.setDriverId(truck.getMasterDrivers().getId());
					this.data.setDriverName(truck.getMasterDrivers().getName());
					driverTv.setText(truck.getMasterDrivers().getName());
				}
				break;
			default:
				break;
			}

		}
	}
}
