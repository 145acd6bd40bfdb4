/*
 * For each launcher activity the package manager lists for this app, builds it through a full
 * Robolectric lifecycle, waits on Screens.waitForImages, draws its decor view into an ARGB bitmap,
 * saves that as a PNG, and prints the file, the action bar title and the grid's child count.
 */
package com.ixlerel.dev6813.app111938;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does: every MAIN/LAUNCHER activity on a phone-sized screen,
 * each drawn to target/start-<n>.png. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, so launcher activities of other installed
        // packages are never started.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        int n = 0;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // setup() runs create through visible, so the decor view has been laid out and sized
            // before it is drawn.
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            Screens.waitForImages(activity);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // Files are numbered from 0 in query order, so a single launcher activity gives only
            // start-0.png.
            File png = new File("target/start-" + n++ + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // getChildCount counts the thumbnail views that are laid out, not the adapter's items,
            // so a long grid reports only those on screen.
            RecyclerView grid = activity.findViewById(R.id.recycler);
            System.out.println(png + ": " + ((AppCompatActivity) activity).getSupportActionBar().getTitle()
                    + ", " + grid.getChildCount() + " thumbnails");
        }
    }
}
