/*
 * Turns a list of InquiryList records into list rows, one row per record, each built from the
 * item_waybill_list layout. A row view is inflated and its text views are looked up only when the
 * list has no recycled view to offer; a ViewHolder stored as the view's tag carries those lookups
 * into later reuse. getCount treats a null list as empty. setColl only swaps the reference, so
 * whoever replaces the list must ask the list view to refresh afterwards.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.InquiryList;
import com.ixrera.util.Util;

import java.util.List;

public class AssignedBillAdapter extends BaseAdapter {
	private Context context;
	private List<InquiryList> coll;

	private LayoutInflater mInflater;

	public AssignedBillAdapter(Context ctx, List<InquiryList> coll) {
		this.context = ctx;
		this.mInflater = LayoutInflater.from(context);
		this.coll = coll;
	}

	public List<InquiryList> getColl() {
		return coll;
	}

	public void setColl(List<InquiryList> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data arrives.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids shift whenever records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InquiryList entity = coll.get(position);
		ViewHolder holder;
		// findViewById runs only here, once per new row view; recycled views get their holder back
		// from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_waybill_list, null);

			holder.inquiryNo = (TextView) convertView.findViewById(R.id.scheduling_inquiryno);
			holder.shipAddress = (TextView) convertView.findViewById(R.id.scheduling_shipadress);
			holder.deliveryAddress = (TextView) convertView.findViewById(R.id.scheduling_deliveryaddress);
			holder.createTime = (TextView) convertView.findViewById(R.id.scheduling_planstarttime);
			holder.priceTv = (TextView) convertView.findViewById(R.id.scheduling_price_tv);
			holder.state = (TextView) convertView.findViewById(R.id.scheduling_state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every bind overwrites all six bound views, so a recycled row never keeps text from the
		// record it showed before.
		holder.inquiryNo.setText("指派单号  " + entity.getInquiryNo());
		holder.shipAddress.setText(entity.getShipCityDesc());
		holder.deliveryAddress.setText(entity.getDeliveryCityDesc());
		// The creation time goes through Util.printDate rather than being shown raw.
		holder.createTime.setText(Util.printDate(entity.getCreateTime()));
		holder.priceTv.setText("￥" + entity.getPrice());
		holder.state.setText(entity.getStatusDesc());
		
		return convertView;
	}

	/**
	 * Caches the row's child views so that binding a recycled row does no view lookups.
	 */
	public class ViewHolder {
		TextView inquiryNo;// 询价单号
		TextView shipAddress;// 始发地地市
		TextView deliveryAddress;// 目的地地市
		TextView planStartTime;// 计划启运时间
		TextView createTime;// 生成时间
		TextView planArriveTime;// 计划到达时间
		TextView priceTv;// 指派价格
		TextView state;// 状态
	}

}
