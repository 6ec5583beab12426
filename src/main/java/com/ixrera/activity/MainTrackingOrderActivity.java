/*
 * Shows the tracking trace of one order. The order number from the launching intent is sent with
 * the user id through reqOrderTrace when the screen opens and again on every pull-down refresh.
 * Each successful reply replaces the list data, closes the loading dialog and the refresh spinner,
 * and shows an empty-state text when no entries came back.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.OrderTraceNewAdapter;
import com.ixrera.entity.TraceOrder;
import com.ixrera.net.NetRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MainTrackingOrderActivity extends BaseActivity {
	private String orderNo;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private OrderTraceNewAdapter newAdapter;
	private List<TraceOrder> mArraydatas;
	private TextView nulltext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.fragment_list);
		setTitleText("物流信息");
		orderNo = getIntent().getStringExtra("orderNo");
		getNetClient().reqOrderTrace(getUid(), orderNo);
		showLoadingDialog(null);
		initView();
	}
	
	
	
	private void initView(){
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
		mListView = mPullRefreshListView.getRefreshableView();
		// mArraydatas is still null at this point, so the adapter starts with no data; rows appear
		// only after onHttpSuccess passes a list in through setColl.
		newAdapter = new OrderTraceNewAdapter(myApp, mArraydatas);
		mListView.setAdapter(newAdapter);
		
		
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// A refresh repeats the same request with the same orderNo; the reply arrives in
				// onHttpSuccess, which also ends the refresh animation.
				getNetClient().reqOrderTrace(getUid(), orderNo);
				
			}
		});
		
	}
	
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		dismissDialog();
		mPullRefreshListView.onRefreshComplete();
		// The reply object is cast to the list of trace entries. A size of 0 shows nulltext; any
		// other size hides it.
		mArraydatas =  (List<TraceOrder>) obj;
		if(mArraydatas.size()==0){
			nulltext.setVisibility(View.VISIBLE);
		}else{
			nulltext.setVisibility(View.GONE);
		}
		
		newAdapter.setColl(mArraydatas);
		newAdapter.notifyDataSetChanged();
	}
	
	
	
}
