package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Order;
import com.ixrera.util.Util;

import java.util.List;

/**
 * Binds Order entities to the same item_ordermanger row layout and ids used by OrderListAdapter.
 */
public class OrdermangerAdapter extends BaseAdapter {
	private List<Order> coll;
	private LayoutInflater mInflater;
	private Context context;

	public OrdermangerAdapter(Context ctx, List<Order> coll) {
		this.context = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		this.coll = coll;
	}

	public List<Order> getColl() {
		return coll;
	}

	public void setColl(List<Order> coll) {
		this.coll = coll;
	}

	/**
	 * A null list is treated as empty rather than failing.
	 */
	public int getCount() {
		return coll == null ? 0 : coll.size();
	}

	/**
	 * The position must be within 0 to getCount() - 1; a null or shorter list throws here.
	 */
	public Object getItem(int position) {
		return coll.get(position);
	}

	/**
	 * Ids are positions, so they are not stable across list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row views are recycled through the tagged ViewHolder. Every TextView is rewritten on each
	 * call, so no text carries over from the row the view showed before.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Order entity = coll.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_ordermanger, null);
			viewHolder.consignee = (TextView) convertView.findViewById(R.id.item_ordermanger_consignee);
			viewHolder.createtime = (TextView) convertView.findViewById(R.id.item_ordermanger_createtime);
			viewHolder.endAdress = (TextView) convertView.findViewById(R.id.item_ordermanger_endadress);
			viewHolder.startAdress = (TextView) convertView.findViewById(R.id.item_ordermanger_startadress);
			viewHolder.orderstate = (TextView) convertView.findViewById(R.id.item_ordermanger_orderstate);
			viewHolder.orderno = (TextView) convertView.findViewById(R.id.item_ordermanger_orderno);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.consignee.setText(entity.getConsigneeName());
		viewHolder.createtime.setText(Util.printDate(entity.getCreateTime()));
		viewHolder.endAdress.setText(entity.getDeliveryCityDesc());
		viewHolder.startAdress.setText(entity.getShipCityDesc());
		viewHolder.orderstate.setText(entity.getStatusDesc());
		viewHolder.orderno.setText(entity.getOrderNo());

		return convertView;
	}

	class ViewHolder {
		TextView consignee; // 收货人
		TextView createtime; // 下单时间
		TextView endAdress; // 目的地
		TextView startAdress; // 出发地
		TextView orderstate; // 订单状态
		TextView orderno;
	}
}
