/*
 * Lists the signed-in user's waybills page by page in a pull-to-refresh list. onCreate requests
 * page 1, and each pull gesture requests another page. Every WAYBILL_LIST response arrives in
 * onHttpSuccess, which merges it into listDatas and rebinds the adapter. A pull-down sets
 * isRefresh so that the next response first clears the rows already held. Tapping a row opens the
 * detail screen for that waybill and closes this one.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.MyWaybillListAdapter;
import com.ixrera.entity.Waybill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * @ClassName: WaybillActivity
 * @Description: (我的运单)
 * 
 * 
 */
public class WaybillActivity extends BaseActivity {
	private TextView nulltext;
	private ListView listView;
	/**
	 * Next page to request, starting at 1; a pull-down resets it and a pull-up increments it
	 * before the request.
	 */
	private int page = 1;
	/**
	 * Set only by a pull-down and cleared by the next list response, so that response replaces
	 * rows instead of adding to them.
	 */
	private boolean isRefresh = false;
	private MyWaybillListAdapter myAdapter;
	private List<Waybill> baseDatas;
	/**
	 * Rows currently shown; indexes line up with adapter positions minus one.
	 */
	private List<Waybill> listDatas;
	private PullToRefreshListView mPullRefreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waybilllist);
		setTitleText("我的运单");
		myAdapter = new MyWaybillListAdapter(this, null);
		listDatas = new ArrayList<Waybill>();
		// The first page is requested before initView, so the response handler relies on the list
		// view being set up by the time the reply is delivered.
		getNetClient().reqMyListWaybill(getUid(), page);
		showLoadingDialog(null);
		initView();
	}

	private void initView() {
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.waybill_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		mPullRefreshListView.setOnItemClickListener(new OnMyOnItemClickListener());
	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The start time is read from the tapped row's own text view rather than from the
			// Waybill object.
			TextView tv = (TextView) view.findViewById(R.id.scheduling_planstarttime);
			String time = tv.getText().toString();
			// The pull-to-refresh list adds a header row, so positions are offset by one: tapping
			// position 1 sends listDatas.get(0).
			startActivity(new Intent(myApp, WaybillDetailActivity.class).putExtra("Waybill", listDatas.get(position - 1))
					.putExtra("type", 2).putExtra("time", time));
			finish();
		}
	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqMyListWaybill(getUid(), page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page++;
			getNetClient().reqMyListWaybill(getUid(), page);
		}

	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case WAYBILL_LIST:
			// Stops the refresh indicator for both the first load and either pull direction.
			mPullRefreshListView.onRefreshComplete();
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			baseDatas = (List<Waybill>) obj;
			// The merged result replaces listDatas, so the adapter is handed the new list below.
			listDatas = Util.addDatas(baseDatas, listDatas);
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
