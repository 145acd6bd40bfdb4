/*
 * Answers whether the running platform is older than API level 5, ECLAIR.
 */
package com.ixlerel.dev6813.app111938;

import android.os.Build;

public class DeviceCapabilities {
    // WallpaperManager exists from API level 5.
    public static boolean isWallpaperUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
