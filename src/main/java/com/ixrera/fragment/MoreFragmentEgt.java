/*
 * Builds the profile page: head photo, user name, a choice of three roles, and entries for
 * messages, settings, about, share and exit. onActivityCreated sets image options, requests the
 * head photo, reads preferences, wires clicks through initView and shows the saved role; onClick
 * then dispatches every click. A role change starts a two-part 3D flip of the container:
 * DisplayNextView posts SwapViews, which redraws the role views and flips back. It also broadcasts
 * the change, sends it to the server and saves it. Head photo picks from the gallery or camera
 * come back in onActivityResult, which uploads the file and shows a scaled bitmap; server photo
 * URLs arrive in onHttpSuccess.
 */
package com.ixrera.fragment;

import android.app.Activity;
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ellelio.etms.hz.BaseFragment;
import com.ellelio.etms.hz.R;
import com.ixrera.activity.AboutmeActivity;
import com.ixrera.activity.InformationActivity;
import com.ixrera.activity.MessageCenterActivity;
import com.ixrera.activity.SetActivity;
import com.ixrera.anim.RotateAnimation;
import com.ixrera.net.NetRequest;
import com.ixrera.onekeyshare.OnekeyShare;
import com.ixrera.onekeyshare.OnekeyShareTheme;
import com.ixrera.util.AnimateFirstDisplayListener;
import com.ixrera.util.Util;
import com.ixrera.view.BadgeView;
import com.ixrera.view.CircularImage;
import com.ixrera.view.MessageDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Date;

public class MoreFragmentEgt extends BaseFragment implements View.OnClickListener{

	BadgeView badge;
	BadgeView badge2;
	
	private CircularImage headImg_l1;

	private ImageView driverImg;
	private ImageView nodriverImg;
	private ImageView shipperImg;
	
	private ImageView driverSelect;
	private ImageView nodriverSelect;
	private ImageView shipperSelect;
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private TextView userName;
	private DisplayImageOptions options;
	private ViewGroup mContainer;
	/**
	 * Current role, 1 to 3; onClick compares against it so tapping the role already shown does
	 * nothing.
	 */
	private int index;
	private RelativeLayout rl_layout01,rl_layout02,rl_layout03;
	private MessageDialog dialog;
	
