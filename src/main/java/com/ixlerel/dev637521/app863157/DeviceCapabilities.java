/*
 * Asks the system's own resources, not the app's, for the framework flag
 * config_enableWallpaperService.
 */
package com.ixlerel.dev637521.app863157;

import android.content.res.Resources;

/**
 * What this device lets apps do, judged without a Context.
 */
final class DeviceCapabilities {

    /**
     * True where the system's configuration turns its wallpaper service off, so no app can set a
     * wallpaper.
     */
    static boolean isWallpaperUnsupported() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_enableWallpaperService", "bool", "android");
        // getIdentifier returns 0 when the platform defines no such flag, so a device without it
        // counts as supporting wallpapers; only a flag that is present and false gives true.
        return id != 0 && !system.getBoolean(id);
    }

}
