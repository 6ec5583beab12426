/*
 * Lists Order records in item_shortbarge rows, each with an optional checkbox for picking orders.
 * Selection lives in the static isSelected map keyed by list position and shared by every
 * instance. Each constructor replaces the map, and initData fills it with false for the current
 * positions, so callers read choices through getIsSelected by index. setIsShowCb toggles checkbox
 * visibility, and the type passed in decides whether rows get the delivery icon. Changes to the
 * list or to visibility appear on screen only after notifyDataSetChanged.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Order;
import com.ixrera.util.Util;

import java.util.HashMap;
import java.util.List;

public class LadOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private boolean isShowCb = false;
	private List<Order> coll;
	/**
	 * Because the map is static, a new adapter discards selections made through an earlier one.
	 * Keys are positions rather than orders, so reordering the list moves the ticks to other
	 * orders.
	 */
	public static HashMap<Integer, Boolean> isSelected;
	/**
	 * Compared against DELIVERY in getView; any other value leaves the icon that comes from the
	 * layout.
	 */
	private int type;
	public static final int LADING = 1;
	public static final int DELIVERY = 2;

	public LadOrderAdapter(Context context, List<Order> coll, int type) {
		this.context = context;
		this.type = type;
		this.mInflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();
		this.coll = coll;
		initData();

	}

	/**
	 * Puts false for each position of the list. setColl calls it again, which resets those entries
	 * and leaves any other keys as they are.
	 */
	public void initData() {
		for (int i = 0; i < getCount(); i++) {
			LadOrderAdapter.getIsSelected().put(i, false);
		}
	}

	/**
	 * Flips visibility rather than setting it, so two calls return to the starting state; the
	 * selection map is left untouched.
	 */
	public void setIsShowCb() {
		isShowCb = !isShowCb;
	}

	public List<Order> getColl() {
		return coll;
	}

	public void setColl(List<Order> coll) {
		this.coll = coll;
		initData();
	}

	@Override
	public int getCount() {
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
		ViewHolder viewHolder;
		Order entity = coll.get(position);// 获取当前项显示的数据源
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_shortbarge, null);
			viewHolder.cb1 = (CheckBox) convertView
					.findViewById(R.id.scheduling_bg);
			viewHolder.shipCity = (TextView) convertView
					.findViewById(R.id.shipcity);
			viewHolder.shipAddress = (TextView) convertView
					.findViewById(R.id.shipaddress);
			viewHolder.orderMessage = (TextView) convertView
					.findViewById(R.id.ordermessage);
			viewHolder.orderNo = (TextView) convertView
					.findViewById(R.id.orderno);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.status);
			viewHolder.img = (TextView) convertView.findViewById(R.id.shipimg);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (isShowCb) {
			viewHolder.cb1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cb1.setVisibility(View.GONE);
		}
		// A position missing from the map yields null, and unboxing it throws; the empty catch
		// then skips setChecked, so the box keeps its previous state.
		try {
			viewHolder.cb1.setChecked(getIsSelected().get(position));
		} catch (Exception e) {
		}
		// Only delivery lists get the blue icon, with bounds set first because
		// setCompoundDrawables draws using them.
		if (type == DELIVERY) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.delivery_blue);
			drawable.setBounds(0,
					0,
					drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			viewHolder.img.setCompoundDrawables(drawable, null, null, null);
		}
		viewHolder.shipCity.setText(entity.getShipCityDesc());
		viewHolder.shipAddress.setText(entity.getShipAddress());
		viewHolder.orderNo.setText(entity.getOrderNo());
		// Shows the begin time, a dash and a line break, then the end time, both formatted through
		// Util.printDate.
		viewHolder.time.setText(Util.printDate(entity.getDeliveryBegin())
				+ "-\n" + Util.printDate(entity.getDeliveryEnd()));
		viewHolder.orderMessage.setText("总重量：" + entity.getCargoGrossWeight()
				+ "kg  " + "总体积：" + entity.getCargoVolume() + "方  " + "总件数："
				+ entity.getCargoCount());
		viewHolder.status.setText(entity.getStatusDesc());
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		LadOrderAdapter.isSelected = isSelected;
	}

	public class ViewHolder {
		public CheckBox cb1;
		TextView shipCity, shipAddress, orderMessage, orderNo, time, status,
				img;

	}
}
