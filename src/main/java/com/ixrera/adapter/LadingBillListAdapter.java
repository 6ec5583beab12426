/*
 * Shows LadingBill records as item_ladingbilllist rows with bill number, truck number, driver
 * name, phone and status. getView inflates a row once, caches its text views in a ViewHolder
 * stored as the tag, and refills them for each record the row is reused for. The list reference
 * comes from the constructor or setColl, and the owner triggers redraws with notifyDataSetChanged.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.LadingBill;

import java.util.List;

public class LadingBillListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<LadingBill> coll;

	public LadingBillListAdapter(Context context, List<LadingBill> coll) {
		this.context = context;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so getView is never asked for a row.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		LadingBill pojo = coll.get(position);// 获取当前项显示的数据源
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_ladingbilllist, null);
			viewHolder.ladingbillno = (TextView) convertView
					.findViewById(R.id.ladingbill_no);
			viewHolder.truckNo = (TextView) convertView
					.findViewById(R.id.ladingbill_truckNo);
			viewHolder.driverName = (TextView) convertView
					.findViewById(R.id.ladingbill_name);
			viewHolder.dirverMobile = (TextView) convertView
					.findViewById(R.id.ladingbill_mobile);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.ladingbill_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The label is rendered through Html.fromHtml, so only the label takes the colour #448aca
		// while the bill number after it keeps the row's normal colour; a null number prints as
		// null.
		viewHolder.ladingbillno.setText(Html
				.fromHtml("<font  color='#448aca'> 提货单号：</font>"
						+ pojo.getLadingBillNo()));
		viewHolder.truckNo.setText(pojo.getTruckNo());
		viewHolder.driverName.setText(pojo.getPersonName());
		viewHolder.dirverMobile.setText(pojo.getPersonPhone());
		viewHolder.status.setText(pojo.getStatusDesc());
		return convertView;
	}

	class ViewHolder {
		TextView ladingbillno, truckNo, driverName, dirverMobile, status;
	}

	public List<LadingBill> getColl() {
		return coll;
	}

	public void setColl(List<LadingBill> coll) {
		this.coll = coll;
	}

}
