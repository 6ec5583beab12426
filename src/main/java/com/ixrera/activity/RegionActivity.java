/*
 * Lets the user pick a region by drilling down from the provinces that RegionDao returns. Each tap
 * adds the region's cnName to detailsAddress and then either lists that region's next level or
 * ends the choice. Ending the choice puts the region, with the built name as its details name,
 * into the launching intent under "region" and sets RESULT_OK. The right title button ends the
 * choice the same way, using the last tapped region.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.db.RegionDao;
import com.ixrera.entity.Region;

import java.util.List;

public class RegionActivity extends BaseActivity {

	private RegionDao regionDao;
	private ListView lv;
	private ArrayAdapter<Region> adapter;
	private List<Region> regions;
	private Region region;
	/**
	 * Starts empty so the first name on its own becomes the address; tapping A and then B gives
	 * "AB", with no separator.
	 */
	private String detailsAddress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_region);
		regionDao = new RegionDao(this);
		lv = (ListView) findViewById(R.id.region_lv);
		regions = regionDao.queryProvince();
		adapter = new ArrayAdapter<Region>(RegionActivity.this,R.layout.item_region, R.id.region_item_tv, regions);
		lv.setAdapter(adapter);
		adapter.setNotifyOnChange(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				region = regions.get(position);
				detailsAddress = getdetaisAddress(detailsAddress, region.cnName);
				List<Region> dataNext = regionDao
						.queryNextLevel(region);
				System.out.println(region.id);
				// Level 3 ends the choice, except for the id "cn-cq-chongqing", which falls
				// through and can still list a next level.
				if (region.regionLevel == 3 && !region.id.equals("cn-cq-chongqing")) {
					Intent intent = getIntent();
					region.setDetailsname(detailsAddress);
					intent.putExtra("region",region);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					if (dataNext.size() != 0) {
						// regions is replaced as well, because the click handler indexes it by
						// position and must see the rows now shown.
						regions = dataNext;
						adapter = new ArrayAdapter<Region>(
								RegionActivity.this, R.layout.item_region,
								R.id.region_item_tv, regions);
						lv.setAdapter(adapter);
					} else {
						Intent intent = getIntent();
						region.setDetailsname(detailsAddress);
						intent.putExtra("region",region);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
		});
	}

	/**
	 * 功能描述：拼接选择的地址
	 * @param address
	 * @param name
	 * @return
	 */
	public String getdetaisAddress(String address, String name) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(address + name);
		return buffer.toString();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_right_tv:
			Intent intent = getIntent();
			region.setDetailsname(detailsAddress);
			intent.putExtra("region",region);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
