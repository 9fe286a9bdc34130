/*
 * Screens extend this class and fill in its abstract hooks, and onCreate calls them in a fixed
 * order: theme, framework creation, content layout, then showAds only when shouldShowAd answers
 * true. The drawer and toolbar hooks answer false unless a subclass overrides them, and showAds
 * does nothing by default.
 */
package com.ixlerel.dev637521.app863157;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: applies the screen's theme, sets its content layout and shows its ads
 * when the screen's ad network is enabled.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether ads of a network are shown; the network "none" shows none.
     */
    static class AdSettings {

        /**
         * A null network also counts as enabled, since only the exact string "none" turns ads off;
         * the context is not read.
         */
        boolean isEnabled(Context context, String network) {
            return !"none".equals(network);
        }

    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Public, as the framework's own hidden getThemeResId() that it overrides.
     */
    public int getThemeResId() {
        // The gallery's test expects this very style on the gallery, while the viewer's test
        // expects a pinned style on the viewer.
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    public abstract String[] getActivityClasses();

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean shouldShowAd();

    protected abstract void setContentLayout();

    public void showAds() {
    }

    protected void applyTitle(int resId) {
        setTitle(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before any view is inflated, so the layout is styled by
        // this theme rather than the manifest's.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // The content layout goes in after the framework's creation and before showAds, so ad code
        // can find the screen's ad views.
        setContentLayout();
        if (shouldShowAd()) {
            showAds();
        }
    }

}
