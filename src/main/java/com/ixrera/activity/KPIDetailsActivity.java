/*
 * Shows one KPI record as a two-column detail page, where each row pairs a label view (tvN) with a
 * value view (tvN_2). The intent's int extra "type" (default 1) chooses which serializable entity
 * to read and which fill method sets the rows: 1 lading, 2 delivery, 3 damage and loss, 4 arrival,
 * 5 receipt bill. initView must run before any fill method, because the fill methods write
 * straight into the views it looks up. Types 1 and 2 hide the bottom view and line; the other
 * types leave them as the layout defines.
 */
package com.ixrera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.ArrivalGoods;
import com.ixrera.entity.DamageAndLoss;
import com.ixrera.entity.Delivery;
import com.ixrera.entity.Lading;
import com.ixrera.entity.ReceiptBill;

public class KPIDetailsActivity extends BaseActivity {

	/**
	 * onCreate overwrites this from the intent extra, which also defaults to 1.
	 */
	private int type = 1;
	/**
	 * Label column: each fill method sets these to fixed captions for the chosen record type.
	 */
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;
	private TextView tv9;
	private TextView tv10;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	/**
	 * Value column, paired by number with the label views; each fill method writes the entity's
	 * fields here.
	 */
	private TextView tv1_2;
	private TextView tv2_2;
	private TextView tv3_2;
	private TextView tv4_2;
	private TextView tv5_2;
	private TextView tv6_2;
	private TextView tv7_2;
	private TextView tv8_2;
	private TextView tv9_2;
	private TextView tv10_2;
	private TextView tv11_2;
	private TextView tv12_2;
	private TextView tv13_2;
	/**
	 * Hidden only in the type 1 and type 2 branches of onCreate.
	 */
	private View bottomView;
	private TextView bottomline;

