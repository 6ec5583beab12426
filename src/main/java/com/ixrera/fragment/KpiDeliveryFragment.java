/*
 * Shows a paged list of delivery KPI records in a pull-to-refresh list, and opens a detail screen
 * for a tapped row. The first page is requested when the hosting activity is created. Results
 * arrive in onHttpSuccess, which appends them to the accumulated rows, or replaces those rows when
 * a pull-down has set isRefresh. Pulling down resets page to 1, pulling up increments it, and both
 * send the same query.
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
import com.ixrera.adapter.KPIDeliveryAdapter;
import com.ixrera.entity.Delivery;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class KpiDeliveryFragment extends BaseFragment {

	/**
	 * Page number sent with each query; it starts at 1, is reset by pull-down and is incremented
	 * by pull-up.
	 */
	private int page = 1;
	private KPIDeliveryAdapter myAdapter;
	private ListView listView;
	private TextView nulltext;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Set by pull-down so that the next response clears the accumulated rows before adding its
	 * page; it is cleared once used.
	 */
	private boolean isRefresh = false;
	private List<Delivery> baseDatas;
	private List<Delivery> listDatas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNetClient().reqKPIDeliveryQuery(activity.getUid(), page, "", "");
        myAdapter = new KPIDeliveryAdapter(activity, null);
        listDatas=new ArrayList<>();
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

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case KPI_DELIVERY:
			System.out.println("delivery");
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<Delivery>) obj;
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			// listDatas is reassigned to the merged result and then given to the adapter, so
			// clicks index the list most recently shown.
			listDatas = Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas"+listDatas.size());
			// The empty text appears only when no rows have accumulated across all loaded pages.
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

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * For example, tapping the first data row gives position 1, which reads listDatas index 0.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
			// the pull-to-refresh header occupies position 0
			startActivity(new Intent(activity, KPIDetailsActivity.class)
					.putExtra("type", 2).putExtra("Delivery",
							listDatas.get(position-1)));
		}
	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqKPIDeliveryQuery(activity.getUid(), page, "", "");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The page advances before the response arrives, so each pull-up asks for the next
			// page.
			page++;
			getNetClient().reqKPIDeliveryQuery(activity.getUid(), page, "", "");
		}
	}
}
