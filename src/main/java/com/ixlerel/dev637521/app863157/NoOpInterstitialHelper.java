/*
 * Interstitial helper that is never available, preloaded, rewarded or in test mode; it uses the
 * default request code and its preload does nothing.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;

public final class NoOpInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    protected boolean isTestMode() {
        return false;
    }

    @Override
    protected int getRequestCode() {
        return InterstitialConstants.DEFAULT_REQUEST_CODE;
    }

    @Override
    protected boolean isRewarded() {
        return false;
    }

    @Override
    protected boolean isPreloaded() {
        return false;
    }

    @Override
    protected void preload() {}

}
