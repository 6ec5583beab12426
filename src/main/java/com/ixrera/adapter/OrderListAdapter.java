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
 * Binds Order entities to item_ordermanger rows. The list passed in is held by reference, so later
 * edits to it need notifyDataSetChanged to show.
 */
public class OrderListAdapter extends BaseAdapter {
	private List<Order> coll;
	private LayoutInflater mInflater;
	@SuppressWarnings("unused")
	private Context context;
	
	public OrderListAdapter(Context ctx, List<Order> coll) {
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
	 * A null list counts as empty, so the list view asks for no rows.
	 */
	public int getCount() {
		return coll == null ? 0 : coll.size();
	}

	/**
	 * Callers must pass a position from 0 to getCount() - 1; a non-null list is assumed whenever
	 * getCount() is above zero.
	 */
	public Object getItem(int position) {
		return coll.get(position);
	}

	/**
	 * The id is the position itself, so ids change when rows are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The six TextViews are looked up only when a row is first inflated. A recycled row gets its
	 * holder back from the tag, so every field must be set on each call to replace the previous
	 * row's text.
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
		TextView createtime; // 创建时间
		TextView endAdress; // 目的地
		TextView startAdress; // 出发地
		TextView orderstate; // 订单状态
		TextView orderno;
	}
}
