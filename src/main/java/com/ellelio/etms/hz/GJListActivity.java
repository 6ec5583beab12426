/*
 * Shows one order's trace entries as a pull-to-refresh list. onCreate takes the order number from
 * the launching intent, requests page 1 and builds the views. onHttpSuccess merges each result
 * into listDatas and rebinds the adapter. The refresh listener shares page and isRefresh with
 * onHttpSuccess: pulling down restarts at page 1 and marks the next result to replace the list,
 * and pulling up requests the next page to be added.
 */
package com.ellelio.etms.hz;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrera.adapter.MyOrderTraceNewAdapter;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GJListActivity extends BaseActivity {

	/** 适配器 **/
	private MyOrderTraceNewAdapter newAdapter;
	/** 列表组件 **/
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;

	/** 当前页码 **/
	private int page = 1;
	/** 标记是否是刷新（下拉刷新） **/
	private boolean isRefresh = false;
	/** 前台显示使用的绑定数据 **/
	private List<WaybillTrace> listDatas;
	/** 接口返回的数据 **/
	private List<WaybillTrace> baseDatas;
	private String orderNo;
	private TextView nulltext;
	private TextView waybillno;
	private TextView createtime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.fragment_list);
		listDatas = new ArrayList<WaybillTrace>();
		setTitleText("订单跟踪");
		orderNo = getIntent().getStringExtra("orderNo");
		System.out.println("lld===" + orderNo);
		// The first page is requested before initView runs, yet onHttpSuccess uses nulltext and
		// the list view, so those views must exist before a result is handled.
		getNetClient().reqShortTraceListlld(getUid(), orderNo, page);
		showLoadingDialog(null);
		initView();
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);

		// A pending pull-down discards the rows already shown, so the fresh page 1 replaces them
		// rather than being merged onto them.
		if (isRefresh) {
			listDatas.clear();
			isRefresh = false;
		}
		mPullRefreshListView.onRefreshComplete();
		baseDatas = (List<WaybillTrace>) obj;
		listDatas = Util.addDatas(baseDatas, listDatas);

		// The empty hint appears whenever the merged list ends up empty, including after a refresh
		// that returns no rows.
		if (listDatas.size() == 0) {
			nulltext.setVisibility(View.VISIBLE);
		} else {
			nulltext.setVisibility(View.GONE);
		}
		newAdapter.setColl(listDatas);
		newAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化控件信息
	 */
	private void initView() {
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
		mListView = mPullRefreshListView.getRefreshableView();
		newAdapter = new MyOrderTraceNewAdapter(GJListActivity.this, null);
		mListView.setAdapter(newAdapter);
		mListView.setDividerHeight(0);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// For example, after two pull-ups page is 3; pulling down sets it back to 1, and the
			// flag makes the next result clear the list.
			page = 1;
			isRefresh = true;
			getNetClient().reqShortTraceListlld(getUid(), orderNo, page);
		}

		// 加载更多
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The current rows are kept, so this page's result is merged onto them in
			// onHttpSuccess.
			page = page + 1;
			getNetClient().reqShortTraceListlld(getUid(), orderNo, page);
		}
	}

}
