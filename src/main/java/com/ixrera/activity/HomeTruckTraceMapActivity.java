/*
 * Lists each truck's last position. The adapter starts with no data, onCreate requests TRUCK_TRACE
 * for the user id, and the reply fills the list, with a toast when it is empty. The right-hand
 * text switches to the list screen.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.TruckTraceAdapter;
import com.ixrera.entity.TruckTrace;
import com.ixrera.net.NetRequest;

import java.util.List;

/**
 * 卡车跟踪（地图）：地图区域下列出每辆车最后的位置
 */
public class HomeTruckTraceMapActivity extends BaseActivity {

	private TruckTraceAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_hometrucktrace);
		setTitleText("卡车跟踪");
		setRightText("列表");
		mAdapter = new TruckTraceAdapter(this, null);
		((ListView) findViewById(R.id.fragment_listview)).setAdapter(mAdapter);
		getNetClient().reqTruckTrace(getUid());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.base_right_tv:// 右侧列表按钮
			startActivity(new Intent(this, HomeTruckTraceListActivity.class));
			// Finishing here lets the map and list screens replace each other instead of stacking
			// up.
			finish();
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case TRUCK_TRACE:
			mAdapter.setColl((List<TruckTrace>) obj);
			// Checked after setColl, so the count reflects the new reply.
			if (mAdapter.getCount() == 0) {
				showToast("没有查到所需要的数据");
			}
			mAdapter.notifyDataSetChanged();
			break;
		}
	}
}
