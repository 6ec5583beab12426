/*
 * Lists message-center entries, each with a title, details, a time and a delete icon. The mode
 * field chooses between MODE_NORMAL and MODE_DEL, and getView shows the icon only in delete mode.
 * removeItem drops an entry by position and refreshes at once, whereas setMode and setColl only
 * store their value and leave notifyDataSetChanged to the caller.
 */
package com.ixrera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.R;
import com.ixrera.entity.MessageCenterEntity;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
	public static final int MODE_NORMAL = 101;
	public static final int MODE_DEL = 102;

	private Context context;
	private LayoutInflater mInflater;
	private List<MessageCenterEntity> coll;
	private int mode;

	public MessageCenterAdapter(Context context,
			List<MessageCenterEntity> coll, int mode) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.coll = coll;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// Reads the size directly, so the list must be non-null before the adapter is attached.
		return coll.size();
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
	public View getView(int position, View view, ViewGroup arg2) {
		MessageCenterEntity entity = coll.get(position);
		ViewHoder viewHolder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_message, null);
			viewHolder = new ViewHoder();
			viewHolder.del = (ImageView) view.findViewById(R.id.message_del_iv);
			viewHolder.details = (TextView) view
					.findViewById(R.id.message_content);
			viewHolder.time = (TextView) view.findViewById(R.id.message_time);
			viewHolder.title = (TextView) view.findViewById(R.id.message_title);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoder) view.getTag();
		}
		// Set on every bind, since a recycled row may have been drawn under the other mode.
		if (mode == MODE_DEL) {
			viewHolder.del.setVisibility(View.VISIBLE);
		} else {
			viewHolder.del.setVisibility(View.GONE);
		}
		viewHolder.details.setText(entity.getDetails());
		viewHolder.title.setText(entity.getTitle());
		viewHolder.time.setText(entity.getTime());

		return view;
	}

	/**
	 * The list must allow removal; a position outside it throws before notifyDataSetChanged runs,
	 * which leaves the view unchanged.
	 */
	public void removeItem(int position) {
		coll.remove(position);
		this.notifyDataSetChanged();
	}

	class ViewHoder {
		public TextView title, details, time;
		public ImageView del;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Stores the mode only; visible rows switch only after the next redraw.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public List<MessageCenterEntity> getColl() {
		return coll;
	}

	public void setColl(List<MessageCenterEntity> coll) {
		this.coll = coll;
	}

}
