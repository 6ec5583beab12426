/*
 * Supplies a common base screen. onCreate inflates a shell layout with a title bar, a content area
 * and an empty-state label, and registers the activity in the shared list; subclasses then put
 * their own layout into the content area through setBodyView or replaceFragment. Network calls
 * made through getNetClient report back through an inner callback that sends HTTP code 200 to
 * onHttpSuccess and every other code to onHttpError. Both handlers close the current loading
 * dialog, so subclasses that override them should call super. The class also offers toasts, a
 * bottom date-time picker, a launcher notification, and a lazily opened "info" preferences file
 * that holds the user id.
 */
package com.ellelio.etms.hz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrera.net.NetCallBack;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;
import com.ixrera.util.Util;
import com.ixrera.view.LoadingDialog;
import com.ixrera.view.TimePickDialog;
import com.ixrera.view.time.ScreenInfo;
import com.ixrera.view.time.TimeCallback;
import com.ixrera.view.time.WheelMain;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set to the simple class name in onCreate, so each subclass gets its own tag.
	 */
	protected String TAG;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public MyApp myApp;
	private NetClient netClient;
	private TextView rt_tv; // 返回键
	private TextView t_tv;
	/**
	 * Static, so every screen shares the last built notification and its manager.
	 */
	public static Notification notif;
	public static NotificationManager manager;

	protected TextView rightTv;
	public SharedPreferences sp;


	private ViewGroup contentView;

	private Toast toast;

	/**
	 * Holds only the most recently shown loading dialog; earlier ones can no longer be reached
	 * through it.
	 */
	private LoadingDialog dialog;
	private View titlebar; // 标题栏
	private static final int NULLTYPE_LOADING = 1;
	private static final int NULLTYPE_TEXTSRT = 2;
	/**
	 * Shared empty-state label that showImptyView and hideImptyView toggle.
	 */
	private TextView nullView;
	protected WheelMain wheelMain;
	TimePickDialog timedialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TAG = getClass().getSimpleName();
		myApp = (MyApp) getApplication();
		// Must run before the findViewById calls below, which look up views inside this shell
		// layout.
		setContentView(R.layout.activity_base);

		// Registers this screen so exit() and closeOtherActicity() can finish it later; onDestroy
		// takes it off again.
		ActivityManage.activityList.add(this);
	

		titlebar = findViewById(R.id.base_titlebar);
		rt_tv = (TextView) findViewById(R.id.base_return_tv);
		t_tv = (TextView) findViewById(R.id.base_title_tv);
		rightTv = (TextView) findViewById(R.id.base_right_tv);
		nullView=(TextView) findViewById(R.id.nulltext);

		rt_tv.setOnClickListener(this);
		rightTv.setOnClickListener(this);

		contentView = (ViewGroup) findViewById(R.id.base_content);
		// Shows the activity's label until setTitleText changes it.
		t_tv.setText(getTitle() + "");
		// Caches the "info" preferences so subclasses can read sp directly.
		sp = getInfoSp();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here keeps the shared list from holding on to destroyed screens.
		ActivityManage.activityList.remove(this);
		super.onDestroy();
	}

	/**
	 * Adds the inflated layout as a child of base_content rather than replacing the whole shell;
	 * calling it twice stacks both layouts.
	 */
	protected void setBodyView(int viewResId) {
		View.inflate(this, viewResId, contentView);
	}
	public void showReturnTv(boolean is){
		
		if (is){
			rt_tv.setVisibility(View.VISIBLE);
		}
		else{
			rt_tv.setVisibility(View.GONE);
		}
	}
	public void showTitileBar(boolean is){
		
		if (is){
			titlebar.setVisibility(View.VISIBLE);
		}
		else{
			titlebar.setVisibility(View.GONE);
		}
	}
    //关闭其他Activity,保留首页
	public void closeOtherActicity(){
		// Keeps any instance whose simple class name is exactly MainActivityEgt and finishes every
		// other registered screen, including this one unless it is that class.
		for (int i = 0; i < ActivityManage.activityList.size(); i++) {
			if (!ActivityManage.activityList.get(i).getClass().getSimpleName()
					.equals("MainActivityEgt")) {
				ActivityManage.activityList.get(i).finish();
				System.out.println(""
						+ ActivityManage.activityList.get(i).getClass()
								.getSimpleName());
			}
		}
	}
	 //关闭所有Activity
		public void exit(){
	       
			// Finishes every registered screen; each one leaves the list later in its own
			// onDestroy.
			for (int i = 0; i < ActivityManage.activityList.size(); i++) {

				ActivityManage.activityList.get(i).finish();

			}
	    }
		
		/**
		 * Type 1 (NULLTYPE_LOADING) shows the label with no text, and any other value shows the
		 * no-data message; alpha 255 makes the label's background fully opaque.
		 */
		public void showImptyView(int type){
			if(type==NULLTYPE_LOADING){
				nullView.setText("");
			}
			else{
				nullView.setText("没有查到所需要的数据");
			}
			
			nullView.setVisibility(View.VISIBLE);
			nullView.getBackground().setAlpha(255);
		}
		public void hideImptyView(){
			nullView.setVisibility(View.GONE);
		}
		public String getUid(){
			// Returns an empty string when no uid has been saved.
			return getInfoSp().getString("uid", "");
		}
		public void setTitleText(String text){
			
			t_tv.setText(text);
		}
		public void setRightText(String text){
			
			rightTv.setText(text);
		}

		public class BaseNetCallback implements NetCallBack {

			@Override
			public void onHttpComplete(int code, NetRequest request, Object obj) {
				// Only 200 counts as success; any other code, including other 2xx codes, goes to
				// onHttpError.
				if (code == 200) {
					BaseActivity.this.onHttpSuccess(request, obj);
				} else {
					BaseActivity.this.onHttpError(code, request, obj);
				}
			}
		}

		public NetClient getNetClient() {
			// Created once per activity and reused, so all requests share the same callback into
			// this activity.
			if (netClient == null) {
				netClient = new NetClient(new BaseNetCallback(), myApp);
			}
			return netClient;
		}

		protected void onHttpSuccess(NetRequest request, Object obj) {
		
			if (dialog != null) {
				dialog.dismiss();
			}

		}

		protected void onHttpError(int code, NetRequest request, Object obj) {
			if (dialog != null) {
				dialog.dismiss();
			}

			// Expects the error payload to be a String message; a null payload falls back to a
			// message saying no data arrived from the server and asking the user to check the
			// network.
			String desc = (String) obj;
			if (desc == null) {
				desc = "未收到服务器返回的任何数据，请检查网络连接";
			}

			showToast(desc);

		}

		public void showLoadingDialog(String test) {

			// Overwrites the previous reference, so dismissDialog and the HTTP handlers close only
			// the latest dialog.
			dialog = new LoadingDialog(this, R.style.logindialog, test);
			dialog.show();
		}

		public void dismissDialog() {
			System.out.println("dismissDialog");
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		public void showToast(String msg) {
			// Reuses one Toast, so a new message replaces the shown text instead of queuing behind
			// it.
			if (toast == null) {
				toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}

		public void setTitileBarColot(int id) {
			// Takes a color value, not a color resource id.
			titlebar.setBackgroundColor(id);

		}

		public void replaceFragment(Fragment fragment) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// 这个方法是加载新的fragment
			ft.replace(R.id.base_content, fragment);
			// Adding to the back stack lets the back key restore the previous content.
			ft.addToBackStack(null);
			ft.commit();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The right-side label also uses this listener but falls to default, so subclasses
			// must override onClick to handle it.
			case R.id.base_return_tv:
				// 返回键
				finish();
				break;
			default:
				break;
			}

		}


		@SuppressLint("SimpleDateFormat")
		public void showDataTimePicDialog(final TimeCallback tcb,boolean hasSelectTime) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			LayoutInflater inflater = LayoutInflater.from(this);
			View timepickerview = inflater
					.inflate(R.layout.timepicker, null);
			ScreenInfo screenInfo = new ScreenInfo(this);
			wheelMain = new WheelMain(timepickerview,hasSelectTime);
			wheelMain.screenheight = screenInfo.getHeight();

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int m = calendar.get(Calendar.MINUTE);
			// Starts the wheels at the current date and time; the month is Calendar's zero-based
			// value.
			wheelMain.initDateTimePicker(year, month, day, hour, m);
			timedialog = new TimePickDialog(this,
					R.style.logindialog, timepickerview,
					new TimePickDialog.TimePickDialogListener() {

						@Override
						public void click(int id) {
							switch (id) {

							// Only id 2 is handled. A time earlier than now is rejected with a
							// toast and the callback receives an empty string; otherwise the
							// callback receives the wheel's formatted time.
							case 2:
								String setdate = wheelMain.getTime();
																	
								if (Util.isBeforePresent(setdate)) {
									
									showToast("时间必须是未来时");
									tcb.printTime("");
								}
								else{
									tcb.printTime(setdate);
									

								}
								
								break;

							default:
								break;
							}

						}
					});
			Window window = timedialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager wdManger = getWindowManager();
			Display display = wdManger.getDefaultDisplay();
			// Anchors the picker to the bottom and stretches it to the full display width.
			window.setLayout(display.getWidth(),
					LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.popup_anim_style);
			timedialog.setCancelable(true);
			timedialog.show();
		}
		public void shownotification(String detalis){
			Vibrate( this, 500);
			Intent notificationIntent=null;
			PendingIntent contentItent=null;
			notificationIntent= new Intent(Intent.ACTION_MAIN);  
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
			// Targets this activity's own class.
			notificationIntent.setComponent(new ComponentName(myApp.getPackageName(), getClass().getName()));  
			// The two flags are distinct bits, so adding them equals OR-ing them; together they
			// let the tap start or bring forward the app's task.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  
			                        + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
			
		
			contentItent=PendingIntent.getActivity(this.myApp, 0, notificationIntent, 0);
			manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notif=new Notification();
			notif.icon=R.drawable.logo;
			notif.tickerText="EGT";
			notif.contentView=new RemoteViews(getPackageName(),R.layout.notification_boradcast);
			notif.contentIntent=contentItent;
			notif.flags=Notification.FLAG_AUTO_CANCEL;  
		
			notif.contentView.setTextViewText(R.id.content_view_text1, detalis);
			notif.contentView.setTextViewText(R.id.content_view_text2, Util.getTime());
			// The fixed id 0 means each call replaces the previous notification, and
			// FLAG_AUTO_CANCEL removes it when tapped.
			manager.notify(0, notif);
			
		}
		public void Vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
		}
		
		public SharedPreferences getInfoSp(){
			// Opened lazily and cached; onCreate calls this, so sp is set for the rest of the
			// lifecycle.
			if(sp==null){
				sp=getSharedPreferences("info", Context.MODE_PRIVATE);
			}
			return sp;
		}

}
