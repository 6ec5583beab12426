// Stand-in for ShareSDK: a share platform, only named by the OnekeyShare callback types (Android's chooser picks the app instead).
package cn.sharesdk.framework;

public class Platform {

	public static class ShareParams {
	}
}
