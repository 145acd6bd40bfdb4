/*
 * Asks FileProvider for a content URI for the file; the authority must match the FileProvider
 * declared for the app.
 */
package com.ixlerel.dev6813.app111938;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProviderWrapper {
    public static Uri getUriForFile(Context context, String authority, File file) {
        // FileProvider throws IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, authority, file);
    }
}
