/*
 * Shows the current user's lading bills in a paged pull-to-refresh list and opens a details screen
 * for a tapped row. Each load calls reqGetLadingBillList with the user id and the page field, and
 * the response returns through onHttpSuccess. There the new page is merged into listLadingdatas,
 * which the adapter displays. Pulling down or getting RESULT_OK back from the details screen
 * reloads from page 1 and sets isRefresh so the old rows are dropped. Pulling up asks for the next
 * page.
 */
package com.ixrera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.LadbillDetailsActivity;
import com.ixrera.adapter.LadingBillListAdapter;
import com.ixrera.entity.LadingBill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LadingBillFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private TextView nulltext;
	private LadingBillListAdapter ladAdapter;
	/**
	 * Accumulated rows that the adapter shows; baseLadingdatas only holds the latest page
	 * response.
	 */
	private List<LadingBill> listLadingdatas;
	private List<LadingBill> baseLadingdatas;

	private static final int REQUEST_CODE = 101;

	/**
	 * One-based page number sent with every list request: pull-up increments it, while refresh and
	 * a returned result reset it to 1.
	 */
	private int page=1;
	/**
	 * When true, the next list response replaces the rows instead of appending; onHttpSuccess
	 * clears it after emptying the list.
	 */
	private boolean isRefresh=false;
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must exist before initView, because the adapter is built around this list.
		listLadingdatas=new ArrayList<LadingBill>();
		initView();
		getNetClient().reqGetLadingBillList(activity.getUid(),page);
	     activity.showLoadingDialog(null);
	}

	private void initView()
	{
		nulltext=(TextView) activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		ladAdapter=new LadingBillListAdapter(activity,listLadingdatas);
		listView.setAdapter(ladAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());

	}



	@Override
	protected void onHttpSuccess(final NetRequest request, final Object object)
	{
		super.onHttpSuccess(request, object);
		activity.dismissDialog();
		switch (request)
		{
		case SHORTBARGE_LADINGBILLLIST:
			// Stops the refresh indicator for both pull directions, since either one ends in this
			// response.
			mPullRefreshListView.onRefreshComplete();
			baseLadingdatas=(List<LadingBill>) object;
			if(isRefresh){
				listLadingdatas.clear();
				isRefresh=false;
			}
			// The list returned by Util.addDatas replaces the field, so setColl below hands the
			// adapter this new reference.
			listLadingdatas=Util.addDatas(baseLadingdatas,listLadingdatas);
			if(listLadingdatas.size()==0)
				nulltext.setVisibility(View.VISIBLE);
			else
				nulltext.setVisibility(View.GONE);

			ladAdapter.setColl(listLadingdatas);
			ladAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}

	}

	

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Only a details screen started with REQUEST_CODE that returns RESULT_OK triggers a
			// reload from page 1.
			case REQUEST_CODE:
				activity.showLoadingDialog(null);
				page=1;
				getNetClient().reqGetLadingBillList(activity.getUid(),page);
				isRefresh=true;
				break;
			default:
				break;
			}
		}

	}

	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page=1;
			isRefresh=true;
			getNetClient().reqGetLadingBillList(activity.getUid(),page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// For example, page 1 becomes 2, and isRefresh stays false so the response is
			// appended.
			page++;
			getNetClient().reqGetLadingBillList(activity.getUid(),page);
		}

	}


	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener{
		/**
		 * Row position 1 maps to listLadingdatas index 0.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// the pull-to-refresh header occupies position 0
			startActivityForResult(new Intent(activity,
					LadbillDetailsActivity.class).putExtra("LadingBill", listLadingdatas.get(position-1)), REQUEST_CODE);
		}
	}



}
