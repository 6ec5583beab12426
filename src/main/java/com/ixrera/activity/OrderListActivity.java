/*
 * Shows the orders of one waybill in a pull-to-refresh list. onCreate takes the waybill number
 * from the "waybillNO" extra and asks the net client for that waybill. The reply reaches
 * onHttpSuccess, which loads the waybill's orders into listDatas and hands them to the adapter.
 * Tapping a row opens the shipper order detail screen with that order's number and closes this
 * list.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.OrderListAdapter;
import com.ixrera.entity.Order;
import com.ixrera.entity.Waybill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：订单列表
 */
public class OrderListActivity extends BaseActivity {

	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private List<Order> baseDatas;
	private List<Order> listDatas;
	private OrderListAdapter myAdapter;
	private int page = 1;
	private Waybill waybillEntity;
	private String waybillNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_orderlist);
		setTitleText("订单清单");
		waybillNo = getIntent().getStringExtra("waybillNO");

		listDatas = new ArrayList<Order>();
		// The adapter starts with no collection and gets listDatas only once the waybill reply
		// arrives.
		myAdapter = new OrderListAdapter(this, null);
		getNetClient().reqViewWayBill(getUid(), waybillNo);
		initView();
	}

	/**
	 * 功能描述： UI初始化
	 */
	private void initView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.order_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		mPullRefreshListView
				.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	/**
	 * 功能描述： 网络请求成功后
	 * 
	 * @param req
	 * @param result
	 */
	@Override
	protected void onHttpSuccess(NetRequest req, Object result) {
		super.onHttpSuccess(req, result);
		switch (req) {
		case WAYBILL_VIEW:
			waybillEntity = (Waybill) result;
			baseDatas = waybillEntity.getOrders();
			// listDatas is replaced by whatever Util.addDatas returns. The click listener indexes
			// this same list, so it must stay the collection given to the adapter, or rows and
			// orders will no longer line up.
			listDatas = Util.addDatas(baseDatas, listDatas);
			myAdapter.setColl(listDatas);
			myAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		}

	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// the list view's header takes position 0
			Order order = listDatas.get(position - 1);
			String orderId = order.getOrderNo();
			// The order number goes to the detail screen under the "id" extra. finish then removes
			// this list, so Back does not return to it.
			startActivity(new Intent(OrderListActivity.this,
					ShipperOrderDetialsActivity.class).putExtra("id", orderId));
			finish();

		}

	}
}
