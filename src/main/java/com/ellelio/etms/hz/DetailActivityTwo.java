/*
 * Shows the goods line items of one waybill in a pull-to-refresh list and offers tracking screens
 * from a header menu. onCreate reads the "orderNo" extra, asks the network client for page 1 and
 * sets up the list. Each reply reaches onHttpSuccess, which merges the page into listDatas,
 * publishes the list in the app-wide map and refreshes DetailAdapter. The refresh listener shares
 * page and isRefresh with onHttpSuccess: pull-down restarts at page 1 and marks the next reply to
 * replace the list, while pull-up asks for the next page to append. Tapping the right header text
 * opens a popup whose two items start trace screens for the same order number.
 */
package com.ellelio.etms.hz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrera.activity.MainTrackingOrderActivity;
import com.ixrera.activity.ShortBargeTraceActivity;
import com.ixrera.entity.DeliveryBill;
import com.ixrera.entity.WaybillTrace;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.ixrera.view.PopupMenu;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DetailActivityTwo extends BaseActivity{
	private DetailAdapter myAdapter;
	private PopupMenu popupMenu;
	private DeliveryBill deliveryBill = new DeliveryBill();
	private List<OrderEntity> listDatas;
	private List<OrderEntity> baseDatas;
	private PullToRefreshListView myPullRefreshListView;
	private ListView mylistView;
	/**
	 * Incremented by pull-up and reset to 1 by pull-down, so after two pull-ups the request
	 * carries page 3.
	 */
	private int page = 1; // 每页请求的数据的页码
	private List<WaybillTrace> traceData;
	/**
	 * Set only by pull-down; the next queryBySKUDetail reply clears listDatas once and resets this
	 * flag, so a refresh replaces rather than appends.
	 */
	private boolean isRefresh = false;
	String myOrder;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setTitleText("详情页面");
		setRightText("跟踪");
		this.setBodyView(R.layout.activity_detail);
		// 实例化list对象
		listDatas = new ArrayList<OrderEntity>();
		// Starts with a null list, which getCount reports as 0 rows until the first reply calls
		// setColl.
		myAdapter = new DetailAdapter(this, null);
		// 获取上一个页面传过来的运单号
		myOrder = getIntent().getStringExtra("orderNo"); 
		// 输出运单号
		System.out.println("orderNo:"+myOrder);
		// 联动查询下一级请求，拿到运单号请求服务器
		getNetClient().reqLiandongTwo(getUid(), myOrder, page);
		// 初始化界面
		initView();
	}
	
	private void initView() {
		popupMenu = new PopupMenu(this);		
		myPullRefreshListView = (PullToRefreshListView) findViewById(R.id.Mypush_listviewdetail);
		mylistView = myPullRefreshListView.getRefreshableView();
		mylistView.setAdapter(myAdapter);
		// 监听事件，下拉刷新、上拉加载更多
		myPullRefreshListView
				.setOnRefreshListener(new OnMyRefreshListener());
	}
	
	public class DetailAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;
		private List<OrderEntity> coll;
		
		public DetailAdapter(Context context, List<OrderEntity> coll) {
			super();
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this.coll = coll;
		}

		public List<OrderEntity> getColl() {
			return coll;
		}

		public void setColl(List<OrderEntity> coll) {
			this.coll = coll;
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

		/**
		 * Rows are recycled through the ViewHolder kept in the view's tag, so findViewById runs
		 * only when a new row is inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// 获取当前位置的货物明细
			final OrderEntity entity = coll.get(position);
			ViewHolder viewHolder = null;

			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_orderdetail, null);

				viewHolder.dingdanhao = (TextView) convertView.findViewById(R.id.dingdanhao);   //订单号
				viewHolder.liaohao = (TextView) convertView.findViewById(R.id.liaohao);   //料号
				viewHolder.huowuming = (TextView) convertView.findViewById(R.id.huowuming);  //货物名称
				viewHolder.shuliang = (TextView) convertView.findViewById(R.id.shuliang);   //数量
				viewHolder.jianshu = (TextView) convertView.findViewById(R.id.jianshu);   //件数
				viewHolder.baozhuangfangshi = (TextView) convertView.findViewById(R.id.baozhuangfangshi);   //包装方式
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Every row shows the same order number, read from the "OldOrderNO" intent extra
			// rather than from the row's entity.
			String dingdanhao=getIntent().getStringExtra("OldOrderNO");
			viewHolder.dingdanhao.setText(dingdanhao);
			// A SKU equal to the literal text "null" is shown as blank; a real null SKU would
			// throw here.
			if (!entity.getSKUID().equals("null")) {
				viewHolder.liaohao.setText(entity.getSKUID());
			} else {
				viewHolder.liaohao.setText("");
			}
			viewHolder.huowuming.setText(entity.getName());
			viewHolder.shuliang.setText(entity.getPCS()+"");
			viewHolder.jianshu.setText(entity.getPiece()+"");
			viewHolder.baozhuangfangshi.setText(entity.getCargoPackDesc());
			return convertView;
		}

		class ViewHolder {

			TextView dingdanhao, liaohao, huowuming, shuliang, jianshu,	baozhuangfangshi,zongtiji;
		}
	}


	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {

		case queryBySKUDetail:
			// Stops the pull-to-refresh spinner before the list is rebuilt, for both pull-down and
			// pull-up replies.
			myPullRefreshListView.onRefreshComplete();
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			baseDatas = (List<OrderEntity>) obj;
			// The reply's page is merged into the running list by Util.addDatas, and its result
			// becomes listDatas.
			listDatas = Util.addDatas(baseDatas, listDatas);
			// 保存到全局map中供其他页面使用
			MyApp.getInstance().getMap().put("order", listDatas);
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
			// Pull-down restarts paging at page 1 and sets isRefresh so the reply's data replaces
			// the old rows.
			page = 1;
			isRefresh = true;
			getNetClient().reqLiandongTwo(getUid(), myOrder,
					page);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Pull-up asks for the following page; isRefresh stays false, so the reply is
			// appended.
			page += 1;
			getNetClient().reqLiandongTwo(getUid(), myOrder,
					page);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.base_right_tv:
			popupMenu.showLocation(R.id.base_right_tv);
			// 菜单点击的监听
			popupMenu
					.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
						
						@Override
						public void onClick(PopupMenu.MENUITEM item, String text) {

							switch (item) {
							case ITEM1:
								
								// Both menu items pass the current order number under the
								// "orderNo" key: ITEM1 opens the main tracking screen and ITEM2
								// opens the short-barge trace screen.
								startActivity(new Intent(DetailActivityTwo.this, MainTrackingOrderActivity.class).putExtra("orderNo", myOrder));	
								
								break;
							case ITEM2:
								
								startActivity(new Intent(DetailActivityTwo.this, ShortBargeTraceActivity.class).putExtra("orderNo", myOrder));
								break;
							}

						}
					});
			
			break;
		}
		
	}

}
