/*
 * Shows one delivery bill passed in the launching intent's "deliveryBill" extra, with a header and
 * one inflated row per detail, and drives its start/end flow. The start/end button sends a network
 * request and starts or stops a trace service whose intent carries a Waybill. onHttpSuccess
 * applies the server replies by updating the button and each row's sign view. Rows are looked up
 * by child index, which must match the index in details. An end reply stores a per-bill flag in
 * the "isEnd" preferences, and initData reads it back.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.GuijiListActivity;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.DeliveryBill;
import com.ixrera.entity.DeliveryBillDetail;
import com.ixrera.entity.Waybill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryBillDetailsActiviy extends BaseActivity{
private  TextView driverName,truckNo,driverMobile,ladBillNo,sign;
private LinearLayout orderlistView;
private List<DeliveryBillDetail> details;
private Button startBtn;
private List<WaybillTrace> traceData;
/**
 * True once this bill has ended, either read from preferences or set by the end reply. It is
 * passed to each row's GuijiListActivity intent.
 */
private boolean isEnd=false;
private DeliveryBill deliveryBill= new DeliveryBill();
private Intent serviceIntent = new Intent();
/**
 * Default replaced in onCreate by the intent bill's status and never updated afterwards.
 * addOrderList uses it to decide whether sign views start enabled.
 */
