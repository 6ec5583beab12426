/*
 * Lists delivery bills using the item_ladingbilllist layout, one row per DeliveryBill. Each row
 * shows the bill number, truck number, person name, phone and status description. The bill
 * number's label is rendered through Html.fromHtml so that it appears coloured. Row views are
 * reused through a ViewHolder tag. A null list gives no rows, and setColl needs a separate refresh
 * call.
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
import com.ixrera.entity.DeliveryBill;

import java.util.List;

public class DeliveryBillListAdapter extends BaseAdapter {
	private Context context;
	private List<DeliveryBill> coll;

	private LayoutInflater mInflater;

	public DeliveryBillListAdapter(Context ctx, List<DeliveryBill> coll) {
		this.context = ctx;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Null becomes zero rows so an empty adapter can be attached early.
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
		DeliveryBill entity = coll.get(position);
		ViewHolder holder;
		// New row views are inflated and their five text views cached; recycled ones bring the
		// cache along in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_ladingbilllist, null);
			holder.ladingbillno = (TextView) convertView.findViewById(R.id.ladingbill_no);
			holder.truckNo = (TextView) convertView.findViewById(R.id.ladingbill_truckNo);
			holder.driverName = (TextView) convertView.findViewById(R.id.ladingbill_name);
			holder.dirverMobile = (TextView) convertView.findViewById(R.id.ladingbill_mobile);
			holder.status = (TextView) convertView.findViewById(R.id.ladingbill_status);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Html.fromHtml turns the font tag into a span, so only the label takes the colour #448aca
		// and the bill number after it keeps the default text colour.
		holder.ladingbillno.setText(Html.fromHtml("<font  color='#448aca'> 送货单号：</font>" + entity.getDeliveryBillNo()));
		holder.truckNo.setText(entity.getTruckNo());
		// The name and phone come from the bill's person fields.
		holder.driverName.setText(entity.getPersonName());
		holder.dirverMobile.setText(entity.getPersonPhone());
		holder.status.setText(entity.getStatusDesc());
		return convertView;
	}

	class ViewHolder {
		TextView ladingbillno;
		TextView truckNo;
		TextView driverName;
		TextView dirverMobile;
		TextView status;
	}

	public List<DeliveryBill> getColl() {
		return coll;
	}

	/**
	 * Only swaps the reference; the list view shows the new data after it is told to refresh.
	 */
	public void setColl(List<DeliveryBill> coll) {
		this.coll = coll;
	}

}