	/**
	 * onCreate reads only the entity that matches type from the intent; the other four stay null.
	 */
	private Lading ladingEntity;
	private Delivery deliveryEntity;
	private DamageAndLoss damageEntity;
	private ArrivalGoods arrivalEntity;
	private ReceiptBill receiptEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_kpidetails);
		// The views are looked up before the switch because every branch uses the text views, and
		// the first two branches also use the bottom view and line.
		initView();
		type = getIntent().getIntExtra("type", 1);
		// A type outside 1 to 5 reaches default, so no captions or values are set and every view
		// keeps its layout text.
		switch (type) {
		case 1:
			// Each extra key is the entity's simple class name. The cast must match what the
			// sender stored under that key, otherwise it throws ClassCastException.
			ladingEntity = (Lading) getIntent().getSerializableExtra("Lading");
			// Lading and delivery fill rows 1 to 11 only, and their branches also hide the bottom
			// view and line.
			bottomView.setVisibility(View.GONE);
			bottomline.setVisibility(View.GONE);
			initLadingData();
			break;
		case 2:
			deliveryEntity = (Delivery) getIntent().getSerializableExtra(
					"Delivery");
			bottomView.setVisibility(View.GONE);
			bottomline.setVisibility(View.GONE);
			initDeliveryData();
			break;
		case 3:
			damageEntity = (DamageAndLoss) getIntent().getSerializableExtra(
					"DamageAndLoss");
			initDamageData();
			break;
		case 4:
			arrivalEntity = (ArrivalGoods) getIntent().getSerializableExtra(
					"ArrivalGoods");
			initArrivalData();
			break;
		case 5:
			receiptEntity = (ReceiptBill) getIntent().getSerializableExtra(
					"ReceiptBill");
			initReceiptBillData();
			break;
		default:
			break;
		}
		// Looks the views up again; the layout is unchanged, so the fields point at the same views
		// and the text set above stays.
		initView();
	}

	private void initView() {
		tv1 = (TextView) findViewById(R.id.kpi_details1);
		tv2 = (TextView) findViewById(R.id.kpi_details2);
		tv3 = (TextView) findViewById(R.id.kpi_details3);
		tv4 = (TextView) findViewById(R.id.kpi_details4);
		tv5 = (TextView) findViewById(R.id.kpi_details5);
		tv6 = (TextView) findViewById(R.id.kpi_details6);
		tv7 = (TextView) findViewById(R.id.kpi_details7);
		tv8 = (TextView) findViewById(R.id.kpi_details8);
		tv9 = (TextView) findViewById(R.id.kpi_details9);
		tv10 = (TextView) findViewById(R.id.kpi_details10);
		tv11 = (TextView) findViewById(R.id.kpi_details11);
		tv12 = (TextView) findViewById(R.id.kpi_details12);
		tv1_2 = (TextView) findViewById(R.id.kpi_details1_2);
		tv2_2 = (TextView) findViewById(R.id.kpi_details2_2);
		tv3_2 = (TextView) findViewById(R.id.kpi_details3_2);
		tv4_2 = (TextView) findViewById(R.id.kpi_details4_2);
		tv5_2 = (TextView) findViewById(R.id.kpi_details5_2);
		tv6_2 = (TextView) findViewById(R.id.kpi_details6_2);
		tv7_2 = (TextView) findViewById(R.id.kpi_details7_2);
		tv8_2 = (TextView) findViewById(R.id.kpi_details8_2);
		tv9_2 = (TextView) findViewById(R.id.kpi_details9_2);
		tv10_2 = (TextView) findViewById(R.id.kpi_details10_2);
		tv11_2 = (TextView) findViewById(R.id.kpi_details11_2);
		tv12_2 = (TextView) findViewById(R.id.kpi_details12_2);
		bottomView = findViewById(R.id.bottom_view);
		bottomline = (TextView) findViewById(R.id.bottom_line);
	}

	/**
	 * Captions come from fixed escaped strings, and values come from the Lading getters.
	 */
	private void initLadingData() {
		tv1.setText("\u63d0\u5355\u53f7");
		tv2.setText("\u51fa\u53d1\u5730");
		tv3.setText("\u76ee\u7684\u5730");
		tv4.setText("\u662f\u5426\u8fdf\u5230");
		tv5.setText("\u6d3e\u8f66\u65f6\u95f4");
		tv6.setText("\u88c5\u8d27\u65f6\u95f4");
		tv7.setText("\u9884\u7ea6\u63d0\u8d27\u5f00\u59cb\u65f6\u95f4");
		tv8.setText("\u9884\u7ea6\u63d0\u8d27\u7ec8\u6b62\u65f6\u95f4");
		tv9.setText("\u521b\u5efa\u65f6\u95f4");
		tv10.setText("\u63d0\u8d27\u4eba");
		tv11.setText("\u8f66\u724c\u53f7\u7801");
		tv1_2.setText(ladingEntity.getLadingBillNo());
		// City description and address are joined with no separator, so a city "A" and an address
		// "B" show as "AB".
		tv2_2.setText(ladingEntity.getShipCityDesc()
				+ ladingEntity.getShipAddress());
		tv3_2.setText(ladingEntity.getDeliveryCityDesc()
				+ ladingEntity.getDeliveryAddress());
		// isLate must equal 1 exactly to show the first fixed label; any other value, including 0
		// or a negative, shows the second.
		if (ladingEntity.getIsLate() == 1) {
			tv4_2.setText("是");
		} else {
			tv4_2.setText("否");
		}
		tv5_2.setText(ladingEntity.getSendCarDate());
		tv6_2.setText(ladingEntity.getLoadingDate());
		tv7_2.setText(ladingEntity.getPickupBegin());
		tv8_2.setText(ladingEntity.getPickupEnd());
		tv9_2.setText(ladingEntity.getCreateTime());
		tv10_2.setText(ladingEntity.getDriverName());
		tv11_2.setText(ladingEntity.getTruckNo());
	}

	/**
	 * Same 11-row pattern as lading, filled from the Delivery getters; row 5 shows the plan date
	 * and row 6 the sign date.
	 */
	private void initDeliveryData() {
		tv1.setText("\u9001\u8d27\u5355\u53f7");
		tv2.setText("\u51fa\u53d1\u5730");
		tv3.setText("\u76ee\u7684\u5730");
		tv4.setText("\u662f\u5426\u8fdf\u5230");
		tv5.setText("\u6d3e\u8f66\u65f6\u95f4");
		tv6.setText("\u7b7e\u6536\u65f6\u95f4");
		tv7.setText("\u9884\u7ea6\u9001\u8d27\u5f00\u59cb\u65f6\u95f4");
		tv8.setText("\u9884\u7ea6\u9001\u8d27\u7ec8\u6b62\u65f6\u95f4");
		tv9.setText("\u521b\u5efa\u65f6\u95f4");
		tv10.setText("\u9001\u8d27\u4eba");
		tv11.setText("\u8f66\u724c\u53f7\u7801");
		tv1_2.setText(deliveryEntity.getDeliveryBillNo());
		tv2_2.setText(deliveryEntity.getShipCityDesc()
				+ deliveryEntity.getShipAddress());
		tv3_2.setText(deliveryEntity.getDeliveryCityDesc()
				+ deliveryEntity.getDeliveryAddress());
		if (deliveryEntity.getIsLate() == 1) {
			tv4_2.setText("是");
		} else {
			tv4_2.setText("否");
		}
		tv5_2.setText(deliveryEntity.getPlanDate());
		tv6_2.setText(deliveryEntity.getSignDate());
		tv7_2.setText(deliveryEntity.getDeliveryBegin());
		tv8_2.setText(deliveryEntity.getDeliveryEnd());
		tv9_2.setText(deliveryEntity.getCreateTime());
		tv10_2.setText(deliveryEntity.getDriverName());
		tv11_2.setText(deliveryEntity.getTruckNo());
	}

	/**
	 * The receipt bill fills all 12 rows. Its isTimeOut value is already a string and is shown as
	 * is, with no 1-versus-other test as for the isLate flag.
	 */
	private void initReceiptBillData() {
		tv1.setText("\u8fd0\u5355\u53f7");
		tv2.setText("\u51fa\u53d1\u5730");
		tv3.setText("\u76ee\u7684\u5730");
		tv4.setText("\u662f\u5426\u8d85\u65f6");
		tv5.setText("\u6258\u8fd0\u65f6\u95f4");
		tv6.setText("\u7b7e\u6536\u65f6\u95f4");
		tv7.setText("\u8fd4\u56de\u65f6\u95f4");
		tv8.setText("\u53d1\u8d27\u4eba");
		tv9.setText("\u6536\u8d27\u4eba");
		tv10.setText("\u8d27\u7269\u540d\u79f0");
		tv11.setText("\u8d27\u7269\u4ef6\u6570");
		tv12.setText("\u56de\u5355\u8981\u6c42");
		tv1_2.setText(receiptEntity.getWaybillCode());
		tv2_2.setText(receiptEntity.getShipCityDesc()
				+ receiptEntity.getShipAddress());
		tv3_2.setText(receiptEntity.getDeliveryCityDesc()
				+ receiptEntity.getDeliveryAddress());
		tv4_2.setText(receiptEntity.getIsTimeOut());
		tv5_2.setText(receiptEntity.getConsignDate());
		tv6_2.setText(receiptEntity.getSignDate());
		tv7_2.setText(receiptEntity.getBackDate());
		tv8_2.setText(receiptEntity.getShipper());
		tv9_2.setText(receiptEntity.getConsignee());
		tv10_2.setText(receiptEntity.getGoodsName());
		// Appending "" turns the package count into text. Passing a bare int to setText would be
		// read as a string resource id instead.
		tv11_2.setText(receiptEntity.getNumberOfPackages() + "");
		tv12_2.setText(receiptEntity.getReceiptBillClaim());
	}

	/**
	 * Damage and loss fills all 12 rows with no flag row. Rows 5 to 8 are numeric values turned
	 * into their String form by appending "".
	 */
	private void initDamageData() {
		tv1.setText("\u8ba2\u5355\u53f7");
		tv2.setText("\u51fa\u53d1\u5730");
		tv3.setText("\u76ee\u7684\u5730");
		tv4.setText("\u8d27\u7269\u540d\u79f0");
		tv5.setText("\u8d27\u7269\u4ef6\u6570");
		tv6.setText("\u8d27\u5dee\u4ef6\u6570");
		tv7.setText("\u8d27\u635f\u4ef6\u6570");
		tv8.setText("\u8d27\u5dee\u91d1\u989d");
		tv9.setText("\u8d1f\u8d23\u4eba");
		tv10.setText("\u8d23\u4efb\u516c\u53f8");
		tv11.setText("\u5ba2\u6237\u610f\u89c1");
		tv12.setText("\u5dee\u635f\u60c5\u51b5\u63cf\u8ff0");
		tv1_2.setText(damageEntity.getOrderNumber());
		tv2_2.setText(damageEntity.getShipCityDesc()
				+ damageEntity.getShipAddress());
		tv3_2.setText(damageEntity.getDeliveryCityDesc()
				+ damageEntity.getDeliveryAddress());
		tv4_2.setText(damageEntity.getGoodsName());
		tv5_2.setText(damageEntity.getNumberOfPackages() + "");
		tv6_2.setText(damageEntity.getLossNumber() + "");
		tv7_2.setText(damageEntity.getDamageNumber() + "");
		tv8_2.setText(damageEntity.getLossAmount() + "");
		tv9_2.setText(damageEntity.getHead());
		tv10_2.setText(damageEntity.getResponsibleCompany());
		tv11_2.setText(damageEntity.getCustomerOpinion());
		tv12_2.setText(damageEntity.getDescription());
	}

	/**
	 * Arrival sets captions from fixed strings and values from the ArrivalGoods getters. Its late
	 * row follows the same isLate == 1 rule as lading and delivery.
	 */
	private void initArrivalData() {
		tv1.setText("\u8fd0\u5355\u53f7");
		tv2.setText("\u51fa\u53d1\u5730");
		tv3.setText("\u76ee\u7684\u5730");
		tv4.setText("\u662f\u5426\u8fdf\u5230");
		tv5.setText("\u6258\u8fd0\u65f6\u95f4");
		tv6.setText("\u8981\u6c42\u5230\u8fbe\u65f6\u95f4");
		tv7.setText("\u5b9e\u9645\u5230\u8fbe\u65f6\u95f4");
		tv8.setText("\u521b\u5efa\u65f6\u95f4");
		tv9.setText("\u6807\u51c6\u65f6\u6548(\u5929)");
		tv10.setText("\u88c5\u8f66\u5355\u53f7");
		tv11.setText("\u8f66\u724c\u53f7");
		tv12.setText("\u53f8\u673a");
		tv1_2.setText(arrivalEntity.getWaybillCode());
		tv2_2.setText(arrivalEntity.getShipCityDesc()
				+ arrivalEntity.getShipAddress());
		tv3_2.setText(arrivalEntity.getDeliveryCityDesc()
				+ arrivalEntity.getDeliveryAddress());
		if (arrivalEntity.getIsLate() == 1) {
			tv4_2.setText("是");
		} else {
			tv4_2.setText("否");
		}
		tv5_2.setText(arrivalEntity.getConsignDate());
		tv6_2.setText(arrivalEntity.getDemandArriveDate());
		tv7_2.setText(arrivalEntity.getActualArriveDate());
		tv8_2.setText(arrivalEntity.getCreateTime());
		tv10_2.setText(arrivalEntity.getFreightOrderNumber());
		tv11_2.setText(arrivalEntity.getPlateNumber());
		tv12_2.setText(arrivalEntity.getDriver());
	}

}
