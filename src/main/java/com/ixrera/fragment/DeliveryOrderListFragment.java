/*
 * Shows a paged, pull-to-refresh list of the current user's orders awaiting delivery, and lets the
 * user pick several of them for a summary screen. onActivityCreated requests page one.
 * onHttpSuccess merges each returned page into listDatas and hands it to the adapter. While
 * selection mode is on, item clicks toggle a row's checkbox and record its order in map.
 * syntheticcommit sends the picked orders to the summary activity, then showCheckBox resets the
 * picks and flips the mode.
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
import com.ixrera.activity.WillLadOrderSyntheticListActivity;
import com.ixrera.adapter.LadOrderAdapter;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.Order;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeliveryOrderListFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * One-based page number sent with every list request; pull-down resets it to 1 and pull-up
	 * adds 1.
	 */
	private int page=1;
	private PullToRefreshListView mPullRefreshListView  ;
	private TextView nulltext;
	private List<Order> baseDatas,listDatas,checkDatas;
	private LadOrderAdapter myAdapter;
	private ListView listView;
	private LadOrderAdapter.ViewHolder vh;
	/**
	 * Count of checked rows; it decides which right-hand title text the activity shows.
	 */
	private int number;
	private boolean isSelect = false;
	private HashMap<Integer, Order> map; 
	private ActivityIntent activityIntent = new ActivityIntent();
	/**
	 * Set by pull-down so the next response replaces the rows instead of being added to them.
	 */
	private boolean isRefresh = false;
	
	 @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
			  Bundle savedInstanceState) {
		 
		 
		return inflater.inflate(R.layout.fragment_list, container,false);
		
		
    }
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listDatas=new ArrayList<Order>();
		checkDatas=new ArrayList<Order>();
		map = new HashMap<Integer, Order>();
		// The adapter starts with no collection; rows arrive through setColl in onHttpSuccess.
		myAdapter = new LadOrderAdapter(activity, null,2);
		getNetClient().reqGetWillDeliveryBillList(activity.getUid(), page);
		initView(); 
	} 
 
	
	public void initView() {
		 nulltext = (TextView) activity.findViewById(R.id.nulltext);
		 mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		 listView = mPullRefreshListView.getRefreshableView();
		 listView.setAdapter(myAdapter);
		 mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		 mPullRefreshListView.setOnItemClickListener(new OnMyOnItemClickListener());
		
	}
	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqGetWillDeliveryBillList(activity.getUid(), page);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// isRefresh stays false here, so the next page is merged with the rows already shown.
			page += 1;
			getNetClient().reqGetWillDeliveryBillList(activity.getUid(), page);
		}
	}
	// 合计页面
	public void syntheticcommit() {
		// Iteration follows HashMap order, so checkDatas is not necessarily in list order.
		Iterator<Map.Entry<Integer, Order>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Order> entry = iter.next();
			Order entity = entry.getValue();
			checkDatas.add(entity);
		}
		// With nothing picked, only the toast runs and selection mode stays on.
		if (checkDatas.size() == 0) {
			activity.showToast("\u81f3\u5c11\u9009\u62e9\u4e00\u6761\u8ba2\u5355");
		} else {
				activityIntent.setOrderList(checkDatas);
				startActivity(new Intent(activity, WillLadOrderSyntheticListActivity.class).putExtra("activityIntent",activityIntent).putExtra("deliveryType", true));
				// Runs after the summary screen is started: it clears checkDatas and map, and
				// toggles selection mode off.
				showCheckBox();
				
		}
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
	
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			if (isSelect) {
					vh = (LadOrderAdapter.ViewHolder) view.getTag();
				if (vh.cb1.isChecked()) {
					vh.cb1.setChecked(false);
					// Clicked positions sit one above listDatas indices, so tapping position 1
					// uses key 0 and listDatas.get(0).
					map.remove(position-1);
					number --;
					// Unchecking the last picked row brings number to 0, which switches the
					// right-hand text back.
					if (number<1)
						activity.setRightText("\u53d6\u6d88");
				} else {
					vh.cb1.setChecked(true);
					map.put(position-1, listDatas.get(position-1));
					number ++;
					activity.setRightText("\u786e\u5b9a");
				}
			}

		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch(request){
			case SHORTBARGE_WILLDELIVERYBILLLIST:
				mPullRefreshListView.onRefreshComplete();
				// obj is cast without a check, so the response for this request must be a
				// List<Order>.
				baseDatas = (List<Order>) obj;
		        // The flag is cleared once, so only the first response after a pull-down replaces
		        // the rows.
		        if(isRefresh){
		        	listDatas.clear();
		        	isRefresh = false;
		        }
		        listDatas = Util.addDatas(baseDatas, listDatas);
		        // nulltext is shown only when the merged list is empty.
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
	public void onClick(View v) {

	}

}
