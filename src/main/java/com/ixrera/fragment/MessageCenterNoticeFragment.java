/*
 * Shows the current user's messages stored with status 2 in a pull-to-refresh list, with a delete
 * mode toggled from outside. The user name from preferences drives the MessageDb query both when
 * the activity is created and on each pull-down, and datas is replaced with the new result each
 * time. Clicks index into datas, so it must hold the rows the adapter shows. Pulling up does
 * nothing.
 */
package com.ixrera.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.MessageCenterAdapter;
import com.ixrera.entity.MessageCenterEntity;
import com.ixrera.util.MessageDb;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MessageCenterNoticeFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private MessageCenterAdapter adapter;
	private List<MessageCenterEntity> datas;

	private TextView nulltext;
	private SharedPreferences sp;

	/**
	 * Starts in normal mode; deleteItem toggles it, resetType forces it back, and the click
	 * listener reads it.
	 */
	private int type = TYPE_NORMAI;
	private final static int TYPE_NORMAI = 2;
	private final static int TYPE_DELETE = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_refreshlist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sp = activity.getInfoSp();
			// Loaded before the adapter is created, because the adapter is built around this list
			// and initView reads its size.
			datas = MessageDb.getInstace(activity).findbyMsgStatus(2,
					sp.getString("userName", ""));
		// adapter mode 101: normal, 102: delete
		adapter = new MessageCenterAdapter(activity, datas,
				MessageCenterAdapter.MODE_NORMAL);
		initView();
	}

	/**
	 * Binds the adapter and the listeners to the views found through the activity, then shows
	 * nulltext only when datas is empty.
	 */
	public void initView() {
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
		if (datas.size() == 0) {
			nulltext.setVisibility(View.VISIBLE);
		} else {
			nulltext.setVisibility(View.GONE);
		}
	}

	/**
	 * Two calls return to the starting state: normal becomes delete, delete becomes normal, and
	 * the adapter is told to redraw each time.
	 */
	public void deleteItem() {
		if (type == TYPE_NORMAI) {
			type = TYPE_DELETE;
			adapter.setMode(MessageCenterAdapter.MODE_DEL);
			adapter.notifyDataSetChanged();
		} else {
			type = TYPE_NORMAI;
			adapter.setMode(MessageCenterAdapter.MODE_NORMAL);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The adapter null check covers calls made before onActivityCreated; the type field is reset
	 * either way.
	 */
	public void resetType() {
		type = TYPE_NORMAI;
		if (adapter != null) {
			adapter.setMode(MessageCenterAdapter.MODE_NORMAL);
			adapter.notifyDataSetChanged();
		}

	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			mPullRefreshListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Runs one second after the pull; the new list is passed to setColl so the
					// adapter and datas refer to the same rows before the header is closed.
					datas =  MessageDb.getInstace(activity).findbyMsgStatus(2,
							  sp.getString("userName", ""));
					
					adapter.setColl(datas);
					adapter.notifyDataSetChanged();
					// 刷新列表
					mPullRefreshListView.onRefreshComplete();
					if (datas.size() == 0) {
						nulltext.setVisibility(View.VISIBLE);
					} else {
						nulltext.setVisibility(View.GONE);
					}
				}
			}, 1000);
		}

		/**
		 * Left empty, so pulling up loads nothing more.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		}

	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// Only in delete mode: the row at position - 1 is deleted from MessageDb by id and
			// then removed from the adapter, so a tap at position 2 removes datas.get(1).
			if (type == TYPE_DELETE) {
				MessageDb.getInstace(activity).delete(
						datas.get(position - 1).getId());
				adapter.removeItem(position - 1);
			}
		}

	}

}
