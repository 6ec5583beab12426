/*
 * Binds ReceiptBill records to item_kpi rows. Origin and destination each appear as city plus
 * address, followed by the waybill code, a labelled sign date with a clock icon, and the record's
 * timeout value as status. A ViewHolder in each row's tag spares repeated child lookups when rows
 * are recycled. The list is shared with the caller, and setColl does not refresh the view on its
 * own.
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
import com.ixrera.entity.ReceiptBill;

import java.util.List;

public class KPIReceiptBillAdapter extends BaseAdapter {

	private List<ReceiptBill> coll;
	private Context context;
	private LayoutInflater mInflater;

	public KPIReceiptBillAdapter(Context context, List<ReceiptBill> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<ReceiptBill> getColl() {
		return coll;
	}

	public void setColl(List<ReceiptBill> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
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
		ReceiptBill entity = coll.get(position);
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
		// Joined without a separator, and a null city or address appears as the text null.
		viewHolder.shipCity.setText(entity.getShipCityDesc()
				+ entity.getShipAddress());
		viewHolder.deliveryCity.setText(entity.getDeliveryCityDesc()
				+ entity.getDeliveryAddress());
		viewHolder.orderNo.setText(entity.getWaybillCode());

		// The date follows a fixed label and two spaces; a null sign date shows as null after the
		// label.
		viewHolder.startTime.setText("签收日期" + "  " + entity.getSignDate());

		// Bounds must be set before setCompoundDrawables, which draws the icon with them as given.
		Drawable drawable = context.getResources().getDrawable(R.drawable.time);
		drawable.setBounds(0,
				0,
				drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		viewHolder.startTime.setCompoundDrawables(drawable, null,
				null, null);

		// Unlike the other KPI rows, status is filled from the record, so each bind overwrites any
		// text left in a reused row.
		viewHolder.status.setText(entity.getIsTimeOut());
		return convertView;
	}

	class ViewHolder {
		TextView shipCity, deliveryCity, orderNo, startTime, endTime, status;
	}

}
