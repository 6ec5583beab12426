/*
 * Fills complaint rows from CustomerComplaint records using the item_customercomplaint layout.
 * Each of the five fields is written with a fixed label in front, so a row reads as label plus
 * value. New row views are inflated and searched once, and their five text views are kept in a
 * ViewHolder tag that later binds reuse. A null list yields zero rows. Replacing the list through
 * setColl needs a separate refresh call.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.CustomerComplaint;

import java.util.List;

/**
 * 客户投诉适配器
 * 
 */
public class CustomerComplaintAdapter extends BaseAdapter {

	private List<CustomerComplaint> coll;
	private Context context;
	private LayoutInflater mInflater;

	public CustomerComplaintAdapter(Context context,
			List<CustomerComplaint> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<CustomerComplaint> getColl() {
		return coll;
	}

	public void setColl(List<CustomerComplaint> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// A null collection gives an empty list instead of a crash.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerComplaint entity = coll.get(position);
		ViewHolder holder;
		// The layout is inflated and its five views looked up only when no recycled view is
		// offered.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_customercomplaint, null);
			holder.customerName = (TextView) convertView.findViewById(R.id.CustomerComplaint_customerName);
			holder.contactPhone = (TextView) convertView.findViewById(R.id.CustomerComplaint_contactPhone);
			holder.complaintTime = (TextView) convertView
					.findViewById(R.id.CustomerComplaint_complaintTime);
			holder.orderNo = (TextView) convertView.findViewById(R.id.CustomerComplaint_orderNO);
			holder.complaintContent = (TextView) convertView
					.findViewById(R.id.CustomerComplaint_complaintContent);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The label and the value are joined by plain string concatenation. A null value therefore
		// shows as the text "null" after its label.
		holder.customerName.setText("客户名称：" + entity.getCustomerName());
		holder.contactPhone.setText("联系电话：" + entity.getContactPhone());
		holder.complaintTime.setText("投诉时间：" + entity.getComplaintTime());
		holder.orderNo.setText("订单号：" + entity.getOrderNo());
		holder.complaintContent.setText("投诉内容：" + entity.getComplaintContent());
		return convertView;
	}

	/**
	 * Holds the five text views found in a freshly inflated complaint row.
	 */
	class ViewHolder {
		TextView customerName;
		TextView contactPhone;
		TextView complaintTime;
		TextView orderNo;
		TextView complaintContent;
	}

}
