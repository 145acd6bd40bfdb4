/*
 * Gallery bundles one gallery's index and viewer classes, its asset folder and its resource ids,
 * and turns file names into asset paths. idle runs work queued on the main looper, and
 * waitForImages combines it with short sleeps until no ImageView still holds a loading tag. The
 * menu, toolbar and pager helpers find and operate real views, and the byte readers let tests
 * compare assets with what the app saved or shared.
 */
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the three galleries, and what a user does on their screens. */
final class Screens {

    static final class Gallery {
        final String name;
        final Class<? extends Activity> index;
        final Class<? extends Activity> viewer;
        final String folder;
        /**
         * Resource id of the string array of photo file names; titles and captions are parallel
         * arrays with one entry per file.
         */
        final int files;
        final int titles;
        final int captions;
        final int title;

        Gallery(String name, Class<? extends Activity> index, Class<? extends Activity> viewer, String folder,
                int files, int titles, int captions, int title) {
            this.name = name;
            this.index = index;
            this.viewer = viewer;
            this.folder = folder;
            this.files = files;
            this.titles = titles;
            this.captions = captions;
            this.title = title;
        }

        String[] array(int id) {
            // Read from resources on each call, so tests see the packaged values.
            return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
        }

        String asset(int position) {
            // folder ends with a slash, so position 0 gives that folder followed by the first file
            // name.
            return folder + array(files)[position];
        }

        @Override
        public String toString() {
            // Names each parameterized run.
            return name;
        }
    }

    static Collection<Object[]> galleries() {
        // One-element rows, because the parameterized runner passes each row to the test
        // constructor.
        return Arrays.asList(new Object[][]{
                {new Gallery("gallery_0", Photogallery_1578912106_67a477009f_22f58c8f02.class,
                        Photogallery_1578912106_67a477009f_22f58c8f02_Content.class,
                        "Photogallery_1578912106_67a477009f_22f58c8f02/gallery_0/",
                        R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_files,
                        R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_titles,
                        R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_captions,
                        R.string.Photogallery_1578912106_67a477009f_22f58c8f02_activity_title)},
                {new Gallery("gallery_1", Photogallery_1602835789_689ec19417.class,
                        Photogallery_1602835789_689ec19417_Content.class,
                        "Photogallery_1602835789_689ec19417/gallery_1/",
                        R.array.Photogallery_1602835789_689ec19417_photo_files,
                        R.array.Photogallery_1602835789_689ec19417_photo_titles,
                        R.array.Photogallery_1602835789_689ec19417_photo_captions,
                        R.string.Photogallery_1602835789_689ec19417_activity_title)},
                {new Gallery("gallery_2", Photogallery_1618908157_167a18ddae.class,
                        Photogallery_1618908157_167a18ddae_Content.class,
                        "Photogallery_1618908157_167a18ddae/gallery_2/",
                        R.array.Photogallery_1618908157_167a18ddae_photo_files,
                        R.array.Photogallery_1618908157_167a18ddae_photo_titles,
                        R.array.Photogallery_1618908157_167a18ddae_photo_captions,
                        R.string.Photogallery_1618908157_167a18ddae_activity_title)},
        });
    }

    static void idle() {
        // Runs every task already queued on the main looper, including the results that ImageCache
        // posts back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until every image that the screen waits for is shown. */
    static void waitForImages(Activity activity) throws InterruptedException {
        idle();
        // At most 500 rounds of 10 ms, about 5 seconds: sleeping gives the decoder thread time,
        // and each idle delivers what it posted. If images are still pending afterwards the method
        // just returns, and the test's own assertions fail.
        for (int i = 0; i < 500 && waiting(activity.getWindow().getDecorView()); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    // An ImageView keeps its path as tag until its image is loaded.
    private static boolean waiting(View view) {
        // Any ImageView with a non-null tag counts as still loading.
        if (view instanceof ImageView && view.getTag() != null) {
            return true;
        }
        // Searches the whole view tree depth first and stops at the first pending image.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (waiting(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Long-presses the view and picks the item of its context menu that has the given title. */
    static void contextMenu(View view, int title) {
        // A true return means something handled the long press and showed the menu.
        assertEquals(true, view.performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Robolectric shows the context menu as a dialog whose adapter holds the MenuItems, so
        // items are matched by their title text.
        Adapter items = shadowOf(menu).getAdapter();
        String wanted = view.getContext().getString(title);
        for (int i = 0; i < items.getCount(); i++) {
            if (wanted.equals(((MenuItem) items.getItem(i)).getTitle().toString())) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        // Reached when no item's title matches.
        throw new AssertionError("no context menu item " + wanted);
    }

    /** Picks an item of the screen's options menu, as its toolbar holds it. */
    static void optionsMenu(Activity activity, int id) {
        // Lets queued menu work finish, so the toolbar's menu is filled before it is searched.
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(id));
        // Runs the item as if it had been tapped, then idles so its effects land.
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The toolbar's Up button, or null where it shows none. */
    static View upButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The Up button is the ImageButton child whose drawable is the same object as the
            // toolbar's navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    /** The page that the pager shows. */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page starts where the pager is scrolled: on a 480 px pager with no page
            // margin at item 2, scrollX is 960 and the child whose left is 960 is returned.
            // Zero-width children are pages that are no longer laid out.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The intent inside the chooser that the activity started last. */
    static Intent chosen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call inspects the next one
        // started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is the one the chosen app would receive.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** A copy that the app saved for the wallpaper, in its folder under Pictures. */
    static File savedCopy(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "시 사랑"), name);
    }

    /** Robolectric gives every test a new files folder, but FileProvider keeps the first it saw. */
    static void resetFileProvider() throws ReflectiveOperationException {
        // getDeclaredField throws if FileProvider has no field of this name, which fails the test
        // before any share runs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static byte[] read(InputStream in) throws IOException {
        // The stream is closed even when reading fails.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] assetBytes(String path) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    static byte[] streamBytes(Uri uri) throws IOException {
        // Goes through the content resolver, so for asset URIs FileAssetProvider serves the bytes
        // and a missing asset raises FileNotFoundException.
        return read(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
    }
}
