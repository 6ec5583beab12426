/*
 * Shows a paged, pull-to-refresh list of delivery bills for the current user and opens a detail
 * screen when a row is tapped. Every load goes through reqGetDeliveryBillList, and the reply comes
 * back in onHttpSuccess. That method adds the page to listDeliberydatas, or replaces the list when
 * isRefresh is set. Pulling down, pulling up and a RESULT_OK return from the detail screen all
 * share the page counter, resetting or advancing it before each request.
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
import com.ixrera.activity.DeliveryBillDetailsActiviy;
import com.ixrera.adapter.DeliveryBillListAdapter;
import com.ixrera.adapter.LadingBillListAdapter;
import com.ixrera.entity.DeliveryBill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryBillFragment extends BaseFragment {

    private TextView nulltext;
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private DeliveryBillListAdapter delAdapter;
    private LadingBillListAdapter ladAdapter;
    /**
     * baseDeliverydatas holds only the latest page from the server, while listDeliberydatas is the
     * combined list that the adapter shows and the click listener indexes.
     */
    private List<DeliveryBill> baseDeliverydatas, listDeliberydatas;
    /**
     * The 1-based page number sent with each request: it goes back to 1 on any reload and goes up
     * by one on each pull-up.
     */
    private int page = 1;
    /**
     * Set before a reload so that the next successful reply empties the combined list before
     * merging; it is cleared once used.
     */
    private boolean isRefresh = false;
    private static final int REQUEST_CODE = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNetClient().reqGetDeliveryBillList(activity.getUid(), page);
        activity.showLoadingDialog(null);
        // The adapter starts with no collection; rows appear only after the first reply reaches
        // onHttpSuccess.
        delAdapter = new DeliveryBillListAdapter(activity, null);
        listDeliberydatas = new ArrayList<DeliveryBill>();
        initView();
    }

    private void initView() {
        nulltext = (TextView) activity.findViewById(R.id.nulltext);
        mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(delAdapter);
        mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
        listView.setOnItemClickListener(new OnMyOnItemClickListener());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onHttpSuccess(NetRequest request, Object data) {
        super.onHttpSuccess(request, data);
        switch (request) {
            case SHORTBARGE_DELIVERYBILLLIST:
                // Ends the pull-to-refresh spinner for both pull directions, and the dialog shown
                // by the initial or result-driven loads.
                mPullRefreshListView.onRefreshComplete();
                activity.dismissDialog();
                baseDeliverydatas = (List<DeliveryBill>) data;
                // The old rows are cleared only once the new page arrives, so they stay visible
                // while the reload is running.
                if (isRefresh) {
                    listDeliberydatas.clear();
                    isRefresh = false;
                }
                // The returned list is reassigned so that the adapter and onItemClick both work on
                // the same instance.
                listDeliberydatas = Util.addDatas(baseDeliverydatas, listDeliberydatas);
                // An empty combined list, such as a first page with no bills, shows the
                // empty-state text instead of rows.
                if (listDeliberydatas.size() == 0) {
                    nulltext.setVisibility(View.VISIBLE);
                } else {
                    nulltext.setVisibility(View.GONE);
                }
                delAdapter.setColl(listDeliberydatas);
                delAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return triggers a full reload from page 1, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            page = 1;
            getNetClient().reqGetDeliveryBillList(activity.getUid(), page);
            activity.showLoadingDialog(null);
            isRefresh = true;
        }
    }

    public class OnMyOnItemClickListener implements
            android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the pull-to-refresh header takes position 0
            startActivityForResult(new Intent(activity, DeliveryBillDetailsActiviy.class)
                    .putExtra("deliveryBill", listDeliberydatas.get(position - 1)),REQUEST_CODE);
        }
    }

    public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            page = 1;
            isRefresh = true;
            getNetClient().reqGetDeliveryBillList(activity.getUid(), page);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The counter goes up before the request, so after pages 1 and 2 a pull-up asks for
            // page 3.
            ++page;
            getNetClient().reqGetDeliveryBillList(activity.getUid(), page);
        }
    }
}
