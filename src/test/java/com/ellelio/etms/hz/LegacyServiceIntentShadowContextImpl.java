package com.ellelio.etms.hz;

import android.content.Intent;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric's ShadowContextImpl rejects every implicit service Intent ("Service Intent must be
 * explicit"), whatever the targetSdkVersion. Real Android only does that for targetSdk >= 21;
 * below that it logs a warning. This shadow restores the pre-Lollipop behaviour.
 * Registered for all tests through robolectric.properties (shadows=...).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class LegacyServiceIntentShadowContextImpl extends ShadowContextImpl {
    @Override
    protected void validateServiceIntent(Intent service) {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
