// Test stand-in: the host's asset storage with one photo that can't be read (see README).
package com.ixlerel.dev6813.app111938;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.FileNotFoundException;

/** Robolectric's asset manager, with one asset whose stream can't be opened: a photo that can't be read. */
@Implements(AssetManager.class)
public class UnreadableAssetShadow extends ShadowArscAssetManager14 {
    /**
     * Stays null unless a test sets it, and then no name matches. WallpaperRulesTest sets it to
     * one gallery asset and clears it in finally.
     */
    static String unreadable;

    @Implementation
    protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
        // A matching name throws before the underlying open runs, so that asset fails as a missing
        // file would.
        if (fileName.equals(unreadable)) {
            throw new FileNotFoundException(fileName);
        }
        return ShadowArscAssetManager10.nativeOpenAsset(ptr, fileName, accessMode);
    }
}
