/*
 * Shows a paged, pull-to-refresh list of fee balance records. onCreate requests page 1 and shows a
 * loading dialog. Pulling down resets page to 1 and sets isRefresh, while pulling up advances
 * page. Each query response reaches onHttpSuccess, which ends the refresh animation, clears the
 * accumulated list when isRefresh is set, merges the new page through Util.addDatas, toggles the
 * empty text and passes the list to the adapter. The page and isRefresh fields are shared between
 * the refresh listener and the response handler.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.SettlementListAdapter;
import com.ixrera.entity.FeeBalance;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FeeBalanceActivity extends BaseActivity{
	
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private SettlementListAdapter myAdapter;
	private TextView nulltext;
	/**
	 * Page number of the latest request; it starts at 1 to match the request made in onCreate.
	 */
	private int page = 1;
	/**
	 * Set by a pull-down and cleared by the next query response, so only that response replaces
	 * the list instead of adding to it.
	 */
	private boolean isRefresh = false;
	private int type = 1;
	
	private List<FeeBalance> listDatas;
	private List<FeeBalance> baseDatas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_feebalance);
		listDatas=new ArrayList<FeeBalance>();
		// The adapter starts with no data and receives the list in onHttpSuccess through setColl.
		myAdapter=new SettlementListAdapter(this,null);
		setTitleText("账单");
		initView();
		getNetClient().reqFeeQuery(getUid(), 1, "", "desc",type);
		showLoadingDialog(null);
	}
	
	private void initView(){
		nulltext=(TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fee_listview);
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
			getNetClient().reqFeeQuery(getUid(), page, "", "desc",type);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The page number is raised before the request, so after page 1 has loaded, a pull-up
			// asks for page 2.
			page++;
			getNetClient().reqFeeQuery(getUid(), page, "", "desc",type);
		}
	}
	
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		}
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object requestData) {
		super.onHttpSuccess(request, requestData);
		switch (request) {
		case FLEEBALANCE_QUERY:
			mPullRefreshListView.onRefreshComplete();
			dismissDialog();
			baseDatas=(List<FeeBalance>) requestData;
			if(isRefresh){
				// Clearing before the merge drops rows from later pages, so a refreshed page 1 is
				// not added after rows already shown.
				listDatas.clear();
				isRefresh=false;
			}
			listDatas=Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas"+listDatas.size());
			// The empty text depends on the combined list, not only on the page just received.
			if(listDatas.size()==0){
				nulltext.setVisibility(View.VISIBLE);
			}else{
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
