/*
 * Runs an Android screen that creates a new truck record or edits an existing one. onCreate reads
 * the "isUpdate" extra: when true it takes a serialized Truck from the "truck" extra and fills the
 * form through initData, otherwise it starts from an empty Truck. Field taps launch picker
 * activities, and onActivityResult writes each answer back into a view and into the shared entity.
 * The owner type comes from a popup list and the licence photo from a gallery or camera dialog. On
 * commit the required fields are checked and copied into entity, an add or edit request is sent,
 * and onHttpSuccess opens the truck list.
 */
package com.ixrera.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Driver;
import com.ixrera.entity.Truck;
import com.ixrera.net.NetRequest;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加/修改卡车
 */
public class TruckAddEgt extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Request codes for the driver, type and specification pickers. Every request code in this
	 * class must differ from the others, because onActivityResult tells results apart only by this
	 * number.
	 */
	private static final int REQUEST_MASTER_DRIVER = 101;
	private static final int REQUEST_CAR_TYPE = 103;
	private static final int REQUEST_CAR_SPECIFICATION = 104;

	/**
	 * 拍照
	 */
	private static final int FLAG_CHOOSE_PHONE = 6;
	/**
	 * 本地相册
	 */
	private static final int FLAG_CHOOSE_IMG = 5;
	private static final int FLAG_MODIFY_FINISH = 7;

	/**
	 * 车牌
	 */
	private EditText truckLicenseNoEt;
	/**
	 * 备注
	 */
	private EditText remarkEt;
	/**
	 * 额定载重（必填）
	 */
	private TextView loadLimitWeightEt;

	/**
	 * 行驶证（必填）
	 */
	private ImageView img;
	/**
	 * 车型（必填）
	 */
	private TextView typeTv;
	/**
	 * 车辆规格
	 */
	private TextView specification;
	/**
	 * 卡车归属
	 */
	private TextView releaseType;
	/**
	 * 优先接单
	 */
	private CheckBox showTypeCb;

	/**
	 * Dimension labels filled from picker results and parsed as floats on commit.
	 */
	private TextView length;
	private TextView height;
	private TextView width;

	private Button commitBtn;
	private EditText liabilityInsuranceNo;
	private EditText commercialInsuranceNo;
	private EditText crossStrongInsuranceNo;
	private EditText roadLicenseNo;
	private TextView masterDriverTv;
	private PopupWindow popupWindow;

	/**
	 * Both rebuilt each time the owner popup opens; onItemClick reads numbers by the tapped
	 * position.
	 */
	private NumbersAdapter adapter;
	private List<String> numbers;
	/**
	 * Holds every choice made on this screen and is the object sent on commit; it is either the
	 * deserialized truck being edited or a fresh one.
	 */
	private Truck entity;
	private String mode = "*";

	/**
	 * 本地图片地址
	 */
	public static final String IMAGE_PATH = "EGT";
	/**
	 * sd卡
	 */
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	/**
	 * 本地存放目录
	 */
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	/**
	 * 图片目录
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	/**
	 * Built in onCreate before initData runs, because initData loads the licence photo with these
	 * options, drawn with 20-pixel rounded corners.
	 */
	private DisplayImageOptions options;
	/**
	 * Receives the id of the last driver picked in onActivityResult.
	 */
	private String id = "";
	/**
	 * Chooses between the edit and add requests on commit.
	 */
	private boolean isUpdate = false;
	/**
	 * Created lazily on the first showDialog call and reused on later calls.
	 */
	public Dialog ChooseImgDialog;
	private Button photobtn;
	private Button picbtn;
	private Button canclebtn;
	/**
	 * Static, so the file name chosen when the camera starts is still there when the
	 * FLAG_CHOOSE_PHONE result arrives and the same File is rebuilt.
	 */
	private static String localTempImageFileName = "";
	/**
	 * Request codes for the height, length, weight and width pickers in BaseInforPayActivity; each
	 * answers with a "value" string extra.
	 */
	private static final int CARHEIGHTCODE = 201;
	private static final int CARLENGTHCODE = 202;
	private static final int CARWEIGHTCODE = 203;
	private static final int CARWIDTHCODE = 204;
	private Button choiceBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_truckadd);
		setTitileBarColot(getResources().getColor(R.color.egt_text));
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				.showImageForEmptyUri(null)
				.showImageOnFail(null)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();

		// Views must be bound before initData writes into them, so initView comes first.
		initView();
		isUpdate = getIntent().getBooleanExtra("isUpdate", false);
		if (isUpdate) {
			entity = (Truck) getIntent().getSerializableExtra("truck");
			initData();
		} else {
			entity = new Truck();
		}
	}

	/**
	 * Binds the form widgets and makes this activity the click listener for each tappable one. For
	 * the master driver and driving licence rows the listener is set on the row container, not on
	 * the inner text view or image, so onClick sees the container ids.
	 */
	private void initView() {
		liabilityInsuranceNo = (EditText) findViewById(R.id.mytruck_add_liabilityInsuranceNo);
		commercialInsuranceNo = (EditText) findViewById(R.id.mytruck_add_commercialInsuranceNo);
		crossStrongInsuranceNo = (EditText) findViewById(R.id.mytruck_add_crossStrongInsuranceNo);
		roadLicenseNo = (EditText) findViewById(R.id.mytruck_add_roadLicenseNo);
		masterDriverTv = (TextView) findViewById(R.id.mytruck_add_masterdriver_tv);
		loadLimitWeightEt = (TextView) findViewById(R.id.mytruck_add_loadlimitweight);
		truckLicenseNoEt = (EditText) findViewById(R.id.mytruck_add_trucklicenseno);
		remarkEt = (EditText) findViewById(R.id.mytruck_add_remark);
		specification = (TextView) findViewById(R.id.mytruck_add_specificationinput);
		height = (TextView) findViewById(R.id.mytruck_add_loadheight);
		width = (TextView) findViewById(R.id.mytruck_add_loadwidth);
		length = (TextView) findViewById(R.id.mytruck_add_lenght);
		commitBtn = (Button) findViewById(R.id.mytruck_add_commit_btn);
		img = (ImageView) findViewById(R.id.mytruck_add_insurancePhoto);
		typeTv = (TextView) findViewById(R.id.mytruck_add__choicecartype);
		releaseType = (TextView) findViewById(R.id.mytruck_add_releasetype);
		showTypeCb = (CheckBox) findViewById(R.id.mytruck_add_check);

		releaseType.setOnClickListener(this);
		height.setOnClickListener(this);
		width.setOnClickListener(this);
		length.setOnClickListener(this);
		typeTv.setOnClickListener(this);
		loadLimitWeightEt.setOnClickListener(this);
		findViewById(R.id.mytruck_add_specification).setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		findViewById(R.id.mytruck_add_masterdriver).setOnClickListener(this);
		findViewById(R.id.mytruck_add_drivingLicense).setOnClickListener(this);
	}

	/**
	 * Fills the form from entity when editing. Numeric fields are shown through string conversion,
	 * so a height of 2.5f appears as "2.5", and commit later parses that text back.
	 */
	public void initData() {

		typeTv.setText(entity.getTypeDesc());
		if (entity.getMasterDrivers() != null) {

			masterDriverTv.setText(entity.getMasterDrivers().getName());

		}
		loadLimitWeightEt.setText(new StringBuilder().append(Util.printnumber(entity.getLoadWeight())).toString());
		ImageLoader.getInstance().displayImage(
				Util.getImgUrl(entity.getDrivingLicense()), img,
				options, new AnimateFirstDisplayListener());
		// Points the licence file at ImageLoader's disk-cache entry for the licence URL. Commit
		// only checks that this file is non-null, so an edited truck can pass the check without a
		// new photo being chosen.
		entity.setDrivingLicenseFile(ImageLoader.getInstance().getDiscCache().get(Util.getImgUrl(entity.getDrivingLicense())));
		truckLicenseNoEt.setText(entity.getTruckLicenseNo());
		remarkEt.setText(entity.getRemark());
		height.setText(new StringBuilder().append(entity.getHeight())
				.toString());
		width.setText(new StringBuilder().append(entity.getWidth()).toString());
		length.setText(new StringBuilder().append(entity.getLength())
				.toString());
		liabilityInsuranceNo.setText(entity.getLiabilityInsuranceNo());
		commercialInsuranceNo.setText(entity.getCommercialInsuranceNo());
		crossStrongInsuranceNo.setText(entity.getCrossStrongInsuranceNo());
		roadLicenseNo.setText(entity.getRoadLicenseNo());
		// A showType of 1 ticks the box and 5 clears it. Any other value leaves the checkbox as
		// the layout set it.
		switch (entity.getShowType()) {
		case 1:
			showTypeCb.setChecked(true);
			break;

		case 5:
			showTypeCb.setChecked(false);
			break;
		default:
			break;

		}

		// Owner codes 0, 3 and 5 are the same ones onItemClick writes. Any other code leaves the
		// label untouched.
		switch (entity.getOwnerType()) {
		case 0://自有卡车
			releaseType.setText("自有卡车");
			break;
		case 3://外协卡车
			releaseType.setText("外协卡车");
			break;
		case 5://合作企业卡车
			releaseType.setText("合作企业卡车");
			break;


		}

	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first; this switch then handles only this screen's ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mytruck_add_releasetype:
			showSelectNumberDialog();
			break;
		case R.id.mytruck_add__choicecartype:// 车型

			// The specification depends on the type, so the old one is cleared before a new type
			// is picked.
			specification.setText("");
			Intent intent = new Intent(TruckAddEgt.this,
					MyTruckTypeActivity.class);
			intent.putExtra("mode", "type");
			startActivityForResult(intent, REQUEST_CAR_TYPE);
			break;

		case R.id.mytruck_add_masterdriver:// 主驾驶
			Intent driverIntent = new Intent(TruckAddEgt.this,
					DriverListActivityEgt.class);

			driverIntent.putExtra("isSelect", true);
			driverIntent.putExtra("id", "");
			startActivityForResult(driverIntent, REQUEST_MASTER_DRIVER);
			break;

		case R.id.mytruck_add_loadlimitweight:// 额定载重
			Intent intentWeight = new Intent(myApp,
					BaseInforPayActivity.class);
			intentWeight.putExtra("mode", "carLoadWeight");
			startActivityForResult(intentWeight, CARWEIGHTCODE);
			break;

		case R.id.mytruck_add_specification:// 车辆规格
			// The type is set either by the REQUEST_CAR_TYPE result or by the edited truck, and it
			// is passed on so the picker can list specifications for that type.
			if (null == entity.getType()) {
				showToast("请先选择车型");
			} else {

				Intent intentSpecification = new Intent(this, MyTruckTypeActivity.class);
				intentSpecification.putExtra("mode", "specification");
				intentSpecification.putExtra("type", entity.getType());
				startActivityForResult(intentSpecification, REQUEST_CAR_SPECIFICATION);
			}
			break;
		case R.id.mytruck_add_lenght:
			Intent intentLength = new Intent(myApp,
					BaseInforPayActivity.class);
			intentLength.putExtra("mode", "carLength");
			startActivityForResult(intentLength, CARLENGTHCODE);
			break;
		case R.id.mytruck_add_loadwidth:
			Intent intentWidth = new Intent(myApp,
					BaseInforPayActivity.class);
			intentWidth.putExtra("mode", "carWidth");
			startActivityForResult(intentWidth, CARWIDTHCODE);
			break;

		case R.id.mytruck_add_loadheight:
			Intent intentHeight = new Intent(myApp,
					BaseInforPayActivity.class);
			intentHeight.putExtra("mode", "carHeight");
			startActivityForResult(intentHeight, CARHEIGHTCODE);
			break;
		case R.id.mytruck_add_drivingLicense:// 行驶证选择相片
			showDialog();
			break;
		case R.id.mytruck_add_commit_btn://提交
			// Required fields: weight, the four insurance and licence numbers, plate, the three
			// dimensions, a licence photo file and the type label. Specification, remark, master
			// driver and owner type are not checked here.
			if (TextUtils.isEmpty(loadLimitWeightEt.getText())
					|| TextUtils.isEmpty(liabilityInsuranceNo.getText())
					|| TextUtils.isEmpty(truckLicenseNoEt.getText())
					|| TextUtils.isEmpty(crossStrongInsuranceNo.getText())
					|| TextUtils.isEmpty(roadLicenseNo.getText())
					|| TextUtils.isEmpty(commercialInsuranceNo.getText())
					|| TextUtils.isEmpty(height.getText())
					|| TextUtils.isEmpty(width.getText())
					|| TextUtils.isEmpty(length.getText())
					|| entity.getDrivingLicenseFile() == null
					|| TextUtils.isEmpty(typeTv.getText())) {
				showToast("请完善信息");
				return;
			}

			// The text is parsed with Float.parseFloat, so it must be a plain decimal such as
			// "2.5"; any other text throws NumberFormatException.
			if (!TextUtils.isEmpty(height.getText().toString())) {
				entity.setHeight(Float.parseFloat(height.getText().toString()));
			}
			if (!TextUtils.isEmpty(width.getText().toString())) {
				entity.setWidth(Float.parseFloat(width.getText().toString()));
			}
			if (!TextUtils.isEmpty(length.getText().toString())) {
				entity.setLength(Float.parseFloat(length.getText().toString()));
			}
			if (!TextUtils.isEmpty(loadLimitWeightEt.getText().toString())) {
				entity.setLoadWeight(Float.parseFloat(loadLimitWeightEt
						.getText().toString()));
			}
			entity.setCommercialInsuranceNo(commercialInsuranceNo.getText()
					.toString());
			entity.setRoadLicenseNo(roadLicenseNo.getText().toString());
			entity.setLiabilityInsuranceNo(liabilityInsuranceNo.getText()
					.toString());
			entity.setCrossStrongInsuranceNo(crossStrongInsuranceNo.getText()
					.toString());
			// 优先接单: 1 ticked, 5 cleared, the values initData shows. The owner type is the one
			// the popup set, or the edited truck's own.
			entity.setShowType(showTypeCb.isChecked() ? 1 : 5);

			// Every truck sent from this screen has registType 1.
			entity.setRegistType(1);
		    entity.setTruckLicenseNo(truckLicenseNoEt.getText().toString());
			
			entity.setRemark(remarkEt.getText().toString());
			// The reply arrives in onHttpSuccess as TRUCK_EDIT or TRUCK_ADD, and the loading
			// dialog shown next is dismissed there.
			if (isUpdate) {
				getNetClient().reqEditTruck(getUid(), entity);
			} else {
				getNetClient().reqAddTruck(getUid(), entity);
			}
			showLoadingDialog(null);
			break;
		// Opens the gallery with ACTION_PICK for any image type; the chosen URI comes back under
		// FLAG_CHOOSE_IMG.
		case R.id.dialog_photo:
			ChooseImgDialog.dismiss();//选择照片
			Intent intentPhoto = new Intent();
			intentPhoto.setAction(Intent.ACTION_PICK);
			intentPhoto.setType("image/*");
			startActivityForResult(intentPhoto, FLAG_CHOOSE_IMG);
			break;
		case R.id.dialog_pic:
			ChooseImgDialog.dismiss();//拍照  ACTION_IMAGE_CAPTURE  获取摄像头
			// Without mounted external storage the camera button does nothing; without an app that
			// handles image capture it says so.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					localTempImageFileName = "";
					// The file name is the current time in milliseconds followed by ".png", so
					// each capture gets a new file.
					localTempImageFileName = ((new StringBuilder(
							String.valueOf(String.valueOf((new Date()).getTime())))
							.append(".png")).toString());
					File filePath = FILE_PIC_SCREENSHOT;
					// Creates EGT/images/screenshots under external storage the first time it is
					// needed.
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intentPIc = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					intentPIc.putExtra("orientation", 0);
					// EXTRA_OUTPUT makes the camera write the full image to this file. That is why
					// the FLAG_CHOOSE_PHONE result reads the file and not the returned Intent.
					intentPIc.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intentPIc, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					showToast("没有找到相机");
				}
			}
			break;
		case R.id.dialog_cance:
			ChooseImgDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		dismissDialog();
		switch (request) {
		case TRUCK_ADD:
			showToast("新增卡车成功");//提交成功后会跳到卡车管理UI
			closeOtherActicity();
			startActivity(new Intent(TruckAddEgt.this, TruckListActivityEgt.class));
			finish();
			break;
		case TRUCK_EDIT:
			showToast("修改卡车成功");
			closeOtherActicity();
			startActivity(new Intent(TruckAddEgt.this, TruckListActivityEgt.class));
			finish();
			break;
		default:
			break;
		}
	}

	// 选择图片对话框
	public void showDialog() {
		// The dialog and its three button listeners are set up once. The window settings below are
		// applied on every call: full display width, anchored to the bottom, with the popup
		// animation.
		if (ChooseImgDialog == null) {
			ChooseImgDialog = new Dialog(this, R.style.logindialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_chooseimg, null);
			view.findViewById(R.id.dialog_pic).setOnClickListener(this);//打开相机
			view.findViewById(R.id.dialog_photo).setOnClickListener(this);//打开相册
			view.findViewById(R.id.dialog_cance).setOnClickListener(this);
			ChooseImgDialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Window window = ChooseImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		window.setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.popup_anim_style);
		ChooseImgDialog.setCancelable(true);
		ChooseImgDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			System.out.println("===========================");
			Driver driver = null;
			if (data != null) {
				driver = (Driver) data.getSerializableExtra("Driver");
			}
			switch (requestCode) {
			case FLAG_CHOOSE_IMG:
				if (data != null) {
					Uri uri = data.getData();
					// Content URIs have an authority and are resolved to a file path through the
					// MediaStore DATA column. URIs without one are used as a plain path. A null or
					// empty cursor, or a row without a path, shows a toast and leaves the current
					// photo unchanged.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						if (null == cursor) {//没有找到图片
							showToast("图片没有找到");
							return;
						}
						int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
						cursor.close();
						if (path == null) {
							showToast("图片没有找到");
							return;
						}
						Log.i(TAG, "path=" + path);
						File f = new File(path);
						entity.setDrivingLicenseFile(f);
						// The bitmap is decoded sampled down to screen size rather than at full
						// resolution, to limit memory.
						Bitmap b = Util.decodeSampledBitmapFromFile(path,
								Util.getWidth(this), Util.getHeight(this));
						img.setImageBitmap(b);
					} else {
						Log.i(TAG, "path=" + uri.getPath());
						File f = new File(uri.getPath());
						entity.setDrivingLicenseFile(f);
						Bitmap b = Util.decodeSampledBitmapFromFile(
								uri.getPath(), Util.getWidth(this),
								Util.getHeight(this));
						img.setImageBitmap(b);
					}
				}
				break;

			case FLAG_CHOOSE_PHONE:

				// Rebuilds the file the camera was told to write into, from the static name set
				// when the camera was launched.
				File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				System.out.println("===============sss============");
				entity.setDrivingLicenseFile(f);// 保存选择的图片到实体里.
				System.out.println("拍照");
				Bitmap b = Util.decodeSampledBitmapFromFile(
						f.getAbsolutePath(), Util.getWidth(this),
						Util.getHeight(this));
				img.setImageBitmap(b);

				break;
			case REQUEST_MASTER_DRIVER:

				masterDriverTv.setText(driver.getName());
				// The Driver comes from the "Driver" extra read above, and the same object is
				// stored on entity.
				id = driver.getId();
				entity.setMasterDrivers(driver);
				break;

			case REQUEST_CAR_TYPE:
				// "type" is the label shown; "value" is the code stored on entity and later passed
				// to the specification picker.
				String type = data.getExtras().getString("type");
				String value = data.getExtras().getString("value");
				System.out.println(type);
				typeTv.setText(type);
				entity.setType(value);
				break;

			case REQUEST_CAR_SPECIFICATION:
				// Only the category label is shown; nothing from this result is written to entity.
				String category = data.getExtras().getString("category");
				data.getExtras().getString("value");
				specification.setText(category);
				break;
			case CARHEIGHTCODE:
				// The "value" text from the picker is shown as is and parsed to a float only on
				// commit.
				height.setText(data.getStringExtra("value"));
				break;
			case CARLENGTHCODE:
				length.setText(data.getStringExtra("value"));
				break;
			case CARWEIGHTCODE:
				loadLimitWeightEt.setText(data.getStringExtra("value"));
				break;
			case CARWIDTHCODE:
				width.setText(data.getStringExtra("value"));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 该方法用于弹出PopupWindow这个无边框的空间，以供用户选择卡车归属
	 */
	private void showSelectNumberDialog() {

		numbers = getNumbers();

		ListView lv = new ListView(this);
		lv.setBackgroundResource(R.drawable.icon_spinner_listview_background);
		lv.setVerticalScrollBarEnabled(false);
		lv.setDividerHeight(0);
		lv.setDivider(null);
		lv.setOnItemClickListener(this);
		adapter = new NumbersAdapter();
		lv.setAdapter(adapter);
		popupWindow = new PopupWindow(lv, releaseType.getWidth() - 4, 140);
		popupWindow.setOutsideTouchable(true);
		// Setting a background lets a touch outside the popup dismiss it on older Android
		// versions, where setOutsideTouchable has no effect without one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// 在指定View组件下方的X、Y位置显示PopupWindow
		popupWindow.showAsDropDown(releaseType, 2, -5);
	}

	/**
	 * The list order matters: onItemClick maps index 0 to owner code 0, index 1 to 3 and index 2
	 * to 5.
	 */
	private List<String> getNumbers() {
		List<String> numbers = new ArrayList<String>();
		numbers.add("自有卡车");
		numbers.add("外协卡车");
		numbers.add("合作企业卡车");
		return numbers;
	}

	/**
	 * 卡车归属选项Adapter类
	 */

	class NumbersAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return numbers.size();
		}

		@Override
		public Object getItem(int position) {
			return numbers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows through the holder kept in the view tag, so the text view is looked
		 * up only when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NumberViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new NumberViewHolder();
				convertView = LayoutInflater.from(TruckAddEgt.this).inflate(
						R.layout.item_spinner_numbers, null);
				mHolder.tvNumber = (TextView) convertView
						.findViewById(R.id.tv_number);
				convertView.setTag(mHolder);
			} else {
				mHolder = (NumberViewHolder) convertView.getTag();
			}
			mHolder.tvNumber.setText(numbers.get(position));
			return convertView;
		}

	}

	/**
	 * Caches a row's text view so getView does not call findViewById again for a recycled row.
	 */
	public class NumberViewHolder {
		public TextView tvNumber;
	}

	/**
	 * Turns the tapped row into the owner code stored on entity, copies its text to the label and
	 * closes the popup. A position outside 0 to 2 leaves the owner type unchanged.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			entity.setOwnerType(0);//自有卡车
			break;

		case 1:
			entity.setOwnerType(3);//外协卡车
			break;

		case 2:
			entity.setOwnerType(5);//合作企业卡车
			break;

		default:
			break;
		}
		String number = numbers.get(position);
		releaseType.setText(number);
		popupWindow.dismiss();

	}

	/**
	 * Writes showType 0 when ticked and 5 when cleared. Commit sets showType itself from the
	 * checkbox as 1 or 5, which overrides whatever this listener stored.
	 */
	public class MyOncheckedChangeListerner implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				entity.setShowType(0);
			} else {
				entity.setShowType(5);
			}
		}

	}

}
