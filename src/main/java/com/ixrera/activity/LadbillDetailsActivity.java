/*
 * Shows one lading bill taken from the launching Intent: header fields, one inflated row per
 * detail, and a start/end button. The button sends a start or end request through the net client
 * and starts or stops a service addressed by action, which carries a Waybill built from the bill's
 * number and id. Success callbacks then relabel or disable the button and switch every row's
 * pickup button. A row's pickup opens a sign screen with the row index as request code, and an OK
 * result hides that row's button; the right header text fetches a trace list that opens a trace
 * screen.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.LadingBill;
import com.ixrera.entity.LadingBillDetail;
import com.ixrera.entity.Waybill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

public class LadbillDetailsActivity extends BaseActivity {

	private LinearLayout orderlistView;
	private TextView ladBillNo;
	private TextView driverMobile;
	private TextView driverName;
	private TextView truckNo;
	private TextView sign;
	/**
	 * The same Intent is passed to startService and stopService, so the stop matches the service
	 * that was started.
	 */
	private Intent serviceIntent = new Intent();
	private Button startBtn;
	/**
	 * Captured once at creation and used only by addOrderList to decide whether row pickup buttons
	 * start enabled.
	 */
	private int ladingBillStatus;
	private static final int SING_REQUESTCODE = 101;
	private List<LadingBillDetail> details;
	private LadingBill ladingBill;
	private List<WaybillTrace> traceData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_ladbilldetails);
		setRightText("跟踪");
		// The caller must supply the bill under the key "LadingBill"; its status and details are
		// read immediately.
		ladingBill = (LadingBill) getIntent().getSerializableExtra("LadingBill");
		ladingBillStatus = ladingBill.getStatus();
		details = ladingBill.getDetails();
		// With an empty list, addOrderList builds no rows.
		if (details == null) {
			details = new ArrayList<LadingBillDetail>();
		}
		serviceIntent.setAction("com.ixrera.service.LadBillTraceService");
		Waybill entity=new Waybill();
		entity.setWaybillNo(ladingBill.getLadingBillNo());
		entity.setId(ladingBill.getId());
		serviceIntent.putExtra("waybill", entity);
		// The views must be bound before initData and addOrderList write into them.
		initView();
		initData();
		addOrderList();

	}

	private void initData() {
		ladBillNo.setText("提货单号：" + ladingBill.getLadingBillNo());
		driverMobile.setText(ladingBill.getPersonPhone());
		driverName.setText(ladingBill.getPersonName());
		truckNo.setText(ladingBill.getTruckNo());
		// Status 2 leaves the button enabled but labelled end, and status 9 disables it; any other
		// status keeps the layout's label, so a click takes the start path.
		if (ladingBill.getStatus()==2) {
			startBtn.setText("结束");
			System.out.println("结束");
		}else if (ladingBill.getStatus()==9) {
			startBtn.setEnabled(false);
			startBtn.setText("结束");
			System.out.println("结束false");
		}
	}

	private void initView() {
		orderlistView = (LinearLayout) findViewById(R.id.ladbill_listcontentView);
		ladBillNo = (TextView) findViewById(R.id.ladbill_No);
		driverMobile = (TextView) findViewById(R.id.ladbill_phone);
		truckNo = (TextView) findViewById(R.id.ladbill_carNo);
		driverName = (TextView) findViewById(R.id.ladbill_driverName);
		startBtn = (Button) findViewById(R.id.ladbill_startBtn);
		startBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_return_tv:
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		case R.id.base_right_tv: 
			getNetClient().reqShortTraceList(getUid(), ladingBill.getLadingBillNo());
			break;
		case R.id.ladbill_startBtn:
			// The visible label, not the stored status, decides which request is sent.
			if (startBtn.getText().equals("结束")) {
				getNetClient().reqLadingBillEnt(getUid(), ladingBill.getId());
				// The service is stopped here at once and again when the end request succeeds.
				stopService(serviceIntent);
			}else {
				getNetClient().reqLadingBillStart(getUid(), ladingBill.getId());
				startService(serviceIntent);
			}
			break;
		case R.id.sign:
			// the row index doubles as the request code
			startActivityForResult(new Intent(LadbillDetailsActivity.this, LadingBillSignActivity.class)
			.putExtra("orderNo", ladingBill.getDetails().get((Integer)v.getTag()).getOrderNo())
			.putExtra("id", ladingBill.getDetails().get((Integer)v.getTag()).getId()), (Integer)v.getTag());
			break;
		case R.id.trace:
			startActivity(new Intent(LadbillDetailsActivity.this, NavigateGpsActivity.class)
			.putExtra("LadingBillDetail", details.get((Integer)v.getTag())));
			
			break;
		default:
			break;
		}
	}

	public void addOrderList() {
		for (int i = 0; i < details.size(); i++) {
			// Each row is inserted at index i, so child i matches details.get(i); onActivityResult
			// relies on this same indexing.
			orderlistView.addView(
					LayoutInflater.from(LadbillDetailsActivity.this).inflate(
							R.layout.item_ladingbillorder, null), i);

			TextView orderNo = (TextView) orderlistView.getChildAt(i).findViewById(R.id.orderNo);
			// The field is overwritten on every pass and ends up holding the last row's button.
			sign = (TextView) orderlistView.getChildAt(i).findViewById(R.id.sign);
			TextView reciever = (TextView) orderlistView.getChildAt(i).findViewById(R.id.name);
			TextView address = (TextView) orderlistView.getChildAt(i).findViewById(R.id.address);
			TextView phone = (TextView) orderlistView.getChildAt(i).findViewById(R.id.mobile);
			TextView trace = (TextView) orderlistView.getChildAt(i).findViewById(R.id.trace);
			TextView status = (TextView) orderlistView.getChildAt(i).findViewById(R.id.status);
			
			// String.valueOf turns a null city description into the text "null" before the address
			// is appended.
			address.setText(new StringBuilder(String.valueOf(details.get(i).getDeliveryCityDesc()))
					.append(details.get(i).getDeliveryAddress())
					.toString());
			orderNo.setText(details.get(i).getOrderNo());
			reciever.setText(details.get(i).getConsigneeName());
			phone.setText(details.get(i).getConsigneeMobile());
			status.setText(details.get(i).getStatusDesc());
			// Only detail status 1 shows a pickup button. For example, with bill status 0 the
			// button is shown disabled until a successful start enables it.
			if (details.get(i).getStatus() == 1) { 
				sign.setText("揽货");
				sign.setOnClickListener(this);
				if (ladingBillStatus!=2) {
					sign.setEnabled(false);
				}
				sign.setTag(i);
			}else {
				sign.setVisibility(View.GONE);
			}
			trace.setTag(i);
			trace.setOnClickListener(this);
		}
	}

	// applies to the pickup button of every order row
	private void setSignEnabled(boolean enabled) {
		// Rows whose pickup button is GONE are enabled or disabled too, but they stay hidden.
		for (int i = 0; i < orderlistView.getChildCount(); i++) {
			View rowSign = orderlistView.getChildAt(i).findViewById(R.id.sign);
			if (rowSign != null) {
				rowSign.setEnabled(enabled);
			}
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHORTBARGE_LADINGBILLSTART:
			setSignEnabled(true);
			startBtn.setText("结束");
			break;
		case SHORTBARGE_LADINGBILLEND:
			stopService(serviceIntent);
			startBtn.setEnabled(false);
			setSignEnabled(false);
			break;
		case SHORTBARGE_SORTTRACELISTTwo:
			ActivityIntent activityIntent=new ActivityIntent();
			// The result object for this request is cast to a list of traces and wrapped in
			// ActivityIntent for the trace screen.
			traceData=((List<WaybillTrace>)obj);
			activityIntent.setWaybillTraceData(traceData);
			startActivity(new Intent(LadbillDetailsActivity.this, ShortBargeTraceActivity.class)
			.putExtra("activityIntent", activityIntent).putExtra("ladingbill", ladingBill));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is the row index tagged on the pickup button, so row 2 yields code 2
		// and updates child 2; other result codes leave the row unchanged.
		if (resultCode==RESULT_OK) {
			TextView sign = (TextView) orderlistView.getChildAt(requestCode).findViewById(R.id.sign);
			TextView status = (TextView) orderlistView.getChildAt(requestCode).findViewById(R.id.status);
			sign.setVisibility(View.GONE);
			status.setText("已揽货");
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the screen open; leaving goes through the return view,
		// which sets RESULT_OK.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
