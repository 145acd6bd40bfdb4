/*
 * Pairs an ImageView with the asset path it was bound to. The view's tag holds that path while the
 * image loads, and a matching result shows the drawable and clears the tag, which also marks the
 * view as done.
 */
package com.ixlerel.dev6813.app111938;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded image in its view, unless the view has since been bound to another path.
 */
public class ImageLoadCallback {
    private final ImageView view;
    private final String path;

    public ImageLoadCallback(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        // A null tag or a different path means the view was rebound or already filled, so a late
        // result is dropped.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
