package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.TraceOrder;

import java.util.List;

/**
 * Lists trace records and can group rows by the date part of each journal date.
 */
public class OrderTraceNewAdapter extends BaseAdapter {

	private Context context;
	private List<TraceOrder> coll;
	private LayoutInflater mInflater;

	public OrderTraceNewAdapter(Context context, List<TraceOrder> coll) {
		this.coll = coll;
		this.context = context;
		mInflater = LayoutInflater.from(context);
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
		TraceOrder entity = coll.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_trackordertwo, null);
			viewHolder.message = (TextView) convertView.findViewById(R.id.item_trackorder_msg);
			viewHolder.date = (TextView) convertView.findViewById(R.id.item_trackorder_date);
			viewHolder.time = (TextView) convertView.findViewById(R.id.item_trackorder_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		getSectionForPosition(position);
		// The date cell shows the full journal date and the operator, separated by five spaces.
		viewHolder.date.setText(entity.getJournalDate()+"     "+entity.getOperator());
		viewHolder.message.setText(entity.getRemark());
		return convertView;
	}

	public List<TraceOrder> getColl() {
		return coll;
	}

	public void setColl(List<TraceOrder> coll) {
		this.coll = coll;
	}

	class ViewHolder {
		TextView date; // 时间
		TextView time; // 小时
		TextView creator;
		TextView message;
	}
	
	/**
	 * 获取指定位置记录的日期部分（分组）
	 */
	public  String getSectionForPosition(int position) {
		return coll.get(position).getJournalDate().split(" ")[0] ;
	}

	/**
	 * 根据日期获取该日期第一次出现的位置，没有则返回-1
	 */
	public  int getPositionForSection(String sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = coll.get(i).getJournalDate().split(" ")[0];			
			if (sortStr.equals(sectionIndex)) {
				return i;
			}
		}

		return -1;
	}
}
