/*
 * Shows a paged list of lading orders fetched from the network, where pulling down reloads from
 * page 1 and pulling up asks for the next page. Each response arrives in onHttpSuccess, which
 * merges it into listDatas and hands the list to the adapter. A selection mode, flipped by
 * showCheckBox, lets row taps tick orders into map. syntheticcommit gathers the ticked orders,
 * opens the synthetic list screen with them and then calls showCheckBox. The fields page and
 * isRefresh are shared between the refresh listener and the response handler.
 */
package com.ixrera.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.WillLadOrderSyntheticListActivity;
import com.ixrera.adapter.LadOrderAdapter;
import com.ixrera.adapter.LadOrderAdapter.ViewHolder;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Order;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class LadOrderListFragment extends BaseFragment implements OnClickListener {
	
	private int page = 1;			//分页，第几页数据
	private List<Order> baseDatas;	//接收接口返回的一页数据
	/**
	 * While true, item taps tick or untick rows instead of doing nothing.
	 */
	private boolean isSelect = false;
	private List<Order> listDatas;
	private List<Order> checkDatas;
	private LadOrderAdapter myAdapter;
	/**
	 * Keys are the tapped position minus one, used as the index into listDatas; a tap at position
	 * 3 stores listDatas.get(2) under key 2.
	 */
	private HashMap<Integer, Order> map;
	private TextView nulltext;
	/**
	 * Count of ticked rows; it decides whether the right-hand text reads 完成 or 取消.
	 */
	private int number;
	private ViewHolder vh;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private ActivityIntent activityIntent = new ActivityIntent();
	/**
	 * Set by a pull-down so that the next response replaces the list rather than adding to it.
	 */
	private boolean isRefresh = false;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listDatas = new ArrayList<Order>();
		checkDatas = new ArrayList<Order>();
		map = new HashMap<Integer, Order>();
		myAdapter = new LadOrderAdapter(activity, null, 1);
		// The loading dialog shown next is dismissed when the list response comes back in
		// onHttpSuccess.
		getNetClient().reqGetLadingOrderList(activity.getUid(),page);
		activity.showLoadingDialog(null);
		// Must run after myAdapter exists, because initView attaches it to the list.
		initView();
	}

	@Override
	public void onClick(View v) {
		
	}

	public void initView() {
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		mPullRefreshListView.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	public void showCheckBox() {
		checkDatas.clear();
		// Each start or end of selection mode drops the earlier picks with their unchecked boxes.
		map.clear();
		number = 0;
		isSelect = !isSelect;
	    myAdapter.setIsShowCb();
	    myAdapter.initData();
	    myAdapter.notifyDataSetChanged();
	}

	public void syntheticcommit() {
		
		// Order of checkDatas follows HashMap iteration, not the order of taps.
		Iterator<Entry<Integer, Order>> iter = map.entrySet().iterator();
	    while (iter.hasNext()) {
	        Map.Entry<Integer, Order> entry = iter.next();
	        Order entity = entry.getValue();
	        checkDatas.add(entity);
	    }
	    // With nothing ticked only a toast is shown and no screen is opened.
	    if (checkDatas.size()==0) {
			activity.showToast("至少选择一条订单");
		}else {
			activityIntent.setOrderList(checkDatas);
	    	startActivity(new Intent(activity, WillLadOrderSyntheticListActivity.class).putExtra("activityIntent", activityIntent));
	    	showCheckBox();
		}
	}

	public class OnMyRefreshListener implements OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Back to the first page; isRefresh makes the response clear the old rows.
			page = 1;
			isRefresh = true;
			getNetClient().reqGetLadingOrderList(activity.getUid(),page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page number grows before the request, so page 2 becomes 3 and page 3 is fetched.
			page++;
			getNetClient().reqGetLadingOrderList(activity.getUid(),page);
		}
	}
	
	public class OnMyOnItemClickListener implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (isSelect) {
				// The checkbox state is read from the row's ViewHolder tag, not from map.
				vh = (ViewHolder)view.getTag();
				if(vh.cb1.isChecked()){
		        	vh.cb1.setChecked(false);
		        	map.remove(position-1);
		        	number -= 1;
		        	// Once no row is left ticked, the right-hand text goes back to 取消.
		        	if (number<1) {
						activity.setRightText("取消");
					}
		        }else{
		        	number += 1;
		        	activity.setRightText("完成");
		        	vh.cb1.setChecked(true);
		        	map.put(position-1, listDatas.get(position-1));
		        }
			}
		}
		
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case SHORTBARGE_LADINGORDERLIST:
			activity.dismissDialog();
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<Order>) obj;
			// Rows are cleared only for a pull-down response; pull-up responses keep them.
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			// Util.addDatas combines the new page with the kept rows, and its result becomes
			// listDatas.
			listDatas = Util.addDatas(baseDatas, listDatas);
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
	
}
