/*
 * newInstance packs the path, title, caption and caption state into arguments and hands over the
 * shared ImageCache directly. onCreateView tags the photo with its path before asking the cache,
 * so that a later asynchronous result can find its view, and it shows a cached image at once. The
 * caption state is written back into the arguments on every change, so a page rebuilt after
 * recreation shows the last choice.
 */
package com.ixlerel.dev6813.app111938;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, with its title and caption below it while captions are on.
 * A long press on the photo opens the viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache is not in the arguments, so it is lost when the system recreates the fragment,
        // and onCreateView then falls back to the singleton.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();
        // A fragment recreated by the system was not handed the cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString(ARG_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag must be set before loadDrawable, because ImageLoadCallback shows a result only
        // when its path matches the tag.
        photo.setTag(path);
        BitmapDrawable image = imageCache.loadDrawable(path, new ImageLoadCallback(photo, path));
        if (image != null) {
            photo.setImageDrawable(image);
            // On a cache hit the callback never runs, so the tag that marks a pending image is
            // cleared here instead.
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        setCaptionVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    /**
     * Shows or hides the title and caption, fading them when animate is set.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // The flag is stored even before the view exists, so a call made then still takes effect
        // when onCreateView reads it.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        // GONE rather than INVISIBLE, so the hidden panel takes no space.
        captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate) {
            captionPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(), visible ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
    }
}
