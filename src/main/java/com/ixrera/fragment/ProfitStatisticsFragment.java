/*
 * Shows a paged, pull-to-refresh list of profit statistics for the current user. When the activity
 * is created, it requests page 1 and wires the list view to an adapter. Pulling down resets to
 * page 1 and flags a refresh; pulling up requests the next page. Replies arrive in onHttpSuccess,
 * which clears the collected rows when a refresh is flagged, merges the new page through
 * Util.addDatas, toggles the empty-list text and hands the rows to the adapter.
 */
package com.ixrera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.ProfitStatisticsAdapter;
import com.ixrera.entity.ProfitStatistics;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProfitStatisticsFragment extends BaseFragment {
	private TextView nulltext;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private ProfitStatisticsAdapter myAdapter;
	/**
	 * One-based page number sent with every request; pulling up increments it before asking for
	 * the next page.
	 */
	private int page = 1;
	private List<ProfitStatistics> listDatas;// 列表所有数据
	private List<ProfitStatistics> baseDatas;
	/**
	 * Set by pull-down so the next SHIPPER_PROFITSTATISTICS reply replaces the collected rows
	 * instead of adding to them; the reply handler clears it again.
	 */
	private boolean isRefresh = false;
	private int type=1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
			// Sends the first page request; listDatas, myAdapter and the views that the reply
			// handler uses are set up right after this call.
			getNetClient().reqlistProfitStatistics(
					activity.getUid(), page,null,null);
		listDatas = new ArrayList<ProfitStatistics>();
		myAdapter = new ProfitStatisticsAdapter(activity, null);
		initView();
	}

	public void initView() {
		// The views are looked up through the hosting activity, not through the fragment's own
		// view.
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView=(PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}

	public class OnMyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			page = 1;
			isRefresh = true;
				getNetClient().reqlistProfitStatistics(
						activity.getUid(), page,null,null);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page++;
				getNetClient().reqlistProfitStatistics(
						activity.getUid(), page,null,null);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHIPPER_PROFITSTATISTICS:
			// Stops the pull indicator whether or not the reply holds any rows.
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<ProfitStatistics>) obj;
			if (isRefresh) {
				// Clearing here rather than at pull-down keeps the old rows visible until the
				// fresh page arrives.
				listDatas.clear();
				isRefresh = false;
			}
			listDatas = Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas" + listDatas.size());
			// For example, a refresh whose page is empty leaves listDatas at size 0, which shows
			// nulltext.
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
