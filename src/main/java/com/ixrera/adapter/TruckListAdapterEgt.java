package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Truck;

import java.util.List;

/**
 * Binds Truck entities to item_egt_turcklist rows: licence number, status and a type summary.
 */
public class TruckListAdapterEgt extends BaseAdapter {

	private Context context;
	private List<Truck> coll;
	private LayoutInflater mInflater;

	public TruckListAdapterEgt(Context context, List<Truck> coll) {
		this.context = context;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		Truck entity = coll.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_egt_turcklist, null);
			vh.truckNo = (TextView) convertView.findViewById(R.id.truck_no);
			vh.truckstatus = (TextView) convertView.findViewById(R.id.truck_status);
			vh.truckType = (TextView) convertView.findViewById(R.id.truck_type);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.truckNo.setText(entity.getTruckLicenseNo());
		vh.truckstatus.setText(entity.getStatusDesc());
		// Type, volume and weight are joined with three spaces and units 方 and 吨. For example,
		// type "X", volume 30 and weight 10 give "X   30方   10吨".
		vh.truckType.setText(entity.getTypeDesc() + "   " + entity.getLimitLoadVolume() + "方   " + entity.getLoadWeight() + "吨");
		return convertView;
	}

	class ViewHolder {
		/**
		 * The outer adapter can reach these private fields, because Java allows access to an inner
		 * class's private members.
		 */
		private TextView truckNo, truckType, truckstatus;
	}

	public List<Truck> getColl() {
		return coll;
	}

	public void setColl(List<Truck> coll) {
		this.coll = coll;
	}
}
