/*
 * Shows a read-only detail screen for the truck passed in the intent's "truck" extra, and lets the
 * user edit or delete it. onCreate reads the entity and builds the image options before initView
 * binds the widgets and initData fills them, so both must exist before initData runs. The header's
 * right text opens the edit screen with the same truck. The delete button sends a remove request,
 * and its success callback leads back to the truck list.
 */
package com.ixrera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Truck;
import com.ixrera.net.NetRequest;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class TruckInformationEgt extends BaseActivity {

	private TextView masterDriverTv;// 主要负责司机
	private TextView loadLimitWeightEt;// 载重
	private TextView truckLicenseNoEt;// 车牌号
	private TextView remark;// 备注
	private TextView length;//长
	private TextView width;//宽
	private TextView height;//高
	private TextView specification;// 规格
	private TextView liabilityInsuranceNo;// 责任险编号
	private TextView commercialInsuranceNo;// 商业险编号
	private TextView crossStrongInsuranceNo;// 交强险编号
	private TextView roadLicenseNo;// 道路许可证编号
	private ImageView img;
	private TextView typeTv;
	private Button deleteBtn;
	private TextView type;
	private Truck entity;
	private DisplayImageOptions options;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_truck_details);
		setRightText("修改");
		// The caller must supply a Truck under "truck". initData and both click actions use it
		// without a null check.
		entity = (Truck) getIntent().getSerializableExtra("truck");
		// With null placeholders the image view shows nothing while loading, for an empty URI, or
		// on failure. Loaded images are cached in memory and on disk and drawn with corners
		// rounded by 20.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.showImageOnFail(null)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
		initView();
		initData();
	}
	private void initData() {
		truckLicenseNoEt.setText(entity.getTruckLicenseNo());
		type.setText(entity.getTypeDesc());
		// Appending "" turns the result into a String, as with the dimensions below, so setText
		// gets text rather than a number.
		loadLimitWeightEt.setText(Util.printnumber(entity.getLoadWeight())+"");
		height.setText(entity.getHeight()+"");
		width.setText(entity.getWidth()+"");
		length.setText(entity.getLength()+"");
		liabilityInsuranceNo.setText(entity.getLiabilityInsuranceNo());
		commercialInsuranceNo.setText(entity.getCommercialInsuranceNo());
		crossStrongInsuranceNo.setText(entity.getCrossStrongInsuranceNo());
		roadLicenseNo.setText(entity.getRoadLicenseNo());
		remark.setText(entity.getRemark());
		// The master driver is optional. When it is absent, the driver field keeps whatever the
		// layout gave it.
		if(entity.getMasterDrivers()!=null){
			masterDriverTv.setText(entity.getMasterDrivers().getName());
		}
		// The driving-licence URL is built by Util.getImgUrl and loaded asynchronously into img.
		ImageLoader.getInstance().displayImage(Util.getImgUrl(entity.getDrivingLicense()), img, options, new AnimateFirstDisplayListener());
	}
	private void initView() {
		liabilityInsuranceNo = (TextView) findViewById(R.id.mytruck_details_liabilityInsuranceNo);
		commercialInsuranceNo = (TextView) findViewById(R.id.mytruck_details_commercialInsuranceNo);
		crossStrongInsuranceNo = (TextView) findViewById(R.id.mytruck_details_crossStrongInsuranceNo);
		roadLicenseNo = (TextView) findViewById(R.id.mytruck_details_roadLicenseNo);
		masterDriverTv =  (TextView) findViewById(R.id.mytruck_details_masterdriver_tv);
		loadLimitWeightEt = (TextView) findViewById(R.id.mytruck_details_loadlimitweight);
		truckLicenseNoEt =  (TextView) findViewById(R.id.mytruck_details_trucklicenseno);
		remark = (TextView) findViewById(R.id.mytruck_details_remark);
		specification = (TextView) findViewById(R.id.mytruck_details_specificationinput);
		height = (TextView) findViewById(R.id.mytruck_details_loadheight);
		width = (TextView) findViewById(R.id.mytruck_details_loadwidth);
		length = (TextView) findViewById(R.id.mytruck_details_lenght);
		img = (ImageView) findViewById(R.id.mytruck_details_insurancePhoto);
		type = (TextView) findViewById(R.id.mytruck_details_cartype_tv);
		deleteBtn = (Button) findViewById(R.id.delete);
		deleteBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
		case R.id.base_right_tv:
			// This passes the same truck plus isUpdate=true to TruckAddEgt. This screen stays
			// underneath and does not reload its fields when the user returns.
			startActivity(new Intent(this,TruckAddEgt.class).putExtra("truck", entity).putExtra("isUpdate", true));
			break;
		case R.id.delete:
			// The truck is removed by the current user id and the truck id. Nothing changes on
			// screen until onHttpSuccess receives TRUCK_REMOVE.
			getNetClient().reqRemoveTrucks(getUid(), entity.getId());
			break;
		}
	}
	@Override
	protected void onHttpSuccess(NetRequest request, Object data) {
		super.onHttpSuccess(request, data);
		switch (request) {
		case TRUCK_REMOVE:
			showToast("删除司机成功");
			// Other activities are closed before the list is started and this screen finished, so
			// the user lands on a newly created list.
			closeOtherActicity();
			startActivity(new Intent(this, TruckListActivityEgt.class));
			finish();
			break;
		}
	}
}
