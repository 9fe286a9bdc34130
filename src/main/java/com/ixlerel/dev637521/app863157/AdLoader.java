/*
 * Loading an ad only sets the given layout to GONE, so it takes no room in the screen's layout;
 * the activity and placement are never read. GalleryTest and ViewerTest both expect
 * contentAdLayout to end up GONE.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for an ad network, which is not rebuilt here: it loads no ad and hides the screen's ad
 * layout, so the screen shows none.
 */
final class AdLoader {

    static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
        adLayout.setVisibility(View.GONE);
    }

}
