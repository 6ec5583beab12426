/*
 * Runs the sign-off screen for either a waybill or a delivery bill, chosen by the launching
 * intent, and fills a SignWaybill entity that is sent through the base activity's net client. The
 * user enters damage and shortage counts, a remark and up to four receipt photos. Each photo slot
 * tap stores the slot in `which` before the chooser dialog opens, and the gallery or camera result
 * later lands in that slot through setBitmap. On commit, a time read from the network is compared
 * with the planned arrival time, and a late sign must pick a reason before the request goes out.
 */
package com.ixrera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.MyApp;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.SignWaybill;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;

/**
 * 运单签收
 *
 */

public class WaybillSginActivity extends BaseActivity implements
		View.OnClickListener {

	/** RequestCode区域 */
	/** 选择图片 */
	private static final int FLAG_CHOOSE_IMG = 5;
	/** 拍照 */
	private static final int FLAG_CHOOSE_PHONE = 6;

	public static final String IMAGE_PATH = "EGT";
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	/**
	 * Directory where the camera writes its photo; onClick creates it before capture, and
	 * onActivityResult rebuilds the same path to read the result back.
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");

	/**
	 * Built on the first showDialog call and reused after that; its four buttons send their clicks
	 * to this activity's onClick.
	 */
	public Dialog ChooseImgDialog;

	private Button commitbtn;
	/**
	 * Slots 1 to 4 match the keys of images, the values of which, and ReceiptPhoto,
	 * ReceiptPhoto_2, _3 and _4 on the entity.
	 */
	private ImageView receiptphoto1, receiptphoto2,receiptphoto3,receiptphoto4; // 回单照片
	private LinearLayout more;
	private EditText remark; // 备注
	private EditText shortpece; // 货差
	private EditText damagepiece; // 货损
	private ImageView  emptyPhoto1,emptyPhoto2;
	private TextView waybillNoTv; // 运单号
	private View photoview;

	/**
	 * Read only in initView, where a non-null value pre-fills the matching field.
	 */
	private String shortlandedCount;
	private String damageCount;

	private ImageView facephoto, identityfrontphoto, identityblackphoto;

	private int i = 1;
	/**
	 * Maps slot number 1 to 4 to its bitmap. Deletions can leave a key mapped to null, and
	 * getImageSize does not count those keys.
	 */
	private HashMap<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();
	/**
	 * Slot of the last photo view tapped, from 1 to 4. setBitmap and the del methods read it, so
	 * it must be set before the chooser dialog opens.
	 */
	private int which = 1;
	String reason;
	/**
	 * Name of the pending camera file. It is static so the value survives between starting the
	 * capture and handling its result.
	 */
	private static String localTempImageFileName = "";
	private SignWaybill entity;
	private String waybliiNo = "";
	/**
	 * Stay 0 when MyApp.location is null at creation; they are only sent with the waybill request.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Compared in milliseconds with the network time on commit. A missing extra gives 0, so any
	 * later positive time counts as late.
	 */
	private long planArriveTime;
	private long id;
	private String personPhone;
	private String orderNo;
	private String no;
	/**
	 * Selects which intent extras are read, which label prefix is shown, and which sign request is
	 * sent.
	 */
	private boolean isDeliveryBill=false;
	/**
	 * Reset to -1 before each commit, so a choice from an earlier dialog is not reused and the
	 * positive button rejects an empty choice.
	 */
	private int dialogCheckedID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_waybillsign);
		
		// Created before the extras are read, because both branches below write into it.
		entity = new SignWaybill();

		planArriveTime = getIntent().getLongExtra("planArriveTime", 0);
		isDeliveryBill= getIntent().getBooleanExtra("isDeliveryBill", false);
		// A delivery bill is identified by id, order number and phone. A waybill only needs its
		// number.
		if(isDeliveryBill){
			id=getIntent().getLongExtra("id", 0);
			personPhone=getIntent().getStringExtra("personPhone");
			orderNo=getIntent().getStringExtra("orderNo");
			no=getIntent().getStringExtra("no");
			entity.setId(id);
			entity.setOrderNo(orderNo);
			entity.setPersonPhone(personPhone);
		}else{
			waybliiNo = getIntent().getStringExtra("waybillNo");
			entity.setWaybillno(waybliiNo);
		}
		// Location is sampled once here, not at commit time.
		if (MyApp.location != null) {
			latitude = MyApp.location.getLatitude();
			longitude = MyApp.location.getLongitude();
		}
		initView();

	}

	private void initView() {
		waybillNoTv = (TextView) findViewById(R.id.waybillsign_inquiryno);
		commitbtn = (Button) findViewById(R.id.waybillsign_commit);
		shortpece = (EditText) findViewById(R.id.waybillsign_short);
		damagepiece = (EditText) findViewById(R.id.waybillsign_damage);
		remark = (EditText) findViewById(R.id.waybillsign_remark);
		receiptphoto1 = (ImageView) findViewById(R.id.waybillsign_receiptphoto1);
		receiptphoto2 = (ImageView) findViewById(R.id.waybillsign_receiptphoto2);
		receiptphoto3 = (ImageView) findViewById(R.id.waybillsign_receiptphoto3);
		receiptphoto4 = (ImageView) findViewById(R.id.waybillsign_receiptphoto4);
		emptyPhoto1 = (ImageView) findViewById(R.id.null1);
		emptyPhoto2 = (ImageView) findViewById(R.id.null2);
		more = (LinearLayout) findViewById(R.id.more);
        // Reads the number back from the entity, so the label shows "null" after the prefix if the
        // extra was absent.
        if(isDeliveryBill){
        	waybillNoTv.setText("订单号" + entity.getOrderNo());
        }else{
        	waybillNoTv.setText("运单号" + entity.getWaybillno());
        }
		

		// Restores earlier counts into the inputs when they are set.
		if (damageCount != null) {
			damagepiece.setText(damageCount);
		}
		if (shortlandedCount != null) {
			shortpece.setText(shortlandedCount);
		}

		// Commit and the four slots share onClick, which also serves the chooser dialog's buttons.
		receiptphoto1.setOnClickListener(this);
		receiptphoto2.setOnClickListener(this);
		receiptphoto3.setOnClickListener(this);
		receiptphoto4.setOnClickListener(this);
		commitbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.waybillsign_receiptphoto1:
			which = 1;
			showDialog();
			break;
		case R.id.waybillsign_receiptphoto2:
			which = 2;
			showDialog();
			break;
		case R.id.waybillsign_receiptphoto3:
			which = 3;
			showDialog();
			break;
		case R.id.waybillsign_receiptphoto4:
			which = 4;
			showDialog();
			break;
		case R.id.waybillsign_commit:
			// Checks run in order: damage, shortage, then the first receipt photo. The first
			// failure shows a toast and stops the commit.
			if (TextUtils.isEmpty(damagepiece.getText())) {
				showToast("货损不能为空");
				break;
			}
			if (TextUtils.isEmpty(shortpece.getText())) {
				showToast("货差不能为空");
				break;
			}
			// Only slot 1 is required. setBitmap fills it, and the del methods clear it or shift
			// the next photo into it.
			if (entity.getReceiptPhoto() == null) {
				showToast("请上传签字单照片");
				break;
			}
			
			dialogCheckedID=-1;
			// The time lookup runs on a worker thread. Every view access and the request itself
			// are posted back with runOnUiThread. On IOException nothing is submitted and the
			// network error is shown.
			new Thread(new Runnable() {
				public void run() {
					try {
						final long time = getIntertime();
						// Strictly later counts as late; for example, planArriveTime 1000 and time
						// 1001 opens the reason dialog, while time 1000 submits directly.
						if (time > planArriveTime) {
							// 超过计划到达时间，需选择迟到原因
							runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder dialog = new AlertDialog.Builder(
											WaybillSginActivity.this);
									View view=View.inflate(WaybillSginActivity.this, R.layout.dialog, null);
									RadioGroup  group = (RadioGroup) view.findViewById(R.id.radiogroup);
						            final EditText dialogET = (EditText) view.findViewById(R.id.editreason);
									// The free-text box is shown only while the "other" option is
									// checked.
									group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
										
										@Override
										public void onCheckedChanged(RadioGroup group, int checkedId) {
											dialogCheckedID=checkedId;
											if(checkedId==R.id.reason_other){
												dialogET.setVisibility(View.VISIBLE);
											}else{
												dialogET.setVisibility(View.GONE);
											}
										}
									});
									dialog.setView(view);
									dialog.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {

												public void onClick(
														DialogInterface dialog,
														int which) {
													// Maps the checked option to a fixed reason text.
													// With nothing checked, it shows a toast and returns
													// before any request; the AlertDialog still closes,
													// so the user must tap commit again.
													switch (dialogCheckedID) {
													case R.id.aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa:
														reason = "天气，堵车，车辆事故等意外原因造成延误。";
														break;
													case R.id.b:
														reason = "国家政策性造成的延误如戒严，禁行等政策性因素造成的延误";
														break;
													case R.id.c:
														reason = "客户原因产生的没有如期签收";
														break;
													case R.id.reason_other:
														// The typed text is trimmed and added after the
														// "其他：" prefix only when it is non-empty.
														String message = dialogET.getText().toString().trim();
														if (!message.equals("")) {
															reason = "其他："
																	+ message;
														}
														break;
													default:
														Toast.makeText(getApplicationContext(),
																"你未选择迟到原因！", 6)
																.show();
														return;
													}
													// The form fields are copied into the entity only
													// now, so edits made while the dialog was open are
													// included.
													entity.setreason(reason);
													entity.setDamage(damagepiece
															.getText()
															.toString());
													entity.setShortpiece(shortpece
															.getText()
															.toString());
													entity.setRemark(remark
															.getText()
															.toString());
													if(isDeliveryBill){
														getNetClient().reqSignDeliveryBill(getUid(), entity);
													}else{
														getNetClient().reqSignWaybill(getUid(), longitude, latitude, entity);
													}
													// The loading dialog is shown after the request
													// call; onHttpSuccess handles the reply.
													showLoadingDialog(null);
												}
											});

									dialog.setNegativeButton("取消",
											null);
									dialog.show();
								

								}
							});
						} else {
							// On time, the request carries no reason and the fields are copied the
							// same way as in the late path.
							runOnUiThread(new Runnable() {
								public void run() {

									entity.setDamage(damagepiece
											.getText().toString());
									entity.setShortpiece(shortpece
											.getText().toString());
									entity.setRemark(remark.getText()
											.toString());
									if(isDeliveryBill){
										getNetClient().reqSignDeliveryBill(getUid(), entity);
									}else{
										getNetClient().reqSignWaybill(getUid(), longitude, latitude, entity);
									}
									
									showLoadingDialog(null);
								}
							});
						}
					} catch (IOException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("未收到服务器返回的任何数据，请检查网络连接");
							}
						});
					}
				}
			}).start();

			break;
		// Gallery pick; the result comes back with FLAG_CHOOSE_IMG to onActivityResult.
		case R.id.dialog_photo:
			ChooseImgDialog.dismiss();
			Intent intentPhoto = new Intent();
			intentPhoto.setAction(Intent.ACTION_PICK);
			intentPhoto.setType("image/*");
			startActivityForResult(intentPhoto, FLAG_CHOOSE_IMG);
			break;
		case R.id.dialog_pic:
			/** 打开相机拍照 */
			ChooseImgDialog.dismiss();
			// Without mounted external storage the tap closes the dialog and does nothing else; when no
			// app handles the capture intent it says so.
			if (Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED)) {

				try {
					// The name comes from the current milliseconds plus ".png", for example
					// 12345.png, so each capture gets a new file.
					localTempImageFileName = "";
					localTempImageFileName = String.valueOf((new Date())
							.getTime())
							+ ".png";
					File filePath = FILE_PIC_SCREENSHOT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}

					Intent intentPIc = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					// The file URI is passed as EXTRA_OUTPUT, so the camera writes the full image
					// to that path, and onActivityResult reads it from there.
					Uri u = Uri.fromFile(f);
					intentPIc.putExtra("orientation", 0);
					intentPIc.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intentPIc, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					showToast("没有找到相机");
				}
			}
			break;
		case R.id.dialog_del:
			ChooseImgDialog.dismiss();
			// The count of stored photos selects the del method, and each of those methods then
			// uses which to pick the slot. For example, with three photos and slot 2 tapped, del3
			// runs its case 2.
			switch (getImageSize()) {
			case 1:
				del1();
				break;

			case 2:
				del2();
				break;
			case 3:
				del3();
				break;
			case 4:
				del4();
				break;
			default:
				break;
			}
			break;
		case R.id.dialog_cance:
			ChooseImgDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a connection and takes the server's Date header as the current time in milliseconds.
	 * If the header is missing, getDate gives 0, which never exceeds a non-negative plan time.
	 * Connection errors surface as IOException to the commit thread.
	 */
	private long getIntertime() throws IOException {
		// The system property hz.timepage overrides the default time source.
		URL url = new URL(System.getProperty("hz.timepage", "http://open.baidu.com/special/time/"));
		URLConnection uc = url.openConnection();// 生成连接对象
		uc.connect(); // 发出连接
		long ld = uc.getDate(); // 取得网站日期时
		Date date = new Date(ld); // 转换为标准时间对象
		// 分别取得时间中的小时，分钟和秒，并输出
		System.out.print(date.getHours() + "时" + date.getMinutes() + "分"
				+ date.getSeconds() + "秒");
		return date.getTime();

	}

	/**
	 * Counts non-null bitmaps under keys 1 to images.size(). For example, {1:a, 2:null} has size 2
	 * and gives 1.
	 */
	private int getImageSize() {
		int count = 0;
		for (int i = 1; i < images.size() + 1; i++) {
			if (images.get(i) != null)
				count += 1;
		}
		return count;
	}

	/**
	 * With one photo, only slot 1 can be cleared. Slot 1 returns to the placeholder, slot 2 is
	 * hidden again, and the spacer returns.
	 */
	private void del1() {
		switch (which) {
		case 1:
			images.remove(1);
			receiptphoto1.setImageResource(R.drawable.img_signpic);
			receiptphoto2.setVisibility(View.GONE);
			emptyPhoto1.setVisibility(View.VISIBLE);
			entity.setReceiptPhoto(null);
			break;

		default:
			break;
		}
	}

	/**
	 * With two photos, deleting slot 1 moves photo 2 into slot 1. In both cases slot 2 shows the
	 * placeholder and the lower row is hidden.
	 */
	private void del2() {
		switch (which) {
		case 1:
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			// Shifts the later bitmaps down one key. With {1:a, 2:b}, remove(1) leaves {2:b} with
			// size 1, the loop copies b to key 1, and the next line clears key 2, giving {1:b,
			// 2:null}. The entity's files shift the same way.
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(2, null);
			receiptphoto2.setImageResource(R.drawable.img_signpic);
			more.setVisibility(View.GONE);
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(null);
			break;
		// Deleting the last photo needs no shifting.
		case 2:
			images.remove(2);
			receiptphoto2.setImageResource(R.drawable.img_signpic);
			more.setVisibility(View.GONE);
			entity.setReceiptPhoto_2(null);
			break;

		default:
			break;
		}
	}

	/**
	 * With three photos, each later photo moves down one slot. Slot 3 becomes the placeholder, and
	 * slot 4 is hidden behind the spacer.
	 */
	private void del3() {
		switch (which) {
		case 1:
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			receiptphoto2.setImageBitmap(images.get(3));
			// With {1:a, 2:b, 3:c}, remove(1) leaves size 2, the loop copies b to 1 and c to 2,
			// and the next line clears key 3.
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(3, null);
			receiptphoto3.setImageResource(R.drawable.img_signpic);
			emptyPhoto2.setVisibility(View.VISIBLE);
			receiptphoto4.setVisibility(View.GONE);
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(null);
			break;
		case 2:
			images.remove(2);
			receiptphoto2.setImageBitmap(images.get(3));
			// Starting at key 2 leaves slot 1 untouched. With {1:a, 2:b, 3:c}, this yields {1:a,
			// 2:c, 3:null}.
			for (int i = 2; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(3, null);
			receiptphoto3.setImageResource(R.drawable.img_signpic);
			emptyPhoto2.setVisibility(View.VISIBLE);
			receiptphoto4.setVisibility(View.GONE);
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(null);
			break;
		case 3:
			images.remove(3);
			receiptphoto3.setImageResource(R.drawable.img_signpic);
			receiptphoto4.setVisibility(View.GONE);
			emptyPhoto2.setVisibility(View.VISIBLE);
			entity.setReceiptPhoto_3(null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * With four photos the row stays visible, and only slot 4 returns to the placeholder after the
	 * later photos shift down.
	 */
	private void del4() {
		switch (which) {
		case 1:
			images.remove(1);
			receiptphoto1.setImageBitmap(images.get(2));
			receiptphoto2.setImageBitmap(images.get(3));
			receiptphoto3.setImageBitmap(images.get(4));
			for (int i = 1; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);
			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto(entity.getReceiptPhoto_2());
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
			break;
		case 2:
			images.remove(2);
			receiptphoto2.setImageBitmap(images.get(3));
			receiptphoto3.setImageBitmap(images.get(4));
			for (int i = 2; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);
			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_2(entity.getReceiptPhoto_3());
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
			break;
		case 3:
			images.remove(3);
			receiptphoto3.setImageBitmap(images.get(4));
			// With four photos, deleting slot 3 moves the bitmap and file of slot 4 into slot 3.
			for (int i = 3; i < images.size() + 1; i++) {
				images.put(i, images.get(i + 1));
			}
			images.put(4, null);
			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_3(entity.getReceiptPhoto_4());
			entity.setReceiptPhoto_4(null);
			break;
		case 4:
			images.remove(4);
			receiptphoto4.setImageResource(R.drawable.img_signpic);
			entity.setReceiptPhoto_4(null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case WAYBILL_SIGN:
			showToast("签收完成");
			closeOtherActicity();
			startActivity(new Intent(this, WaybillActivity.class));
			break;
		case SHORTBARGE_DELIVERYBILLSIGN:
			setResult(Activity.RESULT_OK, getIntent());
			showToast("签收完成");
			finish();
			break;
		default:
			break;
		}
	}

	/** 选择图片方式的dialog */
	public void showDialog() {
		if (ChooseImgDialog == null) {
			ChooseImgDialog = new Dialog(this, R.style.logindialog);

			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_chooseimg, null);
			view.findViewById(R.id.dialog_pic).setOnClickListener(this);
			view.findViewById(R.id.dialog_photo).setOnClickListener(this);
			view.findViewById(R.id.dialog_cance).setOnClickListener(this);
			view.findViewById(R.id.dialog_del)
					.setOnClickListener(this);
			ChooseImgDialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Window window = ChooseImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		window.setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽高
		window.setWindowAnimations(R.style.popup_anim_style); // 添加动画
		ChooseImgDialog.setCancelable(true);
		ChooseImgDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case FLAG_CHOOSE_IMG:
			/** 从相册选择图片 */
			if (data != null) {
				Uri uri = data.getData();

				// A URI with an authority is resolved through the media DATA column. Otherwise its
				// path is used directly as a file path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					if (null == cursor) {
						showToast("图片没有找到");
						return;
					}
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// The path is null when the cursor is empty or has no DATA column, and then a
					// toast is shown.
					String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
					cursor.close();
					Log.i(TAG, "path=" + path);
					if (null == path) {
						showToast("图片没有找到");
						return;
					}
					File f = new File(path);
					Log.e("yxl", "weiyasuo" + f.length());
					// The bitmap is decoded at screen size, and its bytes are written to a new file
					// in the app's cache, which is stored for upload; the picked original stays as
					// it is. The logs show the file size before and after.
					Bitmap b = Util.decodeSampledBitmapFromFile(path,
							Util.getWidth(this), Util.getHeight(this));
					if (b != null) {
						f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
								new File(getCacheDir(), System.nanoTime() + ".jpg").getPath());
						Log.e("yxl", "yasuohou" + f.length());
						setBitmap(b, f);
					}
				} else {
					Log.i(TAG, "path=" + uri.getPath());
					File f = new File(uri.getPath());
					Log.e("yxl", "weiyasuo" + f.length());
					Bitmap b = Util.decodeSampledBitmapFromFile(uri.getPath(),
							Util.getWidth(this), Util.getHeight(this));
					if (b != null) {
						f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
								new File(getCacheDir(), System.nanoTime() + ".jpg").getPath());
						Log.e("yxl", "yasuohou" + f.length());
						setBitmap(b, f);
					}
				}
			}
			break;
		case FLAG_CHOOSE_PHONE:
			// / 得到相机拍照照片方式 设置图片
			File f = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
			Log.e("yxl", "weiyasuo" + f.length());
			Bitmap b = Util.decodeSampledBitmapFromFile(f.getAbsolutePath(),
					Util.getWidth(this), Util.getHeight(this));
			if (b != null) {
				f = Util.getFileFromBytes(Util.Bitmap2Bytes(b),
						f.getAbsolutePath());
				Log.e("yxl", "yasuohou" + f.length());
				setBitmap(b, f);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Filling a slot reveals the next one: slot 1 shows slot 2, slot 2 shows the lower row, and
	 * slot 3 shows slot 4 and hides the spacer. Filling a slot that already holds a photo replaces
	 * its bitmap and file.
	 */
	private void setBitmap(Bitmap bitmap, File file) {
		switch (which) {
		case 1:
			entity.setReceiptPhoto(file);
			images.put(1, bitmap);
			receiptphoto1.setImageBitmap(bitmap);
			emptyPhoto1.setVisibility(View.GONE);
			receiptphoto2.setVisibility(View.VISIBLE);
			break;
		case 2:
			entity.setReceiptPhoto_2(file);
			images.put(2, bitmap);
			receiptphoto2.setImageBitmap(bitmap);
			more.setVisibility(View.VISIBLE);
			break;
		case 3:
			entity.setReceiptPhoto_3(file);
			images.put(3, bitmap);
			receiptphoto3.setImageBitmap(bitmap);
			emptyPhoto2.setVisibility(View.GONE);
			receiptphoto4.setVisibility(View.VISIBLE);
			break;
		case 4:
			entity.setReceiptPhoto_4(file);
			images.put(4, bitmap);
			receiptphoto4.setImageBitmap(bitmap);
			break;
		default:
			break;
		}

	}

}
