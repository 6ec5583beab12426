/*
 * Shows one shipper order's details: onCreate asks the network client for the order whose id came
 * in the launching intent, and the reply arrives in onHttpSuccess or onHttpError. On an ORDER_VIEW
 * success the views are bound, the reply is kept as the current order, and each field is written
 * into a text view, most with a colored HTML label in front of the value. The kept order then
 * feeds the click handlers that open the cargo list, the price list and the tracking screen.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.OrderDetails;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

public class ShipperOrderDetialsActivity extends BaseActivity {

	/**
	 * These are bound only in ininView, which runs on an ORDER_VIEW success, so they stay null
	 * until the order has loaded.
	 */
	private TextView orderstatus, orderno, ordertype, trucklength, trucktype,
			truckwidth, truckheight, totalprice, orderstate, ordercreatetime,
			consignorname, consignormobile, consignorphone, consignoradress,
			consigneename, consigneemobile, consigneephone, consigneeadress,
			consignoronlineadress, cargoinsurance, remark, receiptfor, payType,
			cargoweight, cargocount, cargovolume, signservice, stationservice,
			oldOrderNo;
	/**
	 * Made visible only for order type "1". For any other type it keeps whatever visibility the
	 * layout gives it.
	 */
	private View truckView;
	/**
	 * Set from the ORDER_VIEW reply. onClick reads it for the extras it passes to the next
	 * screens.
	 */
	private OrderDetails order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_shipper_orderdetials);
		// The order id comes from the launching intent's "id" extra and goes straight into the
		// request below.
		String id = getIntent().getStringExtra("id");
		// The loading dialog and the empty view with argument 1 cover the screen until the reply
		// comes. Success replaces the empty view through hideImptyView, and an error replaces it
		// with argument 2.
		showLoadingDialog(null);
		showImptyView(1);
		getNetClient().reqOrderDetails(getUid(), id);
		// The right-hand title text acts as the tracking button, handled by the base_right_tv case
		// in onClick. onHttpError blanks it.
		setRightText("跟踪");
	}

	/**
	 * Binds the listeners and text views. onHttpSuccess calls it before any setText, so the views
	 * exist before they are filled.
	 */
	private void ininView() {
		findViewById(R.id.shipper_orderdetails_pricelistsinglistenerview)
				.setOnClickListener(this);
		truckView = findViewById(R.id.shipper_orderdetails_truckinfo);
		ordertype = (TextView) findViewById(R.id.shipper_orderdetails_ordertype);
		trucktype = (TextView) findViewById(R.id.shipper_orderdetails_trucktype);
		truckwidth = (TextView) findViewById(R.id.shipper_orderdetails_truckwidth);
		trucklength = (TextView) findViewById(R.id.shipper_orderdetails_trucklength);
		truckheight = (TextView) findViewById(R.id.shipper_orderdetails_truckheigth);
		totalprice = (TextView) findViewById(R.id.shipper_orderdetails_totalprice);
		orderstatus = (TextView) findViewById(R.id.shipper_orderdetails_orderstate);
		orderno = (TextView) findViewById(R.id.shipper_orderdetails_orderno);
		oldOrderNo = (TextView) findViewById(R.id.shipper_orderdetails_oldorderno);
		ordercreatetime = (TextView) findViewById(R.id.shipper_orderdetails_createtime);
		orderstate = (TextView) findViewById(R.id.shipper_orderdetails_orderstate);
		consignorname = (TextView) findViewById(R.id.shipper_orderdetails_consignor);
		consignormobile = (TextView) findViewById(R.id.shipper_orderdetails_consignormobile);
		consignorphone = (TextView) findViewById(R.id.shipper_orderdetails_consignorphone);
		consignoradress = (TextView) findViewById(R.id.shipper_orderdetails_startadress);
		consignoronlineadress = (TextView) findViewById(R.id.shipper_orderdetails_onlineadress);
		consigneename = (TextView) findViewById(R.id.shipper_orderdetails_consignee);
		consigneemobile = (TextView) findViewById(R.id.shipper_orderdetails_consigneemobie);
		consigneephone = (TextView) findViewById(R.id.shipper_orderdetails_consigneephone);
		consigneeadress = (TextView) findViewById(R.id.shipper_orderdetails_arriveadress);
		cargoinsurance = (TextView) findViewById(R.id.shipper_orderdetails_offerstate);
		cargoweight = (TextView) findViewById(R.id.shipper_orderdetails_goodsweight);
		cargocount = (TextView) findViewById(R.id.shipper_orderdetails_goodscount);
		cargovolume = (TextView) findViewById(R.id.shipper_orderdetails_goodsvolume);
		payType = (TextView) findViewById(R.id.shipper_orderdetails_paymethod);
		receiptfor = (TextView) findViewById(R.id.shipper_orderdetails_receiptfor);
		signservice = (TextView) findViewById(R.id.shipper_orderdetails_goodsservice);
		stationservice = (TextView) findViewById(R.id.shipper_orderdetails_stationservice);
		remark = (TextView) findViewById(R.id.shipper_orderdetails_note);
		findViewById(R.id.shipper_orderdetails_goodslistsinglistenerview)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The base class handles its own views first; the switch then handles this screen's ids.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.shipper_orderdetails_goodslistsinglistenerview:
			Intent goodslistintent = new Intent(myApp,
					ShipperCargoListActivity.class);
			// The whole order is passed as the "entity" extra. putExtra accepts it, so
			// OrderDetails must be Serializable or Parcelable.
			goodslistintent.putExtra("entity", order);
			startActivity(goodslistintent);
			break;
		case R.id.shipper_orderdetails_pricelistsinglistenerview:
			Intent priceiIntent = new Intent(myApp,
					ShipperPriceListActivity.class);
			// The price list gets only the user id and the order number, not the whole order.
			priceiIntent.putExtra("uid", getUid());
			priceiIntent.putExtra("orderNo", order.getOrderNo());
			startActivity(priceiIntent);
			break;
		// This id is the right-hand title text set in onCreate, so the tracking screen opens with
		// this order's number.
		case R.id.base_right_tv:
			startActivity(new Intent(ShipperOrderDetialsActivity.this,
					MainTrackingOrderActivity.class).putExtra("orderNo",
					order.getOrderNo()));
			break;
		default:
			break;
		}
	}

	/**
	 * Holds the order status as an int, parsed in onHttpSuccess. Integer.parseInt throws
	 * NumberFormatException if the status is not a plain integer.
	 */
	int status1;

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case ORDER_VIEW:
			// The empty view is hidden and the views are bound before the order is read, because
			// every line below writes into those views.
			hideImptyView();
			ininView();

			order = (OrderDetails) obj;
			// Type "1" selects the truck section and one type label; every other value gets the
			// second label and skips the truck fields.
			if (order.getOrderType().equals("1")) {
				ordertype.setText("整车");
				truckView.setVisibility(View.VISIBLE);
				// Only the label sits inside the font tag, so the value after it keeps the default
				// color. A car length of 9.6 shows as the colored label followed by 9.6.
				trucklength.setText(Html
						.fromHtml("<font color='#448aca'>卡车长度(米)：\t</font>"
								+ order.getCarLength()));
				truckwidth.setText(Html
						.fromHtml("<font color='#448aca'>卡车宽度(米)：\t</font>"
								+ order.getCarWidth()));
				truckheight.setText(Html
						.fromHtml("<font color='#448aca'>卡车高度(米)：\t</font>"
								+ order.getCarheight()));
				trucktype
						.setText(Html
								.fromHtml("<font color='#448aca'>卡车类型："
										+ "</font>\t" + order.getCarTypeDesc()));
			} else {
				ordertype.setText("零担");
			}
			orderno.setText(Html
					.fromHtml("<font color='#448aca'>订单号："
							+ "\t\t</font>" + order.getOrderNo()));
			oldOrderNo.setText(Html
					.fromHtml("<font color='#448aca'>原始单号："
							+ "\t\t</font>" + order.getOldOrderNo()));
			ordercreatetime.setText(Html.fromHtml("<font color='#448aca'>创建时间"
					+ "\t\t</font>" + Util.printDate(order.getCreateTime())));

			consignorname.setText(Html
					.fromHtml("<font color='#448aca'>发货人："
							+ "\t\t</font>" + order.getConsignorName()));
			// Java string concatenation turns a null into the text "null". This check shows only
			// the label when the mobile number is missing.
			if (order.getConsignorMobile() != null) {
				consignormobile
						.setText(Html
								.fromHtml("<font color='#448aca'>手机："
										+ "\t\t</font>"
										+ order.getConsignorMobile()));
			} else {
				consignormobile.setText(Html
						.fromHtml("<font color='#448aca'>手机："
								+ "\t\t</font>"));
			}

			// The telephone goes in as plain text with no label, unlike the mobile line above.
			consignorphone.setText(order.getConsignorTelephone());
			// City description and street address are joined with no separator.
			consignoradress.setText(order.getShipCityDesc()
					+ order.getShipAddress());

			consigneename
					.setText(Html.fromHtml("<font color='#448aca'>收货人："
							+ "\t\t</font>" + order.getConsigneeName()));
			if (order.getConsigneeMobile() != null) {
				consigneemobile
						.setText(Html
								.fromHtml("<font color='#448aca'>手机："
										+ "\t\t</font>"
										+ order.getConsigneeMobile()));
			} else {
				consigneemobile.setText(Html
						.fromHtml("<font color='#448aca'>手机："
								+ "\t\t</font>"));
			}
			consigneephone.setText(order.getConsigneeTelephone());
			consigneeadress.setText(order.getDeliveryCityDesc()
					+ order.getDeliveryAddress());
			// The shipper's online address line shows the net point name.
			consignoronlineadress.setText(order.getNetpointName());

			cargoinsurance.setText(Html
					.fromHtml("<font color='#448aca'>申明价值："
							+ "\t\t</font>" + order.getCargoValue()));
			cargoweight.setText(Html.fromHtml("<font color='#448aca'>货物重量(千克)："
					+ "\t\t</font>" + order.getCargoGrossWeight()));
			cargocount.setText(Html.fromHtml("<font color='#448aca'>货物件数(件)："
					+ "\t\t</font>" + order.getCargocount()));
			// Adding "" turns the volume into a string whatever its type. Float.parseFloat then
			// reads it back, and Util.printnumber formats the float.
			cargovolume.setText(Html
					.fromHtml("<font color='#448aca'>货物体积(立方米)："
							+ "\t\t</font>"
							+ Util.printnumber(Float.parseFloat((order
									.getCargoVolume() + "")))));

			remark.setText(order.getRemark());
			status1 = Integer.parseInt(order.getStatus());

			orderstatus.setText(order.getStatusDesc());
			// The same null check as the mobile numbers keeps "null" out of the payment-type line;
			// the sign-sheet line below does the same.
			if (order.getPayTypeDesc() != null) {
				payType.setText(Html
						.fromHtml("<font color='#448aca'>支付方式："
								+ "\t\t</font>" + order.getPayTypeDesc()));
			} else {
				payType.setText(Html
						.fromHtml("<font color='#448aca'>支付方式："
								+ "\t\t</font>"));
			}

			if (order.getSignSheetTypeDesc() != null) {
				receiptfor
						.setText(Html
								.fromHtml("<font color='#448aca'>回单要求："
										+ "\t\t</font>"
										+ order.getSignSheetTypeDesc()));
			} else {
				receiptfor.setText(Html
						.fromHtml("<font color='#448aca'>回单要求："
								+ "\t\t</font>"));

			}

			stationservice
					.setText(Html.fromHtml("<font color='#448aca'>收货方式："
							+ "\t\t</font>" + order.getDeliveryTypeDesc()));
			signservice.setText(Html.fromHtml("<font color='#448aca'>送货方式："
					+ "\t\t</font>" + order.getPickupTypeDesc()));
			remark.setText(order.getRemark());

			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpError(int result, NetRequest request, Object obj) {
		super.onHttpError(result, request, obj);
		showImptyView(2);
		setRightText("");

	}
}
