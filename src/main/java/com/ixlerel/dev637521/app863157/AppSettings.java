/*
 * Reads the gallery's column count from the default shared preferences under the key
 * "column_setting"; callers get 0 when nothing is stored and must treat that as no choice made.
 */
package com.ixlerel.dev637521.app863157;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's stored settings.
 */
final class AppSettings {

    /**
     * The stored column setting of the gallery grid, 0 when none is stored.
     */
    static int getColumnSetting(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("column_setting", 0);
    }

}
