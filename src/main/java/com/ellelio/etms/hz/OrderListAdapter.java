/*
 * Binds a list of OrderEntity rows to items inflated from item_ordermangerbb. The list is held by
 * reference and set through the constructor or setColl. getView reads the row at a position and
 * fills one item view, whose child views are cached in a ViewHolder stored in the view's tag.
 */
package com.ellelio.etms.hz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrera.util.Util;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private List<OrderEntity> coll;

	public List<OrderEntity> getColl() {
		return coll;
	}

	/**
	 * The given list itself is kept, not a copy, so the list view redraws only after
	 * notifyDataSetChanged once the list is swapped or changed.
	 */
	public void setColl(List<OrderEntity> coll) {
		this.coll = coll;
	}

	private LayoutInflater mInflater;
	private Context context;

	public OrderListAdapter(Context context, List<OrderEntity> coll) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until a list is supplied; getItem
		// and getView assume it is non-null.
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		final OrderEntity entity = coll.get(position);

		// Inflating and looking up children happen only for a new item view. A recycled
		// convertView already carries its ViewHolder in the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_ordermangerbb, null);
			holder.orderno = (TextView) convertView.findViewById(R.id.item_ordermanger_ordernoaa);
			holder.orderstate = (TextView) convertView.findViewById(R.id.yunshuzhuangtai);
			holder.chengyunshang = (TextView) convertView.findViewById(R.id.chengyunshang);
			holder.start = (TextView) convertView.findViewById(R.id.start);
			holder.end = (TextView) convertView.findViewById(R.id.end);
			holder.createtime = (TextView) convertView.findViewById(R.id.item_ordermanger_createtime);
			holder.endAdress = (TextView) convertView.findViewById(R.id.item_ordermanger_endadress);
			holder.consignee = (TextView) convertView.findViewById(R.id.item_ordermanger_consignee);
			holder.fahuoren = (TextView) convertView.findViewById(R.id.fahuoren);
			holder.zongzhongliang = (TextView) convertView.findViewById(R.id.zongzhongliang);
			holder.zongtiji = (TextView) convertView.findViewById(R.id.zongtiji);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		holder.fahuoren.setText(entity.getConsignorName());
		holder.consignee.setText(entity.getConsigneeName());
		holder.chengyunshang.setText(entity.getCarrierName());
		holder.createtime.setText(Util.printDate(entity.getStartTime()));
		// The view held as endAdress shows the formatted sign time, while createtime shows the
		// start time.
		holder.endAdress.setText(Util.printDate(entity.getSignTime()));
		holder.orderstate.setText(entity.getStatusDesc());
		holder.orderno.setText(entity.getOldOrderNO());
		// Appending an empty string turns each value into text for setText, and a null city
		// description is shown as the word null.
		holder.zongzhongliang.setText(entity.getCargoPCS() + "");
		holder.zongtiji.setText(entity.getCargoVolume() + "");
		holder.start.setText(entity.getShipCityDesc() + "");
		holder.end.setText(entity.getDeliveryCityDesc() + "");
		return convertView;
	}

	/**
	 * Caches an item's child views so each is looked up once per inflated view rather than on
	 * every bind.
	 */
	class ViewHolder {

		TextView orderno;
		TextView orderstate;
		TextView chengyunshang;// 承运商
		TextView start;// 出发地
		TextView end;// 目的地
		TextView endAdress;
		TextView startAdress;// 发货地
		TextView consignee;// 收货人
		TextView zongzhongliang;// 总量
		TextView fahuoren;// 发货人
		TextView createtime;
		TextView zongtiji;// 总体积
	}
}
