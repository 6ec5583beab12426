/*
 * Displays the current user's messages with status 3, using the fragment_refreshlist3 layout, and
 * supports a toggled delete mode. onActivityCreated loads the rows for the stored user name,
 * creates the adapter in normal mode and calls initView, which attaches the adapter and the
 * listeners and shows or hides the empty label. A pull-down re-queries after one second and
 * replaces the adapter's data. While in delete mode each tap deletes one message from the database
 * and the list.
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

public class MessageCenterServiceFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private MessageCenterAdapter adapter;
	private List<MessageCenterEntity> datas;

	private TextView nulltext;

	private int page = 1;
	private boolean isRefresh = false;
	private SharedPreferences sp;

	/**
	 * Current mode; only TYPE_DELETE lets onItemClick delete rows, and resetType always brings it
	 * back to TYPE_NORMAI.
	 */
	private int type = TYPE_NORMAI;
	private final static int TYPE_NORMAI = 2;
	private final static int TYPE_DELETE = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates fragment_refreshlist3, but initView looks the views up through the activity by
		// id rather than in this inflated view.
		return inflater
				.inflate(R.layout.fragment_refreshlist3, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sp = activity.getInfoSp();
		// The preference lookup is repeated on each refresh, so a changed user name is picked up
		// on the next pull-down.
		datas = MessageDb.getInstace(activity).findbyMsgStatus(3,
				sp.getString("userName", ""));
		// Prints the user name used for the query to standard output.
		System.out.println("username"+sp.getString("userName", ""));
		// adapter mode 101: normal, 102: delete
		adapter = new MessageCenterAdapter(activity, datas,
				MessageCenterAdapter.MODE_NORMAL);
		initView();

	}

	public void initView() {
		nulltext = (TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
		// With no rows, nulltext is made visible; otherwise it is hidden.
		if (datas.size() == 0) {
			nulltext.setVisibility(View.VISIBLE);
		} else {
			nulltext.setVisibility(View.GONE);
		}
	}

	/**
	 * Flips type and the adapter mode together, so they never disagree after the call; the adapter
	 * then redraws its visible rows.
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
	 * Safe to call before the adapter exists thanks to the null check; only the flag is reset in
	 * that case.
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
			// After a 1000 ms delay on the UI thread, the rows are reloaded, handed to the
			// adapter, and the refresh header is closed.
			mPullRefreshListView.postDelayed(new Runnable() {

				@Override
				public void run() {
					datas = MessageDb.getInstace(activity).findbyMsgStatus(3,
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

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page++;
		}

	}

	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				int position, long id) {
			// Ignored in normal mode. The tapped position is reduced by one to index datas, so
			// position 3 deletes datas.get(2) from the database and then from the adapter.
			if (type == TYPE_DELETE) {
				MessageDb.getInstace(activity).delete(
						datas.get(position - 1).getId());
				adapter.removeItem(position - 1);
			}
		}
	}
}
