/*
 * Fills item_waybill_list rows with Waybill records: waybill number, ship and delivery cities, the
 * planned start-to-arrival window, price and status. A ViewHolder kept in each row's tag holds the
 * looked-up text views, so recycled rows are only rebound. The list belongs to the caller, and
 * setColl swaps the reference but leaves refreshing to notifyDataSetChanged.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Waybill;
import com.ixrera.util.Logcat;
import com.ixrera.util.Util;

import java.util.List;

public class MyWaybillListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<Waybill> coll;
	private Logcat logcat;

	public MyWaybillListAdapter(Context context, List<Waybill> myWayBill) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.coll = myWayBill;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than failing.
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
	public View getView(int position, View view, ViewGroup arg2) {

		ViewHolder viewHolder;
		Waybill entity = coll.get(position);// 获取当前项显示的数据源
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_waybill_list, null);

			viewHolder.inquiryNo = (TextView) view
					.findViewById(R.id.scheduling_inquiryno);
			viewHolder.shipAddress = (TextView) view
					.findViewById(R.id.scheduling_shipadress);
			viewHolder.deliveryAddress = (TextView) view
					.findViewById(R.id.scheduling_deliveryaddress);
			viewHolder.planStartTime = (TextView) view
					.findViewById(R.id.scheduling_planstarttime);
			viewHolder.priceTv = (TextView) view
					.findViewById(R.id.scheduling_price_tv);
			viewHolder.state = (TextView) view
					.findViewById(R.id.scheduling_state);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// The waybill number follows a fixed label and two spaces.
		viewHolder.inquiryNo.setText("运单号  " + entity.getWaybillNo());
		// Writes the ship city and address to standard output on every bind.
		System.out.println("data++++++/"+"始  + 详细地址++++=========="+entity.getShipCityDesc()+entity.getShipAddress());
		viewHolder.shipAddress.setText(entity.getShipCityDesc());
		viewHolder.deliveryAddress.setText(entity.getDeliveryCityDesc());
		// Both times go through Util.printDate and are joined by a single dash on one line.
		viewHolder.planStartTime.setText(Util.printDate(entity
				.getPlanStartTime())
				+ "-"
				+ Util.printDate(entity.getPlanArriveTime()));
		// The price is prefixed with a currency sign and shown as the value's string form, so a
		// null price reads as null.
		viewHolder.priceTv.setText("￥" + entity.getPrice());
		viewHolder.state.setText(entity.getStatusDesc());
		return view;
	}

	public List<Waybill> getColl() {
		return coll;
	}

	public void setColl(List<Waybill> coll) {
		this.coll = coll;
	}

	public class ViewHolder {
		public TextView inquiryNo, shipAddress, deliveryAddress,
				planStartTime, priceTv, state, planArriveTime;

	}
}
