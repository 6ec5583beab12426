/*
 * Lists the shipping orders carried in the serialized "activityIntent" extra, with one inflated
 * row per order and a count of the selected orders. The commit button forwards the same object to
 * the synthetic query screen. onCreate must call initView before addView and initData, because
 * both read the views that initView looks up.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ActivityIntent;
import com.ixrera.entity.ShippingOrder;

import java.util.List;

/**
 * 托运单综合查询
 */
public class WaybillSyntheticListActivity extends BaseActivity {

  private ActivityIntent activityIntent;
  private List<ShippingOrder> datas;
  private LinearLayout orderLayout;
  private TextView count;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBodyView(R.layout.activity_waybill_syntheticlist);
    activityIntent = (ActivityIntent) getIntent().getSerializableExtra("activityIntent");
    // The list must not be null. An empty list shows no rows and a count of 0.
    datas = activityIntent.getShippingOrderList();
    initView();
    addView();
    initData();
  }

  private void initData() {
    // For example, three orders give "已选3条托运单".
    count.setText("已选" + datas.size() + "条托运单");
  }

  private void initView() {
    orderLayout = (LinearLayout) findViewById(R.id.order_listView);
    count = (TextView) findViewById(R.id.order_total);
    findViewById(R.id.order_commit).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.order_commit:
        // This passes the same ActivityIntent that arrived, so the next screen receives the same
        // selected orders.
        startActivity(new Intent(this, WaybillSyntheticActivity.class).putExtra("activityIntent", activityIntent));
        break;
    }
  }

  private void addView() {
    for (int i = 0; i < datas.size(); i++) {
      // Each row is inserted at index i, so rows keep the list's order and getChildAt(i) below
      // returns the row just added. With a null parent, the root layout parameters from the row
      // XML are not applied.
      orderLayout.addView(LayoutInflater.from(myApp).inflate(R.layout.item_waybill_synthetic, null), i);
      TextView orderNo = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_no);
      TextView price = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_price);
      TextView shipcity = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_shipcity);
      TextView deliverycity = (TextView) orderLayout.getChildAt(i).findViewById(R.id.order_deliverycity);
      orderNo.setText("订单号：" + datas.get(i).getOrderNo());
      // The amount after the currency sign is the order's cargo value.
      price.setText("￥" + datas.get(i).getCargoValue());
      shipcity.setText("始：" + datas.get(i).getShipCityDesc());
      deliverycity.setText("终：" + datas.get(i).getDeliveryCityDesc());
    }
  }

}
