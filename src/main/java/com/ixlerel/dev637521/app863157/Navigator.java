/*
 * Starts a screen from the given activity with the caller's intent, which is passed on unchanged,
 * flags included.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
final class Navigator {

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

}
