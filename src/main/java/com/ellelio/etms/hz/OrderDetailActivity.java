/*
 * Shows the details of one shipping order fetched from the server. onCreate requests the order by
 * the "id" intent extra and shows an empty/loading state. When the ORDER_VIEW response arrives,
 * onHttpSuccess binds the views through ininView and fills them from the OrderDetails, mostly as a
 * blue HTML label followed by the value. Views and the order field stay unset until that response,
 * and onClick reads the order to pass its number or the whole entity to SearchOrderActivity. Any
 * request failure switches the empty view to its error state.
 */
package com.ellelio.etms.hz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixrera.entity.OrderDetails;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

public class OrderDetailActivity extends BaseActivity {
    private TextView ordertype, trucktype, truckwidth, trucklength, truckheight,
            totalprice, orderstatus, orderno, oldOrderNo,ordercreatetime, orderstate, consignorname, consignormobile,
            consignorphone, consignoradress, consignoronlineadress,
            consigneename, consigneemobile, consigneephone, consigneeadress,
            cargoinsurance, cargoweight, cargocount, cargovolume, payType,
            receiptfor, signservice, stationservice, remark;

    /**
     * Assigned only in the ORDER_VIEW branch of onHttpSuccess; onClick dereferences it, so it
     * holds the response of the latest successful detail request.
     */
    private OrderDetails order;

    /**
     * Numeric form of the order status, parsed from the status string each time the details load.
     */
    int status1;

