/*
 * Shows damage-and-loss records in a paged pull-to-refresh list. onActivityCreated asks for page
 * 1, and each reply arrives in onHttpSuccess, which adds that page to the accumulated listDatas,
 * shows or hides the empty-list text and passes the list to the adapter. A pull-down reloads from
 * page 1 and replaces the list, while a pull-up asks for the next page. Tapping a row opens
 * KPIDetailsActivity with type 3 and the chosen record.
 */
package com.ixrera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.KPIDetailsActivity;
import com.ixrera.adapter.KPIDamageAndShortAdapter;
import com.ixrera.entity.DamageAndLoss;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货损货差查询
 * 
 */
public class KpiDamageAndShortFragment extends BaseFragment {
	/**
	 * Page number sent with every query. A pull-down resets it to 1 and each pull-up adds one, so
	 * after two pull-ups it is 3.
	 */
	private int page=1;//页码
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private KPIDamageAndShortAdapter myAdapter;
	private List<DamageAndLoss> baseDatas;
	private List<DamageAndLoss> listDatas;
	private TextView nulltext;
	/**
	 * Set by a pull-down so that the next successful reply replaces the list instead of adding to
	 * it. It is cleared once that reply is handled.
	 */
	private boolean isRefresh = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 查询损耗信息
		getNetClient().reqKPIDamageAndLossQuery(activity.getUid(), page, "", "");
		listDatas = new ArrayList<DamageAndLoss>();
		// The adapter starts with no data and only gets its collection through setColl in
		// onHttpSuccess.
		myAdapter = new KPIDamageAndShortAdapter(activity, null);
		initView();
	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case KPI_DAMAGEANDLOSS:
			System.out.println("DamageAndshort");
			// Stops the refresh indicator whether or not the page holds any records.
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<DamageAndLoss>) obj;
			// Clearing before the merge means a pull-down shows only the new page-1 records.
			if(isRefresh){
				listDatas.clear();
				isRefresh = false;
			}
			listDatas = Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas" + listDatas.size());
			// The empty text shows only when nothing has built up across all pages, for example
			// when page 1 comes back empty.
			if (listDatas.size()==0) {
				nulltext.setVisibility(View.VISIBLE);
			}else {
				nulltext.setVisibility(View.GONE);
			}
			myAdapter.setColl(listDatas);
			myAdapter.notifyDataSetChanged();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 列表点击事件
	 * 
	 *
	 */
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * Positions count the list header, so position 1 maps to listDatas index 0.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 列表头部占一个位置
			startActivity(new Intent(activity, KPIDetailsActivity.class).putExtra("type", 3).putExtra("DamageAndLoss", listDatas.get(position-1)));
		}

	}
	/**
	 * 列表刷新事件
	 * 
	 *
	 */
	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
		// 下拉刷新
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqKPIDamageAndLossQuery(activity.getUid(), page, "", "");
		}

		// 上拉加载
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page = page + 1;
			getNetClient().reqKPIDamageAndLossQuery(activity.getUid(), page, "", "");
		}
	}
}
