package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.TruckTrace;

import java.util.List;

/**
 * Binds TruckTrace records to item_trucktrace rows: address, driver name, licence number and time.
 */
public class TruckTraceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<TruckTrace> coll;

	public TruckTraceAdapter(Context ctx,List<TruckTrace> coll){
		this.context = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		this.coll = coll;
	}
	
	public int getCount() {
		// A null list makes the list view show no rows.
		return coll==null?0:coll.size();
	}

	public List<TruckTrace> getColl() {
		return coll;
	}

	public void setColl(List<TruckTrace> coll) {
		this.coll = coll;
	}

	public Object getItem(int position) {
		return coll.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so it does not identify the record once the list changes.
		return position;
	}

	/**
	 * Views are looked up only when a row is first inflated; a recycled row reuses the tagged
	 * holder.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TruckTrace entity = coll.get(position);
		ViewHolder  vh = null;
		if(convertView==null){
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_trucktrace, null);
			vh.address = (TextView) convertView.findViewById(R.id.trucktrace_address);
			vh.name= (TextView) convertView.findViewById(R.id.trucktrace_name);
			vh.truckNo = (TextView) convertView.findViewById(R.id.trucktrace_truckno);
			vh.time = (TextView) convertView.findViewById(R.id.trucktrace_time);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		vh.address.setText(entity.getAddress());
		vh.name.setText(entity.getDriverName());
		vh.truckNo.setText(entity.getTruckLicenseNo());
		// The create time is shown as stored, without the formatting Util.printDate applies to
		// order rows.
		vh.time.setText(entity.getCreateTime());
		return convertView;
	}
	class ViewHolder {

		TextView truckNo, name, address, time;

	}

}
