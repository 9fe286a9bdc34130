/*
 * Each interstitial helper extends this base. getProviderName answers "none" unless a helper
 * overrides it, and the rest are abstract hooks for availability, test mode, request code,
 * rewarded and preloaded state, and preloading. InterstitialHelpersTest shows one helper
 * overriding the name while another keeps the default.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;

/**
 * An interstitial ad provider, as its helpers describe it.
 */
public abstract class InterstitialHelperBase {

    public String getProviderName() {
        return "none";
    }

    protected abstract boolean isAvailable(Activity activity);

    protected abstract boolean isTestMode();

    protected abstract int getRequestCode();

    protected abstract boolean isRewarded();

    protected abstract boolean isPreloaded();

    protected abstract void preload();

}
