/*
 * Shows the charge list of one order: onCreate binds a list adapter and then requests the charges
 * with the uid and orderNo intent extras, and onHttpSuccess puts the returned list into the
 * adapter and shows or hides the empty view.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.PriceListAdapter;
import com.ixrera.entity.Charges;
import com.ixrera.net.NetRequest;

import java.util.List;

/**
 * 费用清单
* @ClassName: ShipperPriceListActivity 
* @Description: 查看订单费用清单
*
 */
public class ShipperPriceListActivity extends BaseActivity {
	private List<Charges> coll;
	private PriceListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_order_pricelist);
		setTitleText("费用清单");
		initView();
		getNetClient().reqPriceList(getIntent().getStringExtra("uid"),getIntent().getStringExtra("orderNo"));
	}

	private void initView() {
		ListView listView = (ListView) findViewById(R.id.order_pricelist_listview);
		// coll is still null here, so the adapter starts with no data and only gets the list in
		// onHttpSuccess.
		adapter = new PriceListAdapter(myApp, coll);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		coll = (List<Charges>) obj;
		if (coll.size() == 0) {
			showImptyView(2);
		} else {
			hideImptyView();
		}
		adapter.setColl(coll);
		adapter.notifyDataSetChanged();
	}
	
}
