/*
 * Shows loss and damage counts per order from DamageAndLoss records, reusing the item_kpi layout
 * built for arrival rows. The start and end text views are given over to the two counts, and the
 * status view is cleared. Row views are inflated once and their views are cached in a ViewHolder
 * tag. getCount returns 0 for a null list and prints the size on every call. setColl swaps the
 * list without a refresh.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.DamageAndLoss;

import java.util.List;

/**
 * KPI货损率货差率
 * 
 */
public class KPIDamageAndShortAdapter extends BaseAdapter {

	private List<DamageAndLoss> coll;
	private Context context;
	private LayoutInflater mInflater;

	public KPIDamageAndShortAdapter(Context context, List<DamageAndLoss> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, and nothing is printed in that case.
		if (coll == null) {
			return 0;
		}
		// getCount runs at every layout pass, so this line prints once per pass while data is
		// present.
		System.out.println("collsize" + coll.size());
		return coll.size();
	}

	public List<DamageAndLoss> getColl() {
		return coll;
	}

	public void setColl(List<DamageAndLoss> coll) {
		this.coll = coll;
	}

	@Override
	public Object getItem(int position) {
		return coll.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DamageAndLoss entity = coll.get(position);
		ViewHolder holder;
		// A new row view is inflated and its six views cached; recycled views bring their holder
		// back in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_kpi, null);
			holder.shipCity = (TextView) convertView
					.findViewById(R.id.kpi_shipcity);
			holder.deliveryCity = (TextView) convertView
					.findViewById(R.id.kpi_deliverycity);
			holder.orderNo = (TextView) convertView.findViewById(R.id.kpi_orderno);
			holder.startTime = (TextView) convertView.findViewById(R.id.kpi_starttime);
			holder.endTime = (TextView) convertView.findViewById(R.id.kpi_entime);
			holder.status = (TextView) convertView.findViewById(R.id.kpi_status);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// The city description and the address are joined with no separator, as in the arrival
		// rows.
		holder.shipCity.setText(new StringBuilder().append(entity.getShipCityDesc())
				.append(entity.getShipAddress()).toString());
		holder.deliveryCity.setText(new StringBuilder().append(entity
				.getDeliveryCityDesc())
				.append(entity.getDeliveryAddress()).toString());
		holder.orderNo.setText(entity.getOrderNumber());
		// The start and end time views hold the loss and damage counts, each after its own label.
		holder.startTime.setText("货差数  " + entity.getLossNumber());
		holder.endTime.setText("货损数  " + entity.getDamageNumber());
		// Status is set to empty on every bind so that a recycled row shows no text there.
		holder.status.setText("");
		return convertView;
	}

	class ViewHolder {
		TextView shipCity;
		TextView deliveryCity;
		TextView orderNo;
		TextView startTime;
		TextView endTime;
		TextView status;
	}

}
