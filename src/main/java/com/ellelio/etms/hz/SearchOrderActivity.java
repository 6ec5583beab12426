/*
 * Shows a paged list of orders matching search criteria passed in the launching Intent, and opens
 * a detail screen for a tapped order. onCreate reads the criteria, requests page 1 and builds the
 * list view. Pull-down and pull-up gestures send the same request again, with the page reset or
 * advanced. Responses arrive in onHttpSuccess, which merges each batch into listDatas and hands it
 * to the adapter; page and isRefresh are shared between the gesture listeners and that handler.
 */
package com.ellelio.etms.hz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity {
	/**
	 * Each request carries page and rows; page starts at 1 and rows stays 6.
	 */
	private int page = 1, rows = 6;
	/**
	 * Marks that the next queryBySKU response should replace the list rather than extend it; set
	 * by pull-down and cleared once that response is applied.
	 */
	private boolean isRefresh = false;
	private PullToRefreshListView myPullRefreshListView;
	private OrderListAdapter myAdapter;
	private ListView mylistView;
	private List<OrderEntity> baseDatas, listDatas;
	private String orderNo, liaohao, qiDate, zhongDate, consignorName,
			consigneeName;
	private TextView nulltext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_orderlistaa);
		setTitleText("订单清单");
		getIntent();

		orderNo = getIntent().getStringExtra("orderNo");
		liaohao = getIntent().getStringExtra("liaohao");
		qiDate = getIntent().getStringExtra("qiDate");
		zhongDate = getIntent().getStringExtra("zhongDate");
		consignorName = getIntent().getStringExtra("fhr");
		consigneeName = getIntent().getStringExtra("consigneeName");

		listDatas = new ArrayList<OrderEntity>();
		// The adapter starts without a collection; onHttpSuccess supplies listDatas through
		// setColl.
		myAdapter = new OrderListAdapter(SearchOrderActivity.this, null);
		System.out.println("orderNo:" + orderNo + "liaohao:" + liaohao);
		showLoadingDialog(null);
		System.out.println("www" + consignorName + consigneeName);
		getNetClient().reqLiandong(getUid(), orderNo, liaohao, page, rows,
				qiDate, zhongDate, getIntent().getStringExtra("fhr"), consigneeName);
		// onHttpSuccess uses the list and placeholder views that are looked up here.
		initView();
	}

	private void initView() {
		nulltext = (TextView) findViewById(R.id.shouhuonulltext);
		myPullRefreshListView = (PullToRefreshListView) this
				.findViewById(R.id.Mypush_listview);
		mylistView = myPullRefreshListView.getRefreshableView();
		mylistView.setAdapter(myAdapter);
		myPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		myPullRefreshListView
				.setOnItemClickListener((new OnMyOnItemClickListener()));
	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position is offset by the pull-to-refresh header
			OrderEntity order = listDatas.get(position - 1);
			TextView tv_orderNo = (TextView) view
					.findViewById(R.id.item_ordermanger_ordernoaa);
			tv_orderNo.getText().toString();
			Intent intent = new Intent(SearchOrderActivity.this,
					DetailActivityTwo.class);

			// The detail screen gets the order number and OldOrderNO from the tapped entity, not
			// from the row's text.
			intent.putExtra("orderNo", order.getOrderNo()).putExtra("OldOrderNO", order.getOldOrderNO());
			startActivity(intent);
			System.out.println("orderNo:" + order.getOrderNo());
		}

	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 and flags the response to replace the current rows.
			page = 1;
			isRefresh = true;
			getNetClient().reqLiandong(getUid(), orderNo, liaohao, page, rows,
					qiDate, zhongDate, consignorName, consigneeName);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-up asks for the next page with the same criteria, for example moving from page
			// 1 to page 2.
			page++;
			getNetClient().reqLiandong(getUid(), orderNo, liaohao, page, rows,
					qiDate, zhongDate, consignorName, consigneeName);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object datas) {
		super.onHttpSuccess(request, datas);
		switch (request) {
		case queryBySKU:
			// Stops the pull gesture's refreshing state before the data changes.
			myPullRefreshListView.onRefreshComplete();
			// Old rows are cleared only here, so they stay visible until the fresh first page
			// arrives.
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			baseDatas = (List<OrderEntity>) datas;
			listDatas = Util.addDatas(baseDatas, listDatas);
			// An empty result hides the list and shows the placeholder text instead.
			if (listDatas.size() == 0) {
				myPullRefreshListView.setVisibility(View.GONE);
				nulltext.setVisibility(View.VISIBLE);
			} else {
				nulltext.setVisibility(View.GONE);
			}
			myAdapter.setColl(listDatas);
			myAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
