/*
 * Shows the remark of each BaseInfo record as one row of the item_paybaseinfo layout. The row view
 * is inflated once, and its remark view is cached in a ViewHolder tag for reuse. A null list shows
 * no rows, and setColl swaps the list without refreshing the view.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.BaseInfo;

import java.util.List;

public class BaseInfoPayAdapter extends BaseAdapter {

	private Context context;
	private List<BaseInfo> coll;

	private LayoutInflater mInflater;

	public BaseInfoPayAdapter(Context ctx, List<BaseInfo> coll) {
		this.context = ctx;
		this.mInflater = LayoutInflater.from(context);
		this.coll = coll;
	}

	@Override
	public int getCount() {
		// Null means no rows yet, not an error.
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
		BaseInfo entity = coll.get(position);
		ViewHolder holder;
		// Only a brand-new row view is inflated and searched; a reused one already carries its
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_paybaseinfo, null);

			holder.remark = (TextView) convertView.findViewById(R.id.paybaseinfo_remark);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the remark is written, and on every bind, so reused rows always show the current
		// record.
		holder.remark.setText(entity.getRemark());

		return convertView;
	}
	
	public List<BaseInfo> getColl() {
		return coll;
	}


	public void setColl(List<BaseInfo> coll) {
		this.coll = coll;
	}


	/**
	 * The type field is never filled by getView.
	 */
	class ViewHolder {
		TextView type;
		TextView remark;

	}

}
