/*
 * Interstitial helper named "appbrain" that reports itself unavailable for any Activity, not in
 * test mode, not rewarded and not preloaded, using the default request code.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

    @Override
    public final String getProviderName() {
        return "appbrain";
    }

    @Override
    protected final boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isTestMode() {
        return false;
    }

    @Override
    protected final int getRequestCode() {
        return InterstitialConstants.DEFAULT_REQUEST_CODE;
    }

    @Override
    protected final boolean isRewarded() {
        return false;
    }

    @Override
    protected final boolean isPreloaded() {
        return false;
    }

    /**
     * Does nothing, so isPreloaded stays false.
     */
    @Override
    protected final void preload() {}

}
