/*
 * Shows the customer's shipments as a paged list with pull-to-refresh. onActivityCreated asks for
 * page 1, then sets up the list views. Each SHIPPER_SHIPMENTS response goes to onHttpSuccess,
 * which merges the page into listDatas and hands the result to the adapter. Pulling down sets page
 * back to 1 and flags isRefresh, so the next response replaces the rows. Pulling up asks for the
 * next page.
 */
package com.ixrera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.CustomerShipmentsAdapter;
import com.ixrera.entity.CustomerShipments;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户的运单 对客户来说是发货列表
 */
public class CustomerShipmentsFragment extends BaseFragment {

    /**
     * Holds only the rows from the most recent response, before they are merged into listDatas.
     */
    private List<CustomerShipments> baseDatas;
    /**
     * The full list that the adapter shows, built up across page responses.
     */
    private List<CustomerShipments> listDatas;
    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private CustomerShipmentsAdapter myAdapter;

    private TextView nulltext;
    /**
     * Page number sent with every request, starting at 1.
     */
    private int page = 1;
    /**
     * Set by a pull-down so that the next response clears the old rows before merging.
     */
    private boolean isRefresh = false;
    private int type= 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent before listDatas and myAdapter exist, and onHttpSuccess uses both,
        // so they must be set before the response is handled.
        getNetClient().reqListCustomerShipments(activity.getUid(),page,null,null);
        listDatas = new ArrayList<CustomerShipments>();
        myAdapter = new CustomerShipmentsAdapter(activity,null);

        initView();
    }

    public void initView(){
        // Views are looked up through the host activity, not through this fragment's own root
        // view.
        nulltext= (TextView) activity.findViewById(R.id.nulltext);

        mPullRefreshListView = (PullToRefreshListView) activity.findViewById(R.id.fragment_listview);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(myAdapter);
        mPullRefreshListView.setOnRefreshListener(new OnMyRefreshListener());
        listView.setOnItemClickListener(new OnMyOnItemClickListener());

    }

    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        // Only SHIPPER_SHIPMENTS is handled here; any other request does nothing in this method.
        switch (request){
            case SHIPPER_SHIPMENTS:
                System.out.println("arrival");
                mPullRefreshListView.onRefreshComplete();
                baseDatas = (List<CustomerShipments>) obj;
                // For example, after pulling down from page 3, the page-1 response replaces the
                // old rows instead of being merged with them.
                if(isRefresh){
                    listDatas.clear();
                    isRefresh=false;
                }
                // Keeps the list that Util.addDatas returns, so the field may now point to a
                // different list object.
                listDatas=Util.addDatas(baseDatas, listDatas);
                System.out.println("listDatas"+listDatas.size());

                if(listDatas.size()==0){
                    nulltext.setVisibility(View.VISIBLE);
                }else{
                    nulltext.setVisibility(View.GONE);
                }
                myAdapter.setColl(listDatas);
                myAdapter.notifyDataSetChanged();
                break;
        }
    }

    public class OnMyOnItemClickListener implements AdapterView.OnItemClickListener {



        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {


        }

    }

    public class OnMyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            page = 1;
            isRefresh = true;
            getNetClient().reqListCustomerShipments(activity.getUid(), page, null, null);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Goes up before the request is sent, so a pull-up while on page 2 asks for page 3.
            page++;

            getNetClient().reqListCustomerShipments(activity.getUid(), page, null,null);
        }
    }
}
