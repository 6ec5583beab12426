/*
 * Wires one order-number field and four buttons to a single click handler. The query button checks
 * the field and opens the order details screen with the typed number, while the other three open
 * their screens with no extras. initView runs from onActivityCreated because the views are found
 * through the activity and exist only once the layout has been inflated.
 */
package com.ixrera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.ShipperExceptionOrderListActivity;
import com.ixrera.activity.ShipperKpiActivity;
import com.ixrera.activity.ShipperOrderDetialsActivity;
import com.ixrera.activity.ShipperOrderListActivity;

/**
 * Shipper home screen with an order-number field (looked up in the order details) and tiles that
 * open the order list, the exception-order list and the KPI.
 */
public class ShipperHomeFragment extends BaseFragment implements
		View.OnClickListener {
	private EditText orderEt; // 订单号输入框

	/**
	 * 绑定主内容布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shipper_home, container, false);
	}

	/**
	 * 初始化页面
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		// Looked up through the activity, so these IDs are searched across the whole activity
		// layout.
		orderEt = (EditText) activity.findViewById(R.id.shipper_home_orderet);
		activity.findViewById(R.id.shipper_home_selectbtn).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_kpi).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_order).setOnClickListener(this);
		activity.findViewById(R.id.shipper_home_ordererror).setOnClickListener(this);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shipper_home_selectbtn:// 订单查询
			// An empty field shows a toast and opens nothing; otherwise the text is passed
			// untrimmed under the key id, so typing " 123 " sends " 123 " with its spaces.
			if (TextUtils.isEmpty(orderEt.getText())) {
				activity.showToast("订单号不能为空");
			} else {
				activity.startActivity(new Intent(activity, ShipperOrderDetialsActivity.class).putExtra("id", orderEt.getText().toString()));
			}
			break;
		case R.id.shipper_home_kpi:// KPI
			startActivity(new Intent(activity, ShipperKpiActivity.class));
			break;
		case R.id.shipper_home_order:// 订单列表
			startActivity(new Intent(activity, ShipperOrderListActivity.class));
			break;
		case R.id.shipper_home_ordererror:// 异常订单
			startActivity(new Intent(activity, ShipperExceptionOrderListActivity.class));
			break;
		default:
			break;
		}
		
	}

}
