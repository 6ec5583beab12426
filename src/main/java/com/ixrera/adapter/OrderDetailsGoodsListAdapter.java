/*
 * Lists the cargo items of an order in item_orderdetailscargoitem rows. Each row shows name, piece
 * count, gross weight, a volume computed from the item's dimensions, and descriptions of packing,
 * goods type and delivery requirement. Row views are cached in a ViewHolder tag and rebound for
 * each position. The list is fixed at construction, since this adapter has no setter.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.CargoItem;
import com.ixrera.util.Util;

import java.util.List;

public class OrderDetailsGoodsListAdapter extends BaseAdapter {

	private List<CargoItem> coll;
	private Context context;
	private LayoutInflater mInflater;

	public OrderDetailsGoodsListAdapter(Context context, List<CargoItem> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// There is no null check, so the list passed to the constructor must not be null.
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
		CargoItem entity = coll.get(position);
		// Logs each item's packing value at error level on every bind.
		Log.e("cargopack", String.valueOf(entity.getCargoPack()));

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_orderdetailscargoitem,
					null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listname);
			viewHolder.weight = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listweight);
			viewHolder.count = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listcount);
			viewHolder.volume = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listvolume);
			viewHolder.pack = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listpack);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listtype);
			viewHolder.required = (TextView) convertView
					.findViewById(R.id.shipper_orderdetails_listrequired);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Concatenating an empty string turns the value into text for setText.
		viewHolder.count.setText(entity.getPiece() + "");
		viewHolder.name.setText(entity.getName());
		// Height times width times length is divided by 1,000,000, turned into a string, passed
		// through Util.getNumber, parsed as a float and formatted by Util.printnumber. For
		// example, floating-point dimensions 100, 50 and 20 give 100000, then 0.1. parseFloat
		// throws if the string returned by getNumber is not a number.
		viewHolder.volume.setText(Util.printnumber(Float
				.parseFloat(Util.getNumber(((entity.getHeight()
						* entity.getWidth() * entity.getLength()) / 1000000)
						+ ""))));
		viewHolder.weight.setText(entity.getGrossWeight() + "");
		viewHolder.pack.setText(entity.getCargoPackDesc());
		viewHolder.type.setText(entity.getGoodsTypeDesc());
		viewHolder.required.setText(entity.getDeliveryRequireDesc());
		return convertView;
	}

	/**
	 * listview的子项
	 */
	class ViewHolder {
		TextView name, weight, volume, count, pack, type, required;
	}
}
