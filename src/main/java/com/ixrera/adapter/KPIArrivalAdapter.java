/*
 * Shows arrival timeliness rows from ArrivalGoods records in the shared item_kpi layout. Each row
 * has the origin and destination, the waybill code, the demanded and actual arrival dates, and a
 * status label chosen from the late flag. Views are cached in a ViewHolder tag on first inflation
 * and reused afterwards. A null list gives no rows, and setColl needs a separate refresh call.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.ArrivalGoods;

import java.util.List;

/**
 * KPI到达及时率适配器
 * 
 */
public class KPIArrivalAdapter extends BaseAdapter {

	private List<ArrivalGoods> coll;
	private Context context;
	private LayoutInflater mInflater;

	public KPIArrivalAdapter(Context context, List<ArrivalGoods> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<ArrivalGoods> getColl() {
		return coll;
	}

	public void setColl(List<ArrivalGoods> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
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
		ArrivalGoods entity = coll.get(position);
		ViewHolder holder;
		// Only a new row view is inflated and searched; recycled ones reuse the holder in their
		// tag.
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
		// The city description and the address are appended with no separator. A city description
		// "A" and an address "Road 5" appear as "ARoad 5".
		holder.shipCity.setText(new StringBuilder().append(entity.getShipCityDesc())
				.append(entity.getShipAddress()).toString());
		holder.deliveryCity.setText(new StringBuilder().append(entity
				.getDeliveryCityDesc())
				.append(entity.getDeliveryAddress()).toString());
		holder.orderNo.setText(entity.getWaybillCode());
		// The start field holds the demanded arrival date and the end field the actual arrival
		// date.
		holder.startTime.setText(entity.getDemandArriveDate());
		holder.endTime.setText(entity.getActualArriveDate());
		// Only a flag of exactly 1 counts as late; any other value, 0 included, shows the
		// normal-arrival label.
		if(entity.getIsLate()==1){
			holder.status.setText("[迟到]");
		}else{
			holder.status.setText("[正常到达]");
		}
		return convertView;
	}

	/**
	 * Holds the six text views of an item_kpi row.
	 */
	class ViewHolder {
		TextView shipCity;
		TextView deliveryCity;
		TextView orderNo;
		TextView startTime;
		TextView endTime;
		TextView status;
	}

}
