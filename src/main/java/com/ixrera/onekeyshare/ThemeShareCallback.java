/*
 * Receives per-platform share data maps for a theme to perform sharing.
 */
package com.ixrera.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ThemeShareCallback {
	void doShare(HashMap<Platform, HashMap<String, Object>> shareData);
}
