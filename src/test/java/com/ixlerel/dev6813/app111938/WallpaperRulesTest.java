/*
 * Runs every check once per gallery from Screens.galleries(), against that gallery's index and its
 * viewer, both opened on the same photo. LegacyMediaStoreProvider is registered under the "media"
 * authority, and WallpaperServiceShadow stands in for the wallpaper service. Each test triggers
 * set-as-wallpaper, then feeds permission results, dialog clicks or broadcasts by hand. It then
 * checks the saved copies, the started intent, the shadow's wallpaper or the toasts.
 */
package com.ixlerel.dev6813.app111938;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Collection;

import static com.ixlerel.dev6813.app111938.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules that setting a wallpaper rests on, from the index and from the viewer of each gallery. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = WallpaperServiceShadow.class)
public class WallpaperRulesTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Gallery gallery;
    private Application app;

    public WallpaperRulesTest(Gallery gallery) {
        this.gallery = gallery;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> data() {
        return galleries();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test registers a new provider, so its in-memory images table starts empty.
        Robolectric.setupContentProvider(LegacyMediaStoreProvider.class, "media");
        // The static wallpaper survives from earlier tests, so without this clear a stale bitmap
        // could satisfy assertNotNull.
        WallpaperServiceShadow.wallpaper = null;
    }

    // The index, and the viewer on the same photo, the third.
    private Activity[] screens() throws InterruptedException {
        Activity index = Robolectric.buildActivity(gallery.index).setup().get();
        // Position 2 is zero-based, so it is the third photo, matching getChildAt(2) on the index.
        Intent intent = new Intent(app, gallery.viewer).putExtra("index_position", 2);
        Activity viewer = Robolectric.buildActivity(gallery.viewer, intent).setup().get();
        waitForImages(index);
        waitForImages(viewer);
        return new Activity[]{index, viewer};
    }

    // From the index's long-press menu on the third photo, or from the viewer's options menu.
    private void setAsWallpaper(Activity activity) {
        if (activity.getClass() == gallery.index) {
            contextMenu(((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(2), R.string.photo_context_menu_wallpaper);
        } else {
            optionsMenu(activity, R.id.set_as_wallpaper);
        }
    }

    @Test
    public void permissionDeniedOrCancelledSetsNothingAndAGrantResumesThePhoto() throws Exception {
        Activity[] screens = screens();
        for (Activity activity : screens) {
            setAsWallpaper(activity);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
            shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
            // A denial is sent, then an empty result as from a dismissed prompt, and neither may
            // start anything.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertFalse(savedCopy("wallpaper.jpg").exists());

        // Granting first and then replaying each screen's pending request shows that the action
        // resumes on the photo that asked, without a second tap.
        shadowOf(app).grantPermissions(WRITE);
        // The index resumes first and takes wallpaper.jpg. The viewer's copy of the same name then
        // becomes wallpaper1.jpg, so the order of the screens matters.
        String[] copies = {"wallpaper.jpg", "wallpaper1.jpg"};
        for (int i = 0; i < screens.length; i++) {
            ShadowActivity.PermissionsRequest request = shadowOf(screens[i]).getLastRequestedPermission();
            screens[i].onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // The resumed action starts an ACTION_ATTACH_DATA intent, as read through
            // Screens.chosen, and each copy must equal the third asset byte for byte.
            assertEquals(Intent.ACTION_ATTACH_DATA, chosen(screens[i]).getAction());
            assertArrayEquals(assetBytes(gallery.asset(2)), Files.readAllBytes(savedCopy(copies[i]).toPath()));
        }
    }

    @Test
    public void rationaleAsksBeforeTheRequest() throws Exception {
        // Set once for the whole loop, so every attempt on either screen goes through the
        // rationale dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        for (Activity activity : screens()) {
            setAsWallpaper(activity);
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.file_save_permission_request),
                    ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
            rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            assertNull(shadowOf(activity).getLastRequestedPermission());

            // A second attempt shows the dialog again, and its positive button leads on to the
            // WRITE request.
            setAsWallpaper(activity);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertArrayEquals(new String[]{WRITE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void aSecondCopyIsNumbered() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Activity index = screens()[0];
        setAsWallpaper(index);
        // Permission is already granted, so each call saves at once: wallpaper.jpg, then
        // wallpaper1.jpg. Only the numbered copy is compared.
        setAsWallpaper(index);
        assertArrayEquals(assetBytes(gallery.asset(2)), Files.readAllBytes(savedCopy("wallpaper1.jpg").toPath()));
    }

    @Test
    public void withNothingToTakeSetAsTheWallpaperIsSetDirectlyAndReportedWhenChanged() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // With checkActivities on, startActivity throws when no activity resolves the intent. Here
        // none takes ACTION_ATTACH_DATA, so the code must set the wallpaper itself.
        shadowOf(app).checkActivities(true);
        for (Activity activity : screens()) {
            // Cleared for each screen so the viewer can't pass on the index's wallpaper.
            WallpaperServiceShadow.wallpaper = null;
            int toasts = ShadowToast.shownToastCount();
            setAsWallpaper(activity);
            assertNotNull(WallpaperServiceShadow.wallpaper);
            // No toast yet: success is reported only once the wallpaper-changed broadcast arrives.
            assertEquals(toasts, ShadowToast.shownToastCount());

            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

            // A second broadcast must add no toast, so only the first change after a set is
            // reported.
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    @Config(shadows = {WallpaperServiceShadow.class, UnreadableAssetShadow.class})
    public void aPhotoThatCannotBeReadIsReported() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        shadowOf(app).checkActivities(true);
        // The third photo's asset, the one both screens act on, now fails to open with
        // FileNotFoundException.
        UnreadableAssetShadow.unreadable = gallery.asset(2);
        try {
            for (Activity activity : screens()) {
                setAsWallpaper(activity);
                assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
                // Cleared so the viewer's check can't pass on the index's toast.
                ShadowToast.reset();
            }
            assertNull(WallpaperServiceShadow.wallpaper);
        } finally {
            // Cleared in finally because the field is static and would keep that asset unreadable
            // for later tests, even after a failed assertion.
            UnreadableAssetShadow.unreadable = null;
        }
    }
}
