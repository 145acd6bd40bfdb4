/*
 * Shows the gallery's photos as a grid of square thumbnails read from app assets, opens a detail
 * screen when one is tapped, and offers a long-press menu to set a photo as wallpaper or share it.
 * onCreate sizes the thumbnails from the display and wires a RecyclerView to IndexAdapter, whose
 * view holders report taps through IndexClickListener and build context menus that encode the
 * adapter position as the item id and the action as the group id. The wallpaper action first
 * checks the storage permission, remembering the position in pendingPosition while it waits, then
 * either writes the asset straight to WallpaperManager or copies it to the public Pictures folder
 * and offers a "set as" chooser. The wallpaperPending flag is shared between those direct writes
 * and WallpaperReceiver, which is registered in onCreate and unregistered in onDestroy and shows
 * the success message. Sharing hands other apps a content URI built from the asset path.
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

public class Photogallery_1578912106_67a477009f_22f58c8f02 extends AndromoActivity implements IndexClickListener {
    IndexAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set to 2 before a wallpaper permission request; the rationale dialog passes it to
     * requestPermissions, and onRequestPermissionsResult only acts on 2.
     */
    int storagePermissionRequestCode;
    /**
     * Position of the photo whose wallpaper action waits on the permission result, so the result
     * callback knows which photo to use.
     */
    private int pendingPosition;
    /**
     * -1 means the setting has not been read yet; onCreate then fills it from SettingsReader.
     */
    int displayMode = -1;
    private int lastIndex = -1;
    /**
     * Computed once when the class loads, and shared by every instance and by the nested view
     * holder; it gates the menu entry and both wallpaper methods.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private static boolean shareEnabled = true;
    /**
     * Set just before a direct wallpaper write and cleared on failure or by WallpaperReceiver, so
     * the success toast only follows wallpaper changes this screen started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Thumbnail edge in pixels and grid column count, both computed in onCreate from the display
     * size.
     */
    private int itemSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing; 0 or any other value selects a vertical list. It is fixed at
     * 1 here.
     */
    private int layoutType = 1;
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1578912106_67a477009f_22f58c8f02_activity_title);
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }



    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    protected boolean isParentReachable() {
        return themeHelper.isParentReachable(this, "material");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered in onCreate and removed in onDestroy, not tied to pause and resume, so the
        // broadcast is still received while another activity, such as a chooser target, is in
        // front.
        this.registerReceiver(this.wallpaperReceiver, filter);

        if (this.displayMode == -1) {
            this.displayMode = SettingsReader.readDisplayMode(this);
        }

        this.setToolbarTitle(R.string.Photogallery_1578912106_67a477009f_22f58c8f02_activity_title);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display display = ((WindowManager)this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Thumbnail size: a third of the shorter screen side, then stretched so the columns fill the width
            this.itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Example: on a 1000x1800 display itemSize starts at min(333, 600) = 333, and integer
            // division gives 1000/333 = 3 columns.
            this.columnCount = display.getWidth() / this.itemSize;
            // Rounds the column count up when the width is not an exact multiple: 1000/333.0 is
            // about 3.003, which is more than 3, so there are 4 columns. With 1080 wide and 360
            // items the division is exact and 3 columns stay.
            if (this.columnCount < (double)display.getWidth() / this.itemSize) {
                ++this.columnCount;
            }

            // Spreads the width evenly over the columns: 1000/4 = 250 pixels per thumbnail, so the
            // squares fill the row. In landscape 1920x1080 this gives 6 columns of 320.
            this.itemSize = display.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            switch(this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }

            this.recyclerView.setLayoutManager(this.layoutManager);
            // The adapter receives the final square size and this activity as the tap listener.
            this.adapter = new IndexAdapter(this, this.itemSize, this);
            if (this.layoutType == 1) {
                // Spacing is only added in grid mode, since a list has no columns to separate.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            this.recyclerView.setAdapter(this.adapter);
        }
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        // The same ad slot is filled again in onDelayedAdLoad when the ad load is deferred.
        AdLoader.loadAd(this, adLayout);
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = (LinearLayout)this.findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout);
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private Uri copyPhotoToPictures(int id, boolean isWallpaper) {
        String assetFilePath = this.getPhotoAssetPath(id);
        File dst = null;
        if (assetFilePath != "") {
            Uri srcUri = Uri.parse(assetFilePath);
            if (srcUri != null) {
                String fileName = srcUri.getLastPathSegment();
                // The extension is taken from the last dot and includes the dot, e.g. ".png".
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExtension = ".jpg";
                }

                File dstFolder;
                // Newer builds ask the platform for the public Pictures directory; older builds
                // build the same path from the storage root. Both end in the same subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dstFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "시 사랑");
                } else {
                    dstFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "시 사랑");
                }

                if (!dstFolder.exists()) {
                    // Creates the whole folder chain on first use.
                    dstFolder.mkdirs();
                }

                String newPath = dstFolder.getAbsolutePath();
                if (newPath != null) {
                    newPath = buildUniqueFileUri(newPath, fileName, fileExtension);
                }

                Uri dstUri = null;
                if (newPath != null) {
                    dstUri = Uri.parse(newPath);
                    if (dstUri != null) {
                        dst = new File(dstUri.getPath());
                    }
                }

                if (dst != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which takes the catch branch below.
                        AssetFileDescriptor assetDescriptor = this.getResources().getAssets().openFd(assetFilePath);
                        copyAssetToFile(assetDescriptor, dst);
                        // Asks the media scanner to index the new file so gallery apps and the
                        // media store can see it.
                        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A copy that stops part way is neither kept nor offered.
                        dst.delete();
                        return null;
                    }
                }

                return dstUri;
            }
        }

        return null;
    }

    // Looks up the media store entry for the file, registering it if it is not known yet
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Inserts a counter between prefix and suffix until the file name is not taken
    private static String buildUniqueFileUri(String path, String prefix, String suffix) {
        String fileName = prefix + suffix;

        int fileId;
        File newFile;
        // The counter starts at 1: for prefix "wallpaper" and suffix ".png" the names tried are
        // wallpaper.png, then wallpaper1.png, wallpaper2.png, until one does not exist.
        for(fileId = 0; (newFile = new File(path, fileName)).exists(); fileName = prefix + fileId + suffix) {
            ++fileId;
        }

        return "file://" + path + File.separator + fileName;
    }

    /**
     * Streams the asset into dst in 8 KB chunks. Errors are logged and rethrown, so
     * copyPhotoToPictures can delete the partial file and return null.
     */
    private static void copyAssetToFile(AssetFileDescriptor srcAFD, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(srcAFD.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));

            int read;
            // read returns -1 at end of stream. Only the count actually read is written, so a
            // short final chunk is not padded.
            while((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }

        }

    }

    /**
     * Maps a gallery position to the full-size asset path from the photo_files array, while the
     * adapter shows thumbnails from photo_index_files. The two arrays must list photos in the same
     * order for a menu action to act on the photo that was pressed. An empty entry yields "",
     * which callers treat as no photo.
     */
    private String getPhotoAssetPath(int i) {
        String photoFolder = "Photogallery_1578912106_67a477009f_22f58c8f02";
        String subfolder = "gallery_0";
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_files);
        return !photoFiles[i].equals("") ? photoFolder + "/" + subfolder + "/" + photoFiles[i] : "";
    }

    /**
     * On builds before Gingerbread, unless the helper prefers "set as", the asset stream is
     * written directly to WallpaperManager. Every other case goes through launchSetAsIntent and a
     * chooser.
     */
    private void setAsWallpaper(int i) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PermissionHelper.isSetAsPreferred()) {
                String assetFilePath = this.getPhotoAssetPath(i);
                if (assetFilePath != "") {
                    try {
                        // Set before the write so the wallpaper-changed broadcast that follows
                        // finds the flag and shows the success toast; it is cleared again if the
                        // write fails.
                        this.wallpaperPending = true;
                        InputStream imageStream = this.getResources().getAssets().open(assetFilePath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(imageStream);
                        } finally {
                            imageStream.close();
                        }
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                this.launchSetAsIntent(i);
            }
        }

    }

    /**
     * Copies the photo to Pictures, resolves its media store content URI, and offers it to other
     * apps through an ATTACH_DATA chooser. wallpaperEnabled is passed as isWallpaper and is always
     * true here because of the guard above, so the copy is named "wallpaper".
     */
    private void launchSetAsIntent(int i) {
        if (wallpaperEnabled) {
            String assetFilePath = this.getPhotoAssetPath(i);
            if (assetFilePath != "") {
                Uri imageContentUri = this.copyPhotoToPictures(i, wallpaperEnabled);
                if (imageContentUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File imageFile = new File(imageContentUri.getPath());
                Uri itemContentUri = findOrInsertMediaUri(this, imageFile);
                // When no media store URI is found or inserted, the method ends without showing a
                // message.
                if (itemContentUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(itemContentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Read and write grants for the receiving app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // A chooser started from this activity also carries the new-task flag.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getActivityTitleForAnalytics();

                    try {
                        this.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException notFound) {
                        // If no app accepts the chooser's intent, a fallback is tried first; only
                        // when none exists is the wallpaper written directly.
                        if (PermissionHelper.hasFallback()) {
                            PermissionHelper.runFallback(this);
                        } else {
                            // No app handles "set as": set the wallpaper directly
                            try {
                                if (assetFilePath != "") {
                                    try {
                                        // Same direct write as in setAsWallpaper, including
                                        // setting the pending flag first so the receiver shows the
                                        // success toast.
                                        this.wallpaperPending = true;
                                        InputStream imageStream = this.getResources().getAssets().open(assetFilePath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        try {
                                            wallpaperManager.setStream(imageStream);
                                        } finally {
                                            imageStream.close();
                                        }
                                        this.getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 2 matches both storagePermissionRequestCode and the literal used in the direct request
        // below.
        if (requestCode == 2) {
            // The result arrays are empty when the request is interrupted, so the length check
            // keeps that case from counting as a grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.setAsWallpaper(this.pendingPosition);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Decodes the menu built in PhotoViewHolder: the item id is the adapter position and the group
     * id is the action, with 1 for wallpaper and 3 for share. Group 2 is accepted and does
     * nothing. Other groups go to the superclass, and handled groups return true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String message;
        switch(item.getItemId()) {
            // Menu item ids carry the adapter position. getAdapterPosition returns NO_POSITION
            // when the holder is not bound, so such items go to the superclass.
            case RecyclerView.NO_POSITION:
                return super.onContextItemSelected(item);
            default:
                switch(item.getGroupId()) {
                    case 1:
                        if (wallpaperEnabled) {
                            this.storagePermissionRequestCode = 2;
                            // Stored before the permission check so that
                            // onRequestPermissionsResult can resume with the same photo after the
                            // user answers.
                            this.pendingPosition = item.getItemId();
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                this.setAsWallpaper(this.pendingPosition);
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                message = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener fileSaveRequestHandler = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Both buttons share this handler, but only the positive
                                        // one requests the permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1578912106_67a477009f_22f58c8f02.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                                        }

                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, fileSaveRequestHandler).setNegativeButton(android.R.string.cancel, fileSaveRequestHandler).create().show();
                            } else {
                                // For a first request the system dialog is shown directly. The
                                // answer arrives in onRequestPermissionsResult with code 2.
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        }
                        break;
                    case 2:
                        break;
                    case 3:
                        // Shares a content URI made from the provider authority plus the asset
                        // path, always typed image/jpeg whatever the file extension.
                        if (shareEnabled) {
                            Intent shareIntent = null;
                            if (shareEnabled) {
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("image/jpeg");
                                String assetFilePath = this.getPhotoAssetPath(item.getItemId());
                                if (assetFilePath != "") {
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev6813.app111938.provider.FileAssetProvider/" + assetFilePath));
                                    shareIntent = Intent.createChooser(sendIntent, this.getString(R.string.share_using));
                                }
                            }

                            // shareIntent stays null when the photo's asset path is empty, and
                            // then nothing is started.
                            if (shareIntent != null) {
                                this.startActivity(shareIntent);
                            }
                        }
                        break;
                    default:
                        return super.onContextItemSelected(item);
                }

                return true;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. It runs after super.onDestroy.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public final void onItemClick(int pos) {
        try {
            Class<?> contentActivity;
            contentActivity = Class.forName("com.ixlerel.dev6813.app111938.Photogallery_1578912106_67a477009f_22f58c8f02_Content");
            Intent intent = new Intent(this, contentActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", pos);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException e) {
            return;
        }
    }



    /**
     * Receives the system wallpaper-changed broadcast. It only toasts while wallpaperPending is
     * set and clears the flag, so wallpaper changes from elsewhere, or repeated broadcasts, show
     * no message.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                wallpaperPending = false;
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Serves one square thumbnail per entry of photo_index_files, and the item count is that
     * array's length. Images come from the shared ImageCache.
     */
    public static final class IndexAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        Resources resources;
        int itemsArrayId;
        String[] photoFiles;
        private int itemSize;

        private ImageCache imageCache = null;


        private IndexClickListener listener;


        public IndexAdapter(Context context, int itemSize, IndexClickListener listener) {
            this.itemsArrayId = R.array.Photogallery_1578912106_67a477009f_22f58c8f02_photo_index_files;
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.itemsArrayId);
            this.itemSize = itemSize;
            this.listener = listener;
        }
        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
            String photoFolder = "Photogallery_1578912106_67a477009f_22f58c8f02";
            String subfolder = "gallery_0";
            if (photoHolder != null && photoHolder.thumbnail != null) {
                // Thumbnails live under the same asset folder and subfolder as the full-size
                // photos used by getPhotoAssetPath.
                String path = photoFolder + "/" + subfolder + "/" + this.photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(photoHolder.thumbnail, path);
                // The tag marks the path the view is waiting for while the image loads
                photoHolder.thumbnail.setTag(path);
                // Returns the drawable at once when the cache holds it; otherwise it returns null
                // and the callback receives the image later for the view and path it was given.
                BitmapDrawable image = this.imageCache.loadDrawable(path, callback);
                if (image != null) {
                    // The image is shown now and the tag cleared, so no pending path is left on
                    // the view.
                    photoHolder.thumbnail.setImageDrawable(image);
                    photoHolder.thumbnail.setTag(null);
                }
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // Each holder gets itemSize, so every thumbnail is laid out as the same square.
            return new PhotoViewHolder(view, this.itemSize, this.listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private IndexClickListener listener;

            public PhotoViewHolder(View itemView, int itemSize, IndexClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The long-press menu is only attached when at least one of its actions is
                // enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Sets the thumbnail to itemSize by itemSize, so every cell is square and the
                    // columns fill the width.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }

            }

            @Override
            public final void onClick(View v) {
                if (this.listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION when the holder is not
                    // bound, and that value is passed on to the listener as is.
                    int position = this.getAdapterPosition();
                    this.listener.onItemClick(position);
                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id and the group selects the action (1
                // wallpaper, 3 share), which onContextItemSelected decodes.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }
}
