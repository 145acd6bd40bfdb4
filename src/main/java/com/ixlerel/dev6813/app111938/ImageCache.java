/*
 * Callers ask for an asset path: a hit in the memory cache returns at once, and a miss queues a
 * decode on one background thread and returns null. The decoded drawable travels back to the main
 * thread through a Handler, where it is cached and passed to the ImageLoadCallback. That
 * callback's view tag decides whether the image is shown.
 */
package com.ixlerel.dev6813.app111938;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One per app: decodes photo assets off the main thread and keeps the drawables in memory.
 */
public class ImageCache {
    private static ImageCache instance;

    private final Context context;
    /**
     * The default LruCache size counts entries, so at most 32 drawables stay cached, and the least
     * recently used is dropped first.
     */
    private final LruCache<String, BitmapDrawable> drawables = new LruCache<>(32);
    /**
     * With one thread, decodes run one after another in the order requested; a second miss for the
     * same path before the first finishes queues another decode.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCache(Context context) {
        // The application context outlives every screen, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCache getInstance(Context context) {
        // Only the first caller's context is used; later calls return the same instance.
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting to decode the asset; the callback then
     * gets the drawable on the main thread.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached != null) {
            return cached;
        }
        final AssetManager assets = context.getAssets();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                BitmapDrawable drawable = null;
                try (InputStream in = assets.open(assetPath)) {
                    drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final BitmapDrawable loaded = drawable;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            drawables.put(assetPath, loaded);
                        }
                        callback.onImageLoaded(loaded);
                    }
                });
            }
        });
        return null;
    }
}
