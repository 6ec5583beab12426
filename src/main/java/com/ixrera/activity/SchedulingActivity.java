/*
 * Shows a paginated, pull-to-refresh list of shipping orders fetched with reqListWaybill, under
 * two tabs that request list type 1 or 2, and lets the user pick orders to pass to
 * WaybillSyntheticListActivity. onCreate and every tab switch or pull-down reset page to 1 and
 * request the current type. Pull-up advances page. onHttpSuccess loads each response into
 * listDatas and the adapter. currIndex, page and isRefresh are shared by the listeners and the
 * response handler, so a request's type and paging follow whatever tab is active when it is sent.
 */
package com.ixrera.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.WaybillAdapter;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.ShippingOrder;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchedulingActivity extends BaseActivity {
	
	private TextView nulltext;
	private TextView lesstitleTv;
	private TextView fulltitleTv;
	private ListView listView;
	/**
	 * Starts at 1, the tab that requests type 1. It becomes 2 after scheduling_isless is tapped,
	 * and the refresh listener reads it to pick the request type.
	 */
	private int currIndex = 1;
	private PullToRefreshListView mPullRefreshListView;
	private ImageView mTabImg;
	/**
	 * Half the screen width, used as the cursor's slide distance. For example, a 1080-pixel-wide
	 * screen gives 540.
	 */
	private int one;
	private WaybillAdapter myAdapter;
	private WaybillAdapter.ViewHolder vh;
	/**
	 * Keyed by data index (list position minus one), so unchecking removes exactly the entry that
	 * checking added.
	 */
	private HashMap<Integer, ShippingOrder> map;
	private boolean isSelect = false;
	private List<ShippingOrder> listDatas;
	private List<ShippingOrder> baseDatas;
	private List<ShippingOrder> checkDatas;
	private ActivityIntent activityIntent = new ActivityIntent();
	/**
	 * Set before a page-1 request so that onHttpSuccess clears listDatas once before merging the
	 * new page, instead of appending to stale rows.
	 */
	private boolean isRefresh = false;
	private int page = 1;
	/**
	 * Counts check toggles up and down. Submission reads map, not this counter.
	 */
	private int num;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.fragment_egt_scheduling);
		showLoadingDialog(null);
		setTitleText("调度中心");
		getNetClient().reqListWaybill(getUid(), page, 1);
		listDatas = new ArrayList<ShippingOrder>();
		checkDatas = new ArrayList<ShippingOrder>();
		map = new HashMap<Integer, ShippingOrder>();
		int width = Util.getWidth(this);
		one = width / 2;
		initView();
		initData();
	}

	private void initData() {
		myAdapter = new WaybillAdapter(this);
		listView.setAdapter(myAdapter);
	}
	
	private void initView() {
		nulltext = (TextView) findViewById(R.id.nulltext);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.scheduling_listview);
		listView = mPullRefreshListView.getRefreshableView();
		lesstitleTv = (TextView) findViewById(R.id.scheduling_isless);
		fulltitleTv = (TextView) findViewById(R.id.scheduling_isfull);
		mTabImg = (ImageView) findViewById(R.id.scheduling_cursor_iv);
		listView.setOnItemClickListener(new OnMyOnItemClickListener());
		mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
		lesstitleTv.setOnClickListener(this);
		fulltitleTv.setOnClickListener(this);
	}
	
	/**
	 * A pull-down restarts at page 1 with isRefresh set, so the list is replaced. A pull-up only
	 * increments page, so the response is merged into the existing rows.
	 */
	public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			isRefresh = true;
			page = 1;
			if (currIndex == 1) {
				getNetClient().reqListWaybill(getUid(), page, 1);
			}else{
				getNetClient().reqListWaybill(getUid(), page, 2);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			page++;
			if (currIndex == 1) {
				getNetClient().reqListWaybill(getUid(), page, 1);
			}else{
				getNetClient().reqListWaybill(getUid(), page, 2);
			}
		}
		
	}
	
	public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// the list's header row shifts positions by one
			if (isSelect) {
				// Relies on each row view's tag being a WaybillAdapter.ViewHolder. The checkbox
				// state on that holder decides whether this tap adds or removes the pick.
				vh = (WaybillAdapter.ViewHolder) view.getTag();
				if(vh.cb1.isChecked()){
					vh.cb1.setChecked(false);
					// position-1 is autoboxed to an Integer key, so this removes by key rather
					// than by list index.
					map.remove(position-1);
					num--;
				}else{
					vh.cb1.setChecked(true);
					map.put(position-1, listDatas.get(position-1));
					num++;
					System.out.println("num="+num);
				}
			}else {
				// currIndex is passed as "type" so the detail screen knows which tab the order
				// came from.
				startActivity(new Intent(myApp, OrderDetailsActivity.class).putExtra("shippingOrder", listDatas.get(position-1)).putExtra("type", currIndex));
			}
		}
		
	}
	
	/**
	 * Each call flips selection mode and empties both checkDatas and map, so every selection
	 * session, entered or left, starts with no picks.
	 */
	public void showCheckBox() {
		checkDatas.clear();
		map.clear();
		isSelect = !isSelect;
		myAdapter.setIsShowCb();
		myAdapter.initData();
		myAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.scheduling_isless:
			// The branch runs only when tab 1 is active, so tapping the already active tab does
			// not reload.
			if (currIndex == 1) {
				showLoadingDialog(null);
				myAdapter.setType(1);
				isRefresh = true;
				page = 1;
				setRightText("合单");
				getNetClient().reqListWaybill(getUid(), page, 2);
				currIndex = 2;
				fulltitleTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				lesstitleTv
						.setTextColor(getResources().getColor(R.color.egt_text));
				TranslateAnimation animation = new TranslateAnimation(0, one, 0,
						0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(150);
				mTabImg.startAnimation(animation);
			}
			break;
		case R.id.scheduling_isfull:
			if (currIndex == 2) {
				showLoadingDialog(null);
				myAdapter.setType(2);
				isRefresh = true;
				page = 1;
				setRightText("");
				getNetClient().reqListWaybill(getUid(), page, 1);
				currIndex = 1;
				fulltitleTv.setTextColor(getResources()
						.getColor(R.color.egt_text));
				lesstitleTv.setTextColor(getResources().getColor(
						R.color.text_color1));
				// 将动画图片偏移到0位置
				TranslateAnimation animation = new TranslateAnimation(one, 0, 0,
						0);
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(150);
				mTabImg.startAnimation(animation);
			}
			break;
		case R.id.base_right_tv:
			// The right label's text is the mode flag. Its value 合单 enters selection mode; any
			// other text means the user is finishing a selection.
			if (rightTv.getText().toString().equals("合单")){
				showCheckBox();
				setRightText("完成");
			} else {
				// Copies the picked orders into checkDatas. The order follows HashMap iteration,
				// not the on-screen row order.
				Set set = map.entrySet();
                Iterator iter = set.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    ShippingOrder entity = (ShippingOrder) entry.getValue();
                    checkDatas.add(entity);
                }
                // With no picks, a toast is shown and selection mode stays on so the user can keep
                // choosing.
                if(checkDatas.size() == 0){
                	showToast("至少选择一条订单");
                }else {
                	activityIntent.setShippingOrderList(checkDatas);
                	startActivity(new Intent(myApp, WaybillSyntheticListActivity.class).putExtra("activityIntent", activityIntent));
                	// Submitting also leaves selection mode, clears checkDatas and the picks, and
                	// puts the label back to "合单".
                	showCheckBox();
                	setRightText("合单");
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		dismissDialog();
		// Runs for every request type, so the pull indicator stops even when the response is not a
		// waybill list.
		mPullRefreshListView.onRefreshComplete();
		switch (request) {
		case ORDERAPPOINT_WILL:
			baseDatas = (List<ShippingOrder>) obj;
			if (isRefresh) {
				listDatas.clear();
				isRefresh = false;
			}
			// listDatas is replaced by the list returned from Util.addDatas, and that reference is
			// what the adapter receives next.
			listDatas = Util.addDatas(baseDatas, listDatas);
			// The empty-state text follows the merged list, so a later empty page does not hide
			// rows already loaded.
			if (listDatas.size() == 0) {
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
}
