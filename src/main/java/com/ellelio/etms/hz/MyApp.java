/*
 * Sets up process-wide state when the app starts. It stores itself and the application context in
 * statics and initialises the shared image loader with default settings. It then copies the
 * bundled region database into the files directory. Other screens reach the shared map through
 * getInstance.
 */
package com.ellelio.etms.hz;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
		// Set first so that getInstance returns this object from here on; before onCreate it
		// returns null.
		instance = this;
		context = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		copyRegionDb();
	}

	// 行政区域库随安装包放在 assets 里，首次启动时复制到 files 目录，RegionDao 在那里只读打开
	private void copyRegionDb() {
		File dest = new File(getFilesDir(), "region.db");
		// The copy happens only when no file exists yet, so an existing file is kept as it is.
		if (dest.exists()) {
			return;
		}
		try {
			InputStream in = getAssets().open("region.db");
			OutputStream out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static MyApp getInstance() {
		return instance;
	}

	public Map<String, Object> getMap() {
		return map;
	}
}
