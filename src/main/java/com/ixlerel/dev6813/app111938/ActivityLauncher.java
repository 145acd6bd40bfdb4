/*
 * Starts the given intent from the given activity in a single static call.
 */
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void launch(Activity activity, Intent intent) {
        // Throws ActivityNotFoundException when no installed activity matches the intent.
        activity.startActivity(intent);
    }
}