    /**
     * Panel holding the truck dimensions and type; only the whole-truck order type makes it
     * visible.
     */
    private View truckView;
	private View finshview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyView(R.layout.activity_shipper_orderdetialsaa);
        // The order id comes from the launching intent's "id" extra. The reply arrives later in
        // onHttpSuccess or onHttpError, so no view is bound or filled here.
        getNetClient().reqOrderDetails(getUid(), getIntent().getStringExtra("id"));
        showLoadingDialog(null);
        // State 1 of the empty view covers the content until the details load; onHttpSuccess hides
        // it and onHttpError switches it to state 2.
        showImptyView(1);

    }

    /**
     * Binds every field to its view and registers this activity as the click listener for the
     * price and goods rows. It runs inside the ORDER_VIEW success branch just before the order is
     * assigned, so the rows only become clickable once data exists.
     */
    private void ininView() {

        findViewById(R.id.shipper_orderdetails_pricelistsinglistenerview)
                .setOnClickListener(this);
        truckView = findViewById(R.id.shipper_orderdetails_truckinfo);

        ordertype = (TextView) findViewById(R.id.shipper_orderdetails_ordertype);
        trucktype = (TextView) findViewById(R.id.shipper_orderdetails_trucktype);
        truckwidth = (TextView) findViewById(R.id.shipper_orderdetails_truckwidth);
        trucklength = (TextView) findViewById(R.id.shipper_orderdetails_trucklength);
        truckheight = (TextView) findViewById(R.id.shipper_orderdetails_truckheigth);
        totalprice = (TextView) findViewById(R.id.shipper_orderdetails_totalprice);
        // orderstatus and orderstate are looked up by the same id, so both refer to one view; only
        // orderstatus is written below.
        orderstatus = (TextView) findViewById(R.id.shipper_orderdetails_orderstate);
        orderno = (TextView) findViewById(R.id.shipper_orderdetails_orderno);
        oldOrderNo = (TextView) findViewById(R.id.shipper_orderdetails_oldorderno);
        ordercreatetime = (TextView) findViewById(R.id.shipper_orderdetails_createtime);
        orderstate = (TextView) findViewById(R.id.shipper_orderdetails_orderstate);
        consignorname = (TextView) findViewById(R.id.shipper_orderdetails_consignor);
        consignormobile = (TextView) findViewById(R.id.shipper_orderdetails_consignormobile);
        consignorphone = (TextView) findViewById(R.id.shipper_orderdetails_consignorphone);
        consignoradress = (TextView) findViewById(R.id.shipper_orderdetails_startadress);
        consignoronlineadress = (TextView) findViewById(R.id.shipper_orderdetails_onlineadress);
        consigneename = (TextView) findViewById(R.id.shipper_orderdetails_consignee);
        consigneemobile = (TextView) findViewById(R.id.shipper_orderdetails_consigneemobie);
        consigneephone = (TextView) findViewById(R.id.shipper_orderdetails_consigneephone);
        consigneeadress = (TextView) findViewById(R.id.shipper_orderdetails_arriveadress);
        cargoinsurance = (TextView) findViewById(R.id.shipper_orderdetails_offerstate);
        cargoweight = (TextView) findViewById(R.id.shipper_orderdetails_goodsweight);
        cargocount = (TextView) findViewById(R.id.shipper_orderdetails_goodscount);
        cargovolume = (TextView) findViewById(R.id.shipper_orderdetails_goodsvolume);
        payType = (TextView) findViewById(R.id.shipper_orderdetails_paymethod);
        receiptfor = (TextView) findViewById(R.id.shipper_orderdetails_receiptfor);
        signservice = (TextView) findViewById(R.id.shipper_orderdetails_goodsservice);
        stationservice = (TextView) findViewById(R.id.shipper_orderdetails_stationservice);
        remark = (TextView) findViewById(R.id.shipper_orderdetails_note);

        findViewById(R.id.shipper_orderdetails_goodslistsinglistenerview)
                .setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The base class handles its own shared clicks first; the switch below only adds the cases
        // for this screen.
        super.onClick(v);
        Intent nextIntent;
        switch (v.getId()) {

            // Opens the search screen for this order by user id and order number, both read at
            // click time.
            case R.id.shipper_orderdetails_pricelistsinglistenerview:
                nextIntent = new Intent(myApp, SearchOrderActivity.class);
                nextIntent.putExtra("uid", getUid());
                nextIntent.putExtra("orderNo", order.getOrderNo());
                startActivity(nextIntent);

                break;

            case R.id.shipper_orderdetails_goodslistsinglistenerview:
                nextIntent = new Intent(myApp, SearchOrderActivity.class);
                // Passes the whole OrderDetails object as an extra, which Android accepts only if
                // the type is Serializable or Parcelable.
                nextIntent.putExtra("entity", order);
                startActivity(nextIntent);

                break;

            case R.id.base_right_tv:
                // The header's right-hand text opens the same screen with the order number alone;
                // this reads order, so it relies on a detail response having arrived.
                nextIntent = new Intent(this, SearchOrderActivity.class).putExtra("orderNo", order.getOrderNo());
                startActivity(nextIntent);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onHttpSuccess(NetRequest request, Object obj) {
        super.onHttpSuccess(request, obj);
        // Only the ORDER_VIEW response is handled; other request types fall through to the base
        // class call above.
        switch (request) {

            case ORDER_VIEW:
                hideImptyView();
                // Views are bound here rather than in onCreate, so every setText below must stay
                // after this call.
                ininView();
                order = (OrderDetails) obj;

                // Order type "1" is shown as a whole-truck order with its truck panel and
                // dimensions; any other value, including "2" or "9", is shown as
                // less-than-truckload and leaves the truck fields unfilled.
                if (order.getOrderType().equals("1")) {
                    ordertype.setText("整车");
                    truckView.setVisibility(View.VISIBLE);
                    trucklength.setText(Html
                            .fromHtml("<font color='#448aca'>卡车长度(米)：\t</font>"
                                    + order.getCarLength()));
                    truckwidth.setText(Html
                            .fromHtml("<font color='#448aca'>卡车宽度(米)：\t</font>"
                                    + order.getCarWidth()));
                    truckheight.setText(Html
                            .fromHtml("<font color='#448aca'>卡车高度(米)：\t</font>"
                                    + order.getCarheight()));
                    trucktype.setText(Html
                            .fromHtml("<font color='#448aca'>卡车类型：</font>\t"
                                    + order.getCarTypeDesc()));
                } else {
                    ordertype.setText("零担");
                }

                orderno.setText(Html
                        .fromHtml("<font color='#448aca'>订单号：\t\t</font>"
                                + order.getOrderNo()));
                oldOrderNo.setText(Html
                        .fromHtml("<font color='#448aca'>原始单号：\t\t</font>"
                                + order.getOldOrderNo()));
                ordercreatetime.setText(Html
                        .fromHtml("<font color='#448aca'>创建时间\t\t</font>"
                                + Util.printDate(order.getCreateTime())));
                consignorname.setText(Html
                        .fromHtml("<font color='#448aca'>发货人：\t\t</font>"
                                + order.getConsignorName()));
                // The null check keeps the label alone, since string concatenation would otherwise
                // append the text "null" after it. The same pattern is used for the consignee
                // mobile, pay type and receipt requirement.
                if (order.getConsignorMobile() != null) {
                    consignormobile.setText(Html
                            .fromHtml("<font color='#448aca'>手机：\t\t</font>"
                                    + order.getConsignorMobile()));
                } else {
                    consignormobile.setText(Html
                            .fromHtml("<font color='#448aca'>手机：\t\t</font>"));
                }
                consignorphone.setText(order.getConsignorTelephone());
                // City description and street address are joined with no separator, e.g. a city
                // value "Hangzhou" and address "Road 5" show as "HangzhouRoad 5".
                consignoradress.setText(order.getShipCityDesc() + order.getShipAddress());
                consigneename.setText(Html
                        .fromHtml("<font color='#448aca'>收货人：\t\t</font>"
                                + order.getConsigneeName()));
                if (order.getConsigneeMobile() != null) {
                    consigneemobile.setText(Html
                            .fromHtml("<font color='#448aca'>手机：\t\t</font>"
                                    + order.getConsigneeMobile()));
                } else {
                    consigneemobile.setText(Html
                            .fromHtml("<font color='#448aca'>手机：\t\t</font>"));
                }
                consigneephone.setText(order.getConsigneeTelephone());
                consigneeadress.setText(order.getDeliveryCityDesc() + order.getDeliveryAddress());
                // The network point name is shown without a label prefix, like the telephone and
                // remark fields.
                consignoronlineadress
                        .setText(order.getNetpointName());

                cargoinsurance
                        .setText(Html
                                .fromHtml("<font color='#448aca'>申明价值：\t\t</font>"
                                        + order.getCargoValue()));
                cargoweight
                        .setText(Html
                                .fromHtml("<font color='#448aca'>货物重量(千克)：\t\t</font>"
                                        + order.getCargoGrossWeight()));
                cargocount
                        .setText(Html
                                .fromHtml("<font color='#448aca'>货物件数(件)：\t\t</font>"
                                        + order.getCargocount()));
                // The volume is turned into text and parsed back to a float before formatting,
                // e.g. 2.5 becomes "2.5" and then 2.5f. A value whose text is not a number makes
                // parseFloat throw NumberFormatException.
                cargovolume
                        .setText(Html
                                .fromHtml("<font color='#448aca'>货物体积(立方米)：\t\t</font>"
                                        + Util.printnumber(Float.parseFloat(String.valueOf(order.getCargoVolume())))));

                remark.setText(order.getRemark());

                // Integer.parseInt throws NumberFormatException if the status string is not a
                // plain integer, which would abort the rest of this method, so the fields below
                // would stay empty.
                status1 = Integer.parseInt(order.getStatus());
                orderstatus
                        .setText(order.getStatusDesc());

                if (order.getPayTypeDesc() !=null) {
                    payType.setText(Html
                            .fromHtml("<font color='#448aca'>支付方式：\t\t</font>"
                                    + order.getPayTypeDesc()));
                }else{
                    payType.setText(Html
                            .fromHtml("<font color='#448aca'>支付方式：\t\t</font>"));
                }if (order.getSignSheetTypeDesc() !=null) {
                    receiptfor.setText(Html
                            .fromHtml("<font color='#448aca'>回单要求：\t\t</font>"
                                    + order.getSignSheetTypeDesc()));
                }else{
                    receiptfor.setText(Html
                            .fromHtml("<font color='#448aca'>回单要求：\t\t</font>"));
                }

                // The receipt-method label is filled from the delivery type description, and the
                // next field's delivery-method label from the pickup type description.
                stationservice
                        .setText(Html
                                .fromHtml("<font color='#448aca'>收货方式：\t\t</font>"
                                        + order.getDeliveryTypeDesc()));
                signservice
                        .setText(Html
                                .fromHtml("<font color='#448aca'>送货方式：\t\t</font>"
                                        + order.getPickupTypeDesc()));


                remark.setText(order.getRemark());

                break;

            default:
                break;
        }
    }

    @Override
    protected void onHttpError(int result, NetRequest request, Object obj) {
        super.onHttpError(result, request, obj);
        // Any failed request, not only the detail request, shows empty-view state 2 and clears the
        // header's right-hand text.
        showImptyView(2);
        setRightText("");
    }

}
