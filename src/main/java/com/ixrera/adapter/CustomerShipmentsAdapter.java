/*
 * Renders shipment history rows from CustomerShipments records with the item_customershipments
 * layout. The six text views of each row are cached in a ViewHolder stored as the view's tag. The
 * id is turned into text, the five payment amounts go into one labelled line, and weight and
 * volume go into another. getCount returns 0 for a null list. setColl replaces the list without
 * refreshing the view.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.CustomerShipments;

import java.util.List;

/**
 * 客户托运历史记录适配器
 */
public class CustomerShipmentsAdapter extends BaseAdapter {

	private List<CustomerShipments> coll;
	private Context context;
	private LayoutInflater mInflater;

	public CustomerShipmentsAdapter(Context context, List<CustomerShipments> coll) {
		this.coll = coll;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<CustomerShipments> getColl() {
		return coll;
	}

	public void setColl(List<CustomerShipments> coll) {
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// An unset list counts as empty.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int position) {
		return coll.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerShipments entity = coll.get(position);
		ViewHolder holder;
		// Inflation and view lookup happen only for new row views; the else branch recovers the
		// cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.item_customershipments, null);
			holder.shipCity = (TextView) convertView
					.findViewById(R.id.CustomerShipments_shipcity);
			holder.deliveryCity = (TextView) convertView
					.findViewById(R.id.CustomerShipments_deliverycity);
			holder.id = (TextView) convertView.findViewById(R.id.CustomerShipments_id);
			holder.price = (TextView) convertView.findViewById(R.id.CustomerShipments_price);
			holder.message = (TextView) convertView
					.findViewById(R.id.CustomerShipments_message);
			holder.votes = (TextView) convertView.findViewById(R.id.CustomerShipments_votes);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		holder.shipCity.setText(entity.getShipCity());
		holder.deliveryCity.setText(entity
				.getDeliveryCity());
		// Appending the id to a StringBuilder turns it into text whatever its type, so setText
		// always receives a character sequence.
		holder.id.setText(new StringBuilder().append(entity.getId())
				.toString());
		// All five amounts share one line. For example, cash 100, carry 0, return 0, monthly 50
		// and total 150 give the labels followed by 100, 0, 0, 50 and 150, with two or three
		// spaces between pairs.
		holder.price.setText("现付：" + entity.getCashPay() + "  提付："
				+ entity.getCarryPay() + "  回付："
				+ entity.getReturnPay() + "   月结："
				+ entity.getMonthlyBalance() + "  总共："
				+ entity.getTotal());
		// Weight and volume share one line, each after its own label.
		holder.message.setText("重量：" + entity.getWeight() + "  体积："
				+ entity.getVolume());
		// The vote count is shown after a fixed label.
		holder.votes.setText("票数：" + entity.getVotes());
		return convertView;
	}

	class ViewHolder {
		TextView shipCity;
		TextView deliveryCity;
		TextView id;
		TextView price;
		TextView message;
		TextView votes;
	}

}
