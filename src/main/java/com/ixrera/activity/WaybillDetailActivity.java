/*
 * Shows one waybill's details and moves it through the loading, departure, arrival and sign-off
 * steps. onCreate binds the views and requests the waybill from the server. onHttpSuccess stores
 * the result in waybillEntity, fills the views through initData and requests each order's details
 * to build the old-number list. Clicking a step checks the current status code, then sends an
 * update request and, when a location is known, a trace point. A successful update posts
 * REQUEST_HANDLE to the handler, which recolors the step markers using handlermode. Departure
 * starts the trace service and records the waybill in shared preferences; arrival stops it.
 */
package com.ixrera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Order;
import com.ixrera.entity.OrderDetails;
import com.ixrera.entity.Waybill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaybillDetailActivity extends BaseActivity {
	/**
	 * Values for the "type" extra; onCreate compares type with the literal 2, the same value as
	 * REQUEST_WAYBILLENTITY.
	 */
	public static final int REQUEST_WAYBILLNO = 1;
    public static final int REQUEST_WAYBILLENTITY = 2;
	private int type;
	/**
	 * Message code the handler acts on; it is sent only after a WAYBILL_UPDATE request succeeds.
	 */
	private static final int REQUEST_HANDLE = 101;
	
	private View titleBar;//标题
	private View root;
	private ImageView rightImg;
	private TextView shouhuoren,shouhuodinahua,consigneeCompany;
	private TextView wayBillNo, wayBillOldNo, shipAddress, deliveryAddress;
	private TextView cargoType, cargoCount, cargoGrossWeight, cargoVolume;
	private TextView createTime, planStartTime, planArriveTime;
	private TextView status, price, remark, status1,status2,status3,status4, shortlandedCount;
	
	private TextView carType, carNo, damageCount;
	private TextView navigatetv, tracetv, canclebtn;
	private PopupWindow popup;
	private int height;
	
	/**
	 * Set in onHttpSuccess for WAYBILL_VIEW. Its status code (0, 10, 15, 20, 30) decides which
	 * step clicks are accepted and which marker initData highlights.
	 */
	private Waybill waybillEntity;
	private View signView;
    private String time;
    private Handler handler;
    private TextView quanxian;
    /**
     * Shown in the status label; taken from the passed Waybill when type is 2, otherwise from the
     * loaded waybill.
     */
    private String statusDesc;
    /**
     * Editor over the base class's sp; it records whether the trace service was started and which
     * waybill it follows.
     */
    private SharedPreferences.Editor editor;
	@SuppressLint({ "ShowToast", "HandlerLeak" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waybilltrac);
		setRightText("跟踪");
		setTitleText("运单详情");

		editor = sp.edit(); 
		// A missing extra gives type 2, which expects a serialized Waybill under "Waybill".
		type = getIntent().getIntExtra("type", 2);
		time=getIntent().getStringExtra("time");
		
		 // One implicit intent is kept for the whole screen so that the stop on arrival targets
		 // the same service action that departure started.
		 traceIntent=new Intent();
	        traceIntent.setAction("com.ixrera.service.WaybillTraceService");
		// Created on the UI thread, so the marker changes run there. It reads handlermode set by
		// the most recent step click; for "start", marker 1 turns po_g, marker 2 turns po_b and
		// the local status becomes 15, which unlocks the arrival click.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case REQUEST_HANDLE:
					/* 装货打点 */
					if (handlermode.equals("loading")) {
						status1.setBackgroundResource(R.drawable.po_b);
						status.setText("装货");
						waybillEntity.setStatus(10);
					}
					/* 发车打点 */
					if (handlermode.equals("start")) {
						status1.setBackgroundResource(R.drawable.po_g);
						status2.setBackgroundResource(R.drawable.po_b);
						status.setText("发车");
						waybillEntity.setStatus(15);
					}
					/* 到达打点 */
					if (handlermode.equals("arrive")) {
						status2.setBackgroundResource(R.drawable.po_g);
						status3.setBackgroundResource(R.drawable.po_b);
						status.setText("到达");
						waybillEntity.setStatus(20);

					}
					
					

					break;
				default:
					break;
				}
			}
		};
		
		
		

		// The views must be bound before the request below, because its success handler writes
		// into them.
		initView();
		
		// The default type is 2, which takes statusDesc from the passed Waybill; the other path
		// loads by waybillNo alone and takes it from the loaded waybill.
		if (type == 2) {
			Waybill waybill = (Waybill) getIntent().getSerializableExtra("Waybill");
			statusDesc=waybill.getStatusDesc();
			getNetClient().reqViewWayBill(getUid(), waybill.getWaybillNo());
		} else {
			// The empty view stays up until onHttpSuccess hides it or onHttpError replaces it with
			// showImptyView(2).
			showImptyView(1);
			getNetClient().reqViewWayBill(getUid(),
					getIntent().getStringExtra("waybillNo"));
		}
		
	}
	Intent traceIntent;
	
	
	/**
	 * Attaches the current waybill as the "waybill" extra and starts the trace service with the
	 * shared intent.
	 */
	public void startService(){
        traceIntent.putExtra("waybill", waybillEntity);
        startService(traceIntent);
    }

	/**
	 * The activity is the click listener for return, the goods list and the four step markers;
	 * onClick dispatches on the view id.
	 */
	private void initView() {
		findViewById(R.id.base_return_tv).setOnClickListener(this);
		findViewById(R.id.waybill_detail_goodslistsingtv).setOnClickListener(this);
		quanxian=(TextView) findViewById(R.id.quanxian);

		price = (TextView) findViewById(R.id.waybill_detail_cost);
		 wayBillNo = (TextView) findViewById(R.id.waybill_detail_waibillno);
		 wayBillOldNo = (TextView) findViewById(R.id.waybill_detail_waibilloldno);
		 shipAddress = (TextView) findViewById(R.id.waybill_detail_shipadress);
		 deliveryAddress = (TextView) findViewById(R.id.waybill_detail_endadress);
		 cargoType = (TextView) findViewById(R.id.waybill_detail_type);
		 cargoCount = (TextView) findViewById(R.id.waybill_detail_totlecount);
		 cargoGrossWeight = (TextView) findViewById(R.id.waybill_detail_grossweight);
		 cargoVolume = (TextView) findViewById(R.id.waybill_detail_volume);
		 planStartTime = (TextView) findViewById(R.id.waybill_detail_planstarttime);
		shouhuoren = (TextView) findViewById(R.id.shouhuoren);
		shouhuodinahua = (TextView) findViewById(R.id.shouhuodinahua);
		consigneeCompany = (TextView) findViewById(R.id.consigneeCompany);
		 planArriveTime = (TextView) findViewById(R.id.waybill_detail_planarraytime);
		 createTime = (TextView) findViewById(R.id.waybill_detail_createTime_tv);
		 status = (TextView) findViewById(R.id.waybill_detail_status);
		 status1 = (TextView) findViewById(R.id.waybill_detail_status1);
		 status2 = (TextView) findViewById(R.id.waybill_detail_status2);
		 status3 = (TextView) findViewById(R.id.waybill_detail_status3);
		 status4 = (TextView) findViewById(R.id.waybill_detail_status4);
		status1.setOnClickListener(this);
		status2.setOnClickListener(this);
		status3.setOnClickListener(this);
		status4.setOnClickListener(this);
		price = (TextView) findViewById(R.id.waybill_detail_cost);
		remark = (TextView) findViewById(R.id.waybill_detail_note);
	}
 //赋值
	private void initData() {
		// Null parts are treated as empty. City description and address are joined without a
		// separator, so city "A" and address "B" show as "AB".
		if (waybillEntity != null) {
			price.setText("￥"+waybillEntity.getPrice());
			wayBillNo.setText(waybillEntity.getWaybillNo());
			String shren="";
			if(waybillEntity.getConsigneeName()!=null){
				shren=waybillEntity.getConsigneeName();
			}
			shouhuoren.setText(shren);
			String shrendh="";
			if(waybillEntity.getConsigneeMobile()!=null){
				shrendh=waybillEntity.getConsigneeMobile();
			}
			shouhuodinahua.setText(shrendh);
			String Company="";
			if(waybillEntity.getConsigneeCompany()!=null){
				Company=waybillEntity.getConsigneeCompany();
			}
			consigneeCompany.setText(Company);
			String shipAddr = "";
			if (waybillEntity.getShipCityDesc() != null) {
				shipAddr = waybillEntity.getShipCityDesc();
			}
			if (waybillEntity.getShipAddress() != null) {
				shipAddr += waybillEntity.getShipAddress();
			}
			shipAddress.setText(shipAddr);

			String deliveryAddr = "";
			if (waybillEntity.getDeliveryCityDesc() != null) {
				deliveryAddr = waybillEntity.getDeliveryCityDesc();
			}
			if (waybillEntity.getDeliveryAddress() != null) {
				deliveryAddr += waybillEntity.getDeliveryAddress();
			}
			deliveryAddress.setText(deliveryAddr);
			cargoType.setText(waybillEntity.getCargoType());
			cargoCount.setText(waybillEntity.getCargoCount() + "");
			cargoGrossWeight.setText(waybillEntity.getCargoGrossWeight() + "");
			cargoVolume.setText(waybillEntity.getCargoVolume() + "");
			planArriveTime.setText(Util.printDate(waybillEntity.getPlanArriveTime()));
			 planStartTime.setText(Util.printDate(waybillEntity.getPlanStartTime()));
			createTime.setText("创建时间："+Util.printDate(waybillEntity.getCreateTime()));
			remark.setText(waybillEntity.getRemark());
			status.setText("状态："+statusDesc);
			
			// Only the marker for the current code gets po_b; any other code leaves all four
			// markers unchanged.
			switch(waybillEntity.getStatus()){
			case 10:
					status1.setBackgroundResource(R.drawable.po_b);
			break;
			case 15:
				status2.setBackgroundResource(R.drawable.po_b);
			break;
			case 20:
				status3.setBackgroundResource(R.drawable.po_b);
			break;
			case 30:
				status4.setBackgroundResource(R.drawable.po_b);
			break;
			}
			
		}
	}
	/**
	 * Returns true only when Long.parseLong accepts the text: "12" gives true, while "1.5", "" and
	 * null give false, because each throws NumberFormatException.
	 */
	public static boolean isValidLong( String str){ 
		boolean flag = false;  
		try {  
		Long.parseLong(str);  
		flag = true;  
		} catch (NumberFormatException e) {  
		
		}  
		return flag;  
	}
	/**
	 * Fallback coordinates, overwritten from MyApp.location on each step click when a fix exists.
	 */
	private double longitude = 121.111;
	private double latitude = 30.111;
	/**
	 * Step name sent to the server ("loading", "start" or "arrive"), and read again by the handler
	 * when the update succeeds.
	 */
	private String handlermode="";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_return_tv:
			finish();
			break;
		case R.id.base_right_tv:
			// Rapid repeat taps only show a toast; an accepted tap requests the trace, and its
			// WAYBILL_TRACEMAP response opens the map.
			if(Util.isFastDoubleClick()){
				showToast("请勿重复点击");
				return;
			}
			getNetClient().reqTraceWayBill(getUid(),
					waybillEntity.getWaybillNo(),
					waybillEntity.getTruckLicenseNo());
			break;
		case R.id.waybill_detail_status1://装货
			/* 装货点 */
			if (waybillEntity.getStatus() != 0) {
				showToast("此操作不合规范");
			} else {
				showLoadingDialog(null);
				handlermode = "loading";
				// The default coordinates are replaced with the app's current location before each
				// trace point is sent; before the device's first fix no point is sent.
				if (MyApp.location != null) {
					latitude = MyApp.location.getLatitude();
					longitude = MyApp.location.getLongitude();
				}
				getNetClient().reqUpdateWayBill(getUid(),
						waybillEntity.getWaybillNo(), 
						handlermode,
						"");
				if (MyApp.location != null) {
					getNetClient().reqTraceAdd(
							longitude, latitude,
							waybillEntity);
				}
			}
			break;
		case R.id.waybill_detail_status2://发车
			if (waybillEntity.getStatus() != 10) {
				showToast("此操作不合规范");
			} else {
				showLoadingDialog(null);
				// The service gets the waybill before the request is sent. The preferences then
				// keep the waybill number, carrier, creator and plate under fixed keys, and commit
				// writes them synchronously.
				traceIntent.putExtra("waybill", waybillEntity);
                startService(traceIntent); 
				handlermode = "start";
				if (MyApp.location != null) {
					latitude = MyApp.location.getLatitude();
					longitude = MyApp.location.getLongitude();
				}
				 editor.putBoolean("startservice", true); 
				 editor.putString("waybillNo",waybillEntity.getWaybillNo()); 
				 editor.putString("carrierId", waybillEntity.getCarrierId()+""); 
				 editor.putString("creator", waybillEntity.getCreator()); 
				 editor.putString("truckLicenseNo", waybillEntity.getTruckLicenseNo()); 
				 editor.commit();
				getNetClient().reqUpdateWayBill(getUid(),
						waybillEntity.getWaybillNo(), 
						handlermode, "");
				if (MyApp.location != null) {
					getNetClient().reqTraceAdd(
							longitude, latitude,
							waybillEntity);
				}

			}
			break;
		case R.id.waybill_detail_status3://到达
			if (waybillEntity.getStatus() != 15) {
				showToast("此操作不合规范");
			} else {
				showLoadingDialog(null);
				// Stops the service started at departure through the same intent and commits
				// startservice as false.
				stopService(traceIntent);
				editor.putBoolean("startservice", false); 
				 editor.commit();
				handlermode = "arrive";
				if (MyApp.location != null) {
					latitude = MyApp.location.getLatitude();
					longitude = MyApp.location.getLongitude();
				}
				getNetClient().reqUpdateWayBill(getUid(),
						waybillEntity.getWaybillNo(), 
						handlermode,
						"");
				if (MyApp.location != null) {
					getNetClient().reqTraceAdd(
							longitude, latitude,
							waybillEntity);
				}

			}
			break;
		case R.id.waybill_detail_status4://签收

			if (waybillEntity.getStatus() != 20) {
				showToast("此操作不合规范");
			} else {
				// isSign 2 means not yet signed and opens the signing screen; any other value
				// opens the sign message screen for this waybill number.
				if (waybillEntity.getIsSign() == 2) {
					//未签收
					String tme=planArriveTime.getText().toString();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					ParsePosition pos = new ParsePosition(0);
					Date strtodate = formatter.parse(tme, pos);
					 System.out.println("44444444444444444:"+tme);
					 long planArriveTime =strtodate.getTime();   
					 System.out.println("3333333333333333:"+planArriveTime);
					
					startActivity(new Intent(myApp,WaybillSginActivity.class)
							.putExtra("waybillNo", waybillEntity.getWaybillNo())
							.putExtra("planArriveTime", planArriveTime));
					if (MyApp.location != null) {
						latitude = MyApp.location.getLatitude();
						longitude = MyApp.location.getLongitude();
					}
				}else {
					Intent intent = new Intent(myApp,WaybillSignMsgActivity.class);
					intent.putExtra("waybill", waybillEntity.getWaybillNo());
					startActivity(intent);
				}

			}
			
			
			

			break;
	
		case R.id.waybill_detail_goodslistsingtv://订单列表
			// The order list receives the waybill number under the key "waybillNO".
			startActivity(new Intent(myApp, OrderListActivity.class)
			.putExtra("waybillNO", waybillEntity.getWaybillNo()));
			
		break;
		default:
			break;
		}

		// The base class's handler runs after each click, including the return and step branches.
		super.onClick(v);
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// Any success hides the empty view, whatever the request.
		hideImptyView();

		switch (request) {
		case WAYBILL_VIEW:
			waybillEntity = (Waybill) obj;
			// For type 2, statusDesc already came from the passed Waybill in onCreate.
			if (type != 2) {
				statusDesc = waybillEntity.getStatusDesc();
			}
			initData();
			List<Order> orders = waybillEntity.getOrders();
			
			Log.e("dev", "{}{}"+orders.size());
			
			// One ORDER_VIEW request is sent per order; each response adds that order's old number
			// to oldNo.
			for(int i =0;i<orders.size();i++){
				String id = orders.get(i).getOrderNo();
				getNetClient().reqOrderDetails(getUid(), id);
			}
			break;
			
		case ORDER_VIEW:
			
			OrderDetails orderDetails = (OrderDetails) obj;
			// Each response adds a trailing comma, so two orders with old numbers A and B show
			// "A,B,", in the order the responses arrive.
			oldNo+=orderDetails.getOldOrderNo()+",";
			Log.e("dev", "+++++++++++++++++"+oldNo);
			wayBillOldNo.setText(oldNo);
			
			
			break;

		case WAYBILL_TRACEMAP:
			// The trace points are wrapped in ActivityIntent and shown in NavigateGpsActivity with
			// type 1 and mode "waybill".
			List<WaybillTrace> datas = (List<WaybillTrace>) obj;
			ActivityIntent entity = new ActivityIntent();
			entity.setWaybillTraceData(datas);

			Intent intent = new Intent(this, NavigateGpsActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("ActivityIntent", entity);
			intent.putExtra("mode", "waybill");
			startActivity(intent);
			break;

		case WAYBILL_UPDATE:
			
			// Closes the loading dialog opened by the step click, then hands the marker update to
			// the handler.
			dismissDialog();
			handler.sendEmptyMessage(REQUEST_HANDLE);

			break;
		default:
			break;
		}
	}
	/**
	 * Collects old order numbers from ORDER_VIEW responses; it is filled only by appending.
	 */
	String oldNo = ""; 
	int visibility=0;
	@Override
	protected void onHttpError(int result, NetRequest request, Object obj) {
		super.onHttpError(result, request, obj);
		switch (request) {
		
		
		// Only a failed waybill load changes this screen, replacing the loading view with
		// showImptyView(2); other failures reach only the base class.
		case WAYBILL_VIEW:
			showImptyView(2);
			break;

		default:
			break;
		}

	}

	


}
