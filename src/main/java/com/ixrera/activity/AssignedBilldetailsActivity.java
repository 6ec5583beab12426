/*
 * Shows one assigned inquiry passed in through the intent and lets the user accept or refuse the
 * assignment. onCreate reads the InquiryList entity, then initView wires the views and hides the
 * action buttons for already-settled inquiries, and inindata fills the text fields. Clicks send
 * agree or refuse requests through the shared net client. onHttpSuccess reacts to the matching
 * reply by returning RESULT_OK to the caller and closing.
 */
package com.ixrera.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.InquiryList;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

public class AssignedBilldetailsActivity extends BaseActivity {
	private View allView,willView;
	 private TextView orderNo;
	 private TextView count,volume,endTime,price,cartype,
	 weight,shipAddress,deliveryAddress,
	 createTime,startTime,lastTime;
	 private TextView beizhu;
	 private String type;
	 private InquiryList entity; 
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_assignebilldetails);
		// This must run before initView and inindata, since both dereference entity; note that the
		// extra key is spelled "inqueryList".
		entity=(InquiryList)getIntent().getSerializableExtra("inqueryList");
		initView();
		inindata();
	}
	//初始化控件
	@SuppressWarnings("deprecation")
	private void initView() {
		
		orderNo=(TextView)findViewById(R.id.assignedBill_orderno);
		lastTime=(TextView)findViewById(R.id.assignedBill_jie);
		shipAddress=(TextView)findViewById(R.id.assignedBill_shipAddress);
		startTime=(TextView)findViewById(R.id.assignedBill_fa);
		endTime=(TextView)findViewById(R.id.assignedBill_dao);
		deliveryAddress=(TextView)findViewById(R.id.assignedBill_deliveryAddress);
		price=(TextView)findViewById(R.id.assignedBill_price);
		weight=(TextView)findViewById(R.id.assignedBill_weight);
		count=(TextView)findViewById(R.id.assignedBill_count);
		volume=(TextView)findViewById(R.id.assignedBill_volume);
		cartype=(TextView)findViewById(R.id.assignedBill_cattype);
		beizhu = (TextView) findViewById(R.id.beizhu);
		// Both buttons are handled by this activity's onClick.
		findViewById(R.id.assignedBill_cance).setOnClickListener(this);
		findViewById(R.id.assignedBill_commit).setOnClickListener(this);
		//订单状态
		if ("已拒单".equals(entity.getStatusDesc())
				|| "已同意".equals(entity.getStatusDesc())) {
			Button state = (Button) findViewById(R.id.state);
			findViewById(R.id.assignedBill_cance).setVisibility(View.GONE);
			findViewById(R.id.assignedBill_commit).setVisibility(View.GONE);
			state.setVisibility(View.VISIBLE);
			state.setText(entity.getStatusDesc());
		}
	}

	// 初始化数据
	@SuppressWarnings("deprecation")
	private void inindata() {
		if(entity.getOldOrderNo()!=null&&entity.getOldOrderNo()!=""){
			beizhu.setText(entity.getOldOrderNo());
		}
		orderNo.setText(entity.getInquiryNo());
		// lastTime shows the inquiry end time, while the view held in endTime shows the planned
		// arrival time.
		lastTime.setText(Util.printDate(entity.getEndTime()));
		endTime.setText(Util.printDate(entity.getPlanArriveTime()));
		startTime.setText(Util.printDate(entity.getPlanStartTime()));
		shipAddress.setText(entity.getShipCityDesc());
		deliveryAddress.setText(entity.getDeliveryCityDesc());
		// Price, weight, volume and count are shown with a unit appended to the raw value, e.g. a
		// weight of 12.5 is shown as 12.5吨.
		price.setText("费用："+entity.getPrice()+"元");
		weight.setText(entity.getCargoGrossWeight()+"吨");
		volume.setText(entity.getCargoVolume()+"方");
		count.setText(entity.getCargoCount()+"件");
		cartype.setText("车型  "+entity.getCarTypeDesc());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.assignedBill_cance:// 拒单
			// The refusal is sent with an empty reason string, together with the inquiry id and
			// inquiry number.
			getNetClient().reqRefuseOrderAppiont(getUid(),entity.getId(), "",entity.getInquiryNo());
			showLoadingDialog(null);
			break;
		case R.id.assignedBill_commit:// 同意
			getNetClient().reqAgreeOrderAppiont(getUid(), entity.getId(),entity.getInquiryNo());
			showLoadingDialog(null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		// Both outcomes return the launching intent with RESULT_OK and finish, so the caller
		// cannot tell agree from refuse by the result code alone.
		super.onHttpSuccess(request, obj);
		switch (request) {
		case ORDERAPPOINT_AGREE:// 同意订单
			showToast("请求成功");
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		case ORDERAPPOINT_REFUSE:// 拒单
			showToast("拒绝指派成功");
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		default:
			break;
		}
	}
}