	/**
	 * Last chosen picture; set by each branch of onActivityResult that uploads a head photo.
	 */
	private String imgpath = "";
	private File imgFile;
	private boolean rotation = true;
	// 启动图库选择图片
	private static final int FLAG_CHOOSE_IMG = 5;
	/**
	 * MESSAGE_REQUESTCODE and REQUEST_MODIFY share the value 101, so a result from the message
	 * centre is handled by the REQUEST_MODIFY case.
	 */
	private static final int MESSAGE_REQUESTCODE = 101;
	private static final int REQUEST_MODIFY = 101;
	// 调用照相机
	private static final int FLAG_CHOOSE_PHONE = 6;
	public static final String IMAGE_PATH = "EGT";
	/**
	 * Camera file name, set when the camera is launched and read back in onActivityResult to
	 * rebuild the output path; being static, it outlives a recreated fragment instance.
	 */
	private static String localTempImageFileName = "";
	public static final File FILE_SDCARD = Environment
			.getExternalStorageDirectory();
	/**
	 * Camera shots go to EGT/images/screenshots under external storage.
	 */
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,
			"images/screenshots");
	public Dialog ChooseImgDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_egt_more, container,false);	
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Every loading state (loading, empty URI, failure) shows the default head drawable;
		// results are cached in memory and on disk, with corners rounded by 20.
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.head) 
			.showImageForEmptyUri(R.drawable.head) 
			.showImageOnFail(R.drawable.head) 
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(20))
			.build();
		
		// The reply lands in onHttpSuccess, which draws into headImg_l1, set up by initView below.
		getNetClient().reqGetHeadPhoto(activity.getUid());
		// sp must be set before initView, which reads the saved user name from it.
		sp = activity.getInfoSp();
		editor = sp.edit();
		
		initView();
		
		// Defaults to 1, the driver role, when nothing was saved. The selection views show it.
		index = sp.getInt("role", 1);
		// Needs the role image views that initView has just looked up.
		showroleView(index);
	}
	
	public void initView(){
		
		// mContainer is the view applyRotation flips; keeping the animation drawing cache avoids
		// rebuilding it on every flip.
		mContainer = (ViewGroup) activity.findViewById(R.id.container);
 		mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
 		
 		rl_layout01 = (RelativeLayout) activity.findViewById(R.id.rl_layout01);
		
		// Head image and user name are looked up in the fragment's own view; the other views come
		// from the activity.
		headImg_l1 = (CircularImage) getView().findViewById(R.id.img_head);
		headImg_l1.setImageDrawable(activity.getResources().getDrawable(R.drawable.head));
		
		rl_layout01.setOnClickListener(this);
		
		activity.findViewById(R.id.layout1_driver).setOnClickListener(this);
		activity.findViewById(R.id.layout1_nodriver).setOnClickListener(this);
		activity.findViewById(R.id.layout1_shipper).setOnClickListener(this);
		activity.findViewById(R.id.layout1_driver).setOnClickListener(this);
		activity.findViewById(R.id.view_layout1_aboutme).setOnClickListener(this);
		activity.findViewById(R.id.view_layout1_exit).setOnClickListener(this);
		activity.findViewById(R.id.view_layout1_set).setOnClickListener(this);
		activity.findViewById(R.id.view_layout1_message).setOnClickListener(this);
		
		driverImg = (ImageView) activity.findViewById(R.id.layout1_driverimg);
		driverSelect = (ImageView) activity.findViewById(R.id.layout1_driverselect);
		
		nodriverImg = (ImageView) activity.findViewById(R.id.layout1_nodriverimg);
		nodriverSelect = (ImageView) activity.findViewById(R.id.layout1_nodriverselect);
		
		shipperImg = (ImageView) activity.findViewById(R.id.layout1_shipperimg);
		shipperSelect = (ImageView) activity.findViewById(R.id.layout1_shipperselect);
		
		userName = (TextView) getView().findViewById(R.id.layout1_username);
		
		activity.findViewById(R.id.view_layout1_share).setOnClickListener(this);
		
		// Shows an empty name when none has been saved.
		userName.setText(sp.getString("userName", ""));
		
		headImg_l1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Gallery pick; the chosen URI comes back under FLAG_CHOOSE_IMG.
		case R.id.dialog_photo:
			ChooseImgDialog.dismiss();
			Intent intentPhoto = new Intent();
			intentPhoto.setAction(Intent.ACTION_PICK);
			intentPhoto.setType("image/*");
			startActivityForResult(intentPhoto, FLAG_CHOOSE_IMG);
			break;

		case R.id.dialog_pic:
			ChooseImgDialog.dismiss();

			// With no mounted external storage the dialog just closes and no camera is started.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					localTempImageFileName = "";
					// Names the shot from the current time in milliseconds, so 1700000000000 gives
					// 1700000000000.png.
					localTempImageFileName = new StringBuilder(
							String.valueOf(new Date().getTime())).append(".png")
							.toString();
					File filePath = FILE_PIC_SCREENSHOT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intentPIc = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, localTempImageFileName);
					Uri u = Uri.fromFile(f);
					intentPIc.putExtra("orientation", 0);
					// EXTRA_OUTPUT makes the camera write the image to this file; onActivityResult
					// reads the file, not the returned intent.
					intentPIc.putExtra(MediaStore.EXTRA_OUTPUT, u);
					startActivityForResult(intentPIc, FLAG_CHOOSE_PHONE);
				} catch (ActivityNotFoundException e) {
					activity.showToast("没有找到相机");
				}
			}
			break;

		case R.id.dialog_cance:
			ChooseImgDialog.dismiss();
			break;

		// Opens the profile editor with the shown name; on return the REQUEST_MODIFY case reloads
		// the head photo.
		case R.id.img_head:
			Intent i = new Intent(activity,InformationActivity.class);
			i.putExtra("userName", userName.getText().toString());
			startActivityForResult(i, REQUEST_MODIFY);
			break;
			
		// For each role the steps are the same: start the flip, which redraws the role views when
		// half done, then update index at once so a repeated tap is ignored. After that it
		// broadcasts the new type, sends it to the server and saves it under "role" for the next
		// start.
		case R.id.layout1_driver:
			if(index!=1){
				applyRotation(1, 360, 90);
				index = 1;
				activity.sendBroadcast(new Intent("mainActivityChange").putExtra("type", 1));
				getNetClient().reqSetRole(activity.getUid(), 1);
				editor.putInt("role", 1);
				editor.commit();
			}
			break;
		case R.id.layout1_nodriver:
			if(index!=2){
				applyRotation(2, 360, 90);
				index = 2;
				activity.sendBroadcast(new Intent("mainActivityChange").putExtra("type", 2));
				getNetClient().reqSetRole(activity.getUid(), 2);
				editor.putInt("role", 2);
				editor.commit();
			}
			break;
		case R.id.layout1_shipper:
			if(index!=3){
				applyRotation(3, 360, 90);
				index = 3;
				activity.sendBroadcast(new Intent("mainActivityChange").putExtra("type", 3));
				getNetClient().reqSetRole(activity.getUid(), 3);
				editor.putInt("role", 3);
				editor.commit();
			}
			break;
		case R.id.view_layout1_message:
			startActivityForResult(new Intent(activity,MessageCenterActivity.class),MESSAGE_REQUESTCODE);
			break;
		case R.id.view_layout1_set:
			startActivity(new Intent(activity,SetActivity.class));
			break;
		case R.id.view_layout1_aboutme:
			startActivity(new Intent(activity,AboutmeActivity.class));
			break;
		case R.id.view_layout1_share:
			showShare();
			break;
		case R.id.view_layout1_exit:
			// Button 1 only closes the dialog; button 2 clears "hadLogin", calls activity.exit and
			// ends the process with System.exit(0), so nothing after it runs.
			dialog = new MessageDialog(activity, R.style.logindialog, new MessageDialog.MessageDialogListener() {
				
				@Override
				public void click(int id) {
					switch (id) {
					case 1:
						dialog.dismiss();
						break;
					case 2:
						editor.putBoolean("hadLogin", false);
						editor.commit();
						activity.exit();
						dialog.dismiss();
						System.exit(0);
						break;
					default:
						break;
					}
				}
			});
			dialog.show();
			break;

		default:
			break;
		}
	}
	
	private void showShare() {
		// The SDK is initialised on every share before the share panel is built and shown over the
		// activity.
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		oks.setText("ShareSDK for Android不仅集成简单、支持如QQ好友、微信、新浪微博、腾讯微博等所有社交平台，而且还有强大的统计分析管理后台，实时了解用户、信息流、回流率、传播效应等数据，详情见官网http://mob.com\u00a0@ShareSDK");
		oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/05/21/oESpJ78_533x800.jpg");
		 oks.setTitle(getString(R.string.share));
		 oks.setTitleUrl("http://mob.com");
		 oks.setImageUrl("http://img.appgo.cn/imgs/sharesdk/content/2013/07/25/1374723172663.jpg");
		 oks.setUrl("http://www.mob.com");
		 oks.setComment(getString(R.string.share));
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl("http://mob.com");
		 oks.setVenueName("ShareSDK");
		 oks.setVenueDescription("This is a beautiful place!");
		 oks.setLatitude(23.056082f);
		 oks.setLongitude(113.38571f);

		 oks.disableSSOWhenAuthorize();
		 oks.setTheme(OnekeyShareTheme.CLASSIC);
		 oks.show(activity);
	}
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case APPSETTING_GETUSERPHOTO:
			String url = (String) obj;
			ImageLoader.getInstance().displayImage(Util.getImgUrl(url), headImg_l1, options, new AnimateFirstDisplayListener());
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for all request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case FLAG_CHOOSE_IMG:
				if (data != null) {
					Uri uri = data.getData();
					// A URI with an authority is a content URI, resolved to a file path through
					// the MediaStore DATA column; otherwise its path is used directly as a file
					// path.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = this.activity.getContentResolver()
						.query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);

						if (null == cursor) {
							activity.showToast("图片没有找到");
							return;
						}

						// An empty cursor, a missing DATA column or a null path is a picture not
						// found too; the cursor is closed before either way goes on.
						int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						String path = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
						cursor.close();
						if (null == path) {
							activity.showToast("图片没有找到");
							return;
						}
						imgpath = path;
						imgFile = new File(path);
						// Uploads the original file, then shows a copy decoded to roughly screen
						// size so the preview does not load the full-size image.
						getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
						Bitmap b = Util.decodeSampledBitmapFromFile(path,
								Util.getWidth(activity),
								Util.getHeight(activity));
						headImg_l1.setImageBitmap(b);
					} else {
						// For example, a file URI whose path is /sdcard/a.png uploads and shows
						// /sdcard/a.png.
						imgFile = new File(uri.getPath());
						imgpath = uri.getPath();
						getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
						
						Bitmap b = Util.decodeSampledBitmapFromFile(
								uri.getPath(), Util.getWidth(activity),
								Util.getHeight(activity));
						headImg_l1.setImageBitmap(b);
					}
				}
				break;
			case FLAG_CHOOSE_PHONE:
				// Rebuilds the path the camera was told to write to, from the static file name set
				// when it was launched.
				imgFile = new File(FILE_PIC_SCREENSHOT, localTempImageFileName);
				Bitmap b = Util.decodeSampledBitmapFromFile(imgFile.getAbsolutePath(),	Util.getWidth(activity), Util.getHeight(activity));
				getNetClient().reqSetHeadPhoto(activity.getUid(), imgFile);
				headImg_l1.setImageBitmap(b);
				// Unlike the gallery cases, imgpath holds only the file name here, not the full
				// path.
				imgpath = localTempImageFileName;
				break;
			case REQUEST_MODIFY:
				// Fetches the photo again so changes made in the editor show up, through
				// onHttpSuccess.
				getNetClient().reqGetHeadPhoto(activity.getUid());
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The chosen role gets the driver_user background and a visible check mark; the other two get
	 * ordinary_user and hidden marks. Any value outside 1 to 3 leaves the views unchanged.
	 */
	public void showroleView(int type){
		switch (type) {
		case 1:
			driverImg.setBackgroundResource(R.drawable.driver_user);
			shipperImg.setBackgroundResource(R.drawable.ordinary_user);
			nodriverImg.setBackgroundResource(R.drawable.ordinary_user);
			
			nodriverSelect.setVisibility(View.GONE);
			driverSelect.setVisibility(View.VISIBLE);
			shipperSelect.setVisibility(View.GONE);
			
			break;
		case 2:
			driverImg.setBackgroundResource(R.drawable.ordinary_user);
			shipperImg.setBackgroundResource(R.drawable.ordinary_user);
			nodriverImg.setBackgroundResource(R.drawable.driver_user);
			
			nodriverSelect.setVisibility(View.VISIBLE);
			driverSelect.setVisibility(View.GONE);
			shipperSelect.setVisibility(View.GONE);
			
			break;
		case 3:
			driverImg.setBackgroundResource(R.drawable.ordinary_user);
			shipperImg.setBackgroundResource(R.drawable.driver_user);
			nodriverImg.setBackgroundResource(R.drawable.ordinary_user);
			
			nodriverSelect.setVisibility(View.GONE);
			driverSelect.setVisibility(View.GONE);
			shipperSelect.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * The dialog and its click wiring are built once and reused. Each call pins it to the bottom
	 * at full screen width, with the popup animation, before showing it.
	 */
	public void showDialog() {
		if (ChooseImgDialog == null) {
			ChooseImgDialog = new Dialog(activity, R.style.logindialog);
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_chooseimg, null);
			view.findViewById(R.id.dialog_pic).setOnClickListener(this);
			view.findViewById(R.id.dialog_photo).setOnClickListener(this);
			view.findViewById(R.id.dialog_cance).setOnClickListener(this);
			ChooseImgDialog.setContentView(view, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		Window window = ChooseImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

		window.setLayout(d.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.popup_anim_style);
		ChooseImgDialog.setCancelable(true);
		ChooseImgDialog.show();

	}
	
	/**
	 * Setup a new 3D rotation on the container view.
	 * 
	 * @param position
	 *            the role to show once the rotation has finished
	 * @param start
	 *            the start angle at which the rotation must begin
	 * @param end
	 *            the end angle of the rotation
	 */
	private void applyRotation(int position, float start, float end) {
		// Find the center of the container
		final float centerX = mContainer.getWidth() / 2.0f;
		// With a container 720 by 1280 pixels, the flip axis sits at 360, 640.
		final float centerY = mContainer.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final RotateAnimation rotation = new RotateAnimation(start, end, centerX,
				centerY, 310.0f, true);
		// Runs for 1000 ms; fillAfter holds the container at the end angle (90, edge-on) until
		// SwapViews starts the return flip.
		rotation.setDuration(1000);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener carries the target role to the second half of the flip.
		rotation.setAnimationListener(new DisplayNextView(position));

		mContainer.startAnimation(rotation);
	}
	
	/**
	 * Links the two halves: when the first rotation ends, it queues SwapViews on the container
	 * rather than running it inside the animation callback.
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			mContainer.post(new SwapViews(mPosition));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}
	
	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		/**
		 * Runs while the container is edge-on, so redrawing the role views is hidden; it then
		 * flips from 90 back to 0 over 500 ms, easing out, for 1500 ms in total.
		 */
		public void run() {
			final float centerX = mContainer.getWidth() / 2.0f;
			final float centerY = mContainer.getHeight() / 2.0f;
			RotateAnimation rotation;

			// Makes sure the role row is visible before it rotates back into view.
			rl_layout01.setVisibility(View.VISIBLE);
			showroleView(mPosition);

			rotation = new RotateAnimation(90, 0, centerX, centerY,310.0f, false);

			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			mContainer.startAnimation(rotation);
		}
	}

}
