/*
 * Shows shipping orders in a pull-to-refresh list split into two tabs, each loaded by asking the
 * network client for page 1 with a tab code of 1 or 2. Setup sends the first request for tab 1,
 * then finds the views and attaches a WaybillAdapter; tab clicks send a new request, recolour the
 * titles and slide a cursor image. Replies for ORDERAPPOINT_WILL reach onHttpSuccess, which
 * replaces listDatas and hands it to the adapter. Row clicks either toggle a checkbox in
 * multi-select mode, tracked in map and num, or open OrderDetailsActivity with the tapped order.
 */
package com.ixrera.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.OrderDetailsActivity;
import com.ixrera.adapter.WaybillAdapter;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约排单
 */
public class SchedulingFragmentEgt extends BaseFragment implements
		View.OnClickListener {

	private List<ShippingOrder> baseDatas;

	private PullToRefreshListView mPullRefreshListView;

	private ListView listView;
	private WaybillAdapter myAdapter;
	private List<ShippingOrder> listDatas;// 列表 数据
	private List<ShippingOrder> checkDatas;

	private TextView lesstitleTv;
	private TextView fulltitleTv;
	/**
	 * 1 means the tab titled by fulltitleTv (request code 1), 2 the tab titled by lesstitleTv
	 * (request code 2); onClick only animates when this changes.
	 */
	private int currIndex = 1;// 当前页卡编号

	/**
	 * Half the screen width, e.g. 1080 px wide gives 540, the distance the cursor slides between
	 * the two tabs.
	 */
	private int one;// 单个水平动画位移
	private ImageView mTabImg;// 游标

	private boolean isSelect = false;// 是否处于多选模式

	private WaybillAdapter.ViewHolder vh;
	/**
	 * Running count of checked rows, raised and lowered in step with map by row clicks.
	 */
	private int num;
	/**
	 * Checked orders keyed by their index in listDatas, not by the list view position.
	 */
	private HashMap<Integer, ShippingOrder> map;

	private ActivityIntent activityIntent = new ActivityIntent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater
				.inflate(R.layout.fragment_egt_scheduling, container, false);
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getNetClient().reqListWaybill(activity.getUid(), 1, 1);
		listDatas = new ArrayList<ShippingOrder>();
		checkDatas = new ArrayList<ShippingOrder>();
		map = new HashMap<Integer, ShippingOrder>();

		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		/* 获取动画平移时的单个图片受影响的坐标 */
		one = width / 2;

		// initView must run first, because initData sets the adapter on the listView that initView
		// looks up.
		initView();
		initData();

	}

	private void initData() {
		myAdapter = new WaybillAdapter(activity);
		listView.setAdapter(myAdapter);
	}

	private void initView() {
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.scheduling_listview);
		listView = mPullRefreshListView.getRefreshableView();
		lesstitleTv = (TextView) activity.findViewById(R.id.scheduling_isless);
		fulltitleTv = (TextView) activity.findViewById(R.id.scheduling_isfull);

		mTabImg = (ImageView) activity.findViewById(R.id.scheduling_cursor_iv);
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		lesstitleTv.setOnClickListener(this);
		fulltitleTv.setOnClickListener(this);
	}

	/*
	 * 切换选择框的显示
	 */
	public void showCheckBox() {
		checkDatas.clear();
		// Flips the mode; showCheckBox clears checkDatas and refreshes the adapter so every row is
		// redrawn with or without its checkbox.
		isSelect = (isSelect) ? false : true;
		myAdapter.setIsShowCb();
		myAdapter.initData();
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.scheduling_isfull:
			getNetClient().reqListWaybill(activity.getUid(), 1, 1);
			// The request is sent even if this tab is already shown, so clicking it reloads it;
			// colours and cursor change only on a real switch.
			if (currIndex == 2) {
				currIndex = 1;
				fulltitleTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				lesstitleTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				// Slides the cursor from x = one back to 0; fillAfter keeps it at the end point
				// after the 150 ms run.
				Animation anim = new TranslateAnimation(one, 0, 0, 0);
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);

			}
			break;
		case R.id.scheduling_isless:
			getNetClient().reqListWaybill(activity.getUid(), 1, 2);
			if (currIndex == 1) {
				currIndex = 2;
				fulltitleTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				lesstitleTv.setTextColor(getResources().getColor(
						R.color.egt_text));
				// Mirror of the other tab: the cursor moves from 0 to one, e.g. 540 px on a 1080
				// px screen.
				Animation anim = new TranslateAnimation(0, one, 0, 0);
				anim.setFillAfter(true);
				anim.setDuration(150);
				mTabImg.startAnimation(anim);
			}
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case ORDERAPPOINT_WILL:
			baseDatas = (List<ShippingOrder>) obj;
			// Every request here asks for page 1 of a tab, so its reply replaces the rows shown.
			// listDatas becomes whatever Util.addDatas returns, and the adapter is given that same
			// list.
			listDatas.clear();
			listDatas = Util.addDatas(baseDatas, listDatas);
			myAdapter.setColl(listDatas);
			myAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	/**
	 * 下拉/上拉刷新监听
	 */
	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase arg0) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase arg0) {

		}

	}

	/**
	 * 列表项点击监听
	 */
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			if (isSelect) {// 多选
				// The row's ViewHolder comes from its tag; the checkbox is toggled on the view
				// itself, so map and num must be updated alongside it.
				vh = (WaybillAdapter.ViewHolder) view.getTag();
				if (vh.cb1.isChecked()) {
					vh.cb1.setChecked(false);
					// position - 1 turns the list view position into a listDatas index, so
					// position 1 refers to element 0.
					map.remove(position - 1);
					num--;
				} else {
					vh.cb1.setChecked(true);
					map.put(position - 1, listDatas.get(position - 1));
					num++;
					System.out.println("num=" + num);
				}
			} else {
				// Outside multi-select a click opens the details screen, passing the order under
				// the "shippingOrder" extra.
				startActivity(new Intent(activity, OrderDetailsActivity.class)
						.putExtra("shippingOrder",
								listDatas.get(position - 1)));
			}
		}
	}

}
