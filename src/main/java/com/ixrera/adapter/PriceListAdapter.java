package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.Charges;

import java.util.List;

/**
 * Shows each Charges entry as a name and total-price row.
 */
public class PriceListAdapter extends BaseAdapter {

	private Context context;
	private List<Charges> coll;
	private LayoutInflater mInflater;

	public PriceListAdapter(Context ctx, List<Charges> coll) {
		this.context = ctx;
		this.coll = coll;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return coll == null ? 0 : coll.size();
	}

	@Override
	public Object getItem(int positon) {
		return coll.get(positon);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	@Override
	public View getView(int positon, View convertView, ViewGroup parent) {
		Charges entity = coll.get(positon);
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_pricelist, null);
			vh = new ViewHolder();
			vh.name = (TextView) convertView.findViewById(R.id.pricelist_name);
			vh.price = (TextView) convertView.findViewById(R.id.pricelist_price);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		vh.name.setText(entity.getName());
		vh.price.setText(entity.getTotalPrice());
		return convertView;
	}

	class ViewHolder {
		TextView name; // 名称
		TextView price; // 价格
	}

	public List<Charges> getColl() {
		return coll;
	}

	public void setColl(List<Charges> coll) {
		this.coll = coll;
	}

}
