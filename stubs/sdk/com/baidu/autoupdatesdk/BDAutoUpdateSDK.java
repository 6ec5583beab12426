// Stand-in for the Baidu auto-update SDK: does nothing here; the app's own version check (reqClientVersion, UtilAndroid.downloadAPK) does the update.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

	public static void silenceUpdateAction(Context context) {
	}
}
