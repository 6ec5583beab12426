/*
 * Hosts the main screen: three fragment pages in a custom ViewPager, switched by a bottom tab bar,
 * plus an exit button in the title bar. onCreate builds the pages, registers SDKReceiver for SDK
 * errors, role changes and notifications, and sends a client-version request. When the
 * "startservice" preference is set, it also requests the online waybill and lading bill. Replies
 * arrive in onHttpSuccess, which either offers an app update or starts a trace service with an
 * intent prepared in onCreate. Role-change broadcasts set the role on the home and found
 * fragments.
 */
package com.ixrera.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.entity.Waybill;
import com.ixrera.fragment.FoundFragment;
import com.ixrera.fragment.HomeFragment;
import com.ixrera.fragment.MoreFragmentEgt;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;
import com.ixrera.updateapp.UtilAndroid;
import com.ixrera.util.BbLocation;
import com.ixrera.view.MessageDialog;
import com.ixrera.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivityEgt  extends BaseActivity {
	/**
	 * ACTION_ACTIVITYCHANG and ACTION_NOTIFICATION are added to the receiver's filter in onCreate,
	 * and SDKReceiver branches on them.
	 */
	public static final String ACTION_ACTIVITYCHANG = "mainActivityChange";
	public static final String ACTION_NOTIFICATION = "notificationMessage";
	public static final String ACTION_PUSHSERVICE = "pushService";
	/**
	 * Request code that onActivityResult checks before reading a scan result from the returned
	 * intent.
	 */
	private static final int GET_CODE = 0;
	public static final int REQUEST_CODE = 101;

	private List<Fragment> fragments ; 
	private MyViewPager viewPage; 
	private HomeFragment homeFragment;
	private FoundFragment foundFragment;
	private MoreFragmentEgt moreFragment;
	//类型
	private int type;
	public static final int SHIPPER = 1;
	public static final int NOSHIPPER= 2;
	/**
	 * Tab number from 1 to 3, while pager positions run from 0 to 2. It starts at 1 because the
	 * pager opens on page 0, so tapping the home tab first does nothing.
	 */
	private int currentIndex = 1;

	private int versionCode;
	private String versionName;

	/**
	 * Both intents are created only when "startservice" is true, in the same branch that sends the
	 * requests whose replies use them.
	 */
	private Intent traceIntent;
	private Intent labIntent;
	private MessageDialog mydialog;

	/**
	 * Time of the last back press that showed the hint. It starts at 0, so the first press always
	 * shows the toast.
	 */
	private long mExitTime;

	private  SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_egt_main);
		BbLocation.getInstance(myApp);
		// Defaults to 1 when the launching intent has no "type" extra.
		type = getIntent().getIntExtra("type", 1);
		
		// If the package lookup fails, versionName falls back to an empty string; the next block
		// does the same for versionCode with -1.
		try {
			versionName = myApp.getPackageManager().getPackageInfo(myApp.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			versionName = "";
		}
		
		try {
			versionCode = myApp.getPackageManager().getPackageInfo(myApp.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			versionCode = -1;
		}

		setTitileBarColot(getResources().getColor(R.color.egt_text));
		showReturnTv(false);
		setTitleText("全程通");
		setRightText("退出");
		//注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		iFilter.addAction(ACTION_ACTIVITYCHANG);
		iFilter.addAction(ACTION_NOTIFICATION);
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);

		//获取坐标
		BbLocation.getInstance(myApp);

		initView();

		initData();

		// Kept as a field so the logout handler in onClick can clear "hadLogin".
		editor = sp.edit();

		//检查版本；重启后恢复在途运单、路单的轨迹服务
		getNetClient().reqClientVersion();
		if (sp.getBoolean("startservice", false)) {
			traceIntent = new Intent("com.ixrera.service.WaybillTraceService");
			labIntent = new Intent("com.ixrera.service.LadBillTraceService");
			getNetClient().reqgetOnlineWaybill(getUid());
			getNetClient().reqgetOnlineLadbill(getUid());
		}
	}

	/**
	 * 设置主体的上下数据
	 */
	private void initData() {
		homeFragment = new HomeFragment();
		foundFragment = new FoundFragment();

		moreFragment = new MoreFragmentEgt();

		fragments = new ArrayList<Fragment>();

		fragments.add(homeFragment);
		fragments.add(foundFragment);
		fragments.add(moreFragment);

		// A limit of 3 keeps all three pages alive, so switching tabs never recreates a page's
		// views.
		viewPage.setOffscreenPageLimit(3);
		viewPage.setAdapter(new myPageAdapter(getSupportFragmentManager()));
	}



	private ImageView img1,img2,img3;



	private void initView() {

		viewPage = (MyViewPager) findViewById(R.id.egt_mian_viewpage);

		findViewById(R.id.egt_home_view).setOnClickListener(this);
		findViewById(R.id.egt_settlement_view).setOnClickListener(this);
		findViewById(R.id.egt_more_view).setOnClickListener(this);
		findViewById(R.id.base_right_tv).setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);

	}
	/**
	 * Serves pages from the fragments list. getCount returns a fixed 3, which must match the three
	 * fragments added in initData, or get would be asked for a missing index.
	 */
	public class myPageAdapter extends FragmentPagerAdapter {

		public myPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return 3;
		}

	}




	@Override
	public void onClick(View v) {
		// Calls the base class first so it can handle clicks on its own views before the ids below
		// are checked.
		super.onClick(v);
		switch (v.getId()) {

		case R.id.base_right_tv:
			// In the dialog, id 1 only dismisses it. Id 2 clears "hadLogin", calls exit() and then
			// kills the process. commit() writes synchronously, so the flag is saved before
			// System.exit runs.
			mydialog = new MessageDialog(MainActivityEgt.this,R.style.logindialog,new MessageDialog.MessageDialogListener() {
				@Override
				public void click(int id) {
					switch (id) {
					case 1:
						mydialog.dismiss();
						break;
					case 2:
						//退出登录
						editor.putBoolean("hadLogin", false);
						editor.commit();
						//退出
						exit();
						mydialog.dismiss();
						System.exit(0);
						break;
					default:
						break;
					}
				}
			});
			mydialog.show();


			break;

		case R.id.egt_home_view:

			// Each tab case skips work if that tab is already selected. It switches pages without
			// animation and marks the chosen tab with its _b drawable while the other two get
			// their _g drawables.
			if(currentIndex != 1){
				viewPage.setCurrentItem(0,false);
				currentIndex = 1;
				img1.setBackgroundResource(R.drawable.h_sy_b);
				img2.setBackgroundResource(R.drawable.h_fx_g);
				img3.setBackgroundResource(R.drawable.h_zf_g);
			}
			break;

		case R.id.egt_settlement_view:

			if(currentIndex != 2){
				viewPage.setCurrentItem(1,false);
				currentIndex = 2;
				img1.setBackgroundResource(R.drawable.h_sy_g);
				img2.setBackgroundResource(R.drawable.h_fx_b);
				img3.setBackgroundResource(R.drawable.h_zf_g);
			}

			break;

		case R.id.egt_more_view:
			if(currentIndex != 3){
				viewPage.setCurrentItem(2,false);
				currentIndex = 3;
				
				img1.setBackgroundResource(R.drawable.h_sy_g);
				img2.setBackgroundResource(R.drawable.h_fx_g);
				img3.setBackgroundResource(R.drawable.h_zf_b);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//双击退出应用
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// With a 2000 ms window: a press at t shows the toast, a second press at t+1500 exits,
			// and a second press at t+2500 shows the toast again and resets the timer.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				showToast("再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Returning true consumes the back key, so the base class never finishes the activity
			// on the first press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only handles a successful result for GET_CODE. A non-empty "result" opens the waybill
		// detail screen with type 1; an empty one shows a not-found toast.
		if (resultCode == RESULT_OK && requestCode == GET_CODE) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			if(!scanResult.isEmpty()){
				startActivity(new Intent(myApp,WaybillDetailActivity.class)
				.putExtra("waybillNo", scanResult).putExtra("type", 1));
			}else{
				showToast("未找到此运单");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("eeeeeeeeeeee"+TAG+action+"network error");
			if (action.equals("permission check error")) {
				showToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action.equals("network error")) {
				showToast("网络出错");
			}else if (action.equals(ACTION_PUSHSERVICE)) {
				//推送服务广播不做处理
			}else if(action.equals(ACTION_ACTIVITYCHANG)){
				// Role from 1 to 3; any other value is ignored. Role 1 first opens
				// DriverUpdateActivity in MEMBER mode when the stored "signIn" is -1, and then
				// every role passes the same number to both fragments.
				int type = intent.getIntExtra("type", 1);
				switch (type) {
				case 1:
				
					if(getInfoSp().getInt("signIn", 0) == -1){
						startActivity(new Intent(MainActivityEgt.this,DriverUpdateActivity.class).putExtra("type", DriverUpdateActivity.MEMBER));
					}

					homeFragment.showButtomView(1);

					foundFragment.setRoleType(1);

					break;
				case 2:
					homeFragment.showButtomView(2);

					foundFragment.setRoleType(2);

					break;
				case 3:
					homeFragment.showButtomView(3);

					foundFragment.setRoleType(3);

					break;
				default:
					break;
				}
			}else if(action.equals(ACTION_NOTIFICATION)){
				// Whatever text came in the "msg" extra is passed as is to shownotification.
				String msg = intent.getStringExtra("msg");

				//通知消息
				shownotification(msg);
			}
		}
	}

	/**用于接收Android权限和网络返回的异常状态*/
	private SDKReceiver mReceiver;
	
	@Override
	protected void onHttpSuccess(NetRequest request, Object result) {
		super.onHttpSuccess(request, result);
		switch (request) {
		case APP_VERSION:
			// Compares the server's version string and the bundled version string as doubles. For
			// example, a server "1.3" against a local "1.2" gives 1.3 > 1.2 and shows the update
			// dialog, while equal or lower values show nothing.
			double version = Double.parseDouble((String)result);
			System.out.println("version=====main==houtai===>"+version);
			double nowversion = Double.parseDouble(getResources().getString(R.string.version));
			System.out.println("version====main===ziji===>"+nowversion);
			if(version>nowversion){

				final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivityEgt.this);
				dialog.setMessage("检测到有新的版本 ，请问是否更新！");
				dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// The download link is NetClient.URL plus a fixed path, with the current
						// uid and a fixed file name and type as query parameters.
						UtilAndroid.downloadAPK(NetClient.URL+"/member/downloadClientApp.do?uid="+getUid()+
								"&file_path=egt.apk&type=EGTDAndroidVersion", null, MainActivityEgt.this);
						dialogInterface.dismiss();
					}
				});
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialogInterface.dismiss();
					}
				});
				dialog.show();
			}
			break;
		case WAYBILL_ONLINE:
			// For WAYBILL_ONLINE the result is already a Waybill, which is passed to the trace
			// service as the "waybill" extra.
			Waybill waybillEntity = ((Waybill)result);
			traceIntent.putExtra("waybill", waybillEntity);
			startService(traceIntent);
			break;
		case WAYLAB_ONLINE:
			// For WAYLAB_ONLINE the result is only a waybill number string. It is wrapped in a new
			// Waybill so the lading-bill service gets the same "waybill" extra type.
			Waybill entity = new Waybill();
			entity.setWaybillNo((String)result);
			Log.e("yxl", "kezhuizongdingdan"+result);
			labIntent.putExtra("waybill", entity);
			startService(labIntent);
			break;
		default:
			break;
		}
	}
}
