/*
 * Shows a swipeable gallery of photos bundled as assets, one PhotoViewerFragment per page, and
 * offers sharing, set-as-wallpaper and a caption toggle from the options and context menus. Each
 * photo's asset path is an entry of a string array resource joined to a fixed asset folder, and
 * the adapter, getPhotoPath and the menu handlers all index that array by pager position. Sharing
 * copies the asset into the app's files directory and sends a FileProvider URI. Setting a
 * wallpaper first checks storage permission, then either streams the asset to WallpaperManager or
 * copies it to the public Pictures folder and opens an ACTION_ATTACH_DATA chooser. The
 * captionsVisible flag is shared by all pages, kept in the saved state bundle, and pushed into
 * fragments as pages scroll or are selected; a receiver registered in onCreate turns
 * wallpaperPending into a success toast.
 */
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
import android.provider.MediaStore;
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

public class Photogallery_1618908157_167a18ddae_Content extends AndromoActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Static, so one helper serves every instance of this activity; here it is read only by
     * isParentReachable.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    /**
     * Created in onCreate; besides feeding the pager, its fragmentCache is walked when captions
     * are toggled so pages off screen get the new state too.
     */
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int selectedIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" extra of the launching intent
     * instead of page 0.
     */
    private boolean useIntentIndex = true;
    /**
     * Computed once when the activity is constructed; false removes the wallpaper menu entries and
     * turns setWallpaper and launchSetAsWallpaper into no-ops.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * When false the captions item is removed from the options menu, so the user cannot toggle
     * captions.
     */
    private boolean captionsDefault = true;

    /**
     * Starts from captionsDefault; onCreate and onRestoreInstanceState replace it with the saved
     * "CaptionState" value when a bundle exists.
     */
    private boolean captionsVisible = captionsDefault;

    /**
     * Set in onCreate and handed to every fragment made by the adapter, so all pages share one
     * cache.
     */
    private ImageCache imageCache = null;

    /*
     * Save the specified file into the public
     * "Pictures" directory on external storage
     */
    private Uri saveToPictures(int position, boolean asWallpaper) {

        // Get the file to save
        String path = getPhotoPath(position);
        // getPhotoPath returns an empty string for an index out of range or an empty array entry,
        // in which case nothing is written and null is returned.
        if (!path.equals("")) {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // The extension includes the dot and is taken from the last dot, so
                // "beach.old.png" gives ".png".
                String extension = fileName.substring(fileName.lastIndexOf("."));
                // For a wallpaper, only the base name becomes "wallpaper" and the extension is
                // kept, so "beach.png" is saved as "wallpaper.png". buildUniqueFileUri still
                // avoids an existing file, so this can become "wallpaper1.png".
                if (asWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    // For a plain save the original name and extension are kept, so "beach.png" is
                    // saved as "beach.png", or "beach1.png" if that name is taken.
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                // Get the directory for the user's public pictures directory
                File dir;
                // From API 8 the public Pictures directory is asked for directly; older builds
                // build the same path from the storage root. In both cases the photos go into the
                // same fixed subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(
                            Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "\uc2dc \uc0ac\ub791");
                } else {
                    dir = new File(
                            Environment.getExternalStorageDirectory() + File.separator +
                                    "Pictures" + File.separator + "\uc2dc \uc0ac\ub791");
                }

                // Create the directory if it doesn't exist
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if creation fails, the copy below
                    // throws and null is returned.
                    dir.mkdirs();
                }

                // Get a unique file name
                String dirString = dir.getAbsolutePath();
                String targetUri = null;
                if (dirString != null) {
                    targetUri = buildUniqueFileUri(dirString, fileName, extension);
                }

                Uri retval = null;
                File file = null;
                if (targetUri != null) {
                    retval = Uri.parse(targetUri);
                    if (retval != null) {
                        // The File is rebuilt from the URI path, so it points at the unique name
                        // chosen by buildUniqueFileUri.
                        file = new File(Uri.parse(targetUri).getPath());
                    }
                }
                // The copy and media scan run only when a target file was built. If the copy
                // throws, the IOException is logged, the file deleted and null returned.
                if (file != null) {
                    try {
                        // Copy the data from the asset to the new file
                        // to save to the file system
                        copyAssetToFile(getResources().getAssets().openFd(path), file);
                        // The media scanner broadcast asks the system to index the new file;
                        // getMediaStoreUri can still add a row itself if the scan has not finished
                        // yet.
                        Intent scanFileIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, retval);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                        return null;
                    }
                }
                return retval;
            }
        }
        return null;
    }

    /**
     * Get the MediaStore URI for a file.
     *
     * @param context   Context holding a ContentResolver
     * @param imageFile the file for which to retrieve a Uri
     * @return MediaStore Uri to be used with ContentResolver, or null if the
     * file does not exist
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        // The lookup matches on the DATA column, which holds absolute file paths, so the path must
        // be absolute to find an existing row.
        String filePath = imageFile.getAbsolutePath();
        // search the ContentProvider for a matching image
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        // Only the first matching row is used; its _ID is appended to the images content URI,
        // giving a URI of the form ".../images/media/<id>".
        if (cursor != null && cursor.moveToFirst()) {

            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        } else if (imageFile.exists()) {
            // With no indexed row but an existing file, a new row holding only the file path is
            // inserted and its content URI returned; if the file is missing too, the result is
            // null.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is closed on both the found and not-found paths before returning.
        if (cursor != null) cursor.close();
        return uri;
    }

    private static String buildUniqueFileUri(String dirString, String fileName, String extension) {

        // Tries the plain name first, then appends 1, 2, 3 and so on; if "wallpaper.png" and
        // "wallpaper1.png" exist, the loop stops at "wallpaper2.png". There is no upper bound,
        // only the first free name ends the loop.
        String targetFileName = fileName + extension;
        File dupTester = new File(dirString, targetFileName);
        int i = 0;
        // if the file name is used, find another
        while (dupTester.exists()) {
            i++;
            targetFileName = fileName + i + extension;
            dupTester = new File(dirString, targetFileName);
        }

        return "file://" + dirString + File.separator + targetFileName;
    }

    private void setWallpaperWithPermission() {
        // Request code 2 is what onRequestPermissionsResult matches to resume setting the
        // wallpaper; the rationale listener reads this field when it asks again.
        permissionRequestCode = 2;
        // check permissions before saving the file
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // ask permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The rationale dialog passes the same listener to both buttons, so only the OK
                // button leads to a permission request; Cancel ends the flow.
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(
                                            Photogallery_1618908157_167a18ddae_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            }
                        });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
            // Without permission nothing is saved here; the wallpaper is set later from
            // onRequestPermissionsResult if the user grants it.
            return;
        }
        // Permission is already held, so the photo on the current page is used straight away.
        setWallpaper(pager.getCurrentItem());
    }

    private int permissionRequestCode;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Set just before a wallpaper stream is handed to WallpaperManager and cleared on failure or
     * when the change broadcast arrives, so the toast shows only for this activity's own request.
     */
    private boolean wallpaperPending = false;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return themeHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1618908157_167a18ddae_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int position = pager.getCurrentItem();
        // With no current page the menu action is left to the superclass.
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
        // Handle item selection
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    setWallpaperWithPermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (shareEnabled) {
                    Intent photoShareChooser = createShareChooser(position);
                    // The chooser is null when the asset could not be copied for sharing, in which
                    // case nothing is shown.
                    if (photoShareChooser != null) {
                        startActivity(photoShareChooser);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected int getDetailOverridesResId() {
        int id = super.getDetailOverridesResId();
        // Only the two unpinned styles are swapped for their pinned counterparts; any other style
        // id from the superclass is returned as is.
        if (id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            id = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (id == R.style.DetailOverrides_UnpinnedNoImage) {
            id = R.style.DetailOverrides_PinnedNoImage;
        }
        return id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the activity title
        setToolbarTitle(R.string.Photogallery_1618908157_167a18ddae_activity_title);
        // The default of true applies only when the bundle lacks the "CaptionState" key; a fresh
        // start uses captionsDefault.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsDefault;
        }

        imageCache = ImageCache.getInstance(this);

        // register for the wallpaper changed event
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver must be registered before any wallpaper can be set from this screen,
        // otherwise the success toast would never appear.
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // The 16dp page gap is converted to pixels for the current screen; at a density of 2.0 it
        // becomes 32 pixels.
        pager.setPageMargin(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                        .getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            Bundle b = getIntent().getExtras();
            int currentPos = -1;
            if (b != null) {
                currentPos = b.getInt("index_position", -1);
            }
            // -1 means the extra was missing, and the pager then stays on its first page.
            if (currentPos != -1) {
                pager.setCurrentItem(currentPos, false);
            }
        }
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call with the same layout and placement.
        AdLoader.loadAd(this, adLayout, AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // handle the context menu for the input image
        // display actions to perform on the file
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // Group ids 1 and 3 are what onContextItemSelected switches on; every item id is 0, so
            // the group alone identifies the action.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        // Items that the flags disable are removed from the inflated menu, so they cannot be
        // picked.
        if (menu != null) {
            if (!captionsDefault) menu.removeItem(R.id.captions);
            if (!wallpaperEnabled) menu.removeItem(R.id.set_as_wallpaper);
        }
        // add the share action
        if (shareEnabled) {
            // The share item is added in code with the id R.id.share, which onOptionsItemSelected
            // matches to build the share chooser.
            MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (share != null) {
                    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    share.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister wallpaper receiver
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.set_as_wallpaper) {
            setWallpaperWithPermission();
            return true;
        } else if (itemId == R.id.share) {
            // The share uses the photo on the page currently shown.
            Intent shareChooser = createShareChooser(pager.getCurrentItem());
            if (shareChooser != null) {
                startActivity(shareChooser);
            }
            return true;

        } else if (itemId == R.id.captions) {
            // The page on screen changes with animation; pages already created but off screen are
            // then updated without animation.
            captionsVisible = !captionsVisible;
            int itemPos = pager.getCurrentItem();
            updatePageFragment(itemPos, captionsVisible, true);

            // update the other fragments not visible
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment fragment = null;
                // Entries are weak references keyed by position; a reference cleared by
                // destroyItem or collected by the garbage collector gives null and that position
                // is skipped.
                WeakReference<Fragment> wr = pagerAdapter.fragmentCache.get(i);
                if (wr != null) {
                    fragment = wr.get();
                }
                PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
                if (i != itemPos && frag != null) {
                    frag.setCaptionVisible(captionsVisible, false);
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe both the page leaving and the page coming in get the current caption
        // state. On the last page position + 1 is out of range and updatePageFragment ignores it.
        updatePageFragment(position, captionsVisible, false);
        updatePageFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager's activeItem is reset whenever a new page becomes current, before that page's
        // caption state is applied.
        pager.activeItem = null;
        updatePageFragment(position, captionsVisible, false);
    }

    private void updatePageFragment(int index, boolean showCaption, boolean animateChange) {
        // update each visible fragment with the text fields based on the current
        // setting for captions
        if (index >= 0 && index < pagerAdapter.getCount()) {
            // instantiateItem returns the fragment already attached for this position or creates
            // one through getItem, and in both cases refreshes the fragmentCache entry.
            PhotoViewerFragment viewerFrag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (viewerFrag != null) {
                viewerFrag.setCaptionVisible(showCaption, animateChange);
            }
        }
    }

    // Pager adapter that keeps weak references to the photo fragments it creates
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps a page position to a weak reference, so the map never keeps a fragment alive after
         * the pager has let it go.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The resource array is read again on every call; the page count is the number of
            // photo file entries.
            return getResources().getStringArray(R.array.Photogallery_1618908157_167a18ddae_photo_files).length;
        }

        @Override
        public Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Photogallery_1618908157_167a18ddae_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Photogallery_1618908157_167a18ddae_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array
                        .Photogallery_1618908157_167a18ddae_photo_captions);

                Fragment result;
                // This folder prefix must match the one in getPhotoPath, or sharing and wallpaper
                // would read a different asset than the page shows.
                String photoFolder = "Photogallery_1618908157_167a18ddae/gallery_2/";

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The files, titles and captions arrays are indexed by the same position, so
                    // titles and captions need at least as many entries as files; a shorter array
                    // throws here.
                    result = PhotoViewerFragment.newInstance(photoFolder + photoFiles[position],
                            photoTitles[position], photoCaptions[position], captionsVisible,
                            imageCache);
                } else {
                    result = null;
                }
                return result;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The weak reference is cleared but its map entry stays; instantiateItem replaces it
            // if the page comes back.
            WeakReference<Fragment> wr = fragmentCache.get(position);
            if (wr != null) {
                wr.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super
                    .instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                // Any older reference for this position is cleared before the new fragment is
                // stored in its place.
                WeakReference<Fragment> wr = fragmentCache.get(position);
                if (wr != null) {
                    wr.clear();
                }
                fragmentCache.put(position, new WeakReference<>(photoViewerFragment));
            }
            return fragment;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only one permission is requested, so only the first result is checked; a denial
                // or an empty result leaves the wallpaper unset without a message.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pager.getCurrentItem());
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // the activity is being reloaded after a configuration change
        if (savedInstanceState != null) {
            // Runs after onCreate and re-reads the same key, so the flag matches the saved state
            // even if something changed it in between.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Stored under the key that onCreate and onRestoreInstanceState read back.
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Listen for the wallpaper changed event to show the Toast to notify the user when
    // the image wallpaper has been set successfully
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Wallpaper changes from elsewhere arrive while the flag is false and are ignored; the
            // flag is cleared so the toast shows once per request.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                        .show();
                wallpaperPending = false;
            }
        }
    }

    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File outFile)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024 * 8];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int n = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The error is logged and rethrown, so saveToPictures sees it and deletes the partial
            // file.
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // Both streams are closed in the finally block; an error while closing is logged
                // and also rethrown.
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Show a rationale to the user after the system has denied a permission.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
        // Both buttons get the same listener, which tells them apart by the which argument it
        // receives.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    private Intent createShareIntent(int currentItem) {

        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            // get asset photo path
            String photoPath = getPhotoPath(currentItem);

            if (!photoPath.equals("")) {
                // The extension is kept so the receiver can tell the image type; the base name is
                // the current time in milliseconds, so successive shares get different file names.
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                String filename = String.valueOf(System.currentTimeMillis()) + extension;

                // The copy lives in the app's private files directory, which other apps can only
                // read through the FileProvider URI built below.
                File photoFile = new File(getFilesDir(), filename);
                InputStream assetInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    assetInputStream = getAssets().open(photoPath);
                    byte[] buffer = new byte[1024];
                    fileOutputStream = new FileOutputStream(photoFile);
                    int count;
                    // Reads up to 1 KB at a time and stops when read returns 0 or -1.
                    while ((count = assetInputStream.read(buffer, 0, buffer.length)) > 0) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                    // Both streams are closed before the URI is made, so the whole file is on disk
                    // when the receiving app opens it.
                    fileOutputStream.close();
                    assetInputStream.close();

                    // The provider authority is the package name followed by ".provider".
                    Uri photoUri = FileProviderWrapper
                            .getUriForFile(getApplicationContext(), getPackageName() + ".provider",
                                    photoFile);
                    // The read grant lets the app chosen from the chooser open the content URI
                    // without holding storage permission.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                    return shareIntent;

                } catch (Exception e) {
                    // A copy that stops part way leaves its streams open: they are closed here,
                    // and no share is offered.
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                        if (assetInputStream != null) assetInputStream.close();
                    } catch (IOException closeError) {
                    }
                }
            }

        }
        return null;
    }

    private Intent createShareChooser(int selectedIndex) {

        if (shareEnabled) {
            // A null share intent means the copy failed, and no chooser is offered.
            Intent shareIntent = createShareIntent(selectedIndex);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent,
                        getString(R.string.share_using));
            }
        }
        return null;
    }

    private String getPhotoPath(int index) {
        String path = "";
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1618908157_167a18ddae_photo_files);
        // basic error checking
        if (index >= 0 && index < photoFiles.length && !photoFiles[index].equals("")) {
            path = "Photogallery_1618908157_167a18ddae/gallery_2/" + photoFiles[index];
        }
        return path;
    }

    private void setWallpaper(int position) {
        // Does nothing when wallpaper support is turned off, even if called after a permission
        // grant.
        if (wallpaperEnabled) {

            // set the wallpaper directly below Gingerbread, otherwise use the chooser
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
                    && !PermissionHelper.isSetAsPreferred()) {
                // The asset is streamed straight to WallpaperManager only below Gingerbread and
                // when PermissionHelper does not prefer the chooser; every other case goes to
                // launchSetAsWallpaper.
                String photoPath = getPhotoPath(position);
                if (!photoPath.equals("")) {
                    try {
                        // Set before the stream is handed over so the wallpaper-changed broadcast
                        // produces the success toast; reset when opening or setting the stream
                        // fails.
                        wallpaperPending = true;
                        InputStream assetInputStream = getResources()
                                .getAssets().open(photoPath);
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            myWallpaperManager.setStream(assetInputStream);
                        } finally {
                            assetInputStream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            // On newer systems the photo is saved to Pictures and offered to a wallpaper app
            // through a chooser.
            launchSetAsWallpaper(position);
        }
    }

    private void launchSetAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (!photoPath.equals("")) {
                // Try to launch the set as wallpaper chooser with the ACTION_ATTACH_DATA intent
                Uri photoUri = saveToPictures(position, wallpaperEnabled);
                if (photoUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                // The chooser needs a MediaStore content URI, so the saved file is looked up or
                // added to the media store; a null result ends the flow without a message.
                Uri mediaStoreUri = getMediaStoreUri(this, new File(photoUri.getPath()));
                if (mediaStoreUri != null) {
                    Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAsIntent.setDataAndType(mediaStoreUri, "image/*");
                    setAsIntent.putExtra("mimeType", "image/*");
                    setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    setAsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent setAsIntentChooser = Intent.createChooser(setAsIntent,
                            getString(R.string.set_as_chooser_title));
                    // The chooser starts in a new task, with read and write grants on the media
                    // URI for the chosen app.
                    setAsIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(setAsIntentChooser);
                    } catch (ActivityNotFoundException e) {

                        // When no app handles ACTION_ATTACH_DATA, a PermissionHelper fallback runs
                        // if one exists; otherwise the asset is streamed to WallpaperManager as in
                        // setWallpaper.
                        if (PermissionHelper.hasFallback()) {
                            PermissionHelper.runFallback(this);
                        } else {
                            // the activity was not found, so try setting the wallpaper the default way
                            try {
                                // photoPath was already checked as non-empty above, so this direct
                                // path always runs here.
                                if (!photoPath.equals("")) {
                                    try {
                                        wallpaperPending = true;
                                        InputStream assetInputStream = getResources()
                                                .getAssets().open(photoPath);
                                        WallpaperManager myWallpaperManager = WallpaperManager
                                                .getInstance(this);
                                        try {
                                            myWallpaperManager.setStream(assetInputStream);
                                        } finally {
                                            assetInputStream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException n) {
                            }
                        }
                    }
                }
            }
        }
    }
}
