package com.ellelio.etms.hz;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class MyApp extends Application {

	private static MyApp instance;
	public static Context context;
	// 最近一次定位结果，由BbLocation写入
	public static BDLocation location;
	// 全局缓存，在页面之间传递数据
	private Map<String, Object> map = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MyApp getInstance() {
		return instance;
	}

	public Map<String, Object> getMap() {
		return map;
	}
}
