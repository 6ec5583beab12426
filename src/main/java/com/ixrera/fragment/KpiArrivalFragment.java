/*
 * Shows a pull-to-refresh list of arrival goods records fetched page by page. onActivityCreated
 * requests page 1 and initView wires the list, refresh listener and item click listener. Pull-down
 * resets page to 1 and sets isRefresh; pull-up advances page. Each KPI_ARRIVAL response arrives in
 * onHttpSuccess, which ends the refresh animation, merges the new records into listDatas, toggles
 * the empty-list text and pushes the list to the adapter.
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
import com.ixrera.adapter.KPIArrivalAdapter;
import com.ixrera.entity.ArrivalGoods;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class KpiArrivalFragment extends BaseFragment {
	private ListView listView;
	private KPIArrivalAdapter myAdapter;
	private List<ArrivalGoods> listDatas;// 存储的所有数据
	private List<ArrivalGoods> baseDatas;
	private PullToRefreshListView mPullRefreshListView;
	private TextView nulltext;
	/**
	 * Page number sent with every request, starting at 1.
	 */
	private int page = 1;
	/**
	 * Set by pull-down so that the next KPI_ARRIVAL result replaces the shown records instead of
	 * adding to them.
	 */
	private boolean isRefresh = false;
	private int type = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The result of this first request is handled in onHttpSuccess, which uses listDatas,
		// myAdapter and the views set up on the following lines.
		getNetClient().reqKPIArrivalQuery(activity.getUid(), page, "", "");
		listDatas = new ArrayList<ArrivalGoods>();
		myAdapter = new KPIArrivalAdapter(activity, null);
		initView();

	}

	public void initView() {
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());

	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqKPIArrivalQuery(
					activity.getUid(),page, "", "");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Incremented before the request, so from page 1 a pull-up asks for page 2.
			page++;
			getNetClient().reqKPIArrivalQuery(activity.getUid(),
					page, "", "");
		}
	}
	
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The clicked position counts one row above the data, so position 1 maps to listDatas
			// index 0.
			startActivity(new Intent(activity, KPIDetailsActivity.class)
			.putExtra("type", 4)
			.putExtra("ArrivalGoods", listDatas.get(position-1)));

		}

	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object result) {
		super.onHttpSuccess(request, result);
		switch (request) {
		case KPI_ARRIVAL:
			System.out.println("arrival");
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<ArrivalGoods>) result;
			// Cleared before merging so a pull-down shows only the freshly loaded first page.
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			listDatas = Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas"+listDatas.size());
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
}
