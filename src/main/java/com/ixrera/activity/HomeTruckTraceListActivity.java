/*
 * Shows the current user's truck trace records in a pull-to-refresh list and links to a map
 * screen. onCreate builds the views and sends the first trace request. Responses arrive in
 * onHttpSuccess, which fills listDatas and hands it to the adapter. A pull-down sets isRefresh
 * before requesting again, so that the next response replaces the rows instead of joining them.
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
import com.ixrera.adapter.TruckTraceAdapter;
import com.ixrera.entity.TruckTrace;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomeTruckTraceListActivity extends BaseActivity {
    /**
     * Latest batch from the server, cast from the response object.
     */
    private List<TruckTrace> baseDatas;
    /**
     * Rows the adapter shows; cleared only when a pull-down refresh response is handled.
     */
    private List<TruckTrace> listDatas;

    private TruckTraceAdapter mAdapter;
    private TextView nulltext;
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;

    private int page = 1;// 当前的页数
    private boolean isRefresh = false;// 是否是刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.fragment_refreshlist);
        setTitleText("卡车跟踪");
        // The adapter starts with no collection, and listDatas must exist before the first
        // response because onHttpSuccess clears and merges into it.
        mAdapter = new TruckTraceAdapter(this, null);
        listDatas = new ArrayList<TruckTrace>();
        initView();
        getNetClient().reqTruckTrace(getUid());
        setRightText("地图");
    }

    public void initView() {
        nulltext = (TextView) findViewById(R.id.nulltext);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(mAdapter);
        mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
        listView.setOnItemClickListener(new OnMyOnItemClickListener());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_right_tv:// 右侧地图按钮
                startActivity(new Intent(this, HomeTruckTraceMapActivity.class));
                // finish removes this list screen, so the map screen replaces it rather than
                // stacking on top.
                finish();
                break;
        }
    }

    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        switch (request) {
            case TRUCK_TRACE:

                System.out.println("arrival");

                // Stops the pull indicator before the data is handled, for the first load and for
                // refreshes alike.
                mPullRefreshListView.onRefreshComplete();
                baseDatas = (List<TruckTrace>) obj;
                if (this.isRefresh) {// 刷新的数据
                    listDatas.clear();
                    this.isRefresh = false;
                }

                // The result becomes the new listDatas, so without the clear above a refresh would
                // mix old and new rows.
                listDatas = Util.addDatas(baseDatas, listDatas);
                System.out.println("listDatas" + listDatas.size());

                // A response with zero trucks shows the nulltext placeholder.
                if (listDatas.size() == 0) {
                    nulltext.setVisibility(View.VISIBLE);
                } else {
                    nulltext.setVisibility(View.GONE);
                }

                mAdapter.setColl(listDatas);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    public class OnMyRefreshListener implements
            PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            isRefresh = true;
            getNetClient().reqTruckTrace(getUid());
        }

        /**
         * Pull-up sends no request and loads nothing further.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }

    }

    public class OnMyOnItemClickListener implements
            AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position,
                                long id) {
        }
    }

}
