/*
 * Binds Lading records to the same item_kpi rows used for deliveries. Each end shows city and
 * address joined into one text, followed by the lading bill number and the send-car date beside a
 * clock icon. Rows are reused through a ViewHolder stored in each view's tag. The adapter keeps
 * the caller's list itself, so replacing it with setColl needs a notifyDataSetChanged call from
 * the owner.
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
import com.ixrera.entity.Lading;

import java.util.List;

public class KPILadingAdapter extends BaseAdapter {

	private List<Lading> coll;
	private Context context;
	private LayoutInflater mInflater;

	public KPILadingAdapter(Context context, List<Lading> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<Lading> getColl() {
		return coll;
	}

	public void setColl(List<Lading> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		if (coll == null) {
			return 0;
		}
		// Only reached for a non-null list; prints the size to standard output each time the list
		// view asks for the count.
		System.out.println("collsize"+coll.size());
		return coll.size();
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
		Lading entity = coll.get(position);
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
		// City description and address are concatenated with no separator: a city "A" and an
		// address "B 1" show as "AB 1", and a null part prints as the word null.
		viewHolder.shipCity.setText(entity.getShipCityDesc()
				+ entity.getShipAddress());
		viewHolder.deliveryCity.setText(entity.getDeliveryCityDesc()
				+ entity.getDeliveryAddress());
		viewHolder.orderNo.setText(entity.getLadingBillNo());

		// The clock icon is fetched and sized on every bind; setCompoundDrawables draws it with
		// these explicit bounds.
		Drawable drawable = context.getResources().getDrawable(R.drawable.time);
		drawable.setBounds(0,
				0,
				drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		viewHolder.startTime.setCompoundDrawables(drawable, null,
				null, null);

		viewHolder.startTime.setText(entity.getSendCarDate());

		// Emptied each time so that reused rows show no leftover status.
		viewHolder.status.setText("");
		return convertView;
	}

	class ViewHolder {
		TextView shipCity, deliveryCity, orderNo, startTime, endTime, status;
	}

}
