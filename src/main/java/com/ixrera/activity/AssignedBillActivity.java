/*
 * Shows the current user's paged list of inquiry items with pull-to-refresh, and opens a detail
 * screen when a row is tapped. Requests go out through the network client, and results arrive in
 * onHttpSuccess under ORDERAPPOINT_WILLDEALWITH. There they are merged into listDatas and handed
 * to the adapter. The page counter and the isRefresh flag are shared by the refresh listener, the
 * result handler and onActivityResult. Resetting page to 1 with isRefresh set makes the next
 * result replace the old rows instead of being appended to them.
 */
package com.ixrera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.AssignedBillAdapter;
import com.ixrera.entity.InquiryList;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已指派订单列表
 */

public class AssignedBillActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private AssignedBillAdapter adapter;
    private TextView nulltext;
    private List<InquiryList> baseDatas;
    /**
     * Page number sent with each request, starting at 1; pull-up increments it, while pull-down or
     * a returning detail screen resets it to 1.
     */
    private int page = 1;
    /**
     * Set while a page-1 reload is pending so the next result clears old rows first; cleared once
     * that result is applied.
     */
    private boolean isRefresh = false;
    private static final int REQUEST_CODE = 101;
    private List<InquiryList> listDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.fragment_list);
        // Requests the first page; its rows are applied in onHttpSuccess.
        getNetClient().reqAssignedBillList(getUid(), page);
        showLoadingDialog(null);
        listDatas = new ArrayList<InquiryList>();
        initView();
    }

    public void initView() {
        // The adapter starts with no collection and receives listDatas through setColl when the
        // first result arrives.
        adapter = new AssignedBillAdapter(AssignedBillActivity.this, null);
        nulltext = (TextView) findViewById(R.id.nulltext);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
        listView.setOnItemClickListener(new OnMyOnItemClickListener());

    }

    public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            page = 1;
            getNetClient().reqAssignedBillList(getUid(), page);
            isRefresh = true;

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Loads the next page; isRefresh stays false, so its rows are appended, e.g. after
            // pages 1 and 2 this requests page 3.
            page++;
            getNetClient().reqAssignedBillList(getUid(), page);
        }
    }

    @Override
    protected void onHttpSuccess(NetRequest req, Object result) {
        super.onHttpSuccess(req, result);
        switch (req) {
            case ORDERAPPOINT_WILLDEALWITH:
                // Ends the pull indicator for both pull-down and pull-up requests.
                mPullRefreshListView.onRefreshComplete();
                baseDatas = (List<InquiryList>) result;
                // A pending reload drops the old rows before the page-1 rows are merged in.
                if (isRefresh) {
                    listDatas.clear();
                    isRefresh = false;
                }
                listDatas = Util.addDatas(baseDatas, listDatas);
                System.out.println("listDatas" + listDatas.size());
                // With no rows at all, the empty-state text is shown instead of a blank list.
                if (listDatas.size() == 0) {
                    nulltext.setVisibility(View.VISIBLE);
                } else {
                    nulltext.setVisibility(View.GONE);
                }
                adapter.setColl(listDatas);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // position is offset by one for the pull-to-refresh header row
            startActivityForResult(new Intent(AssignedBillActivity.this, AssignedBilldetailsActivity.class).putExtra("inqueryList", listDatas.get(position - 1)), REQUEST_CODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen finishing with RESULT_OK reloads from page 1; any other result
        // leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("dev", "shuaxin");
            page = 1;
            getNetClient().reqAssignedBillList(getUid(), page);
            isRefresh = true;
            showLoadingDialog(null);
        }
    }

}
