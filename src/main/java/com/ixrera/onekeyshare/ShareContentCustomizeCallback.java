/*
 * Hook that lets callers adjust share parameters for each platform.
 */
package com.ixrera.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams
            paramsToShare);
}
