// Stand-in for ShareSDK: nothing to set up, since OnekeyShare shares through Android's own share chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
