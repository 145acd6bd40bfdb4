/*
 * Reads one integer from the app's default shared preferences.
 */
package com.ixlerel.dev6813.app111938;

import android.content.Context;
import android.preference.PreferenceManager;

public class SettingsReader {
    // The display mode saved under "display_mode", or -1 when none is.
    public static int readDisplayMode(Context context) {
        // getInt throws ClassCastException if the key holds a value of another type.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("display_mode", -1);
    }
}
