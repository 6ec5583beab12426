/*
 * Binds a list of ShippingOrder records to list rows, inflating one item layout per row and
 * reusing recycled views through a ViewHolder kept in the view's tag. Row selection lives in a
 * static map from row position to checked flag. Every instance of the adapter shares that map, and
 * each new adapter replaces it. Callers hand over data with setColl, which reseeds the map, then
 * toggle the checkbox column with setIsShowCb and pick the badge with setType. None of these calls
 * notifyDataSetChanged, so the list shows the change only when it is next redrawn.
 */
package com.ixrera.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.ShippingOrder;

import java.util.HashMap;
import java.util.List;

/**
 * 托运单
 */
@SuppressLint("UseSparseArrays")
public class WaybillAdapter extends BaseAdapter {
	private Context context;// 上下文
	public static final int LESS_TYPE = 1;// 零担类型
	public static final int FULL_TYPE = 2;// 整车类型
	private List<ShippingOrder> coll;// 数据参数
	private LayoutInflater mInflater;
	/**
	 * Flipped by setIsShowCb; getView reads it on every bind to show or hide each row's checkbox.
	 */
	private boolean isShowCb = false; // 判断是否显示删除按钮（长按删除时'true'）
	/**
	 * Applies to every row at once; getView compares it only with LESS_TYPE, so any other value,
	 * including FULL_TYPE, draws the full badge.
	 */
	private int type = FULL_TYPE; // 设置类型，用于整车零担（默认整车）
	/**
	 * Static, so all adapters read and write the same map; keys are row positions rather than
	 * order identities.
	 */
	public static HashMap<Integer, Boolean> isSelected; // 选中条目

	public WaybillAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		// Runs before any data is set, so coll is null, getCount is 0 and initData adds nothing
		// here.
		isSelected = new HashMap<Integer, Boolean>();
		initData();
	}

	/** 设置删除条目 */
	public void initData() {
		// Overwrites only keys 0 to getCount()-1; keys from a longer earlier list stay, so going
		// from 5 rows to 3 resets keys 0 to 2 and leaves 3 and 4 as they were.
		for (int i = 0; i < getCount(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setIsShowCb() {
		// Flips rather than sets, so two calls restore the previous state.
		isShowCb = !isShowCb;
	}

	public List<ShippingOrder> getColl() {
		return coll;
	}

	public void setColl(List<ShippingOrder> coll) {
		this.coll = coll;
		// Resets a key for each row to false.
		initData();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which lets initData run safely from the constructor before
		// setColl.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row slot, not the order in it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShippingOrder entity = coll.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the root's layout parameters are not resolved
			// against the list.
			convertView = mInflater.inflate(R.layout.item_egt_waybill, null);

			holder.cb1 = (CheckBox) convertView.findViewById(R.id.scheduling_bg);
			holder.typeimg = (ImageView) convertView.findViewById(R.id.scheduling_typeimg);
			holder.inquiryNo = (TextView) convertView.findViewById(R.id.scheduling_inquiryno);
			holder.shipAddress = (TextView) convertView.findViewById(R.id.scheduling_shipadress);
			holder.deliveryAddress = (TextView) convertView.findViewById(R.id.scheduling_deliveryaddress);
			holder.planStartTime = (TextView) convertView.findViewById(R.id.scheduling_planstarttime);
			holder.priceTv = (TextView) convertView.findViewById(R.id.scheduling_price_tv);
			holder.state = (TextView) convertView.findViewById(R.id.scheduling_state);
			// Caching the holder in the tag lets recycled rows skip the findViewById lookups
			// below.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 删除操作及判断
		if (isShowCb) {
			holder.cb1.setVisibility(CheckBox.VISIBLE);
		} else {
			holder.cb1.setVisibility(CheckBox.GONE);
		}
		// If the map has no entry for this position, get returns null and unboxing throws; the
		// exception is dropped and the checkbox keeps the state the recycled view already had.
		try {
			// 选中操作
			holder.cb1.setChecked((getIsSelected().get(position)).booleanValue());
		} catch (Exception e) {
		}
		// 判断整车零担
		if (type == WaybillAdapter.LESS_TYPE) {
			holder.typeimg.setBackgroundResource(R.drawable.less);
		} else {
			holder.typeimg.setBackgroundResource(R.drawable.full);
		}
		// 设置数据
		holder.inquiryNo.setText("托运单号  " + entity.getShippingOrderNo());
		holder.shipAddress.setText(entity.getShipCityDesc());
		holder.deliveryAddress.setText(entity.getDeliveryCityDesc());
		holder.planStartTime.setText(entity.getCreateDate());
		// The cargo value is appended as-is after the currency sign, with no number formatting.
		holder.priceTv.setText("￥" + entity.getCargoValue());
		return convertView;
	}

	/**
	 * Returns the live static map, so callers change the selection by mutating it directly.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		WaybillAdapter.isSelected = isSelected;
	}

	public class ViewHolder {
		public TextView inquiryNo;
		public TextView shipAddress;
		public TextView deliveryAddress;
		public TextView planStartTime;
		public TextView planArriveTime;
		public TextView priceTv;
		public TextView state;
		public CheckBox cb1;
		public ImageView typeimg;
	}
}