private int deliveryBillStatus = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_ladbilldetails);
		setRightText("跟踪");
		getNetClient().reqGetWillDeliveryBillList(getUid(), 1);
		deliveryBill = (DeliveryBill) getIntent().getSerializableExtra("deliveryBill");
		deliveryBillStatus = deliveryBill.getStatus();
		details = deliveryBill.getDetails();
		// An absent list becomes empty so the row loop and the reply loops run zero times.
		if(details==null){
			details = new ArrayList<DeliveryBillDetail>();
		}
		// Implicit service intent. The same instance is used for both startService and
		// stopService.
		serviceIntent.setAction("com.ixrera.service.LadBillTraceService");
		Waybill entity = new Waybill();
		entity.setWaybillNo(deliveryBill.getDeliveryBillNo());
		entity.setId(deliveryBill.getId());
		entity.setWaybillNo(getIntent().getStringExtra("orderNo"));
		Log.e("devlog", deliveryBill.getDeliveryBillNo());
		Log.e("devlog", sp.getString("waybillNo", ""));
		serviceIntent.putExtra("waybill", entity);
		// initView must run first because initData and addOrderList write into the views it looks
		// up.
		initView();
		initData();
		addOrderList();
	}


	private void initData() {
		this.ladBillNo.setText("送货单号："+this.deliveryBill.getDeliveryBillNo());
		this.driverMobile.setText(this.deliveryBill.getPersonPhone());
		this.driverName.setText(this.deliveryBill.getPersonName());
		this.truckNo.setText(this.deliveryBill.getTruckNo());
		// Status 2 only relabels the button, so the click handler sends end. Status 9 also
		// disables it.
		if(this.deliveryBill.getStatus()==2){
			startBtn.setText("结束");
		}else if(this.deliveryBill.getStatus()==9){
			//	完成
			startBtn.setEnabled(false);
			startBtn.setText("结束");
		}
		// The preferences key is the bill number, matching the write in the end reply.
		SharedPreferences sp = this.getSharedPreferences("isEnd",MODE_PRIVATE);
		isEnd = sp.getBoolean(deliveryBill.getDeliveryBillNo(), false);
	}


	private void initView() {
		this.orderlistView = (LinearLayout) this.findViewById(R.id.ladbill_listcontentView);
		this.ladBillNo = (TextView) this.findViewById(R.id.ladbill_No);
		this.driverMobile = (TextView) this.findViewById(R.id.ladbill_phone);
		this.truckNo = (TextView) this.findViewById(R.id.ladbill_carNo);
		this.driverName  = (TextView) this.findViewById(R.id.ladbill_driverName);
		this.startBtn = (Button) this.findViewById(R.id.ladbill_startBtn);
		// The activity itself is the listener, so clicks arrive in onClick by view id.
		this.startBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.base_return_tv:
			// Hands back the launching intent unchanged with RESULT_OK.
			this.setResult(RESULT_OK,getIntent());
			finish();
	    	break;
	    case R.id.base_right_tv:
	    	Log.e("devlog","開始肯總");
			// The reply arrives as SHORTBARGE_SORTTRACELISTTwo and opens the trace screen.
			getNetClient().reqShortTraceList(getUid(),deliveryBill.getDeliveryBillNo());
			break;
		case R.id.ladbill_startBtn:
			// The branch follows the button's label rather than the bill status, so the label set
			// by initData or the start reply decides which request goes out.
			if(startBtn.getText().equals("结束")){
				//	完成
				getNetClient().reqDeliveryBillEnd(getUid(), this.deliveryBill.getId());
				stopService(serviceIntent);
			}else{
				//	开始
				getNetClient().reqDeliveryBillStart(getUid(), this.deliveryBill.getId());		
				startService(serviceIntent);
			}
		break;
		case R.id.sign:
			// The tag is the row index set in addOrderList. The same index is reused as
			// requestCode so onActivityResult can find the row again.
			DeliveryBillDetail entity  = deliveryBill.getDetails().get((Integer)v.getTag());
			startActivityForResult(new Intent(this,WaybillSginActivity.class).putExtra("no", entity.getOrderNo())
					.putExtra("orderNo", entity.getShippingOrderNo())
					.putExtra("id", entity.getId())
					.putExtra("personPhone",entity.getConsignorMobile())
					.putExtra("isDeliveryBill", true), (Integer)v.getTag());
		break;
		case R.id.trace:
			startActivity(new Intent(this,NavigateGpsActivity.class).putExtra("DeliveryBillDetail", details.get((Integer) v.getTag())));
			break;
		default:
			break;
		}
	}
	public void addOrderList() {
		
		// Each row is added at index i, so with three details the rows sit at child indices 0, 1
		// and 2. The reply handlers and onActivityResult depend on that mapping.
		for (int i = 0; i < details.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_ladingbillorder, null);
			// This view's tag is the order number, while the sign and trace tags hold the row
			// index.
			view.setTag(details.get(i).getOrderNo());
			final int count = i;
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Sends the whole detail list plus the tapped index, so the target can page
					// through every order.
					startActivity(new Intent(DeliveryBillDetailsActiviy. this,GuijiListActivity.class).putExtra("detial",(Serializable)details).putExtra("count", count).putExtra("isEnd", isEnd));
				}
			});
			this.orderlistView.addView(view, i);
			TextView orderNo = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.orderNo);
			// The field is overwritten per row and ends up holding the last row's sign view.
			this.sign = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.sign);
			TextView name = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.name);
			TextView address = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.address);
			TextView mobile = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.mobile);
			TextView trace = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.trace);
			TextView status = (TextView) orderlistView.getChildAt(i).findViewById(
					R.id.status);
			
			// City and address are joined with no separator.
			address.setText(details.get(i).getShipCityDesc()+ details.get(i).getShipAddress());
			orderNo.setText(details.get(i).getShippingOrderNo());
			name.setText(details.get(i).getConsignorName());
			mobile.setText(details.get(i).getConsignorMobile());
			status.setText(details.get(i).getStatusDesc());

			if (details.get(i).getStatus() == 1) {
				sign.setText("签收");
				// Sign views are disabled unless the bill was already in status 2 when the screen
				// opened. The start reply enables them later.
				if(deliveryBillStatus != 2){
					sign.setEnabled(false);
				}
				sign.setOnClickListener(this);
				sign.setTag(i);
				// This must follow setOnClickListener, because setting a listener makes the view
				// clickable again. Unsigned rows therefore ignore taps.
				view.setClickable(false);
			}else{
				sign.setVisibility(View.GONE);
				view.setClickable(true);
			}
			trace.setTag(i);
			trace.setOnClickListener(this);
		}
		
	}
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHORTBARGE_DELIVERYBILLLIST:
			// Replaces the bill taken from the intent. Later trace views and the "isEnd" key use
			// this instance.
			deliveryBill = (DeliveryBill) obj;
			break;
		case SHORTBARGE_SORTTRACELISTTwo:
			ActivityIntent activityIntent = new ActivityIntent();
			traceData = (List<WaybillTrace>) obj;
			Log.e("devlog", "qq"+deliveryBill);
			activityIntent.setWaybillTraceData((List<WaybillTrace>) obj);
			startActivity(new Intent(this,ShortBargeTraceActivity.class).putExtra("activityIntent", activityIntent).putExtra("deliveryBill", deliveryBill).putExtra("isdelivery", true));
			break;
		case SHORTBARGE_DELIVERYBILLSTART:
			startBtn.setText("结束");
			// Enables the sign view of every row, including rows where it is hidden.
			for (int i = 0; i < details.size(); i++) {
				sign = (TextView) orderlistView.getChildAt(i).findViewById(R.id.sign);
				sign.setEnabled(true);
			}
		break;
		case SHORTBARGE_DELIVERYBILLEND:
			stopService(serviceIntent);
			startBtn.setEnabled(false);
			for (int i = 0; i < details.size(); i++) {
				sign = (TextView) orderlistView.getChildAt(i).findViewById(R.id.sign);
				sign.setEnabled(false);
			}
			SharedPreferences sp = this.getSharedPreferences("isEnd",MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(this.deliveryBill.getDeliveryBillNo(), true);		
			// commit writes synchronously, so the flag is stored before isEnd changes in memory.
			editor.commit();
			isEnd  = true;
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// requestCode is the index of the signed row
			View view =this.orderlistView.getChildAt(requestCode);
			TextView sign = (TextView) view.findViewById(R.id.sign);
			TextView status = (TextView) view.findViewById(R.id.status);
			view.setClickable(true);
			sign.setVisibility(View.GONE);
			status.setText("已签收");
		}
		
	}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
         // Consuming the back key keeps it from finishing the activity, so the return view's
         // handler is the path that sets the result.
         if(keyCode == KeyEvent.KEYCODE_BACK){  
             return true; 
         }
         return super.onKeyDown(keyCode, event);  
    }
}
