/*
 * Shows each Specification's category as one row, using the same row layout as the truck-type
 * list. Rows are reused, but the name view is looked up again on every call, since no holder is
 * cached.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Specification;

import java.util.List;

/**
 * 规格列表：每行显示规格名称（category）。
 */
public class MyTruckSpecificationAdapter extends BaseAdapter {

	private List<Specification> coll;
	private LayoutInflater mInflater;

	public MyTruckSpecificationAdapter(Context context, List<Specification> coll) {
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_truck_typelist, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.mytruck_type_name);
		name.setText(coll.get(position).getCategory());
		return convertView;
	}

	/**
	 * Only swaps the list; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setColl(List<Specification> coll) {
		this.coll = coll;
	}
}
