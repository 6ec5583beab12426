/*
 * Lists the stored messages of one kind, chosen by the "type" intent extra, as read from MessageDb
 * for the saved userName. The edit button switches the adapter between normal and delete mode. In
 * delete mode, tapping a row removes it from the database and the list is queried again. The
 * return button hands the launching intent back with RESULT_OK. A result from another screen
 * rebuilds the list in normal mode.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.MessageCenterAdapter;
import com.ixrera.entity.MessageCenterEntity;
import com.ixrera.util.MessageDb;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterList extends BaseActivity{
	ListView listView;
	MessageCenterAdapter adapter;
	/**
	 * This is the backing list for the ordermanger view; nothing in this activity adds to it, so
	 * that view stays empty.
	 */
	List<MessageCenterEntity> datas = new ArrayList<MessageCenterEntity>();
	String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_messagecenter_msg);
		setRightText("编辑");
		// The return button is routed to onClick so that a result can be set before the activity
		// finishes.
		findViewById(R.id.base_return_tv).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.message_center_listview);
		// type must be present in the intent, because equals is called on it in each branch below.
		type = getIntent().getStringExtra("type");
		// Message status per type: order 1, waybill 2, driver 3. Each query is limited to the
		// stored "userName". "ordermanger" uses the local datas list, which starts empty.
		if(type.equals("order")){
			setTitleText("订单竞拍");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(1, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		if(type.equals("driver")){
			setTitleText("司机互动");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(3, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		if(type.equals("ordermanger")){
			setTitleText("订单管理");
			adapter = new MessageCenterAdapter(myApp,datas,MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		
		if(type.equals("waybill")){
			setTitleText("我的运单");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(2, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 仅在编辑模式下点击删除消息
				if(adapter.getMode() != MessageCenterAdapter.MODE_NORMAL){

					// The row is deleted by its entity id, then the same status is queried again
					// so the list matches the database. ordermanger has no branch here, so its
					// list is only redrawn.
					MessageDb.getInstace(MyApp.context).delete(((MessageCenterEntity) adapter.getItem(position)).getId());
					
					if(type.equals("order")){
						adapter.setColl(MessageDb.getInstace(MyApp.context).findbyMsgStatus(1, sp.getString("userName", "")));
					}
					if(type.equals("waybill")){
						adapter.setColl(MessageDb.getInstace(MyApp.context).findbyMsgStatus(2, sp.getString("userName", "")));
					}
					if(type.equals("driver")){
						adapter.setColl(MessageDb.getInstace(MyApp.context).findbyMsgStatus(3, sp.getString("userName", "")));
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.base_return_tv:
			// The caller receives its own launching intent back, extras included, along with
			// RESULT_OK.
			setResult(RESULT_OK,getIntent());
			finish();
			break;
		case R.id.base_right_tv:
			
			// The button toggles the adapter between MODE_NORMAL and MODE_DEL, with the text
			// following as edit or done. notifyDataSetChanged redraws the rows for the new mode.
			if(adapter.getMode()==MessageCenterAdapter.MODE_NORMAL){
				adapter.setMode(MessageCenterAdapter.MODE_DEL);
				setRightText("完成");
				adapter.notifyDataSetChanged();
			}else if(adapter.getMode()==MessageCenterAdapter.MODE_DEL){
				adapter.setMode(MessageCenterAdapter.MODE_NORMAL);
				setRightText("编辑");
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requsetcode, int resultcode, Intent data) {
		super.onActivityResult(requsetcode, resultcode, data);
		// Returning from another screen rebuilds the adapter from a fresh query, which also puts
		// the list back in MODE_NORMAL. The button text is not reset here, so it can still read
		// done.
		if(type.equals("order")){
			setTitleText("订单竞拍");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(1, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		if(type.equals("driver")){
			setTitleText("司机互动");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(3, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		if(type.equals("ordermanger")){
			setTitleText("订单管理");
			adapter = new MessageCenterAdapter(myApp,datas,MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
		
		if(type.equals("waybill")){
			setTitleText("我的运单");
			adapter = new MessageCenterAdapter(myApp,MessageDb.getInstace(MyApp.context).findbyMsgStatus(2, sp.getString("userName", "")),MessageCenterAdapter.MODE_NORMAL);
			listView.setAdapter(adapter);
		}
	}
}
