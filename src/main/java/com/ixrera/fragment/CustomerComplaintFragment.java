/*
 * Shows the current user's customer complaints as a paged pull-to-refresh list. The first page is
 * requested once the activity is created. Pulling down resets to page 1 and flags a refresh, while
 * pulling up asks for the next page. Each response reaches onHttpSuccess, which stops the refresh
 * indicator, folds the returned page into listDatas through Util.addDatas and passes that list to
 * the adapter. The page counter and refresh flag are shared by the pull listeners and the response
 * handler.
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
import com.ixrera.adapter.CustomerComplaintAdapter;
import com.ixrera.entity.CustomerComplaint;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerComplaintFragment extends BaseFragment {

	/**
	 * Page number sent with each request, starting at 1; a pull-up from the first page requests
	 * page 2.
	 */
	private int page = 1;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private CustomerComplaintAdapter myAdapter;
	/**
	 * Set only by a pull-down and cleared by the next complaint response, so that response starts
	 * a fresh list instead of extending the current one.
	 */
	private boolean isRefresh = false;
	private TextView  nulltext;
	private int type = 1;
	private List<CustomerComplaint> baseDatas; // 第一次数据
	private List<CustomerComplaint> listDatas; // 合并后数据

	
	public CustomerComplaintFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNetClient().reqListCustometComplaint(activity.getUid(), page, null, null);
		listDatas = new ArrayList<CustomerComplaint>();
		myAdapter = new CustomerComplaintAdapter(activity, null);
		initView();
	}
	
	public void initView() {
		// Views are looked up through the activity, so they resolve only once the fragment's
		// layout is attached, which is why this runs from onActivityCreated.
		nulltext=(TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
	}


	public class OnMyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient()
					.reqListCustometComplaint(
							activity.getUid(),
							page, null, null);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page++;
			getNetClient()
					.reqListCustometComplaint(
							activity.getUid(),
							page, null, null);
		}

	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int position,
				long id) {
			
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHIPPER_CUSTOMERCOMPLAINT:
			System.out.println("arrival");
			// Ends the indicator for either pull direction.
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<CustomerComplaint>) obj;
			if (isRefresh) {
				// Drops rows from earlier pages so a pull-down shows only the new page 1 data.
				listDatas.clear();
				isRefresh = false;
			}
			listDatas = Util.addDatas(baseDatas, listDatas);// 合并数据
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
