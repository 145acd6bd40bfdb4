package com.ixlerel.dev6813.app111938;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev6813.app111938.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1602835789_689ec19417_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    // === Fields ============================================= //

    int selectedIndex = -1;
    private boolean useIntentIndex = true;

    // Needed by onRequestPermissionsResult()
    private int permissionRequestCode;

    // === Permission support fields ========================== //

    // Whether setting photos as wallpaper is available
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();

    // --- Caption field(s) ---
    private boolean captionsAvailable = true;
    /**
     * Field initialisers run in declaration order, so this line must stay below captionsAvailable
     * or it would not compile.
     */
    private boolean captionsVisible = captionsAvailable;

    // --- Share field(s) ---
    private boolean shareEnabled = true;

    /**
     * Static, so all instances of this activity share one helper.
     */
    static private AndromoActivity.ThemeHelper parentHelper = new AndromoActivity.ThemeHelper();

    // --- Wallpaper field(s) ---
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy. Unregistering a receiver that was
     * never registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

    /**
     * Adapter that supplies the photo fragments to the pager.
     */
    PhotoPagerAdapter pagerAdapter;

    // The image cache handed to each photo fragment.
    private ImageCache imageCache = null;

    // The pager widget, which handles animation and allows swiping horizontally to access previous
    // and next photo screen views.
    PhotoViewPager viewPager;

    // =================================== Lifecycle =================================== //
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the Toolbar title if present
        setToolbarTitle(R.string.Photogallery_1602835789_689ec19417_activity_title);

        // Retrieves the saved caption state, which is passed to each fragment.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsAvailable;

        // The same ImageCache instance is handed to every fragment created in getItem.
        this.imageCache = ImageCache.getInstance(this);

        // Watches for changes in the default wallpaper
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper can be set from this screen, so the change broadcast
        // that follows setStream is received.
        this.registerReceiver(this.wallpaperReceiver, filter);

        // Instantiates a new pager adapter
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // Find pager from the activity XML layout
        final PhotoViewPager viewPager = (PhotoViewPager) findViewById(R.id.pager);

        // Saves the pager in 'viewPager' member for later modification.
        this.viewPager = viewPager;

        // Defines a spacing between pages
        final int pageSpacingDP = 16;
        // Converts 16dp to pixels for this display. At density 2.0 the margin is 32px, and the
        // cast drops any fraction.
        final int pageSpacingPixels = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageSpacingDP,
                        this.getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageSpacingPixels);

        // Sets the adapter on the pager widget (swiping between different images).
        viewPager.setAdapter(this.pagerAdapter);

        // Monitors the current page, and updates captions accordingly
        viewPager.setOnPageChangeListener(this);

        // If an Intent was received with a photo item index, then
        // make that photo current
        if (this.useIntentIndex) {

            // A missing extras bundle and a missing key both fall back to -1, meaning no page was
            // requested.
            final Bundle extras = this.getIntent().getExtras();
            int position = -1;

            if (extras != null) {
                position = extras.getInt("index_position", -1);
            }

            if (position != -1) {
                viewPager.setCurrentItem(position, false);
            }
        }

        // onDelayedAdLoad repeats the same load into the same layout.
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.CONTENT);

    } // ~ onCreate(...)

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The key must match the one read in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to true when the key is absent, as onCreate does for a non-null bundle.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1602835789_689ec19417_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        int overridesResId = super.getDetailOverridesResId();
        // Maps each unpinned detail style to its pinned counterpart. Any other style id is
        // returned unchanged.
        if (overridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            overridesResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (overridesResId == R.style.DetailOverrides_UnpinnedNoImage) {
            overridesResId = R.style.DetailOverrides_PinnedNoImage;
        }
        return overridesResId;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPlacement.CONTENT);
    }

    // =================================== Interfaces =================================== //

    // ============ ViewPager.OnPageChangeListener implementations

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Nothing to do at this time
    }

    @Override
    public void onPageScrolled(
            final int position,
            final float positionOffset,
            final int positionOffsetPixels) {

        // Updates the caption visibility of the current and the next page while scrolling.
        updateFragmentCaptions(position, this.captionsVisible, false);
        // On the last page position + 1 is out of range and is ignored by updateFragmentCaptions.
        updateFragmentCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Resets the pager's activeItem, then updates the caption of the selected page.
        this.viewPager.activeItem = null;
        updateFragmentCaptions(position, this.captionsVisible, false);
    }

    // =================================== Private methods =================================== //

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case R.id.captions:
                // Toggles the visibility state of the captions
                this.captionsVisible = !this.captionsVisible;

                // The visible page gets the faded update, and the other cached pages change
                // without a fade below.
                final int selectedPosition = this.viewPager.getCurrentItem();

                // Requests change on the visible fragment, with transition fade
                updateFragmentCaptions(selectedPosition, this.captionsVisible, true);

                // Requests change on all other cached fragments, without transition fade
                for (int index = 0; index < this.pagerAdapter.getCount(); index++) {

                    Fragment cachedFragment = null;
                    // A missing entry or a cleared weak reference yields null, and that page is
                    // skipped. Pages created later read captionsVisible in getItem, so they start
                    // in the new state.
                    final WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(index);
                    if (fragmentRef != null) {
                        cachedFragment = fragmentRef.get();
                    }
                    final PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;

                    // The selected page was already updated with the fade above.
                    if (index != selectedPosition && fragment != null) {
                        fragment.setCaptionVisible(this.captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // The wallpaper is set only once write permission is confirmed, either immediately
                // or from onRequestPermissionsResult.
                ensureStoragePermission();
                return true;
            case R.id.share:
                // The chooser is null when sharing is off or the temporary copy failed, and
                // nothing is started then.
                final Intent chooser = this.createShareChooser(this.viewPager.getCurrentItem());
                if (chooser != null) {
                    this.startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    } // ~ onOptionsItemSelected()

    /**
     * Copies the selected photo asset into the public Pictures folder.
     *
     * @param photoIndex Selected photo index in gallery
     * @param isWallpaper If true, the saved file is named "wallpaper".
     * @return the URI of the saved file, or null when it could not be saved
     */
    private Uri saveImageToPictures(int photoIndex, boolean isWallpaper) {
        String imageassetPath = this.getPhotoAssetPath(photoIndex);
        File imageFile = null;
        if (imageassetPath != "") {
            Uri assetUri = Uri.parse(imageassetPath);
            if (assetUri == null) {
                return null;
            }

            // Gets the image name and extension.
            final String assetSegment = assetUri.getLastPathSegment();
            // The extension keeps its leading dot, e.g. "beach.png" gives ".png", so the wallpaper
            // copy becomes "wallpaper.png".
            final int lastDotPos = assetSegment.lastIndexOf(".");
            String imageName = assetSegment;
            String imageExt = assetSegment.substring(lastDotPos);

            if (isWallpaper) {
                // define wallpaper file name and extension
                if (imageName != null && !"".equals(imageName)) {
                    imageExt = assetSegment.substring(lastDotPos);
                    imageName = "wallpaper";
                }
                else {
                    // no file name, so start with default wallpaper name
                    imageName = "wallpaper";
                    imageExt = ".jpg";
                }
            } else {
                // Check for file name and extension.
                if (imageName == null || "".equals(imageName)) {
                    // no file name, so start with default image name
                    imageName = "image";
                    imageExt = ".jpg";
                }
            }

            // Saved copies go into a fixed subfolder of the public Pictures directory. Before API
            // 8 that directory is built by hand on external storage.
            File baseDirectory = null;
            // On API level 8 and up, use Environment to get Pictures directory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // Use Pictures folder
                baseDirectory = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        File.separator + "시 사랑");
            } else {
                // Use the Pictures folder on external storage before API level 8.
                baseDirectory = new File(Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + "Pictures"
                        + File.separator + "시 사랑");
            }

            // Make Pictures folder if needed
            if (!baseDirectory.exists()) {
                baseDirectory.mkdirs();
            }

            final String basePath = baseDirectory.getAbsolutePath();
            String savePath = null;
            if (basePath != null) {
                // Gets uniquely identified file URI
                savePath = uniqueFileUri(basePath, imageName, imageExt);
            }
            // Creates a file object using the save path, if available.
            Uri outputUri = null;
            if (savePath != null) {
                outputUri = Uri.parse(savePath);
                if (outputUri != null) {
                    imageFile = new File(outputUri.getPath());
                }
            }

            if (imageFile != null) {
                // Copy asset to file system.
                try {
                    // AssetManager.openFd only opens assets stored uncompressed in the APK. A
                    // compressed asset throws FileNotFoundException, an IOException, which the
                    // catch below logs.
                    copyAssetToFile(getResources().getAssets().openFd(imageassetPath),
                            imageFile);

                    // Broadcast a message which will cause media manager to catalogue saved image.
                    this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));

                } catch (IOException e) {
                    // A failed copy is logged, not kept, and gives the caller null.
                    e.printStackTrace();
                    imageFile.delete();
                    return null;
                }
            }
            // Return a reference to the saved file.
            return outputUri;
        } else {
            // No asset provided
            return null;
        }
    } // ~ saveImageToPictures(...)

    private static Uri insertMediaStoreUri(Context ctx, File file) {
        // Looks up the image in the media store, adding it if it is missing.
        final String filePath = file.getAbsolutePath();
        final Cursor cursor = ctx.getContentResolver().query(
                Media.EXTERNAL_CONTENT_URI,
                new String[] { Media._ID },
                Media.DATA + "=? ",
                new String[] { filePath },
                null
        );

        Uri uri = null;
        if ((cursor != null) && cursor.moveToFirst()) {
            // An id exists in the result, so return it to the caller.
            final int id = cursor.getInt(cursor.getColumnIndex(Media._ID));
            uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            // Adds the file to the media store.
            final ContentValues values = new ContentValues();
            values.put(Media.DATA, filePath);
            uri = ctx.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    private static String uniqueFileUri(String baseDir, String fileTitle, String fileExt) {
        String fileName = fileTitle + fileExt;
        File saveFile = new File(baseDir, fileName);
        int count = 0;
        while (saveFile.exists()) {
            /*
             * File exists, add a number to make fileName unique.
             */
            fileName = fileTitle + (++count) + fileExt;
            saveFile = new File(baseDir, fileName);
        }

        fileName = "file://" + baseDir + File.separator + fileName;

        return fileName;
    }

    /**
     * The request code 2 must match case 2 in onRequestPermissionsResult. The rationale path
     * passes the stored field, while the direct path passes the literal, so both must change
     * together.
     */
    private void ensureStoragePermission() {

        // Stores the request code for later use by onRequestPermissionsResult().
        this.permissionRequestCode = 2;

        // Check for storage permissions
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button issues the request, and any other choice
                        // abandons the action.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(
                                    Photogallery_1602835789_689ec19417_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };
                showPermissionRationale(getString(R.string.file_save_permission_request), listener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            }
        }
        else {

            // Storage permission already available, so perform the operation now
            this.setWallpaper(this.viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids 1 and 3 match the groups added in onCreateContextMenu. All items use id 0, so
        // only the group distinguishes them. Group 2 is consumed without action.
        final int selectedPosition = this.viewPager.getCurrentItem();
        if (selectedPosition != -1) {
            switch (item.getGroupId()) {
                // Wallpaper group
                case 1:
                    if (this.canSetWallpaper) {
                        this.ensureStoragePermission();
                    }
                    break;
                case 2:

                    break;
                // Share group
                case 3:
                    if (this.shareEnabled) {
                        final Intent intent = this.createShareChooser(selectedPosition);
                        if (intent != null) {
                            this.startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreateContextMenu(
            final ContextMenu menu,
            final View view,
            final ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, view, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Adds a context menu item that sets the image as wallpaper
        if (this.canSetWallpaper) {
            // Group ids 1 and 3 must match the switch in onContextItemSelected.
            menu.add(1, 0, 0,
                    R.string.photo_context_menu_wallpaper);
        }

        // Adds an item that shares the current photo, if sharing is enabled
        if (this.shareEnabled) {
            menu.add(3, 0, 0,
                    R.string.photo_context_menu_share);
        }
    } // ~ onCreateContextMenu(...)

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // If captions are not enabled for the gallery, remove the menu options associated
        // with showing captions.
        if (menu != null) {
            if (!this.captionsAvailable) {
                menu.removeItem(R.id.captions);
            }

            // If configurations disable setting wallpaper functionality, this option is removed.
            if (!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // If sharing is enabled, the share option is added.
        if (this.shareEnabled) {
            // Inserts the menu item in the options menu itself
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE,
                    R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {

        switch (requestCode) {
            // Storage permission request
            case 2:
                // An empty results array means the request was cancelled, so nothing is done.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The request was granted, so invokes setWallpaper() again
                    this.setWallpaper(
                            this.viewPager.getCurrentItem());
                }
                break;
            default:
                // Pass any other requests to the superclass internal method
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    } // ~ onRequestPermissionsResult(...)

    private void showPermissionRationale(
            final String message,
            final DialogInterface.OnClickListener listener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    private void updateFragmentCaptions(
            final int index,
            final boolean visible,
            final boolean animate) {

        // Drops out-of-range indices, such as -1 or position + 1 on the last page.
        if (index < 0 || index >= this.pagerAdapter.getCount()) {
            return;
        }

        // instantiateItem returns the fragment already held for this position or creates one
        // through getItem. Either way it refreshes the weak reference in fragmentRefs.
        final PhotoViewerFragment fragment = (PhotoViewerFragment)
                this.pagerAdapter.instantiateItem(this.viewPager, index);

        if (fragment != null) {
            fragment.setCaptionVisible(visible, animate);
        }
    } // ~ updateFragmentCaptions(...)

    /**
     * Copies bytes from an asset (inputFd) to a file (outputFile).
     *
     * @param inputFd    Output of AssetManager open descriptor
     * @param outputFile Output saved file, which can be passed to the media manager for cataloguing
     */
    private static void copyAssetToFile(AssetFileDescriptor inputFd, File outputFile) throws IOException {
        byte[] buffer = new byte[8192];
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(inputFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException iox) {
            iox.printStackTrace();
            // Rethrown after logging so saveImageToPictures sees the failure.
            throw iox;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ioex) {
                ioex.printStackTrace();
                throw ioex;
            }
        }
    }

    /**
     * Copies the asset into the app's private files directory under a millisecond timestamp name,
     * e.g. "<millis>.jpg". The copy is then exposed through the "<package>.provider" authority,
     * which must match the provider declared for this package.
     */
    private Intent createShareIntent(final int selectedIndex) {
        Intent shareIntent = null;

        if (this.shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            String imageassetPath = this.getPhotoAssetPath(selectedIndex);
            if (imageassetPath != "") {
                String imageName;
                String imageTempFileNameWithExt;
                String imageExt;
                imageExt = imageassetPath.substring(imageassetPath.lastIndexOf("."));
                imageName = String.valueOf(System.currentTimeMillis());
                imageTempFileNameWithExt = imageName + imageExt;

                File imageTempFile = new File(getFilesDir(), imageTempFileNameWithExt);
                InputStream imageInStream = null;
                FileOutputStream fos = null;
                try {
                    imageInStream = getAssets().open(imageassetPath);
                    byte[] buffer = new byte[1024];
                    int read;
                    fos = new FileOutputStream(imageTempFile);
                    // Copies in 1 KB chunks until read returns zero or -1.
                    while ((read = imageInStream.read(buffer, 0, buffer.length)) > 0){
                        fos.write(buffer, 0, read);
                    }
                    fos.close();
                    imageInStream.close();

                    Uri uri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), getPackageName() + ".provider", imageTempFile);
                    // The read grant lets the receiving app open the provider URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (Exception e) {
                    // Any failure in the copy or the URI lookup closes the streams and returns
                    // null, so no chooser is shown.
                    try {
                        if (fos != null)
                            fos.close();
                        if (imageInStream != null)
                            imageInStream.close();
                    } catch (IOException ioex) {
                    }
                    return null;
                }
            } else {
                shareIntent = null;
            }
        }
        return shareIntent;
    }

    /**
     * Returns a chooser instance that should be handled by the android's Share manager.
     *
     * @param selectedIndex the pager's current position
     * @return a reference to the chooser object.
     */
    private Intent createShareChooser(final int selectedIndex) {
        Intent chooser = null;

        if (this.shareEnabled) {
            final Intent intent = this.createShareIntent(selectedIndex);
            if (intent != null) {
                chooser = Intent.createChooser(intent,
                        // Provides a title caption for the item
                        this.getString(R.string.share_using));
            }
        }
        return chooser;
    } // ~ createShareChooser(...)

    /**
     * Returns "" when the index is outside the array or its entry is empty. Otherwise it prefixes
     * the gallery's asset folder, e.g. entry "a.jpg" gives
     * "Photogallery_1602835789_689ec19417/gallery_1/a.jpg". getItem builds the same prefix, so the
     * two must stay in step.
     */
    private String getPhotoAssetPath(final int selectedIndex) {
        String assetPath = "";
        final Resources resources = this.getResources();

        final String[] photoFiles = resources.getStringArray(R.array.Photogallery_1602835789_689ec19417_photo_files);

        if (selectedIndex >= 0 && selectedIndex < photoFiles.length && !photoFiles[selectedIndex].equals("")) {
            assetPath = "Photogallery_1602835789_689ec19417/gallery_1/" + photoFiles[selectedIndex];
        }
        return assetPath;
    }

    /**
     * Sets the photo at the passed pageIndex as wallpaper.
     */
    private void setWallpaper(final int pageIndex) {

        if (this.canSetWallpaper) {
            // Below Gingerbread, and unless PermissionHelper.isSetAsPreferred() holds, the asset
            // is streamed straight into WallpaperManager. Otherwise the photo is saved and offered
            // to other apps through an ACTION_ATTACH_DATA chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PermissionHelper.isSetAsPreferred()) {
                String imageassetPath = this.getPhotoAssetPath(pageIndex);
                if (imageassetPath != "") {
                    WallpaperManager wpManager = null;
                    try {
                        // The flag is raised before setStream so that the wallpaper-changed
                        // broadcast this call triggers finds it set and shows the success toast.
                        // It is lowered again on failure so no later, unrelated change is
                        // reported.
                        this.wallpaperPending = true;
                        InputStream inImageStream = getResources().getAssets().open(imageassetPath);
                        wpManager = WallpaperManager.getInstance(this);
                        try {
                            wpManager.setStream(inImageStream);
                        } finally {
                            inImageStream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(Photogallery_1602835789_689ec19417_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                this.setAsImage(pageIndex);
            }
        }
    } // ~ setWallpaper(...)

    /**
     * Sets supplied index photo as the image
     */
    private void setAsImage(int photoIndex) {
        if (this.canSetWallpaper) {
            String imageassetPath = this.getPhotoAssetPath(photoIndex);
            if (imageassetPath != "") {
                // Saves the photo to the Pictures folder
                final Uri imageUri = this.saveImageToPictures(photoIndex, this.canSetWallpaper);
                if (imageUri == null) {
                    Toast.makeText(Photogallery_1602835789_689ec19417_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }

                final File file = new File(imageUri.getPath());
                final Uri stableUri = insertMediaStoreUri(this, file);

                // Create a new Intent, which is passed to the Media manager.
                if (stableUri != null) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(stableUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let the chosen app read the media store URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Shows a dialog which has all applications that respond to our action to set data as
                    final Intent chooser = Intent.createChooser(
                            intent,
                            getString(R.string.set_as_chooser_title));

                    // Starts the chooser in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    // Displays a chooser for 'intent'
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException anf) {
                        // Reached when no activity handles the chooser. PermissionHelper's
                        // fallback is preferred; without one, the asset is streamed straight into
                        // WallpaperManager as in setWallpaper.
                        if (PermissionHelper.hasFallback()) {
                            PermissionHelper.runFallback(this);
                        } else {
                            try {
                                if (imageassetPath != "") {
                                    WallpaperManager wpManager = null;
                                    try {
                                        this.wallpaperPending = true;
                                        InputStream inImageStream = getResources().getAssets().open(imageassetPath);
                                        wpManager = WallpaperManager.getInstance(this);
                                        try {
                                            wpManager.setStream(inImageStream);
                                        } finally {
                                            inImageStream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(Photogallery_1602835789_689ec19417_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            catch (NullPointerException npe) {

                            }
                        }
                    }
                }
            }
        }
    } // ~ setAsImage(...)

    // =================================== Inner classes =================================== //
    /**
     * Pager adapter for the photo gallery viewer. It keeps weak references to the
     * fragments it instantiates, keyed by their position, so that caption changes can be
     * applied to fragments that are not currently visible.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by pager position. destroyItem clears the reference but leaves the key, so a
         * lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs =
                new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(
                final ViewGroup container,
                final int position,
                final Object object) {

            super.destroyItem(container, position, object);

            // Clears any weak reference associated with the item.
            final WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public int getCount() {
            // Re-reads the resource array on every call, so the page count always follows its
            // length.
            final String[] photoFiles = Photogallery_1602835789_689ec19417_Content.this
                    .getResources()
                    .getStringArray(R.array.Photogallery_1602835789_689ec19417_photo_files);
            return photoFiles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Initializes a reference that will be returned to the caller
            // (which may be null if resources are unavailable)
            Fragment retFragment = null;

            // Obtains the Activity's resources
            final Resources resources = getResources();

            if (resources != null) {
                final String[] photoFiles = resources.getStringArray(
                        R.array.Photogallery_1602835789_689ec19417_photo_files);
                final String[] photoTitles = resources.getStringArray(
                        R.array.Photogallery_1602835789_689ec19417_photo_titles);
                final String[] photoCaptions = resources.getStringArray(
                        R.array.Photogallery_1602835789_689ec19417_photo_captions);

                // The three arrays are indexed by the same position, so the titles and captions
                // arrays need at least as many entries as the photo files array. getCount only
                // measures the files array.
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    retFragment = PhotoViewerFragment.newInstance(
                            "Photogallery_1602835789_689ec19417/gallery_1/" + photoFiles[position],
                            photoTitles[position],
                            photoCaptions[position],
                            Photogallery_1602835789_689ec19417_Content.this.captionsVisible,
                            imageCache);
                }
            }
            return retFragment;
        } // ~ getItem(...)

        @Override
        public Object instantiateItem(
                final ViewGroup container,
                final int position) {

            // Determines whether an instance exists or instantiates one
            final Object object = super.instantiateItem(container, position);

            // Caches a weak reference to the fragment at this position.
            if (object != null) {
                // The cast holds only while getItem creates nothing but PhotoViewerFragment
                // instances.
                final PhotoViewerFragment fragment = (PhotoViewerFragment) object;

                // Releases any previous weak references that may be associated
                // with the position
                final WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                // Replaces whatever reference this position held before.
                this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return object;
        }
    } // ~ class PhotoPagerAdapter

    /**
     * Shows the success toast only while wallpaperPending is set, so wallpaper changes made
     * outside this activity pass silently. The flag is cleared after one toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    } // ~ class WallpaperChangeReceiver
} // ~ Photogallery_1602835789_689ec19417_Content
