/*
 * Shows a paged, pull-to-refresh list of exception orders for the current user. Requests go out
 * through getNetClient(), and the results come back through onHttpSuccess or onHttpError. Two
 * fields carry state across calls: page holds the page number to request, and isRefresh marks a
 * pull-down, whose response replaces the list instead of extending it. Each successful response is
 * merged into listDatas, handed to the adapter, and toggles the empty-state text.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.OrdermangerAdapter;
import com.ixrera.entity.Order;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShipperExceptionOrderListActivity extends BaseActivity {

	private OrdermangerAdapter myAdapter;
	private TextView nulltext;
	private List<Order> listDatas;
	private List<Order> baseDatas;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;

	private int page = 1;
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_list);
		getNetClient().reqorderExceptionList(getUid(), page, null, null, null);
		listDatas = new ArrayList<Order>();
		// The adapter starts with no collection; the first successful response gives it listDatas
		// through setColl.
		myAdapter = new OrdermangerAdapter(this, null);
		initView();
	}

	public void initView() {
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * Tapping a row does nothing.
		 */
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		}

	}

	public class OnMyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// A pull-down restarts at page 1 and sets isRefresh, so the next success handler
			// clears the rows loaded so far before adding the new ones.
			page = 1;
			isRefresh = true;
			getNetClient().reqorderExceptionList(getUid(), page, null, null, null);
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Incremented before the request; onHttpError steps it back when that page fails, so
			// the next pull-up asks for it again.
			page++;
			getNetClient().reqorderExceptionList(getUid(), page, null, null, null);
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHIPPEREXCEPTIONORDER_QUERY:
			mPullRefreshListView.onRefreshComplete();
			// The response object for this request is cast to a list of orders without a check.
			baseDatas = (List<Order>) obj;
			// Only a pull-down clears the list. For example, after pages 1 and 2 are loaded, a
			// pull-down fetches page 1 again, the old rows are dropped, and only page 1's rows
			// remain.
			if (isRefresh == true) {
				listDatas.clear();
				isRefresh = false;
			}
			// listDatas is replaced by whatever Util.addDatas returns from the new page and the
			// current rows, and that reference is what the adapter receives below.
			listDatas = Util.addDatas(baseDatas, listDatas);
			// The empty-state text depends on the combined list, not the latest page, so an empty
			// later page keeps earlier rows visible.
			if (listDatas.size() == 0) {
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

	@Override
	protected void onHttpError(int code, NetRequest request, Object obj) {
		super.onHttpError(code, request, obj);
		// The pull indicator stops, so the user can pull again; a failed next page (or a failed
		// first load) is asked for again by the next pull-up.
		mPullRefreshListView.onRefreshComplete();
		// When a pull-down fails, page stays at 1 and isRefresh remains true, so the next
		// successful response still clears the list first.
		if (!isRefresh) {
			page--;
		}
	}

}
