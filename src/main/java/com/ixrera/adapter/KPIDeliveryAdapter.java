/*
 * Feeds a list of Delivery records to a list view, one item_kpi row per record, showing ship city,
 * delivery city, bill number and sign date with a clock icon. getView recycles rows through a
 * ViewHolder kept in each view's tag, so the child views are looked up only when a row is first
 * inflated. The adapter holds the caller's list by reference, so after setColl or an outside
 * change the owner must call notifyDataSetChanged for the screen to redraw.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Delivery;

import java.util.List;

public class KPIDeliveryAdapter extends BaseAdapter {

	private List<Delivery> coll;
	private Context context;
	private LayoutInflater mInflater;

	public KPIDeliveryAdapter(Context context, List<Delivery> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<Delivery> getColl() {
		return coll;
	}

	public void setColl(List<Delivery> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives; getItem
		// and getView still need a non-null list.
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
		ViewHolder viewHolder;
		Delivery entity = coll.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_kpi, null);
			viewHolder.shipCity = (TextView) convertView
					.findViewById(R.id.kpi_shipcity);
			viewHolder.deliveryCity = (TextView) convertView
					.findViewById(R.id.kpi_deliverycity);
			viewHolder.orderNo = (TextView) convertView
					.findViewById(R.id.kpi_orderno);
			viewHolder.startTime = (TextView) convertView
					.findViewById(R.id.kpi_starttime);
			viewHolder.endTime = (TextView) convertView
					.findViewById(R.id.kpi_entime);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.kpi_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.shipCity.setText(entity.getShipCityDesc());
		viewHolder.deliveryCity.setText(entity.getDeliveryCityDesc());
		viewHolder.orderNo.setText(entity.getDeliveryBillNo());

		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; without this the icon would have empty bounds and not show.
		Drawable drawable = context.getResources().getDrawable(R.drawable.time);
		drawable.setBounds(0,
				0,
				drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		viewHolder.startTime.setCompoundDrawables(drawable, null,
				null, null);

		viewHolder.startTime.setText(entity.getSignDate());

		// Cleared on every bind so a recycled row never keeps status text from an earlier record.
		viewHolder.status.setText("");
		return convertView;
	}

	class ViewHolder {
		TextView shipCity, deliveryCity, orderNo, startTime, endTime, status;
	}

}
