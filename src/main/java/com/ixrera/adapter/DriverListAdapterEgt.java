/*
 * Adapts a list of Driver records to rows of the item_egt_driverlist layout, writing each driver's
 * name and phone number. Each new row view is inflated once, and its three text views and two
 * image views are kept in a ViewHolder tag for reuse. getCount treats a null list as empty, and
 * setColl swaps the list without refreshing the view.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;

import java.util.List;

public class DriverListAdapterEgt extends BaseAdapter {

	private Context context;
	private List<Driver> coll;

	private LayoutInflater mInflater;

	public DriverListAdapterEgt(Context ctx, List<Driver> coll) {
		this.context = ctx;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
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
		Driver entity = coll.get(position);
		ViewHolder holder;
		// The layout is inflated and all five child views are looked up only when no recycled view
		// exists.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_egt_driverlist, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.mobile = (TextView) convertView.findViewById(R.id.mobileno);
			holder.status =(TextView) convertView.findViewById(R.id.status);
			holder.sendmsg =(ImageView) convertView.findViewById(R.id.send_msg);
			holder.callphone =(ImageView) convertView.findViewById(R.id.call_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the name and phone are written per position; status and the two image views keep
		// what the layout or the reused row already shows.
		holder.name.setText(entity.getName());
		holder.mobile.setText(entity.getPhone());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView mobile;
		TextView status;
		ImageView sendmsg;
		ImageView callphone;
	}

	public List<Driver> getColl() {
		return coll;
	}

	/**
	 * Replaces the list reference only; the caller must refresh the list view afterwards.
	 */
	public void setColl(List<Driver> coll) {
		this.coll = coll;
	}
}
