/*
 * Checks rules once across all galleries rather than once per run: the viewer clamps an
 * out-of-range start position, the asset provider refuses unknown paths, and a photo that cannot
 * be read starts no share. The gallery loops read rows from Screens.galleries directly, because
 * this class uses the plain Robolectric runner.
 */
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;

import static com.ixlerel.dev6813.app111938.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules that opening and sharing a photo rest on. */
@RunWith(RobolectricTestRunner.class)
public class PhotoRulesTest {

    private static int pageOpened(Gallery gallery, Intent intent) {
        // setup runs the viewer's full start, so the pager's current item is final by the time it
        // is read.
        ViewPager pager = Robolectric.buildActivity(gallery.viewer, intent).setup().get().findViewById(R.id.pager);
        return pager.getCurrentItem();
    }

    @Test
    public void aViewerWithoutAPhotoInRangeOpensAtTheNearestEnd() {
        for (Object[] parameters : galleries()) {
            Gallery gallery = (Gallery) parameters[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), gallery.viewer);
            // An intent with no extra at all must also open the first page.
            assertEquals(0, pageOpened(gallery, intent));
            assertEquals(0, pageOpened(gallery, new Intent(intent).putExtra("index_position", -1)));
            int last = gallery.array(gallery.files).length - 1;
            // 99 lies past the end of every gallery here, so the viewer must open on the last
            // page; with 5 photos that is 4.
            assertEquals(last, pageOpened(gallery, new Intent(intent).putExtra("index_position", 99)));
        }
    }

    @Test
    public void anAssetThatDoesNotExistIsNotServed() throws Exception {
        Uri missing = Uri.parse("content://com.ixlerel.dev6813.app111938.provider.FileAssetProvider/"
                + "Photogallery_1578912106_67a477009f_22f58c8f02/gallery_0/missing.jpg");
        try {
            // The provider raises FileNotFoundException for the missing asset, and openInputStream
            // passes it on.
            streamBytes(missing);
            fail("a missing asset was served");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    @Config(shadows = UnreadableAssetShadow.class)
    public void aPhotoThatCannotBeCopiedStartsNoShare() {
        for (Object[] parameters : galleries()) {
            Gallery gallery = (Gallery) parameters[0];
            // Marks the first photo as unreadable to the shadow; that is the photo a viewer
            // started without an extra shows.
            UnreadableAssetShadow.unreadable = gallery.asset(0);
            try {
                Activity viewer = Robolectric.buildActivity(gallery.viewer).setup().get();
                optionsMenu(viewer, R.id.share);
                // A failed copy must leave no chooser or other intent started.
                assertNull(shadowOf(viewer).getNextStartedActivity());
            } finally {
                // Cleared in finally so that a failing gallery does not leave the asset unreadable
                // for the next one or for other tests.
                UnreadableAssetShadow.unreadable = null;
            }
        }
    }
}
