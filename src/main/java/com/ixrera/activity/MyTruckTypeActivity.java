/*
 * Shows a picker list of either truck types or the specifications of a given type, chosen by the
 * "mode" intent extra. onCreate sends one network request for that mode and binds the matching
 * adapter to the list. onHttpSuccess later passes the returned list to that adapter and refreshes
 * it. Tapping a row writes its value, plus its type or category, into the launching intent,
 * returns it with RESULT_OK and closes the screen.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.MyTruckSpecificationAdapter;
import com.ixrera.adapter.MyTruckTypeAdapter;
import com.ixrera.entity.BaseInfo;
import com.ixrera.entity.Specification;
import com.ixrera.net.NetRequest;

import java.util.List;

/**
 * @Description: 选择车型 || 选择规格
 */
public class MyTruckTypeActivity extends BaseActivity {
	ListView listView;
	MyTruckTypeAdapter adapter;
	List<BaseInfo> mDataArrays;// 车型
	MyTruckSpecificationAdapter specifiationadapter;
	List<Specification> mSpecificationdatas;// 规格
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	
	// 选择车型与选择规格需要分别做处理，故使用mode 以示区分
	String mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_mytruck_type);
		// The mode extra decides which request, adapter and click branch are used; the two checks
		// below are exclusive, so at most one adapter is created.
		mode = getIntent().getStringExtra("mode");
		sp = getInfoSp();
		editor = sp.edit();
		listView = (ListView) findViewById(R.id.myturck_type_listview);
		if (mode.equals("type")) {// type 选择车型
			setTitleText("选择车型");
			getNetClient().reqBaseInfo(getUid(), "carType ");
			// The adapter is built before any data arrives, while the list field is still unset;
			// rows appear only after onHttpSuccess supplies the list.
			adapter = new MyTruckTypeAdapter(MyTruckTypeActivity.this,
					mDataArrays);
			listView.setAdapter(adapter);
		}
		if (mode.equals("specification")) {// specification 入参为车型，所以要得到车型
			setTitleText("选择规格");
			String type = getIntent().getStringExtra("type");
			// The type extra passed in by the caller is the query input for the specification
			// request.
			getNetClient().reqQueryTruckSpecification(getUid(), type);
			specifiationadapter = new MyTruckSpecificationAdapter(
					MyTruckTypeActivity.this, mSpecificationdatas);
			listView.setAdapter(specifiationadapter);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// type
				if(mode.equals("type")){
					BaseInfo entity = (BaseInfo) adapter.getItem(position);
					// The caller's own intent is reused as the result, so its original extras go
					// back along with the new ones.
					Intent intent = getIntent();
					intent.putExtra("value", entity.getValue());
					intent.putExtra("type", entity.getType());
					setResult(RESULT_OK, intent);
					finish();
				}
				// specification
				if(mode.equals("specification")){
					Specification entity = (Specification) specifiationadapter.getItem(position);
					Intent intent = getIntent();
					intent.putExtra("value", entity.getValue());
					intent.putExtra("category", entity.getCategory());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		// Each case matches the request that onCreate sent for the current mode; any other
		// response is ignored.
		switch (request) {
		case BASE_INFO:
			mDataArrays = (List<BaseInfo>) obj;
			adapter.setColl(mDataArrays);
			adapter.notifyDataSetChanged();
			break;
		case TRUCK_SPECIFICATION:
			mSpecificationdatas = (List<Specification>) obj;
			Log.e(TAG, mSpecificationdatas.size() + "");
			specifiationadapter.setColl(mSpecificationdatas);
			specifiationadapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
