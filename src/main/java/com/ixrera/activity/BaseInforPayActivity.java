/*
 * Lets the user pick one entry from a server-provided list of base information, for a category
 * chosen by the "mode" extra. onCreate maps the mode to a query key and title and sends the
 * request. initView binds the list and its tap handler, and onHttpSuccess loads the reply into the
 * adapter. A tap returns the chosen entry's value and remark to the caller.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.BaseInfoPayAdapter;
import com.ixrera.entity.BaseInfo;
import com.ixrera.net.NetRequest;
import com.ixrera.view.time.WheelView;

import java.util.List;

public class BaseInforPayActivity extends BaseActivity {
	private ListView listView;
	private BaseInfoPayAdapter adapter;
	private String mode;
	List<BaseInfo> mDataArrays;
	private String[] mProvinceDatas = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10" };
	private WheelView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_baseinfor);
		
		// The mode extra is required, since a missing one makes equals throw. "method" and "cycle"
		// are sent as SettlementFS and SettlementCY, and the other listed modes are sent
		// unchanged. An unlisted mode sends no request and sets no title.
		mode=getIntent().getStringExtra("mode");
		if (mode.equals("method")) {
			getNetClient().reqBaseInfo(getUid(), "SettlementFS");
			setTitleText("结算方式");
		}else if(mode.equals("cycle")){
			getNetClient().reqBaseInfo(getUid(), "SettlementCY");
			setTitleText("结算周期");
		}else if(mode.equals("carLoadWeight")){
			getNetClient().reqBaseInfo(getUid(), mode);
			setTitleText("限载");
		}else if(mode.equals("carWidth")){
			setTitleText("车宽");
			getNetClient().reqBaseInfo(getUid(), mode);
		}else if(mode.equals("carLength")){
			setTitleText("车长");
			getNetClient().reqBaseInfo(getUid(), mode);
		}else if(mode.equals("carHeight")){
			setTitleText("车高");
			getNetClient().reqBaseInfo(getUid(), mode);
		}else if(mode.equals("goodsType")){
			setTitleText("货物类型");
			getNetClient().reqBaseInfo(getUid(), mode);
		}else if(mode.equals("DeliveryRequire")){
			setTitleText("运输要求");
			getNetClient().reqBaseInfo(getUid(), mode);
		}else if(mode.equals("cargoPack")){
			setTitleText("货物包装");
			getNetClient().reqBaseInfo(getUid(), mode);
		}
		initView();
	}

	private void initView() {
		// The adapter starts with mDataArrays as it stands now; onHttpSuccess later replaces its
		// data through setColl.
		adapter = new BaseInfoPayAdapter(myApp,mDataArrays);
		listView = (ListView) findViewById(R.id.base_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BaseInfo entity=(BaseInfo) adapter.getItem(position);
				Intent intent = getIntent();
				// The entry's remark travels back under the key "type", next to its value.
				intent.putExtra("value",entity.getValue());
				intent.putExtra("type",entity.getRemark());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		// Every success reply is cast to a list of BaseInfo without checking the request kind,
		// because reqBaseInfo is the only request sent in this class.
		mDataArrays=(List<BaseInfo>)obj;
		adapter.setColl(mDataArrays);
		adapter.notifyDataSetChanged();
	}
}
