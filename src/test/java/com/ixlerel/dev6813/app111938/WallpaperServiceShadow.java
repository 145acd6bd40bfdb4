// Test stand-in for the device's wallpaper service (see README).
package com.ixlerel.dev6813.app111938;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * Stand-in for the device's wallpaper service, in place of Robolectric's own WallpaperManager
 * shadow: that one names a class of Android 16 and fails to load on SDK 35. Keeps the wallpaper
 * last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    /**
     * Static and only ever overwritten, so tests clear it themselves before checking what a run
     * set.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
        // decodeStream returns null for data it cannot decode, so an unreadable stream leaves
        // wallpaper null and 1 is still returned.
        wallpaper = BitmapFactory.decodeStream(data);
        return 1;
    }
}
