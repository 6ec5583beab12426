package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;

/**
 * Has no data list; getCount always returns 0, so a list view never requests a row from it.
 */
public class TaskListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;

	public TaskListAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Every position maps to a null item.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every position has id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			ViewHolder vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_task, null);

			vh.consignee = (TextView) convertView.findViewById(R.id.task_consignee);
			vh.consigneeAddress = (TextView) convertView.findViewById(R.id.task_consigneeaddress);
			vh.consigneeDate = (TextView) convertView.findViewById(R.id.task_consigneedate);
			vh.consigneeMobile = (TextView) convertView.findViewById(R.id.task_consigneemobile);
			
			vh.consignor = (TextView) convertView.findViewById(R.id.task_consignor);
			vh.consignorAddress = (TextView) convertView.findViewById(R.id.task_consignoraddress);
			vh.consignorDate = (TextView) convertView.findViewById(R.id.task_consignordate);
			vh.consignorMobile = (TextView) convertView.findViewById(R.id.task_consignormobile);
			vh.consignorMeessage = (TextView) convertView.findViewById(R.id.task_consignormessage);
			
			convertView.setTag(vh);
		} else{
			ViewHolder vh = (ViewHolder)convertView.getTag();
		}
		
		return null;
	}

	class ViewHolder {
		TextView consignee;
		TextView consigneeAddress;
		TextView consigneeDate;
		TextView consigneeMobile;

		TextView consignor;
		TextView consignorAddress;
		TextView consignorDate;
		TextView consignorMobile;
		TextView consignorMeessage;
	}
}
