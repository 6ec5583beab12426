/*
 * Lists the cargo items of the order passed in the launching intent under the "entity" key. The
 * order's item list goes straight to the adapter that backs the list view.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.OrderDetailsGoodsListAdapter;
import com.ixrera.entity.CargoItem;
import com.ixrera.entity.OrderDetails;

import java.util.List;

public class ShipperCargoListActivity extends BaseActivity {

	private ListView listView;
	private OrderDetailsGoodsListAdapter adapter;
	private List<CargoItem> mArraydatas;
	private OrderDetails entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_goodslist);
		entity = (OrderDetails) getIntent().getSerializableExtra("entity");
		listView = (ListView)findViewById(R.id.goods_list_listview);
		
		// Without an "entity" extra, mArraydatas stays null and the adapter is built with a null
		// list.
		if (entity != null) {
			mArraydatas = entity.getDatas();
		}
		
		adapter = new OrderDetailsGoodsListAdapter(
				myApp, mArraydatas);
		listView.setAdapter(adapter);

		
	}



}
