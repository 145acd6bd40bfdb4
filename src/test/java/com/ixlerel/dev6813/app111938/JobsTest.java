/*
 * Each test drives real screens through Robolectric: it builds an index or viewer activity for the
 * gallery under test and waits for background image decodes to reach the views. It then acts as a
 * user through the Screens helpers and checks what appears, which intent is started or what was
 * saved. The parameterized runner builds one JobsTest per row of Screens.galleries and runs every
 * test on it, naming each run by Gallery.toString. Tests that touch the media store or
 * FileProvider set that up first, because Robolectric starts each test with fresh state.
 */
package com.ixlerel.dev6813.app111938;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static com.ixlerel.dev6813.app111938.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of a user, each run on the three galleries. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {
    private final Gallery gallery;
    private Application app;

    public JobsTest(Gallery gallery) {
        this.gallery = gallery;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> data() {
        // Each row holds one Gallery, matching the single constructor argument.
        return galleries();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Activity startIndex() throws InterruptedException {
        // setup drives create, start, resume and visible, so the screen is laid out before images
        // are waited for.
        Activity index = Robolectric.buildActivity(gallery.index).setup().get();
        // Images decode on ImageCache's background thread, so assertions on drawables must wait
        // for them.
        waitForImages(index);
        return index;
    }

    private Activity startViewer(int position) throws InterruptedException {
        // index_position picks the page the viewer opens on.
        Intent intent = new Intent(app, gallery.viewer).putExtra("index_position", position);
        Activity viewer = Robolectric.buildActivity(gallery.viewer, intent).setup().get();
        waitForImages(viewer);
        return viewer;
    }

    private View photo(Activity viewer) {
        // currentPage picks the laid-out page at the pager's scroll position, not just any child.
        return currentPage((ViewPager) viewer.findViewById(R.id.pager)).findViewById(R.id.photo);
    }

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app's own launcher entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        assertTrue(entries.contains(gallery.index.getName()));

        // The launcher intent is pointed at the index class, so the activity receives the intent
        // it would get on a real launch.
        Activity index = Robolectric.buildActivity(gallery.index, launcher.setClass(app, gallery.index)).setup().get();
        assertEquals(app.getString(gallery.title), ((AppCompatActivity) index).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void browse() throws Exception {
        Activity index = startIndex();
        RecyclerView grid = index.findViewById(R.id.recycler);
        String[] files = gallery.array(gallery.files);
        // One child per file means every thumbnail fits on the screen and is laid out at once.
        assertEquals(files.length, grid.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // The cache returns the very drawable it decoded, so same-instance equality shows the
            // thumbnail came from the cache; the null callback is never reached because the path
            // is already cached.
            assertSame(ImageCache.getInstance(app).loadDrawable(gallery.asset(i), null), thumbnail.getDrawable());
        }
        int columns = ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        int width = index.getResources().getDisplayMetrics().widthPixels;
        int size = grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width;
        // The thumbnail width must be the floor of screen width over columns: for 320 px and 3
        // columns, 106 passes since 318 ≤ 320 and 321 > 320, while 107 fails at 321.
        assertTrue(columns * size <= width && columns * (size + 1) > width);
    }

    @Test
    public void open() throws Exception {
        Activity index = startIndex();
        RecyclerView grid = index.findViewById(R.id.recycler);
        // Clicking the third cell must open the viewer at position 2.
        grid.getChildAt(2).performClick();

        // Robolectric records started intents instead of launching them, so the viewer is built by
        // hand from the recorded intent.
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(gallery.viewer.getName(), opened.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(gallery.viewer, opened).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void view() throws Exception {
        Activity viewer = startViewer(0);
        ViewPager pager = viewer.findViewById(R.id.pager);
        String[] titles = gallery.array(gallery.titles);
        String[] captions = gallery.array(gallery.captions);
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // false turns off the smooth scroll so the page is in place at once; the wait then
            // covers pages that were just created.
            pager.setCurrentItem(i, false);
            waitForImages(viewer);
            View page = currentPage(pager);
            assertSame(ImageCache.getInstance(app).loadDrawable(gallery.asset(i), null), ((ImageView) page.findViewById(R.id.photo)).getDrawable());
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals(captions[i], ((TextView) page.findViewById(R.id.caption)).getText().toString());
        }
    }

    // Every page that the pager lays out; a fragment that it no longer holds keeps no width.
    private static void assertCaptions(int visibility, ViewPager pager) {
        int pages = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getWidth() > 0) {
                assertEquals(visibility, pager.getChildAt(i).findViewById(R.id.caption_panel).getVisibility());
                pages++;
            }
        }
        // Starting at position 1, the test expects three laid-out pages, the current one and one
        // on each side, so every gallery needs at least three photos.
        assertEquals(3, pages);
    }

    @Test
    public void captions() throws Exception {
        // Position 1 gives the shown page a neighbour on each side.
        Intent intent = new Intent(app, gallery.viewer).putExtra("index_position", 1);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(gallery.viewer, intent).setup();
        assertCaptions(View.VISIBLE, (ViewPager) controller.get().findViewById(R.id.pager));

        optionsMenu(controller.get(), R.id.captions);
        assertCaptions(View.GONE, (ViewPager) controller.get().findViewById(R.id.pager));

        // recreate destroys and rebuilds the activity from saved state, and the hidden captions
        // must survive the rebuild.
        controller.recreate();
        idle();
        assertCaptions(View.GONE, (ViewPager) controller.get().findViewById(R.id.pager));

        // Toggling again on the rebuilt screen must bring the captions back.
        optionsMenu(controller.get(), R.id.captions);
        assertCaptions(View.VISIBLE, (ViewPager) controller.get().findViewById(R.id.pager));
    }

    // The copy saved for the wallpaper, offered through the media store in a "Set as" chooser.
    private void assertSetAsOffered(Activity activity, int position, String copy) throws Exception {
        Intent setAs = chosen(activity);
        // ACTION_ATTACH_DATA is the action behind the system's Set as picker.
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        File saved = savedCopy(copy);
        // The saved copy must match the asset byte for byte.
        assertArrayEquals(assetBytes(gallery.asset(position)), Files.readAllBytes(saved.toPath()));
        // Looks up the copy in the media store by its file path; the intent's data must be the
        // content URI of that row, built from its _id.
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{saved.getAbsolutePath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(setAs.getData(), Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getString(0)));
        }
    }

    @Test
    public void setAsWallpaper() throws Exception {
        // Registers LegacyMediaStoreProvider under the media authority, so media store queries and
        // inserts in this test reach it.
        Robolectric.setupContentProvider(LegacyMediaStoreProvider.class, "media");
        // Grants the storage write permission before any copy is saved.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity index = startIndex();
        contextMenu(((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1), R.string.photo_context_menu_wallpaper);
        // The test expects each later copy to get the next numbered name: wallpaper.jpg, then
        // wallpaper1.jpg, then wallpaper2.jpg.
        assertSetAsOffered(index, 1, "wallpaper.jpg");

        Activity viewer = startViewer(2);
        optionsMenu(viewer, R.id.set_as_wallpaper);
        assertSetAsOffered(viewer, 2, "wallpaper1.jpg");

        // The viewer must offer the same action from its options menu and from a long press on the
        // photo.
        contextMenu(photo(viewer), R.string.photo_context_menu_wallpaper);
        assertSetAsOffered(viewer, 2, "wallpaper2.jpg");
    }

    @Test
    public void share() throws Exception {
        // This must run before any share, so that FileProvider resolves this test's files folder.
        resetFileProvider();
        Activity index = startIndex();
        contextMenu(((RecyclerView) index.findViewById(R.id.recycler)).getChildAt(1), R.string.photo_context_menu_share);
        Intent send = chosen(index);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Reading the EXTRA_STREAM URI through the content resolver must give back the asset's
        // bytes.
        assertArrayEquals(assetBytes(gallery.asset(1)), streamBytes((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

        Activity viewer = startViewer(2);
        optionsMenu(viewer, R.id.share);
        send = chosen(viewer);
        assertArrayEquals(assetBytes(gallery.asset(2)), streamBytes((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));

        contextMenu(photo(viewer), R.string.photo_context_menu_share);
        send = chosen(viewer);
        assertArrayEquals(assetBytes(gallery.asset(2)), streamBytes((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void up() throws Exception {
        // The index is a top-level screen, so its toolbar shows no Up button.
        assertNull(upButton(startIndex()));

        Activity viewer = startViewer(0);
        upButton(viewer).performClick();
        assertTrue(viewer.isFinishing());
    }
}
