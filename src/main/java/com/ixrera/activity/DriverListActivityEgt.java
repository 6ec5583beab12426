/*
 * Shows a paged, pull-to-refresh list of drivers, either for browsing or, when started with
 * isSelect true, for picking one driver to hand back to the caller. Each load goes through
 * getNetClient, and the result arrives in onHttpSuccess, which merges it into listData and passes
 * that list to the adapter. The fields page, key and isRefresh are shared by every request path:
 * each path sets them before it calls, and onHttpSuccess clears the old list only when isRefresh
 * is set. Select mode uses the check-driver request and hides the search bar.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.adapter.DriverListAdapterEgt;
import com.ixrera.entity.Driver;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DriverListActivityEgt extends BaseActivity {
	private View selectView;
    private EditText selectEt;
    private TextView selectTv,nulltext;
    private ListView listView;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * isSelect is fixed in onCreate from the intent. isRefresh marks that the next response
     * replaces the list rather than appending to it.
     */
    private boolean isSelect = false, isRefresh = false;
    private DriverListAdapterEgt myAdapter;
    /**
     * baseData holds the latest response page. listData is the accumulated list that is shown and
     * indexed by item clicks.
     */
    private List<Driver> listData, baseData;
    /**
     * Page numbers start at 1. Pull-down resets the page to 1, and pull-up increments it.
     */
    private int page = 1;
    private String key = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.activity_egt_driverlist);

        // Created before any request, because onHttpSuccess clears and merges into it.
        listData = new ArrayList<Driver>();
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        showLoadingDialog(null);
        initView();

        // reqListCheckDrivers takes no keyword, so the search bar is hidden in select mode.
        if (isSelect) {
            getNetClient().reqListCheckDrivers(getUid(), page);
            selectView.setVisibility(View.GONE);
        } else {
            getNetClient().reqListDrivers(getUid(), page, key);
        }
        setTitleText("司机列表");
        setRightText("新增");
    }

    private void initView() {
    	selectView =  findViewById(R.id.driver_selectedit_view);
    	selectEt = (EditText)findViewById(R.id.driver_selectedit);
        findViewById(R.id.driver_selecttv).setOnClickListener(this);
    	nulltext = (TextView) findViewById(R.id.nulltext);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.driver_listview);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // For example, after paging to 3 while searching "x", a pull-down requests
                        // page 1 with an empty key, and the response replaces the list.
                        page = 1;
                        key = "";
                        isRefresh = true;
                        if(isSelect){
                        	getNetClient().reqListCheckDrivers(getUid(), page);
                        }else{
                        	getNetClient().reqListDrivers(getUid(), page, key);
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        // isRefresh stays false here, so the next page, for example 2 after 1, is
                        // appended to what is already shown.
                        page += 1;
                        if(isSelect){
                        	getNetClient().reqListCheckDrivers(getUid(), page);
                        }else{
                        	getNetClient().reqListDrivers(getUid(), page, key);
                        }
                    }
                });
        listView = mPullRefreshListView.getRefreshableView();
        // Starts with a null collection; setColl fills it in onHttpSuccess.
        myAdapter = new DriverListAdapterEgt(this, null);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(isSelect){
					// Position 1 maps to listData index 0. The chosen driver goes back in the
					// starting intent under "Driver", the same key that DriverInformationEgt
					// reads.
					setResult(RESULT_OK, getIntent().putExtra("Driver", listData.get(position-1)));
					finish();
				}else{
                    startActivity(new Intent(myApp,
                            DriverInformationEgt.class).putExtra("Driver", listData.get(position-1)));
				}
			}
		});

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.base_right_tv:
            startActivity(new Intent(myApp, DriverAddEgt.class));
            break;
        case R.id.driver_selecttv:
	        // Search takes the typed text, restarts from page 1 and sets isRefresh so the results
	        // replace the list. It always uses reqListDrivers.
	        key = selectEt.getText().toString();
	        page = 1;
	        isRefresh = true;
            getNetClient().reqListDrivers(getUid(), page, key);
            break;

        default:
            break;
        }
    }

    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        // Each successful response, whatever its request type, dismisses the dialog and ends the
        // refresh indicator.
        dismissDialog();
        mPullRefreshListView.onRefreshComplete();
        // Unchecked cast: every request handled here is expected to return a list of drivers.
        baseData = (List<Driver>) obj;
        // The flag is reset after clearing so that later pull-ups append.
        if (isRefresh) {
            listData.clear();
            isRefresh = false;
        }
        // listData is reassigned to the return value, so setColl below must receive the new
        // reference.
        listData = Util.addDatas(baseData, listData);
        if(listData.size()==0){
        	nulltext.setVisibility(View.VISIBLE);
        }else{
        	nulltext.setVisibility(View.GONE);
        }
        myAdapter.setColl(listData);
        myAdapter.notifyDataSetChanged();

    }
}
