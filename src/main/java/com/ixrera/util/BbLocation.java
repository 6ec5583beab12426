package com.ixrera.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ellelio.etms.hz.MyApp;

public class BbLocation {
	private static BbLocation location=null;
	private static MyApp app=null;
	LocationClient mLocClient;
	public   MyLocationListenner myListener = new MyLocationListenner();
	public BbLocation(MyApp context) {
		mLocClient=  new LocationClient( context);
		mLocClient.registerLocationListener( myListener );    //注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");     //设置坐标类型
		// Requests a fix every 5000 ms, so the listener is called roughly every five seconds.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		// 设置里关闭定位时不启动
		if (context.getSharedPreferences("info", Context.MODE_PRIVATE).getBoolean("location", true)) {
			mLocClient.start();
		}
	}
	
	/**
	 * Only the first call builds the client and starts updates (not while 定位 is off); later calls just replace the
	 * stored app and return the same instance.
	 */
	public static BbLocation getInstance(MyApp context){
		app=context;
		if (location==null) {
			location=new BbLocation(app);
		}
		return location;
	}
	public void stopClient(){
		mLocClient.stop();
	}
	public void startClient(){
		mLocClient.start();
	}
	class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			if (location != null) {
				// Each non-null fix overwrites the shared MyApp.location; a null callback keeps
				// the last fix.
				MyApp.location=location;
			} 
		}
	
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		   //Receive PoiLocation
		}
	}
}
