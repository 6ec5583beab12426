/*
 * Shows a shipping order received as the "shippingOrder" intent extra, fills the header from it,
 * and loads the order's cargo list from the network, which is rendered when it arrives in
 * onHttpSuccess. The user can split the order into numbered waybill rows, open each row in
 * WaybillBreakUpActivity and submit. The list data holds one slot per row at the same position as
 * the row in waybillLayout, and waybillcount is the position of the next row. orderData holds the
 * item that is submitted, and isCommit gates the submit button.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Cargo;
import com.ixrera.entity.OrderDataJson;
import com.ixrera.entity.OrderItem;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {

	/**
	 * Must be present in the launching intent: onCreate and every fill method read it without a
	 * null check.
	 */
	private ShippingOrder shippingOrder;
	private TextView carType, carTypeMessage, sendType, 
					 price;
	/**
	 * Only type 1, which is also the default when the extra is absent, shows the split button.
	 */
	private int type;
	private LinearLayout addCargoMessageView, waybillLayout;
	/**
	 * messageCount records the shown tab: 1 for cargo, 2 for service. waybillcount is the number
	 * of waybill rows added so far, which is also the index of the next row.
	 */
	private int messageCount = 1 , waybillcount = 0;
	private View cargoMessageView,serviceMessageView,
					 consignorView, consigneeView;
	private TextView cargoMessage, serviceMessage,orderPrice,
					 orderNo, time,waybillMessageinfor,
					 consignor,consignorCity,consignorAddress,
					 consignee,consigneeCity,consigneeAddress,
					 addWaybill,
					 volume,weight,count;
	private View waybillAddView, btnView;
	private List<Cargo> cargoData;
	/**
	 * Starts as a copy of the order's fields and is replaced by each item returned from the edit
	 * screen, so a later edit starts from the most recently returned item.
	 */
	private OrderItem orderData;
	
	/**
	 * Row i of waybillLayout keeps its edited item in slot i, or null if the row has not been
	 * edited yet.
	 */
	private List<OrderItem> data;
	private String orderJson;
	private Button bureakBtn;
	
	/**
	 * Reused buffer that printOrderDataJson clears and refills on each call.
	 */
	private List<OrderDataJson> orderDataJsonList;
	private RelativeLayout relativeLayout;
	/**
	 * Becomes true after any edit screen returns RESULT_OK. A successful submit or the cancel
	 * button resets it.
	 */
	private boolean isCommit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_waybilldetalis);
		
		// getSerializableExtra returns null when the extra is absent, and the next lines would
		// then fail.
		shippingOrder = (ShippingOrder)getIntent().getSerializableExtra("shippingOrder");
		type = getIntent().getIntExtra("type",1);
		data =new ArrayList<OrderItem>();
		orderDataJsonList = new ArrayList<OrderDataJson>();
		// The reply reaches onHttpSuccess under ORDER_VIEW, where the cargo rows are added.
		getNetClient().reqOrderView(getUid(),shippingOrder.getOrderNo());
		// The seed item has to exist before any waybill row can pass it to the edit screen.
		initOrderData();
		initView();
		initData();
		
	
	}

	private void initView() {
		
		addCargoMessageView = (LinearLayout)findViewById(R.id.waybilldetails_cargomessageaddview);
		btnView = findViewById(R.id.waybilldetails_btnview);
		orderPrice = (TextView)findViewById(R.id.waybilldetails_orderprice);
		waybillAddView = findViewById(R.id.waybilldetails_addwaybillview);
		sendType = (TextView)findViewById(R.id.waybilldetails_sendtype);
		carType = (TextView)findViewById(R.id.waybilldetails_cattype);
		carTypeMessage = (TextView)findViewById(R.id.waybilldetails_cattypemessage);
		price = (TextView)findViewById(R.id.waybilldetails_price);
		cargoMessage = (TextView)findViewById(R.id.waybilldetails_cargomessage);
		cargoMessageView= findViewById(R.id.waybilldetails_cargomessageview);
		serviceMessage = (TextView)findViewById(R.id.waybilldetails_servicemessage);
		serviceMessageView = findViewById(R.id.waybilldetails_servicemessageview);
		orderNo = (TextView)findViewById(R.id.waybilldetails_orderno);
		orderPrice = (TextView)findViewById(R.id.waybilldetails_orderprice);
		time = (TextView)findViewById(R.id.waybilldetails_time);
		waybillMessageinfor = (TextView)findViewById(R.id.waybilldetails_waybillmessage);
		consignor = (TextView)findViewById(R.id.waybilldetails_consignor);
		consignorCity = (TextView)findViewById(R.id.waybilldetails_consignorcity);
		consignorAddress= (TextView)findViewById(R.id.waybilldetails_consignoraddress);
		consignee = (TextView)findViewById(R.id.waybilldetails_consignee);
		consigneeCity = (TextView)findViewById(R.id.waybilldetails_consigneecity);
		consigneeAddress = (TextView)findViewById(R.id.waybilldetails_consigneeaddress);
		consigneeView = findViewById(R.id.waybilldetails_consigneeview);
		consignorView = findViewById(R.id.waybilldetails_consignorview);
		waybillLayout = (LinearLayout)findViewById(R.id.waybilldetails_contentwaybillview);
		addWaybill = (TextView)findViewById(R.id.waybilldetails_addwaybill);
		bureakBtn = (Button)findViewById(R.id.waybilldetails_breukup);
		volume = (TextView)findViewById(R.id.waybilldetails_volume);
		weight = (TextView)findViewById(R.id.waybilldetails_weight);
		count = (TextView)findViewById(R.id.waybilldetails_count);
		
		
		
		findViewById(R.id.waybilldetails_consignormessage).setOnClickListener(this);
		findViewById(R.id.waybilldetails_consigneemessage).setOnClickListener(this);
		findViewById(R.id.waybilldetails_commitbtn).setOnClickListener(this);
		findViewById(R.id.waybilldetails_cancebtn).setOnClickListener(this);
		
		// The cargo tab is shown first, which matches messageCount starting at 1.
		serviceMessageView.setVisibility(View.GONE);
		cargoMessage.setOnClickListener(this);
		serviceMessage.setOnClickListener(this);
		addWaybill.setOnClickListener(this);
		bureakBtn.setOnClickListener(this);
		
		
		
		if (type == 1) {
			
			bureakBtn.setVisibility(View.VISIBLE);
		} else {
			bureakBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Copies the order's fields into the header views. Numbers are converted to text by string
	 * concatenation, so a null value shows as "null".
	 */
	private void initData() {
		orderNo.setText(shippingOrder.getShippingOrderNo());
		price.setText(shippingOrder.getCargoInsurance()+"");
		orderPrice.setText(shippingOrder.getCargoValue()+"");
		volume.setText(shippingOrder.getCargoGrossWeight()+"千克");
		weight.setText(shippingOrder.getCargoVolume()+"立方米");
		count.setText(shippingOrder.getCargoCount()+"件");
		time.setText("创建时间："+shippingOrder.getCreateDate());
		consignee.setText(shippingOrder.getConsigneeName());
		consigneeCity.setText(shippingOrder.getDeliveryCityDesc());
		consigneeAddress.setText(shippingOrder.getDeliveryAddress());
		consignor.setText(shippingOrder.getConsignorName());
		consignorCity.setText(shippingOrder.getShipCityDesc());
		consignorAddress.setText(shippingOrder.getShipAddress());
		sendType.setText(shippingOrder.getDeliveryTypeDesc());
		carTypeMessage.setText(shippingOrder.getPickupTypeDesc());
	}

	/**
	 * Inflates a waybill row at position index. The same index is the tag on the row's header and
	 * edit icon, the request code and "index" of the edit screen, and the row's slot in data (null
	 * until the row is edited), so the row must really sit at that position for getChildAt(index)
	 * to find it again.
	 */
	private void addView(final int index) {
		waybillLayout.addView(LayoutInflater.from(this).inflate(R.layout.include_egt_waybill, null), index);
		data.add(index, null);
		// This local TextView has the same name as the int field waybillcount and hides it inside
		// this method.
		TextView waybillcount = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.waybillcount));
		ImageView editImg = ((ImageView)waybillLayout.getChildAt(index).findViewById(R.id.waybill_edit));
		
		TextView shipCity = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.shipcity));
		TextView shipAddress = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.shipaddress));
		TextView deliveryCity = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.deliverycity));
		TextView deliveryAddress = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.deliveryaddress));
		TextView volume = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.weight));
		TextView weight = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.volume));
		
		shipCity.setText(shippingOrder.getShipCityDesc());
		shipAddress.setText(shippingOrder.getShipAddress());
		deliveryAddress.setText(shippingOrder.getDeliveryAddress());
		deliveryCity.setText(shippingOrder.getDeliveryCityDesc());
		volume.setText("可运体积："+shippingOrder.getCargoVolume()+"方");
		weight.setText("可运重量："+shippingOrder.getCargoGrossWeight()+"吨");
		
		waybillcount.setTag(index);
		editImg.setTag(index);
		// Headers are 1-based: index 0 is labeled "运单1".
		waybillcount.setText("运单"+(index+1));
		waybillcount.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tag is read at click time to find this row's collapsible detail panel, which
				// the click then shows or hides.
				relativeLayout = ((RelativeLayout)waybillLayout.getChildAt((Integer) v.getTag()).findViewById(R.id.waybill_messageview));
				if (relativeLayout.getVisibility() == RelativeLayout.GONE) {
					relativeLayout.setVisibility(RelativeLayout.VISIBLE);
				} else {
					relativeLayout.setVisibility(RelativeLayout.GONE);
				}
			}
		});
		
		
		editImg.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// The request code and the "index" extra both carry this row's index, and
				// onActivityResult uses them to find the row and the slot to update. The order's
				// volume and weight are passed as the upper limits.
				startActivityForResult(new Intent(myApp, WaybillBreakUpActivity.class).putExtra("orderData", orderData)
						.putExtra("maxVolume", shippingOrder.getCargoVolume())
						.putExtra("maxWeight", shippingOrder.getCargoGrossWeight()).putExtra("index", index),index);
			}
		});
		
	}

	/**
	 * Inserts one row per cargo at position i, so on the first call the rows follow the list
	 * order. Each row joins goods type, packing and delivery requirement, separated by three
	 * spaces. An empty list adds no rows.
	 */
	private void addCargoView(List<Cargo> data){
		for (int i = 0; i < data.size(); i++) {
			addCargoMessageView.addView(LayoutInflater.from(this).inflate(R.layout.item_cargomessage, null),i);
			TextView messageTv = (TextView)addCargoMessageView.getChildAt(i).findViewById(R.id.cargo_message);
			messageTv.setText(data.get(i).getGoodsTypeDesc()+"   "+data.get(i).getCargoPackDesc()+"   "+
							  data.get(i).getDeliveryRequireDesc());
		}
	}
	
	/**
	 * Seeds the item with the order's cities, addresses, weight and volume, and uses the shipping
	 * order number as its inquiry number.
	 */
	private void initOrderData() {
		orderData = new OrderItem();
		orderData.setDeliveryCity(shippingOrder.getDeliveryCity());
		orderData.setDeliveryCityDesc(shippingOrder.getDeliveryCityDesc());
		orderData.setShipCity(shippingOrder.getShipCity());
		orderData.setShipCityDesc(shippingOrder.getShipCityDesc());
		orderData.setInquiryNo(shippingOrder.getShippingOrderNo());
		orderData.setShipAddress(shippingOrder.getShipAddress());
		orderData.setDeliveryAddress(shippingOrder.getDeliveryAddress());
		orderData.setCargoGrossWeight(shippingOrder.getCargoGrossWeight());
		orderData.setCargoVolume(shippingOrder.getCargoVolume());
	}
	
	/**
	 * Overwrites the row at index with the edited item's values. Unlike addView, it also shows the
	 * planned departure and arrival times. The index must name an existing child of waybillLayout.
	 */
	public void setContentViewData(OrderItem entity,int index) {
	
		TextView shipCity = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.shipcity));
		TextView shipAddress = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.shipaddress));
		TextView deliveryCity = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.deliverycity));
		TextView deliveryAddress = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.deliveryaddress));
		TextView volume = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.weight));
		TextView weight = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.volume));
		TextView starttime = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.starttime));
		TextView endtime = ((TextView)waybillLayout.getChildAt(index).findViewById(R.id.endtime));
		
		shipCity.setText(entity.getShipCityDesc());
		shipAddress.setText(entity.getShipAddress());
		deliveryAddress.setText(entity.getDeliveryAddress());
		deliveryCity.setText(entity.getDeliveryCityDesc());
		volume.setText("可运体积："+entity.getCargoVolume()+"方");
		weight.setText("可运重量："+entity.getCargoGrossWeight()+"吨");
		starttime.setText("计划发车时间："+entity.getPlanStartTime());
		endtime.setText("计划到达时间："+entity.getPlanArriveTime());
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.waybilldetails_breukup:
			// Disabling the split button allows only one split session until cancel enables it
			// again. For example, the first click adds row 0 and sets waybillcount to 1.
			bureakBtn.setEnabled(false);
			waybillAddView.setVisibility(View.VISIBLE);
			waybillLayout.setVisibility(View.VISIBLE);
			addView(waybillcount);
			waybillcount ++;
			break;
		case R.id.waybilldetails_addwaybill:
			// Appends the next row: with two rows present, this adds index 2, labeled "运单3".
			addView(waybillcount);
			waybillcount ++;
			break;
			
		case R.id.waybilldetails_commitbtn:

			// Sends orderData, the most recently returned item, whose orderDataJson lists every
			// edited row.
			if (isCommit) {
				getNetClient().reqaddWaybill(getUid(),orderData);
			} else {
				showToast("请填写完整的拆单信息");
			}
			
			break;
		case R.id.waybilldetails_cancebtn:
			// Resets the counter, the rows and the data slots together, so that row positions and
			// slots stay aligned when a new split starts at index 0.
			bureakBtn.setEnabled(true);
			isCommit = false;
			waybillcount = 0;
			waybillLayout.removeAllViews();
			data.clear();
			waybillAddView.setVisibility(View.GONE);
			waybillLayout.setVisibility(View.GONE);
			break;
		case R.id.waybilldetails_consignormessage:
			if (consignorView.getVisibility() == View.GONE) {
				consignorView.setVisibility(View.VISIBLE);
			} else {
				consignorView.setVisibility(View.GONE);
			}
			break;
		case R.id.waybilldetails_consigneemessage:
			if (consigneeView.getVisibility() == View.GONE) {
				consigneeView.setVisibility(View.VISIBLE);
			} else {
				consigneeView.setVisibility(View.GONE);
			}
			break;
		case R.id.waybilldetails_cargomessage:
			// Each tab click acts only when the other tab is showing, so clicking the active tab
			// again changes nothing.
			if (messageCount == 2) {
				messageCount = 1;
				cargoMessageView.setVisibility(View.VISIBLE);
				serviceMessageView.setVisibility(View.GONE);
				cargoMessage.setTextColor(getResources().getColor(R.color.egt_text));
				serviceMessage.setTextColor(getResources().getColor(R.color.text_color2));
			}
			break;
		case R.id.waybilldetails_servicemessage:
			if (messageCount == 1) {
				messageCount = 2;
				cargoMessageView.setVisibility(View.GONE);
				serviceMessageView.setVisibility(View.VISIBLE);
				cargoMessage.setTextColor(getResources().getColor(R.color.text_color2));
				serviceMessage.setTextColor(getResources().getColor(R.color.egt_text));
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case ORDER_VIEW:
			// The cast to a list of Cargo is unchecked and relies on the result type of
			// ORDER_VIEW.
			cargoData = (List<Cargo>) obj;
			addCargoView(cargoData);
			break;
		case ORDERAPPOINT_ADD://拆单成功
			showToast("拆单成功");
			// After a successful split, a further submit shows the reminder toast until another
			// edit returns.
			isCommit = false;
			btnView.setVisibility(View.GONE);
			// Only the edit icon of the first row is hidden.
			ImageView editImg = ((ImageView)waybillLayout.getChildAt(0).findViewById(R.id.waybill_edit));
			editImg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Refills orderDataJsonList with one entry per edited row of datas (a row not edited yet is
	 * null and adds none) and returns it as JSON.
	 */
	private String printOrderDataJson(List<OrderItem> datas) {
		// Clearing the list first makes each call produce the JSON of the current slots only,
		// without entries from earlier calls.
		orderDataJsonList.clear();
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i) == null) {
				continue;
			}
			OrderDataJson data = new OrderDataJson(
					   datas.get(i).getCargoGrossWeight(),
					   datas.get(i).getCargoVolume(),
					   datas.get(i).getInquiryNo());
			orderDataJsonList.add(data);
		}
		
		System.out.println(JSON.toJSONString(orderDataJsonList));
		return JSON.toJSONString(orderDataJsonList);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// On any other result code, nothing changes, and the row keeps its previous values.
		if (resultCode == RESULT_OK) {
			
			isCommit = true;
			// The returned item replaces orderData, so it becomes both what is submitted and the
			// seed for the next edit screen.
			orderData = (OrderItem)intent.getSerializableExtra("OrderItem");
			int index = intent.getIntExtra("index", 0);
			// "index" is the edited row's, given to the edit screen in addView: its item replaces
			// that row's slot.
			data.set(index,orderData);
			// For example, if rows 0 and 2 have been edited and row 1 has not, the JSON holds two
			// entries, one for row 0 and one for row 2.
			orderData.setOrderDataJson(printOrderDataJson(data));
			// The request code is the row index given in addView, so it finds the row that was
			// edited.
			setContentViewData(orderData,requestCode);
		}
	}
}
