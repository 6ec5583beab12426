/*
 * Shows a paged, pull-to-refresh list of the current user's trucks, fetched as bound trucks or as
 * all trucks depending on the launch intent's "isBind" extra. onCreate requests page 1. Pulling
 * down resets to page 1 and sets isRefresh so the next response replaces the list, while pulling
 * up requests the next page. Each successful response is combined into listTruck through
 * Util.addDatas and handed to the adapter. A tap either returns the truck to the caller or opens
 * its detail screen.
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
import com.ixrera.adapter.TruckListAdapterEgt;
import com.ixrera.entity.Truck;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 卡车列表页面/卡车选择页面 <br>
 */
public class TruckListActivityEgt extends BaseActivity {
	private TextView		nulltext;
	/**
	 * When true the screen acts as a picker: no "新增" button, and a tap returns the truck as a
	 * result instead of opening its details.
	 */
	private boolean			isSelect	= false;
	/**
	 * Set by pull-down so the next successful response clears listTruck before new data is added.
	 */
	private boolean			isRefresh	= false;

	private PullToRefreshListView mPullRefreshListView;
	private ListView		listView;
	private TruckListAdapterEgt		myAdapter;
	private List<Truck> listTruck;
	private List<Truck> baseTruck;
	/**
	 * Page number sent with each request; pull-down resets it to 1 and pull-up increments it
	 * before requesting.
	 */
	private int				page		= 1;
	/**
	 * Selects reqBindListTruck over reqListTruck for every request this screen makes.
	 */
	private boolean			isBind		= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_trucklist);
		setTitleText("卡车列表");
		listTruck = new ArrayList<Truck>();
		isSelect = getIntent().getBooleanExtra("isSelect", false);
		isBind = getIntent().getBooleanExtra("isBind", false);
		if (isBind) {
			getNetClient().reqBindListTruck(getUid(),page);
		} else {
			getNetClient().reqListTruck(getUid(),page);
		}
		if (!isSelect) {
			// Only browse mode offers adding; onClick opens TruckAddEgt when base_right_tv is
			// tapped.
			this.setRightText("新增");
		}
		showLoadingDialog(null);
		initView();
	}

	private void initView() {
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.truck_listview);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				isRefresh = true;
				if (isBind) {
					getNetClient().reqBindListTruck(getUid(),page);
				} else {
					getNetClient().reqListTruck(getUid(),page);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				if (isBind) {
					getNetClient().reqBindListTruck(getUid(),page);
				} else {
					getNetClient().reqListTruck(getUid(),page);
				}
			}
		});

		listView = mPullRefreshListView.getRefreshableView();
		// The adapter starts with no collection; onHttpSuccess supplies it through setColl.
		myAdapter = new TruckListAdapterEgt(this, null);
		listView.setAdapter(myAdapter);

		// positions are offset by one because of the pull-to-refresh header
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isSelect) {
					// The tapped truck goes back to the caller inside the intent that started this
					// screen.
					setResult(RESULT_OK, getIntent().putExtra("truck", listTruck.get(position-1)));
					finish();
				} else {
					startActivity(new Intent(myApp, TruckInformationEgt.class).putExtra("truck", listTruck.get(position-1)));
				}
			}

		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_right_tv:
			startActivity(new Intent(myApp, TruckAddEgt.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		// Stops the pull indicator and the loading dialog for the initial load and both pull
		// directions alike.
		mPullRefreshListView.onRefreshComplete();
		dismissDialog();
		if (isRefresh) {
			isRefresh = false;
			// Clearing before the combine step makes a pull-down replace the shown trucks with
			// only those built from the fresh page-1 response.
			listTruck.clear();
		}
		baseTruck = (List<Truck>) obj;
		listTruck = Util.addDatas(baseTruck, listTruck);
		if (listTruck.size() == 0) {
			nulltext.setVisibility(View.VISIBLE);
		} else {
			nulltext.setVisibility(View.GONE);
		}
		myAdapter.setColl(listTruck);
		myAdapter.notifyDataSetChanged();
	}

}
