/*
 * Builds a combined bill from the orders handed over in the "activityIntent" extra. Each order is
 * shown as a row, the user picks a driver and a truck on list screens and types a departure
 * address, and commit posts either a delivery bill or a lading bill, chosen by the "deliveryType"
 * extra. Both bill objects get every pick, but only one is sent. A successful post opens
 * WaybillShortBargeActivity.
 */
package com.ixrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.DeliveryBill;
import com.ixrera.entity.Driver;
import com.ixrera.entity.LadingBill;
import com.ixrera.entity.Order;
import com.ixrera.entity.Truck;
import com.ixrera.net.NetRequest;

import java.util.List;

public class WillLadOrderSyntheticListActivity extends BaseActivity {
	// 综合提货单

	private LinearLayout orderLayout;
	private TextView count;// 订单计数
	private Button commitBtn;

	private TextView driverTv;// 司机名称
	private TextView carType;// 车型
	private EditText shipAddress;// 出发地
	private static final int DRIVER_REQUESTCODE = 101;// 选司机
	private static final int TRUCK_REQUESTCODE = 201; // 选车型
	private boolean isDeleveryType = false;// 是否生成送货单
	private List<Order> datas;// 选中的订单列表
	private LadingBill ladbill;// 提货单
	private DeliveryBill deleveryBill;// 送货单
	private ActivityIntent activityIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_ladorderlist);
		// Read before initView, because the commit button's label depends on this flag.
		isDeleveryType = getIntent().getBooleanExtra("deliveryType", false);
		ladbill = new LadingBill();
		deleveryBill = new DeliveryBill();
		activityIntent = (ActivityIntent) getIntent().getSerializableExtra(
				"activityIntent");// 数据加载接口实体
		// Must be set before addView and initData, which both walk this list.
		datas = activityIntent.getOrderList();
		initView();
		addView();
		initData();
	}

	/**
	 * Needs at least one order: an empty list would throw at get(0). The first order's ship city
	 * is copied into both bills, so it stands for the whole selection.
	 */
	private void initData() {
		count.setText("已选" + datas.size() + "条订单");
		deleveryBill.setShipCity(datas.get(0).getShipCity());
		ladbill.setShipCity(datas.get(0).getShipCity());
	}

	private void initView() {
		orderLayout = (LinearLayout) findViewById(R.id.order_listView);
		count = (TextView) findViewById(R.id.order_total);
		commitBtn = (Button) findViewById(R.id.order_commit);
		driverTv = (TextView) findViewById(R.id.synthetic_driver);
		carType = (TextView) findViewById(R.id.synthetic_cartype);
		shipAddress = (EditText) findViewById(R.id.synthetic_shipaddress);
		findViewById(R.id.synthetic_choicecartype).setOnClickListener(this);
		findViewById(R.id.synthetic_choicedriver).setOnClickListener(this);
		if (isDeleveryType) {
			commitBtn.setText("生成送货单");
		} else {
			commitBtn.setText("生成提货单");
		}
		commitBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.synthetic_choicecartype:
			startActivityForResult(new Intent(this,
					TruckListActivityEgt.class).putExtra("isSelect", true),
					TRUCK_REQUESTCODE);
			break;

		case R.id.synthetic_choicedriver:// 司机
			startActivityForResult(new Intent(this,
					DriverListActivityEgt.class).putExtra("isSelect", true),
					DRIVER_REQUESTCODE);
			break;
		case R.id.order_commit:// 生成提货单/送货单
			// An empty or missing address stops the submit with a toast. The loading dialog is
			// then never shown.
			if (TextUtils.isEmpty(shipAddress.getText())) {
				showToast("出发地不能为空");
				break;
			}

			// The address goes into both bills so that either can be sent. Which one goes out is
			// decided only by isDeleveryType.
			ladbill.setShipAddress(shipAddress.getText().toString());
			deleveryBill.setShipAddress(shipAddress.getText().toString());
			if (isDeleveryType) {

				showLoadingDialog(null);
				// The delivery path sends the joined shipping order numbers, while the lading path
				// sends the plain order numbers.
				getNetClient().reqAddDeliveryBillList(getUid(), deleveryBill,
						getShippingOrderNo());
			} else {

				showLoadingDialog(null);
				getNetClient().reqAddLadingBillList(getUid(), ladbill,
						getOrderNo());

			}

			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// Requests not listed here fall through without closing the loading dialog in this method.
		switch (request) {
		case SHORTBARGE_LADINGBILLADD:

			showToast("提货单生成成功");
			dismissDialog();
			closeOtherActicity();
			// currIndex is 1 after a lading bill and 2 after a delivery bill.
			startActivity(new Intent(this, WaybillShortBargeActivity.class)
					.putExtra("currIndex", 1));
			break;
		case SHORTBARGE_DELIVERYBILLADD:
			dismissDialog();
			showToast("送货单生成成功");
			closeOtherActicity();
			startActivity(new Intent(this, WaybillShortBargeActivity.class)
					.putExtra("currIndex", 2));
			break;
		}
	}

	/**
	 * Joins order numbers, leaving a comma after each one. Orders "A" and "B" give "A,B,", and an
	 * empty list gives "".
	 */
	public String getOrderNo() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < datas.size(); i++) {
			sb.append(datas.get(i).getOrderNo());
			sb.append(",");
		}
		return sb.toString();
	}

	public String getShippingOrderNo() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < datas.size(); i++) {
			sb.append(datas.get(i).getShippingOrderNo());
			sb.append(",");
		}
		return sb.toString();
	}

	/**
	 * Each row is inserted at index i and then fetched with getChildAt(i), so the lookups always
	 * hit the row just added. Inflating with a null root drops the item layout's own layout
	 * parameters.
	 */
	private void addView() {
		for (int i = 0; i < datas.size(); i++) {
			orderLayout.addView(LayoutInflater.from(myApp).inflate(
					R.layout.item_waybill_synthetic, null), i);
			TextView orderNo = (TextView) orderLayout.getChildAt(i)
					.findViewById(R.id.order_no);
			TextView price = (TextView) orderLayout.getChildAt(i).findViewById(
					R.id.order_price);
			TextView shipcity = (TextView) orderLayout.getChildAt(i)
					.findViewById(R.id.order_shipcity);
			TextView deliverycity = (TextView) orderLayout.getChildAt(i)
					.findViewById(R.id.order_deliverycity);
			orderNo.setText("订单号：" + datas.get(i).getOrderNo());
			price.setText("￥" + datas.get(i).getCargoValue());
			shipcity.setText(datas.get(i).getShipCityDesc());
			deliverycity.setText(datas.get(i).getDeliveryCityDesc());
		}
	}

	@Override
	protected void onActivityResult(int requsetCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requsetCode, resultCode, intent);
		// Cancelled pickers change nothing. The code assumes a non-null intent carrying the extra
		// on RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requsetCode) {
			// Copies the driver into both bills and overwrites any driver set earlier, including
			// one taken from a truck.
			case DRIVER_REQUESTCODE:
				Driver driver = (Driver) intent.getSerializableExtra("Driver");
				ladbill.setDriverId(driver.getId());
				ladbill.setPersonName(driver.getName());
				ladbill.setPersonPhone(driver.getPhone());

				deleveryBill.setDriverId(driver.getId());
				deleveryBill.setPersonName(driver.getName());
				deleveryBill.setPersonPhone(driver.getPhone());
				driverTv.setText(driver.getName());
				break;
			case TRUCK_REQUESTCODE:
				// Note the extra key "truck" is lowercase, unlike "Driver".
				Truck truck = (Truck) intent.getSerializableExtra("truck");
				ladbill.setTruckId(truck.getId());
				ladbill.setTruckNo(truck.getTruckLicenseNo());

				deleveryBill.setTruckId(truck.getId());
				deleveryBill.setTruckNo(truck.getTruckLicenseNo());
				carType.setText(truck.getTypeDesc());
				// The truck's master driver becomes the bills' driver, as one picked from the list.
				if (truck.getMasterDrivers() != null) {
					Driver master = truck.getMasterDrivers();
					ladbill.setDriverId(master.getId());
					ladbill.setPersonName(master.getName());
					ladbill.setPersonPhone(master.getPhone());
					deleveryBill.setDriverId(master.getId());
					deleveryBill.setPersonName(master.getName());
					deleveryBill.setPersonPhone(master.getPhone());
					driverTv.setText(master.getName());
				}
				break;
			}
		}
	}

}
