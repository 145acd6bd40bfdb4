/*
 * Shows a grid or list of gallery thumbnails, taken from string-array resources and bundled
 * assets, opens a detail screen on tap, and offers wallpaper and share actions from each item's
 * long-press menu. PhotoIndexAdapter binds thumbnails through ImageCache, and each ThumbnailHolder
 * reports taps to the activity through IndexClickListener and stores its adapter position as the
 * context menu item id. The wallpaper action first secures storage write permission, keeping the
 * position for onRequestPermissionsResult. It then either writes the asset straight to
 * WallpaperManager or copies it to public Pictures storage and offers it through a chooser. A
 * receiver registered in onCreate and removed in onDestroy shows a success toast after a direct
 * write, and sharing sends a content URI built from the asset path.
 */
package com.ixlerel.dev6813.app111938;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1618908157_167a18ddae extends AndromoActivity implements IndexClickListener {

    /**
     * Computed once when the class loads; when false, no wallpaper menu entry is added and both
     * wallpaper methods return at once.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Always true here, yet it still gates the share menu entry and share branch, and with
     * wallpaperEnabled decides whether holders attach a context menu listener.
     */
    private static boolean shareEnabled = true;

    private static ThemeHelper helper = new ThemeHelper();

    PhotoIndexAdapter adapter;
    /**
     * Request code and item position saved before a permission request, so
     * onRequestPermissionsResult can resume the wallpaper action for the same item; code 2 is the
     * only one handled there.
     */
    int pendingRequestCode;

    private int pendingPosition;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    int displayMode = -1;
    private int savedIndex = -1;
    /**
     * Raised just before a direct WallpaperManager write and cleared on failure or by
     * WallpaperReceiver, so the success toast follows only writes this activity made itself, not
     * changes made by a chooser target.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Thumbnail edge in pixels and grid column count, both derived from the display size in
     * onCreate.
     */
    private int thumbnailSize = 0;

    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing; 0 and any other value select a vertical list.
     */
    private int layoutType = 1;

    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> detailClass = Class.forName("com.ixlerel.dev6813.app111938.Photogallery_1618908157_167a18ddae_Content");
            Intent detailIntent = new Intent(this, detailClass);
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, detailIntent);
        }
        catch (ClassNotFoundException ignore) {}
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED; it reacts only while wallpaperPending is set and then
     * resets it, so one direct write yields at most one toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {}
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the asset into a public Pictures subfolder under a name that does not yet exist, then
     * requests a media scan. For wallpapers the base name becomes "wallpaper" and the original
     * extension is kept. A failed copy is logged and deleted, and null is returned.
     */
    private Uri copyAssetToPictures(int position, boolean asWallpaper) {
        String file = getAssetPath(position);

        // An empty asset entry gives an empty path, so nothing is copied and the caller sees null.
        if(file == "") return null;

        Uri uri = Uri.parse(file);
        if(uri==null) return null;

        String name = uri.getLastPathSegment();
        String sExt = name.substring(name.lastIndexOf("."));

        // For an asset path ending in "sunset.jpg" the extension is ".jpg", and in wallpaper mode
        // the file is saved as "wallpaper.jpg" or a numbered variant such as "wallpaper1.jpg".
        if(asWallpaper) {
            if (name != null && !"".equals(name)) {
                sExt = name.substring(name.lastIndexOf("."));
                name = "wallpaper";
            } else {
                name = "wallpaper";
                sExt = ".jpg";
            }
        }
        else {
            if (name == null || "".equals(name)) {
                name = "image";
                sExt = ".jpg";
            }
        }

        //set up destination path
        File picturesDir;
        // Before FROYO the public Pictures directory is built by hand from the external storage
        // root; both branches end in the same fixed subfolder, created here if absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "시 사랑");
        } else {
            picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "시 사랑");
        }
        if (!picturesDir.exists()) picturesDir.mkdirs();

        String sDestDir = picturesDir.getAbsolutePath();

        if (sDestDir != null) {
            String sUniqueFile = buildUniqueFileUri(sDestDir, name, sExt);
            if (sUniqueFile != null) {

                Uri newUri = Uri.parse(sUniqueFile);
                if(newUri != null) {

                    File dest = new File(newUri.getPath());
                    try {
                        // openFd throws an IOException for assets stored compressed, which takes
                        // the delete-and-null path; deleting the partial file also keeps it from
                        // pushing later copies to a higher number.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(file);
                        copyStream(afd, dest);
                        // The scan only asks the media scanner to index the file, and findMediaUri
                        // may run before it finishes, which is why that method can insert the row
                        // itself.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        dest.delete();
                        return null;
                    }
                }
                return newUri;
            }
        }
        return null;
    }

    /**
     * Looks up the image row whose DATA column equals the absolute path and returns its content
     * URI by id. On a miss it inserts a row holding just the path if the file exists and returns
     * the insert result; otherwise it returns null. The cursor is closed on both query branches.
     */
    private static Uri findMediaUri(Context context, File file) {
        final String path = file.getAbsolutePath();
        final ContentResolver contentResolver = context.getContentResolver();
        final Cursor c = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ",
                new String[]{path},
                null
        );

        if (c != null && c.moveToFirst()) {
            final int index = c.getColumnIndex(MediaStore.MediaColumns._ID);
            final int id = c.getInt(index);
            c.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (c != null) c.close();

        if (file.exists()) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        return null;
    }

    private static String buildUniqueFileUri(String sDirName, String sBaseFileName, String sExt) {
        String sUniqueFileName = sBaseFileName + sExt;
        int nCount = 0;
        File checkFile = new File(sDirName, sUniqueFileName);
        while (checkFile.exists()) {
            nCount++;
            sUniqueFileName = sBaseFileName + nCount + sExt;
            checkFile = new File(sDirName, sUniqueFileName);
        }
        return "file://" + sDirName + File.separator + sUniqueFileName;
    }

    /**
     * Copies in 8 KB chunks until read returns -1, closes both streams in finally, and logs then
     * rethrows any IOException so the caller can delete the target.
     */
    private static void copyStream(AssetFileDescriptor afd, File dest) throws IOException {

        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(afd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(dest));
            int count;
            while  ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position into the photo_files array under the gallery asset folder. The adapter reads
     * thumbnails from photo_index_files at the same position, so both arrays must list items in
     * the same order. An empty entry returns "", which each caller treats as nothing to do, and a
     * position past the end throws.
     */
    private String getAssetPath(int position) {
        String directory = "Photogallery_1618908157_167a18ddae/gallery_2/";
        String[] files = this.getResources().getStringArray(R.array.Photogallery_1618908157_167a18ddae_photo_files);
        if (!files[position].equals(""))
            return directory + files[position];
        else
            return "";
    }

    /**
     * On API 9 and above, or when isSetAsPreferred is true, the user picks a target through
     * setAsWallpaper. Otherwise the asset is written straight to the wallpaper.
     */
    private void applyWallpaper(int position) {
        if(!wallpaperEnabled) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || PermissionHelper.isSetAsPreferred()) {
            setAsWallpaper(position);
        }
        else {

	        String file = getAssetPath(position);

	        if(file == "") return;

            InputStream wallpaperStream;
            try {
                // The flag goes up before setStream because the change broadcast that setStream
                // triggers is what WallpaperReceiver checks.
                wallpaperPending = true;
                wallpaperStream = getResources().getAssets().open(file);
                try {
                    WallpaperManager.getInstance(this).setStream(wallpaperStream);
                } finally {
                    // Closing in finally releases the asset stream even when setStream throws.
                    wallpaperStream.close();
                }

                getActivityTitleForAnalytics();

            } catch (IOException e) {
                // Clearing the flag keeps a later, unrelated wallpaper change from showing the
                // success toast.
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the asset to public storage, resolves its MediaStore URI and offers it through an
     * ATTACH_DATA chooser so the user picks the app that applies it. A failed copy shows the
     * failure toast, while a null media URI ends without a message.
     */
    private void setAsWallpaper(int position) {
        if(!wallpaperEnabled) return;

        String file = getAssetPath(position);

        if(file == "") return;

        // Past the guard above wallpaperEnabled is true, so this copy always uses the wallpaper
        // file name.
        Uri newUri = copyAssetToPictures(position, wallpaperEnabled);
        if (newUri == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }
        Uri mediaUri = findMediaUri(this, new File(newUri.getPath()));
        if(mediaUri != null) {
            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(mediaUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The grant flags let the chosen app read and write the content URI, and NEW_TASK
            // launches the chooser as a new task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivityTitleForAnalytics();
            try {
                startActivity(chooser);
            }
            catch (ActivityNotFoundException e) {
                // With no app to handle the chooser, a PermissionHelper fallback runs if one
                // exists; otherwise the asset is written straight to the wallpaper, as in
                // applyWallpaper's direct branch.
                if (PermissionHelper.hasFallback()) {
                    PermissionHelper.runFallback(this);
                } else {
                    // no chooser target: set the wallpaper directly
                    InputStream wallpaperStream;
                    try {
	                    if(file != "") {
                            wallpaperPending = true;
                            wallpaperStream = getResources().getAssets().open(file);
                            try {
                                WallpaperManager.getInstance(this).setStream(wallpaperStream);
                            } finally {
                                wallpaperStream.close();
                            }
                            getActivityTitleForAnalytics();
                        }
                    } catch (IOException e1) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                    catch (NullPointerException e2) {
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // The display mode is read from settings only when it has not been set yet.
        if (displayMode == -1) {
            displayMode = SettingsReader.readDisplayMode(this);
        }

        setToolbarTitle(R.string.Photogallery_1618908157_167a18ddae_activity_title);

	    recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if(recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Portrait 1080×1920: edge min(360, 640) = 360, 1080/360 = 3 columns, edge stays 360.
            // Landscape 1920×1080: edge 360, 1920/360 = 5 but 5 < 5.33 so 6 columns, and the edge
            // becomes 1920/6 = 320, filling the width.
            thumbnailSize = Math.min((display.getWidth() / 3), (display.getHeight() / 3));
            columnCount = display.getWidth() / thumbnailSize;
            
            if(columnCount < (double) display.getWidth() / thumbnailSize)
                columnCount++;

            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Built after thumbnailSize is final so every holder gets the adjusted edge.
            adapter = new PhotoIndexAdapter(this, thumbnailSize, this);

            if(layoutType==1) {
                // Spacing is added only in grid mode; the list layout has none.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this,4f));
            }

            recyclerView.setAdapter(adapter);
        }

        AdLoader.loadAd(this,((LinearLayout)findViewById(R.id.contentAdLayout)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return helper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1618908157_167a18ddae_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {

        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // picks the action: 1 is wallpaper, 3 is share. RecyclerView.NO_POSITION is passed on to
        // the superclass.
        final int position = item.getItemId();
        if(position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        Intent intent = null;

        switch (item.getGroupId()) {

            case 1:
                //WALLPAPER
                if(wallpaperEnabled) {
                    // The code and position are stored before any prompt so
                    // onRequestPermissionsResult can finish the action for this item; with
                    // permission already granted the wallpaper is applied at once.
                    pendingRequestCode = 2;
                    pendingPosition = position;

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // When a rationale is due, the request goes out only after the user taps
                        // OK; Cancel closes the dialog and nothing further happens.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1618908157_167a18ddae.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                }
                            };

                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();

                        }
                        else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    pendingRequestCode);
                        }
                    }
                    else {
                        applyWallpaper(position);
                    }
                }
                return true;
            // Group 2 is consumed without action; the holder's menu never adds that group.
            case 2:
                return true;
            case 3:
                //SHARE
                if(shareEnabled) {

                    if (shareEnabled) {

                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The type is fixed as image/jpeg whatever the file extension. The stream
                        // URI appends the asset path to the FileAssetProvider authority, so the
                        // receiving app reads the image through that provider, with no copy to
                        // storage.
                        shareIntent.setType("image/jpeg");

                        String file = getAssetPath(position);
                        if(file != "") {
                            shareIntent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.ixlerel.dev6813.app111938.provider.FileAssetProvider/" + file)
                            );
                            intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                    }

                }
                // With sharing off or an empty asset entry, intent stays null and nothing starts,
                // yet the item still counts as handled.
                if(intent != null) startActivity(intent);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 2: {

                // An empty grantResults array, as when the request is interrupted, leaves the
                // action undone just like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingPosition);
                }

            } break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } break;
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the ad into the same container that onCreate used.
        AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

    /**
     * Item count comes from photo_index_files, whose entries are asset names under the same
     * gallery folder that getAssetPath uses.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private ImageCache imageLoader = null;
        int fileListResId = R.array.Photogallery_1618908157_167a18ddae_photo_index_files;
        String[] fileNames;

        private final LayoutInflater inflater;

        private int thumbnailSize;
        private IndexClickListener clickListener;
        Resources resources;

        public PhotoIndexAdapter(Context ctx, int size, IndexClickListener listener) {
            inflater = LayoutInflater.from(ctx);
            imageLoader = ImageCache.getInstance(ctx);
            resources = ctx.getResources();
            fileNames = resources.getStringArray(fileListResId);
            thumbnailSize = size;
            clickListener = listener;

        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
            BitmapDrawable cachedDrawable;

            if(thumbnailHolder != null) {
	            if(thumbnailHolder.thumbnail != null) {
		            // The tag is set to the asset path before the lookup and cleared only when a
		            // cached drawable is applied at once, so a view still tagged is one whose
		            // image was left to the callback, which holds the view and path.
		            String fileName = "Photogallery_1618908157_167a18ddae/gallery_2/" + fileNames[position];
		            final ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, fileName);
                    thumbnailHolder.thumbnail.setTag(fileName);
		            cachedDrawable = imageLoader.loadDrawable(fileName, callback);
		            if (cachedDrawable != null) {
			            thumbnailHolder.thumbnail.setImageDrawable(cachedDrawable);
                        thumbnailHolder.thumbnail.setTag(null);
		            }
		        }
	        }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(v, thumbnailSize, clickListener);
        }

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private IndexClickListener clickListener;

            /**
             * Sizes the thumbnail as a square of the given edge to match the grid cell; the
             * context menu listener is attached only when at least one menu action is enabled.
             */
            public ThumbnailHolder(View itemView, int size, IndexClickListener listener) {
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                if(wallpaperEnabled || shareEnabled)
                {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public final void onClick(View v) {
                if(clickListener != null) {
                    // getAdapterPosition can return NO_POSITION while the adapter is updating, and
                    // the value is passed on unchanged.
                    int pos = getAdapterPosition();
                    clickListener.onItemClick(pos);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // If the holder has no position, NO_POSITION becomes the item id and
                // onContextItemSelected passes the selection to the superclass.
                int pos = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if(wallpaperEnabled) menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
                if(shareEnabled) menu.add(3, pos, 0, R.string.photo_context_menu_share);
            }
        }
    }
}
