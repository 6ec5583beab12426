/*
 * Shows a paged list of receipt-bill KPI records with pull-to-refresh. The first page is requested
 * when the activity is created. Each KPI_RECEIPTBILL response is added to listDatas, which the
 * adapter then displays. Pulling down resets page to 1 and sets isRefresh so the next response
 * replaces the list, while pulling up asks for the next page. Tapping a row opens the details
 * screen for that bill.
 */
package com.ixrera.fragment;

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
import com.ixrera.activity.KPIDetailsActivity;
import com.ixrera.adapter.KPIReceiptBillAdapter;
import com.ixrera.entity.ReceiptBill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

//回单查询
public class KpiReceipitBillFragment extends BaseFragment {
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private TextView nulltext;
	private KPIReceiptBillAdapter myAdapter;
	/**
	 * Page number sent with each query; it starts at 1 and goes up by one on each pull-up.
	 */
	private int page = 1;
	/**
	 * Set by a pull-down so the next response clears listDatas before adding to it; it is reset
	 * once used.
	 */
	private boolean isRefresh = false;
	private List<ReceiptBill> baseDatas;
	private List<ReceiptBill> listDatas;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sent before the adapter and listDatas exist; the response arrives later through
		// onHttpSuccess.
		getNetClient().reqKPIReceiptBillQuery(activity.getUid(), page, "", "");
		myAdapter = new KPIReceiptBillAdapter(activity, null);
		listDatas = new ArrayList<ReceiptBill>();
		initView();
	}
	public void initView() {
		// Views are looked up on the host activity, so the activity's view tree must hold these
		// ids.
		nulltext = (TextView)activity.findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView)activity.findViewById(R.id.fragment_listview);
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(myAdapter);
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case KPI_RECEIPTBILL:
			System.out.println("receiptbill");
			// Ends the pull animation whether or not the page held rows.
			mPullRefreshListView.onRefreshComplete();
			baseDatas = (List<ReceiptBill>) obj;
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			//将每页的数据加入到listDatas
			listDatas = Util.addDatas(baseDatas, listDatas);
			System.out.println("listDatas"+listDatas.size());
			// The empty notice shows only when no rows have been gathered across all loaded pages.
			if(listDatas.size() == 0){
				nulltext.setVisibility(View.VISIBLE);
			}else {
				nulltext.setVisibility(View.GONE);
			}
			myAdapter.setColl(listDatas);
			myAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			page = 1;
			isRefresh = true;
			getNetClient().reqKPIReceiptBillQuery(activity.getUid(), page, "","");
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page++;
			getNetClient().reqKPIReceiptBillQuery(activity.getUid(), page, "","");
		}

	}
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The row position minus one indexes listDatas, so row 1 opens listDatas[0]; type 5 is
			// passed to the details screen with the bill.
			startActivity(new Intent(activity, KPIDetailsActivity.class).putExtra("type",5)
					.putExtra("ReceiptBill", listDatas.get(position-1)));
			
		}
		
	}
}
