/*
 * Turns a list of trace points into rows of date, time and coordinates. Rows are recycled: a new
 * row is inflated once and its three text views are cached in a ViewHolder stored as the view's
 * tag, so later calls only rebind the text.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.WaybillTrace;

import java.util.List;

/**
 * 轨迹点列表：每行日期、时间和经纬度。
 */
public class MyOrderTraceNewAdapter extends BaseAdapter {

	private List<WaybillTrace> coll;
	private LayoutInflater mInflater;

	public MyOrderTraceNewAdapter(Context context, List<WaybillTrace> coll) {
		this.coll = coll;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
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
		WaybillTrace entity = coll.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the layout params of the row's root element are not
			// applied.
			convertView = mInflater.inflate(R.layout.item_trackorder, null);
			viewHolder.message = (TextView) convertView.findViewById(R.id.item_trackorder_msg);
			viewHolder.date = (TextView) convertView.findViewById(R.id.item_trackorder_date);
			viewHolder.time = (TextView) convertView.findViewById(R.id.item_trackorder_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// createTime 为 "yyyy-MM-dd HH:mm:ss"，分成日期和时间两格
		String[] dateTime = entity.getCreateTime().split(" ");
		viewHolder.date.setText(dateTime[0]);
		// A createTime without a space splits into one part, so the time cell is set blank instead
		// of indexing past the array.
		viewHolder.time.setText(dateTime.length > 1 ? dateTime[1] : "");
		viewHolder.message.setText("经度 " + entity.getLongitude() + "  纬度 " + entity.getLatitude());
		return convertView;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void setColl(List<WaybillTrace> coll) {
		this.coll = coll;
	}

	class ViewHolder {
		TextView date; // 日期
		TextView time; // 时间
		TextView message;
	}
}
