/*
 * Gives fixed answers for how a wallpaper is set: both checks always return false, and runFallback
 * opens the system's set-wallpaper screen from the given activity.
 */
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's fixed wallpaper choices.
 */
public class PermissionHelper {
    // The "Set as" chooser is not preferred below API 9, where the wallpaper is set directly.
    public static boolean isSetAsPreferred() {
        return false;
    }

    // No fallback: when no app takes "Set as", the wallpaper is set directly.
    public static boolean hasFallback() {
        return false;
    }

    public static void runFallback(Activity activity) {
        // Throws ActivityNotFoundException if no app handles ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
