/*
 * Shows a paged, pull-to-refresh list of KPI lading records and opens a detail screen for a tapped
 * row. Each page is requested through the base class's net client with the user id and a page
 * number, and the reply comes back through onHttpSuccess under KPI_LADING. Pull-down resets to
 * page 1 and flags the next reply to replace the list, while pull-up asks for the following page
 * to be added. The page number and refresh flag are shared between the refresh listener and the
 * reply handler.
 */
package com.ixrera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.KPIDetailsActivity;
import com.ixrera.adapter.KPILadingAdapter;
import com.ixrera.entity.Lading;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class KpiLadingFragment extends BaseFragment {
	private KPILadingAdapter myAdapter;
	private List<Lading> listDatas;
	private List<Lading> baseDatas;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private TextView nulltext;
	/**
	 * Page sent with each query; starts at 1, goes back to 1 on pull-down and rises by one on
	 * pull-up.
	 */
	private int page = 1;
	/**
	 * Set only by pull-down, so the next lading reply clears the list before adding; cleared once
	 * that reply is handled.
	 */
	private boolean isRefresh = false;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNetClient().reqKPILadingQuery(activity.getUid(), page,"","");
		
		myAdapter = new KPILadingAdapter(activity, null);
		listDatas = new ArrayList<Lading>();

		initView();
	}

	
	
	
	public void initView(){
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
		
	}
	
	public class OnMyRefreshListener implements OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqKPILadingQuery(activity.getUid(), page,"","");
			System.out.println("拉倒定lading");

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The page rises before the request, so after pages 1 and 2 a pull-up asks for page 3.
			page++;
			getNetClient().reqKPILadingQuery(activity.getUid(), page,"","");
			
		}

	}
	
	public class OnMyOnItemClickListener implements OnItemClickListener {

		/**
		 * Opens the detail screen with type 1 and the tapped Lading under the key "Lading".
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position counts the pull-to-refresh header row
			startActivity(new Intent(activity,
					KPIDetailsActivity.class).putExtra("type", 1).putExtra("Lading",
					listDatas.get(position-1)));
		}

	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
			case KPI_LADING:
				System.out.println("Ladding");
				// Ends the refresh indicator for every lading reply, whether it followed a
				// pull-down or a pull-up.
				mPullRefreshListView.onRefreshComplete();
				baseDatas = (List<Lading>) obj;
				if (isRefresh) {
					listDatas.clear();
					isRefresh = false;
				}
				// The merged list returned by Util.addDatas becomes listDatas and is handed to the
				// adapter below.
				listDatas = Util.addDatas(baseDatas, listDatas);
				System.out.println("listDatas"+listDatas.size());
				// The empty-list text shows only when no records are held after merging.
				if(listDatas.size() == 0){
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
}
