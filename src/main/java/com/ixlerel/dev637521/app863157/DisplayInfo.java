/*
 * Takes the density from the system's resources, so it needs no Context and reflects the display
 * rather than any app's own configuration.
 */
package com.ixlerel.dev637521.app863157;

import android.content.res.Resources;

/**
 * Facts about the device's display that need no Context.
 */
final class DisplayInfo {

    /**
     * The display's density in dots per inch.
     */
    static int getDensity() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

}
