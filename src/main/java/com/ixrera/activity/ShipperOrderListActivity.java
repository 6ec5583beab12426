/*
 * Shows the shipper's orders in a pull-to-refresh list that loads page by page. onCreate requests
 * page 1, and onHttpSuccess merges each SHIPPERORDER_QUERY result into listDatas before handing it
 * to the adapter. Pulling down resets to page 1 and flags the next result to replace the list,
 * while pulling up requests the following page. Tapping a row opens the detail screen for that
 * order's number.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.OrdermangerAdapter;
import com.ixrera.entity.Order;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主订单查询
 */
public class ShipperOrderListActivity extends BaseActivity {

    /** 数据集合 订单数据*/
    private List<Order> listDatas;
    /** 基础缓存集合*/
    private List<Order> baseDatas;
    /** 自定义的适配器*/
    private OrdermangerAdapter myAdapter;

    /** 自定义控件*/
    private PullToRefreshListView mPullRefreshListView;
    /** 显示listview*/
    private ListView listView;
    /** 页数*/
    private int page = 1;
    /** 判断是否为刷新操作*/
    private boolean isRefresh = false;
    /**  没有订单记录时的信息*/
    private TextView nulltext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.activity_list);
        // The first page is requested before the views are bound, so mPullRefreshListView and
        // nulltext must be set by the time onHttpSuccess handles the reply.
        getNetClient().reqorderList(getUid(), "", page);
        listDatas = new ArrayList<>();
        // The adapter starts with no collection, and onHttpSuccess supplies one through setColl.
        myAdapter = new OrdermangerAdapter(ShipperOrderListActivity.this, null);

        initView();

    }

    public void initView() {
        nulltext=(TextView)findViewById(R.id.nulltext);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(myAdapter);
        // 设置下拉刷新监听
        mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());

        // 点击订单跳转到订单详情
        listView.setOnItemClickListener(new OnMyOnItemClickListener());
    }

    protected void onHttpSuccess(NetRequest netType, Object obj) {
        super.onHttpSuccess(netType, obj);
        switch (netType) {
            case SHIPPERORDER_QUERY:
                // 刷新完后 刷新图标要隐藏
                mPullRefreshListView.onRefreshComplete();
                baseDatas = (List<Order>) obj;
                // A pending pull-down refresh empties the list first, so page 1 replaces the rows
                // already shown. Clearing the flag lets later pages add to the list.
                if (isRefresh) {
                    listDatas.clear();
                    isRefresh=false;
                }
                // The merged result replaces listDatas, and that list is what the adapter receives
                // below.
                listDatas = Util.addDatas(baseDatas, listDatas);
                // When the merge leaves no rows, the no-orders text is shown; any rows hide it.
                if (listDatas.size()==0){
                    nulltext.setVisibility(View.VISIBLE);
                }else{
                    nulltext.setVisibility(View.GONE);
                }
                myAdapter.setColl(listDatas);
                myAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * 下拉刷新
     */
    public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            page = 1;
            isRefresh = true;
            getNetClient().reqorderList(getUid(), "", page);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // page is raised before the request, so the first pull up after the initial load asks
            // for page 2.
            page++;
            getNetClient().reqorderList(getUid(), "", page);

        }

    }

    /**
     * 列表的每条数据的点击监听
     */
    public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The refreshable list reports its header row at position 0, so row positions run one
            // ahead of listDatas: position 3 maps to listDatas.get(2).
            Order mOrderEntity = listDatas.get(position - 1);
            String orderId = mOrderEntity.getOrderNo();
            // The order number, not a separate id, travels under the extra key "id".
            startActivity(new Intent(ShipperOrderListActivity.this, ShipperOrderDetialsActivity.class)
                    .putExtra("id", orderId));
        }

    }


}
