/*
 * Gives fixed answers that the wallpaper flow reads: usesChooser is always true and
 * canOpenFallback always false.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's settings for setting a wallpaper: through the system's "Set as" chooser, and with no
 * fallback screen, so that when no app takes the chooser the photo is set directly.
 */
final class WallpaperHelper {

    static boolean usesChooser() {
        return true;
    }

    static boolean canOpenFallback() {
        return false;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    static void openFallback(Activity activity) {
        // The intent names no component, so the system resolves it; with no app handling
        // ACTION_SET_WALLPAPER, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

}
