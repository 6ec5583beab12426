/*
 * Shows the user's profile screen: the name from preferences, the mobile from the launching
 * intent's "userName" extra, and a head photo fetched from the server and drawn by ImageLoader.
 * The right title text toggles edit mode, and leaving it stores the name. Tapping the head opens a
 * bottom dialog to pick a gallery image or take a camera picture. onActivityResult resolves that
 * file, uploads it with reqSetHeadPhoto and shows a downsampled bitmap. The camera branch depends
 * on localTempImageFileName being set before the camera launches and read back in the result.
 */
package com.ixrera.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.net.NetRequest;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.ixrera.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Date;

public class InformationActivity extends BaseActivity {
	private EditText name ;
	private EditText mobile ;
	private CircularImage headImg ;
	public boolean isEdit=false;
	private SharedPreferences sp;
	/** 保存图片到本地 截图文件路径名称 */
	public static final String IMAGE_PATH = "EGT";
	/**
	 * Evaluated once when the class loads, giving the directory chain external
	 * storage/EGT/images/screenshots, where camera output is written.
	 */
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,"images/screenshots");
	public Dialog ChooseImgDialog;
	private DisplayImageOptions options;
	private String imgpath="";
	/**
	 * Static and shared by all instances; it carries the camera output file name from the launch
	 * in onClick to its use in onActivityResult.
	 */
	private static String localTempImageFileName = ""; 
	private File imgFile ;
	/**
	 * Request codes that onActivityResult switches on to tell a gallery pick from a camera
	 * capture.
	 */
	private static final int FLAG_CHOOSE_IMG = 5;
	private static final int FLAG_CHOOSE_PHONE = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_information);
		setRightText("编辑");
		// The reply arrives in onHttpSuccess under APPSETTING_GETUSERPHOTO and replaces the
		// placeholder image.
		getNetClient().reqGetHeadPhoto(getUid());
		// The later showImage calls with R.drawable.head override the earlier null ones, so that
		// drawable shows while loading, for an empty URI and on failure; images are cached in
		// memory and on disk, and corners are rounded with radius 20.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.showImageOnFail(null)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.showImageOnLoading(R.drawable.head)  
		.showImageForEmptyUri(R.drawable.head)     
		.showImageOnFail(R.drawable.head)      
		.displayer(new RoundedBitmapDisplayer(20))	
		.build();  
		initView();
		initData();
	}
	private void initView() {
		name = (EditText) findViewById(R.id.information_name);
		mobile = (EditText) findViewById(R.id.information_mobile);
		headImg = (CircularImage)findViewById(R.id.information_head);
		findViewById(R.id.information_modify).setOnClickListener(this);
		headImg.setOnClickListener(this);
		
		name.setEnabled(false);
		mobile.setEnabled(false);
		
	}
	private void initData(){
		// An empty URI makes ImageLoader show the head placeholder until the server URL is known.
		ImageLoader.getInstance().displayImage("", headImg, options,new AnimateFirstDisplayListener());
		
		getNetClient().reqGetHeadPhoto(getUid());
		sp = getInfoSp();
		name.setText(sp.getString("name", ""));
		String userName = getIntent().getStringExtra("userName");
		mobile.setText(userName);
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case APPSETTING_GETUSERPHOTO:
			// The payload is cast to a String and passed through Util.getImgUrl before it is
			// displayed.
			String url = (String)obj;
			ImageLoader.getInstance().displayImage(Util.getImgUrl(url), headImg, options,new AnimateFirstDisplayListener());
			break;

		default:
			break;
		}
	}
	
	/**
	 * Writes only the name, synchronously through commit; sp is assigned in initData, so this must
	 * not run before it.
	 */
	public void remember() {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("name", name.getText().toString());
		edit.commit();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_return_tv:
			// Hands the launching intent back with RESULT_OK before closing.
			setResult(RESULT_OK, getIntent());
			finish();
			break;

		case R.id.base_right_tv:
			// The mode is read from the current right text rather than from a flag: "编辑" switches
			// to editing, and any other text saves and locks the fields.
			if (rightTv.getText().toString().equals("编辑")) {
				setRightText("完成");
				name.setEnabled(true);
				mobile.setEnabled(true);
			}else {
				setRightText("编辑");
				remember();
				name.setEnabled(false);
				mobile.setEnabled(false);
			}
			break;
		case R.id.information_head:
			showDialog();
			break;
		case R.id.information_modify:
			startActivity(new Intent(myApp,ModifyPwdActivity.class));
			break;
		// The dialog buttons reach this method because showDialog registers the activity as their
		// listener.
		case R.id.dialog_photo:
			//实现跳转
			ChooseImgDialog.dismiss();
			Intent it_photo = new Intent();
			it_photo.setAction(Intent.ACTION_PICK);
			it_photo.setType("image/*");//设置类型 
			startActivityForResult(it_photo, FLAG_CHOOSE_IMG);
			break;
			
			
		case R.id.dialog_pic:
			ChooseImgDialog.dismiss();
			// If external storage isn't mounted, the dialog just closes and no camera starts.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					localTempImageFileName = "";
					// The current time in milliseconds names the file, so a time of 12345 gives
					// "12345.png".
					localTempImageFileName = String.valueOf((new Date()).getTime())+ ".png";  
					File filePath = FILE_PIC_SCREENSHOT;
					// mkdirs creates every missing level of the directory chain, not only the last
					// one.
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent_pic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					intent_pic.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
					// With EXTRA_OUTPUT the camera writes the full image to this file, which is
					// why the FLAG_CHOOSE_PHONE branch rebuilds the path instead of reading the
					// result intent.
					intent_pic.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intent_pic, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					showToast("没有找到相机");
				}
			}
			break;
		case R.id.dialog_cance:
			ChooseImgDialog.dismiss();
			break;
			
		}
	}
	public void showDialog() {
		// The dialog is inflated only once, but its window position, width and animation are
		// reapplied on every show.
		if (ChooseImgDialog == null) {
			ChooseImgDialog = new Dialog(this, R.style.logindialog);
			View alertdialog = LayoutInflater.from(this).inflate(R.layout.dialog_chooseimg, null);
			alertdialog.findViewById(R.id.dialog_photo).setOnClickListener(this);
			alertdialog.findViewById(R.id.dialog_pic).setOnClickListener(this);
			alertdialog.findViewById(R.id.dialog_cance).setOnClickListener(this);

			ChooseImgDialog.setContentView(alertdialog, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Window window = ChooseImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// Stretches the dialog to the full display width, keeping its height at its content's
		// size.
		window.setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.popup_anim_style);
		ChooseImgDialog.setCancelable(true);
		ChooseImgDialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored, leaving the current photo unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case FLAG_CHOOSE_IMG:
				if(data != null){
					Uri uri = data.getData();
					// A URI with an authority is treated as a content URI and queried for its file
					// path; otherwise its path is used directly as a file.
					if(!TextUtils.isEmpty(uri.getAuthority())){  
						//查询选择图片  
						Cursor cursor = getContentResolver().query(
								uri,
								new String[] { MediaStore.Images.Media.DATA },
								null,
								null,
								null);
						//返回 没找到选择图片
						if(null == cursor){
							showToast("图片没有找到");
							return;  
						}
						//光标移动至开头 获取图片路径
						int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// path is null when the cursor is empty or the DATA column is absent, and
						// both cases end with the not-found toast.
						String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
						cursor.close();
						if (path == null) {
							showToast("图片没有找到");
							return;
						}
						//选择图片
						Log.i(TAG, "path="+path);
						imgpath = path;
						imgFile = new File(path);
						getNetClient().reqSetHeadPhoto(getUid(), imgFile);
						
						// Decodes the image sampled down toward screen size rather than loading it
						// at full resolution.
						Bitmap b = Util.decodeSampledBitmapFromFile(path, Util.getWidth(this), Util.getHeight(this));
						headImg.setImageBitmap(b);
					}else{
						Log.i(TAG, "path="+uri.getPath());
						imgFile = new File(uri.getPath());
						//保存选择的图片路径
						imgpath = uri.getPath();
						getNetClient().reqSetHeadPhoto(getUid(), imgFile);
						Bitmap b = Util.decodeSampledBitmapFromFile(uri.getPath(), Util.getWidth(this), Util.getHeight(this));
						headImg.setImageBitmap(b);
					}
				}
				break;
			case FLAG_CHOOSE_PHONE:
				// Rebuilds the camera output file from the static name set in onClick.
				imgFile = new File(FILE_PIC_SCREENSHOT,localTempImageFileName);
				getNetClient().reqSetHeadPhoto(getUid(), imgFile);
				System.out.println("拍照");
				Bitmap b = Util.decodeSampledBitmapFromFile(imgFile.getAbsolutePath(), Util.getWidth(this),Util.getHeight(this));
				headImg.setImageBitmap(b);
				// Unlike the gallery branch, which stores a full path, this stores only the file
				// name.
				imgpath = localTempImageFileName;
				break;

			default:
				break;
			}
		}
		
	}
}
