/*
 * Shows the installed version name on an about screen and runs an update check when the update
 * view is tapped. The tap starts the Baidu SDK's silent update action and also requests the app
 * version through the net client; the reply arrives in onHttpSuccess. There the server's version
 * is compared with a version string from resources. A newer server version opens a dialog whose
 * confirm button downloads the APK; otherwise a toast says the client is current.
 */
package com.ixrera.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.ellelio.etms.hz.BaseActivity;
import com.ellelio.etms.hz.R;
import com.ixrera.net.NetClient;
import com.ixrera.net.NetRequest;
import com.ixrera.updateapp.UtilAndroid;

public class AboutmeActivity extends BaseActivity {
	
	
	private String versionName;
	private int versionCode;
	private TextView update;
	private TextView vesrion;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyView(R.layout.activity_me_aboutme);
		try {
			versionName = myApp.getPackageManager().getPackageInfo(myApp.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On lookup failure the name is empty, so the label shows only the suffix.
			versionName = "";
		}
		try {
			versionCode = myApp.getPackageManager().getPackageInfo(myApp.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			versionCode = -1;
		}
		
		initView();
	}
	private void initView() {
		update = (TextView) findViewById(R.id.update);
		vesrion = (TextView) findViewById(R.id.version);
		vesrion.setText(versionName+"版本");
		
		// The activity is its own listener, so taps reach onClick below, which calls
		// BaseActivity's handler first.
		update.setOnClickListener(this);
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.update://检测更新 
			// 用户手动触发检测更新，若存在新版本则弹出升级窗口
			BDAutoUpdateSDK.silenceUpdateAction(this);
			getNetClient().reqClientVersion();
			break;

		default:
			break;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.ellelio.etms.hz.BaseActivity#onHttpSuccess(com.ixrera.net.NetRequest, java.lang.Object)
	 */
	@Override
	protected void onHttpSuccess(NetRequest request, Object obj) {
		super.onHttpSuccess(request, obj);
		switch (request) {
		case APP_VERSION://获得APP版本号

			double version = Double.parseDouble((String)obj);//后台
			System.out.println("version====me====houtai==>"+version);
			// The local side comes from a resource string, not versionName, which is only printed;
			// both parse as decimals, so server "1.2" against local "1.1" shows the dialog, while
			// equal values fall to the toast.
			double nowversion = Double.parseDouble(getResources().getString(R.string.version));//自己
			System.out.println("version====me====ziji==>"+versionName);
			if (version > nowversion) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("检测到有新的版本 ，请问是否更新！");
				dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The link is built at tap time, using the current uid.
						String downUrl=NetClient.URL + "/member/downloadClientApp.do?uid="+getUid()+"&file_path=egt.apk&type=EGTDAndroidVersion";
						UtilAndroid.downloadAPK(downUrl, null, AboutmeActivity.this);
						dialog.dismiss();
					}
				});
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} else {
				showToast("您的客户端当前已是最新版本 ，不需要更新！");
			}
			break;

		default:
			break;
		}
	}
}
