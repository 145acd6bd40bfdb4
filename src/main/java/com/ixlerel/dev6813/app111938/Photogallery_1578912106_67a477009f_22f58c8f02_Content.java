/*
 * Shows a swipeable pager over a fixed list of bundled photo assets and lets the user toggle
 * captions, share the current photo, or set it as wallpaper. PhotoPagerAdapter builds one
 * PhotoViewerFragment per entry of the photo file array and keeps weak references to live pages,
 * so the captions toggle and the page-change callbacks can reach them. Sharing copies the asset
 * into the app's files directory and sends a file-provider URI. Setting wallpaper first passes a
 * storage permission check, then either exports the asset to the public Pictures folder and offers
 * a Set-as chooser, or streams it straight into WallpaperManager. A broadcast receiver registered
 * in onCreate and removed in onDestroy shows a success toast only after a direct WallpaperManager
 * write has set the pending flag.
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

public class Photogallery_1578912106_67a477009f_22f58c8f02_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Request code passed to requestPermissions for the write-storage request;
     * onRequestPermissionsResult handles only results carrying this value and forwards any other
     * code to the superclass.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 2;
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    int pendingPosition = -1;
    /**
     * Static, so it is shared by every instance of this activity; isParentReachable delegates to
     * it with the fixed argument "material".
     */
    private static AndromoActivity.ThemeHelper parentChecker = new AndromoActivity.ThemeHelper();
    /**
     * Always true here, so onCreate moves the pager to the page named by the launching intent's
     * index_position extra.
     */
    private boolean restoreIndexOnCreate = true;

    /**
     * Fixed at construction from DeviceCapabilities; when false the wallpaper menu items are
     * removed or never added, and setAsWallpaper and launchSetAsIntent return without acting.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set just before a direct WallpaperManager write and cleared by the receiver or on
     * IOException, so the success toast appears only for wallpaper changes made through that path
     * and not for changes made by another app through the chooser.
     */
    private boolean wallpaperPending = false;

    /**
     * Starts from captionsEnabled and is overwritten in onCreate and onRestoreInstanceState;
     * getItem reads it, so newly built pages match the current toggle.
     */
    private boolean captionsVisible = captionsEnabled;

    /**
     * Assigned in onCreate from ImageCache.getInstance and handed to every fragment that getItem
     * creates.
     */
    private ImageCache imageCache = null;

    /**
     * Receives ACTION_WALLPAPER_CHANGED for the whole life of the activity; it toasts only while
     * wallpaperPending is set and then clears the flag, so one direct write gives at most one
     * toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1578912106_67a477009f_22f58c8f02_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; the receiver field is final, so the
        // same object that was registered is removed here.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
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
    protected void onRestoreInstanceState(Bundle inState) {
        // The bundle is null when there was no saved state; a missing CaptionState key defaults to
        // visible.
        if (inState != null) {
            captionsVisible = inState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(inState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Saved under the same CaptionState key that onCreate and onRestoreInstanceState read
            // back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps the two unpinned detail styles to their pinned counterparts and returns any other
        // style unchanged, e.g. DetailOverrides_UnpinnedNoImage becomes
        // DetailOverrides_PinnedNoImage.
        int result = super.getDetailOverridesResId();

        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
            result = R.style.DetailOverrides_PinnedNoImage;
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1578912106_67a477009f_22f58c8f02_activity_title);

        // A saved state restores the last toggle, defaulting to true when the key is absent; a
        // fresh start uses captionsEnabled.
        captionsVisible = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;
        imageCache = ImageCache.getInstance(this);

        /* Wallpaper change listener */
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here rather than in onStart, so wallpaper broadcasts are heard even while the
        // activity is stopped, until onDestroy unregisters it.
        this.registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = (PhotoViewPager)findViewById(R.id.pager);

        // Converts 16dp to pixels for the current screen density, e.g. 32 px at a density of 2.0;
        // the int cast drops any fraction, and the result is the gap between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);
        // This activity becomes the listener, which drives the caption updates in onPageScrolled
        // and onPageSelected.
        viewPager.setOnPageChangeListener(this);

        if (restoreIndexOnCreate) {
            Bundle extras = getIntent().getExtras();
            // A missing extras bundle or missing key gives -1, and then setCurrentItem is skipped
            // and the pager stays on its first page.
            int itemIndex = extras != null ? extras.getInt("index_position", -1) : -1;
            if (itemIndex != -1) {
                // Passing false skips the scroll animation, so the requested photo shows at once
                // instead of sliding past earlier pages.
                viewPager.setCurrentItem(itemIndex, false);
            }
        }

        // Loads the content ad into contentAdLayout; onDelayedAdLoad repeats this same call when
        // the base class invokes that hook.
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
    }

    /**
     * Context menu actions are told apart by group id, not item id: each action is added under its
     * own group with item id 0.
     */
    private static final int ACTION_WALLPAPER = 1;

    private static final int ACTION_SHARE = 3;
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(ACTION_WALLPAPER, 0, 0, R.string.photo_context_menu_wallpaper);
        }


        if (shareEnabled) {
            menu.add(ACTION_SHARE, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every action applies to the page currently shown; a position of -1 is passed on to the
        // superclass unhandled.
        int position = viewPager.getCurrentItem();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case ACTION_WALLPAPER:
                if (wallpaperEnabled) {
                    // The permission check either sets the wallpaper at once, when write access is
                    // already granted, or defers it to onRequestPermissionsResult.
                    checkStoragePermission();
                }
                return true;
            case 2:
                return true;
            case ACTION_SHARE:
                if (shareEnabled) {
                    Intent chooser = createShareChooser(position);
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);

        }
    }

    /**
     * Kept in a field so the rationale dialog's listener, which runs later, reads the same code
     * that onRequestPermissionsResult compares against.
     */
    private int storagePermissionRequestCode;
    private void checkStoragePermission() {
        storagePermissionRequestCode = PERMISSIONS_REQUEST_CODE;

        // Three outcomes: already granted sets the wallpaper now; denied before shows a rationale
        // dialog first; otherwise the system permission prompt is shown directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons share this listener; only the positive button leads
                        // to a permission request, and cancel ends the flow with nothing set.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1578912106_67a477009f_22f58c8f02_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            }
        } else {
            // Uses the page shown at this moment rather than a position captured when the menu was
            // opened.
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * The same listener is attached to both buttons, so it must check which button was pressed.
     */
    private void showPermissionRationale(final String message, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The inflated menu holds the captions and set_as_wallpaper items, which are removed below
        // when their features are off.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Share is added in code with group 0 and the R.id.share id that onOptionsItemSelected
            // matches, and is always shown as an action with the share icon.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.captions:
                // The current page is updated through instantiateItem with a fade; other live
                // pages are reached through weak references without one. Pages created
                // later take captionsVisible from getItem.
                captionsVisible = !captionsVisible;
                int index = viewPager.getCurrentItem();
                setFragmentCaptionState(index, captionsVisible,true);
                // Visits every index up to getCount; positions that have no map entry or whose
                // weak reference was cleared are skipped.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    if (fragmentRef != null) {
                        cached = fragmentRef.get();
                    }
                    PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if (i != index && fragment != null) {
                        fragment.setCaptionVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // This item exists only while wallpaperEnabled is true, because
                // onCreateOptionsMenu removes it otherwise.
                checkStoragePermission();
                return true;
            case R.id.share:
                Intent chooser = createShareChooser(viewPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wraps the share intent in a system chooser titled with share_using; returns null when
     * sharing is off or the copy failed, and callers then start nothing.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    private Intent buildShareIntent(int position) {
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");

            // An empty path means the position is out of range or its array entry is blank, and no
            // intent is returned.
            String assetName = getPhotoAssetPath(position);
            if (assetName != "") {
                // The extension keeps its dot, e.g. beach.jpg gives .jpg, and the copy is named by
                // the current time in milliseconds plus that extension, so each share writes a new
                // file instead of overwriting an earlier one.
                String fileExtension = assetName.substring(assetName.lastIndexOf("."));
                String fileName = System.currentTimeMillis() + fileExtension;
                // The copy goes to the app's internal files directory; the receiving app reads it
                // only through the file-provider URI built below.
                File cacheFile = new File(getFilesDir(), fileName);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = getAssets().open(assetName);
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    fos = new FileOutputStream(cacheFile);
                    // Copies in 1 KB chunks and stops at the first read that returns 0 or -1.
                    while ((read = is.read(buffer, 0, 1024)) > 0) {
                        fos.write(buffer, 0, read);
                    }

                    // Both streams are closed before the URI is built, so the file is fully
                    // written before any receiver can open it.
                    fos.close();
                    is.close();

                    // The authority string is the package name followed by .provider; the URI is
                    // built for the copy in the files directory.
                    Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", cacheFile);

                    // The read grant lets whichever app is picked in the chooser open the URI
                    // without holding a storage permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    return shareIntent;
                } catch (Exception ex) {
                    // A copy that stops part way leaves its streams open: they are closed here.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException closeError) {
                    }
                    return null;
                }
            }
        }
        return null;
    }

    private String getPhotoAssetPath(int position) {
        // Resolves a page index to its asset path under the gallery_0 folder; out-of-range indexes
        // and blank entries give an empty string, which the callers check before opening an asset.
        String[] files = getResources().getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_files);

        if (position >= 0 && position < files.length) {
            if (!files[position].equals("")) {
                return "Photogallery_1578912106_67a477009f_22f58c8f02/gallery_0/" + files[position];
            }
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty results array, as when the request is interrupted, or a denial ends the flow
        // without a message; on grant the page shown now is used.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * instantiateItem returns the existing fragment or creates one, so the range check is needed;
     * callers pass position + 1, which can be past the last page.
     */
    private void setFragmentCaptionState(int position, boolean showCaption, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                // animate is true only for the current page when captions are toggled from the
                // menu; scroll and selection updates pass false.
                fragment.setCaptionVisible(showCaption, animate);
            }
        }
    }

    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // Before Gingerbread the wallpaper is set directly unless the chooser is preferred
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PermissionHelper.isSetAsPreferred()) {
                launchSetAsIntent(position);
            } else {
                String assetName = getPhotoAssetPath(position);
                if (assetName != "") {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows finds it true and the receiver shows the success toast.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(assetName);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        try {
                            manager.setStream(is);
                        } finally {
                            // Closed in finally so the asset stream is released even when
                            // setStream throws.
                            is.close();
                        }
                        getActivityTitleForAnalytics();


                    } catch (IOException e) {
                        // Cleared on failure so a later wallpaper change made elsewhere does not
                        // show a success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void launchSetAsIntent(int position) {
        if (wallpaperEnabled) {
            String assetName = getPhotoAssetPath(position);
            if (assetName != "") {
                // Copies the asset to public storage under a wallpaper name; null means the copy
                // failed, and the user sees the failure toast.
                Uri fileUri = exportPhotoToStorage(position, wallpaperEnabled);
                if (fileUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                // The file URI's path is looked up or registered in MediaStore, and the intent
                // below carries that content URI instead of the file path; a null result ends the
                // flow with nothing shown.
                Uri mediaContentUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if (mediaContentUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaContentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        // If no app can handle the chooser, PermissionHelper's fallback runs when
                        // one exists; otherwise the asset is streamed straight into
                        // WallpaperManager, the same steps as the direct branch of setAsWallpaper.
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (PermissionHelper.hasFallback()) {
                            PermissionHelper.runFallback(this);
                        } else {
                            try {
                                if (assetName != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream is = getResources().getAssets().open(assetName);
                                        WallpaperManager manager = WallpaperManager.getInstance(this);
                                        try {
                                            manager.setStream(is);
                                        } finally {
                                            is.close();
                                        }
                                        getActivityTitleForAnalytics();


                                    } catch (IOException e2) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {

                            }
                        }
                    }
                }
            }
        }
    }

    private Uri exportPhotoToStorage(int index, boolean asWallpaper) {

        Uri exportedUri = null;

        String assetName = getPhotoAssetPath(index);
        if (assetName != "") {
            Uri assetUri = Uri.parse(assetName);
            if (assetUri != null) {

                // The last path segment is the asset's file name, e.g. gallery_0/beach.png gives
                // beach.png.
                String fileName = assetUri.getLastPathSegment();

                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                // For wallpaper the base name becomes wallpaper and the original extension is
                // kept, e.g. beach.png becomes wallpaper.png; otherwise the asset's own name is
                // reused.
                if (asWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileExtension = ".jpg";
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileExtension = ".jpg";
                        fileName = "image";
                    }
                }

                File outputDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // The target is a fixed subfolder of the public Pictures directory; before
                    // Froyo the same location is built by hand under the external storage root.
                    outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "시 사랑");
                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "시 사랑");
                }

                if (!outputDir.exists()) {
                    // mkdirs also creates any missing parent folders.
                    outputDir.mkdirs();
                }
                String outputPath = outputDir.getAbsolutePath();
                String uniqueFileUri = null;
                if (outputPath != null)
                    uniqueFileUri = buildUniqueFileUri(outputPath, fileName, fileExtension);

                File outputFile = null;
                if (uniqueFileUri != null) {
                    // The URI is set before the copy runs; a failed copy returns null instead.
                    exportedUri = Uri.parse(uniqueFileUri);
                    if (exportedUri != null) {
                        outputFile = new File(exportedUri.getPath());
                    }
                }

                if (outputFile != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(assetName), outputFile);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // list it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportedUri);
                        sendBroadcast(intent);

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // A copy that stops part way is neither kept nor offered.
                        outputFile.delete();
                        return null;
                    }
                }
            }
        }
        // Null when the asset path is empty, the output URI or path could not be built, or the
        // copy failed.
        return exportedUri;
    }

    /**
     * Streams the asset through an 8 KB buffer until read returns -1. Any IOException is logged
     * and rethrown so exportPhotoToStorage can delete the partial file; closing the buffered
     * output in finally flushes the bytes still in its buffer, so the file is complete only after
     * that close.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcFile, File dstFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(srcFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    private static String buildUniqueFileUri(String path, String fileName, String fileExtension) {
        String fullFileName = fileName + fileExtension;
        File dest = new File(path, fullFileName);
        int counter = 0;
        while (dest.exists()) {
            counter++;
            fullFileName = fileName + counter + fileExtension;
            dest = new File(path, fullFileName);
        }
        return "file://" + path + File.separator + fullFileName;
    }

    /**
     * Looks up the image by absolute path in the DATA column of the external images table and
     * returns its content URI; when no row matches and the file is on disk, it inserts a row
     * holding only the path and returns the new URI, and when the file is missing it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else {
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            // Runs on every path, including the early returns above, so the cursor is always
            // closed once the query has returned one.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the page at position and the page after it, both of which can be on screen
        // during a drag.
        setFragmentCaptionState(position, captionsVisible, false);
        setFragmentCaptionState(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.activeItem = null;
        setFragmentCaptionState(position, captionsVisible, false);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen fragments and saves their state, so the live
     * instances are tracked in fragmentRefs by position; weak references keep this map from
     * holding pages the adapter has released.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment result = null;

            Resources res = getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_captions);
                if (fileNames != null && titles != null && captions != null) {
                    // The three arrays are read in parallel, with the same index describing one
                    // photo, so titles and captions need at least as many entries as the file
                    // array.
                    String assetName = "Photogallery_1578912106_67a477009f_22f58c8f02/gallery_0/" + fileNames[position];
                    // Caption visibility is taken from captionsVisible at creation time, so pages
                    // built after a toggle start in the right state.
                    result = PhotoViewerFragment.newInstance(assetName, titles[position], captions[position], captionsVisible, imageCache);
                }
            }

            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment frag = (PhotoViewerFragment) fragment;

                // Any older reference for this position is cleared before the new one replaces it,
                // leaving one entry per position.
                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(frag));
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // The map key stays but its reference is cleared, so the captions toggle finds null
            // for this position and skips it.
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public int getCount() {
            // The page count is the length of the photo file array, reread from resources on each
            // call.
            String[] itemArray = getResources().getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_files);

            return itemArray.length;
        }
    }
}
