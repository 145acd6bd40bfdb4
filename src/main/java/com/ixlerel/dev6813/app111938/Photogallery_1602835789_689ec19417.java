/*
 * Shows a grid or list of photo thumbnails read from app assets, opens a detail screen on tap, and
 * offers a long-press menu to set a photo as wallpaper or share it. The adapter builds asset paths
 * from a string array and asks a shared image cache for drawables, while taps and menu picks carry
 * the adapter position back to the activity. Setting a wallpaper first checks the external-storage
 * write permission, then copies the asset into the public Pictures folder, registers it with the
 * media store and offers a "set as" chooser, with WallpaperManager as the last resort. The
 * wallpaperSetPending flag links those calls to a receiver, registered in onCreate and
 * unregistered in onDestroy, that confirms a finished change with a toast.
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

public class Photogallery_1602835789_689ec19417 extends AndromoActivity implements IndexClickListener {

	/**
	 * Item count is the length of the index-files array, and each row is an index_grid_entry view
	 * whose thumbnail is forced to a thumbSize square.
	 */
	public static final class PhotoIndexAdapter extends RecyclerView.Adapter  {

        private IndexClickListener listener;
        private int thumbSize;

		String[] photoFiles;
        /**
         * Thumbnails come from this index array, while getPhotoAssetPath reads the separate
         * photo_files array with the same position, so both arrays are read in step by index.
         */
        int itemsArrayId = R.array.Photogallery_1602835789_689ec19417_photo_index_files;

		private final LayoutInflater inflater;
		private ImageCache imageLoader = null;

		Resources resources;

        /**
         * getStringArray in the constructor either returns an array or throws, so photoFiles is
         * set before any count is asked for.
         */
        public int getItemCount() {
            return photoFiles.length;
        }

        public PhotoIndexAdapter(Context context, int maxImageSize, IndexClickListener listener) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			inflater = LayoutInflater.from(context);
			// One cache instance shared through getInstance, so thumbnails already loaded
			// elsewhere can be reused here.
			imageLoader = ImageCache.getInstance(context);
			resources = context.getResources();
			this.photoFiles = resources.getStringArray(this.itemsArrayId);
            this.thumbSize = maxImageSize;
            this.listener = listener;
		}

		/**
		 * Forwards a tap to the listener with the holder's adapter position, and builds the
		 * long-press menu whose item ids carry that same position.
		 */
		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;
            private IndexClickListener clickListener;

            public ThumbnailViewHolder(View v, int maxThumbSize, IndexClickListener listener) {
				super(v);

                this.clickListener = listener;

				v.setOnClickListener(this);
				// canSetWallpaper and canShare are static fields of the outer activity fixed at
				// class load; when both are false no long-press menu is attached at all.
				if (canSetWallpaper || canShare) {
					v.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView)v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Width and height are both maxThumbSize, so a thumbSize of 360 gives a 360 by
					// 360 cell.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(maxThumbSize, maxThumbSize));
				}
			}

			@Override
			public void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // being removed; it is passed on unchanged.
                    int position = getAdapterPosition();
                    this.clickListener.onItemClick(position);
                }
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();

				// The item id is the position and the group id picks the action (1 wallpaper, 3
				// share); onContextItemSelected decodes both.
				menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
			}

		}

		@Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailViewHolder finalHolder = (ThumbnailViewHolder)holder;
			if (finalHolder == null || finalHolder.thumbnail == null)
				return;

			// Relative asset path, e.g. an entry "a.jpg" becomes
			// "Photogallery_1602835789_689ec19417/gallery_1/a.jpg".
			String photoPath = "Photogallery_1602835789_689ec19417/gallery_1/" + photoFiles[position];

			ImageLoadCallback loadCallback = new ImageLoadCallback(finalHolder.thumbnail, photoPath);
			// The tag records which path this view is waiting for; when the cache already holds
			// the drawable it is shown at once and the tag is cleared.
			finalHolder.thumbnail.setTag(photoPath);

			final BitmapDrawable imgCached = imageLoader.loadDrawable(photoPath, loadCallback);
			if (imgCached != null) {
				finalHolder.thumbnail.setImageDrawable(imgCached);
				finalHolder.thumbnail.setTag(null);
			}
		}


		@Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(itemView, thumbSize, this.listener);
		}

	}

	/**
	 * Both flags are static and set once at class load, so every instance and every holder sees
	 * the same values.
	 */
	private static boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
	private static boolean canShare = true;

    private static AndromoActivity.ThemeHelper navigationHelper = new AndromoActivity.ThemeHelper();

	PhotoIndexAdapter adapter;

    /**
     * -1 means the display mode has not been read yet; onCreate fills it from settings only in
     * that case.
     */
    int displayMode = -1;
    private int lastPosition = -1;

    /**
     * Set true just before WallpaperManager.setStream, cleared on an IOException or when the
     * receiver reports the change.
     */
    private boolean wallpaperSetPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register to get notification when a wallpaper has changed
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(wallpaperReceiver, filter);

		if (displayMode == -1) {
			displayMode = SettingsReader.readDisplayMode(this);
		}

        setToolbarTitle(R.string.Photogallery_1602835789_689ec19417_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

            // Sizing example: a 1000x1920 display gives min(333, 640) = 333, 1000/333 = 3 columns,
            // but 1000/333.0 is about 3.003 so columns becomes 4 and the thumbnail 1000/4 = 250; a
            // 1080x1920 display stays at 3 columns of 360. Rounding columns up and dividing down
            // keeps columns * thumbnailSize within the width.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columns = display.getWidth() / thumbnailSize;
			if (columns < (double)display.getWidth() / thumbnailSize)
				columns++;
			thumbnailSize = display.getWidth() / columns;

            recyclerView.setHasFixedSize(true);

            // layoutType is 1 from its field initializer, which runs at construction before
            // onCreate, so the grid is used; 0 or any other value gives a single-column list.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    layoutManager = new GridLayoutManager(this, columns);
                    break;


                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoIndexAdapter(this, thumbnailSize, this);


            // Spacing decoration is added only for the grid layout.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(this.adapter);
        }

        // The same container is filled again by onDelayedAdLoad.
        LinearLayout adSpaceBottom = (LinearLayout)findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adSpaceBottom);
	}

    /**
     * Declared below onCreate but assigned at construction, so these initial values are in place
     * when onCreate runs.
     */
    private int thumbnailSize = 0;
    private int columns = 0;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private int layoutType = 1;


    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1602835789_689ec19417_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * These lifecycle and menu overrides only defer to the base activity.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only one permission is requested, so only the first result is checked; the position was
		// saved in pendingPosition before the request, and a denial does nothing.
		switch(requestCode) {

			case STORAGE_PERMISSION_REQUEST:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingPosition);
				}
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// The item id carries the adapter position. NO_POSITION means the holder had no position
		// when the menu opened, so the base class handles it.
		int position = item.getItemId();
		if (RecyclerView.NO_POSITION == position) {
			// Fall back to base implementation.
			return super.onContextItemSelected(item);
		}

		// Group ids match those added in onCreateContextMenu; group 2 is accepted but does
		// nothing.
		switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					// permissionRequestCode is read later by the dialog listener, and
					// pendingPosition by onRequestPermissionsResult, so both must be set before
					// any request is made.
					permissionRequestCode = STORAGE_PERMISSION_REQUEST;
					pendingPosition = position;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// When a rationale is due, the request is sent only from the dialog's OK
						// button; Cancel closes it with no request.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (id == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1602835789_689ec19417.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};
							AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
							builder.create().show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
						}
					} else {
						setAsWallpaper(pendingPosition);
					}
				}
				break;
			case 2:
				break;
			case 3:
				Intent share = null;
				if (canShare) {
					share = new Intent(Intent.ACTION_SEND);
					share.setType("image/jpeg");
					// Add data to the intent, the receiving app will decide what to do with it.
					String photoPath = getPhotoAssetPath(position);
					if (photoPath != "") {
						// The stream points at the asset path under the app's FileAssetProvider
						// authority; an empty path leaves share null so nothing is started.
						share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev6813.app111938.provider.FileAssetProvider/" + photoPath));
						share = Intent.createChooser(share, getString(R.string.share_using));
					} else {
						share = null;
					}
				}
				if (share != null) {
					startActivity(share);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
        // Returning true marks the menu item as consumed for every handled group.
        return true;
    }


	private static final int STORAGE_PERMISSION_REQUEST = 2;
	int permissionRequestCode;
	private int pendingPosition;

	/**
	 * Returns "" for an empty array entry, which every caller treats as no photo; a position
	 * outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoAssetPath(int position)
	{
		final String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1602835789_689ec19417_photo_files);
		if (!photoFiles[position].equals("")) {
			return "Photogallery_1602835789_689ec19417" + "/" + "gallery_1" + "/" + photoFiles[position];
		} else {
			return "";
		}
	}

	/**
	 * Looks up a media-store row whose DATA column equals the file's absolute path and returns its
	 * content URI; if none exists and the file is on disk it inserts a row, otherwise returns
	 * null. The cursor is closed in finally on every path.
	 */
	private static Uri insertMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
		try {
			if (c != null && c.moveToFirst()) {
				int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			} else if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static String uniqueFileUri(String path, String baseName, String extension) {
		String fileName = baseName + extension;
		File file = new File(path, fileName);
		for (int i = 1; file.exists(); i++) {
			fileName = baseName + String.valueOf(i) + extension;
			file = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	/**
	 * Copies in 8 KB chunks; read and write errors are logged and rethrown to the caller. An
	 * exception from close, thrown inside finally, takes the place of any error already in flight.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fd, File file) throws IOException {
		InputStream in  = null;
		OutputStream out = null;
		try {
			byte[] buf = new byte[8192];
			int len;
			in = new BufferedInputStream(fd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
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

	private Uri saveWallpaperImage(int position, boolean setWallpaper) {
		String photoPath = getPhotoAssetPath(position);
		File destinationFile = null;
		if (photoPath != "") {
			Uri sourceFile = Uri.parse(photoPath);
			if (sourceFile != null) {
				String fileName = sourceFile.getLastPathSegment();
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));

				if (setWallpaper) {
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

				File picturesFolder;
				// Both branches reach the same Pictures subfolder; the older branch builds the
				// path by hand because getExternalStoragePublicDirectory needs API 8.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "\uc2dc \uc0ac\ub791");
				} else {
					picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "\uc2dc \uc0ac\ub791");
				}
				if (!picturesFolder.exists()) {
					picturesFolder.mkdirs();
				}

				Uri destinationUri = null;
				String destinationPath = picturesFolder.getAbsolutePath();
				if (destinationPath != null) {
					destinationUri = Uri.parse(uniqueFileUri(destinationPath, fileName, fileExtension));
				}

				if (destinationUri != null) {
					destinationFile = new File(destinationUri.getPath());
				}

				if (destinationFile != null) {
					try {
						// AssetManager.openFd works only for assets stored uncompressed; otherwise
						// it throws an IOException, which lands in the catch below.
						copyAssetToFile(getResources().getAssets().openFd(photoPath), destinationFile);

						// Tell the media scanner about the new file
						Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
						// The scan broadcast lets gallery apps and the media store see the new
						// file.
						sendBroadcast(scanFileIntent);
					} catch (IOException e) {
						e.printStackTrace();
						// A copy that stops part way is neither kept nor offered.
						destinationFile.delete();
						return null;
					}
				}
				return destinationUri;
			}
		}
		return null;
	}

	/**
	 * On versions before Gingerbread, unless PermissionHelper prefers the "set as" route, the
	 * asset is streamed straight into WallpaperManager; otherwise a copy is saved and offered
	 * through a chooser.
	 */
	private void setAsWallpaper(int position) {
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PermissionHelper.isSetAsPreferred()) {
				String photoPath = getPhotoAssetPath(position);
				if (photoPath != "") {
					try {
						// Set before setStream so the wallpaper-changed broadcast that follows
						// triggers the success toast.
						wallpaperSetPending = true;
						InputStream imageStream = getResources().getAssets().open(photoPath);
						try {
							WallpaperManager.getInstance(this).setStream(imageStream);
						} finally {
							imageStream.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException e) {
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsImageOrWallpaper(position);
			}
		}
	}

	/**
	 * canSetWallpaper is true inside this branch, so the saved copy is always named "wallpaper"
	 * plus the asset's extension.
	 */
	private void setAsImageOrWallpaper(int position) {
		if (canSetWallpaper) {
			String photoPath = getPhotoAssetPath(position);
			if (photoPath != "") {
				// save wallpaper image to device storage
				Uri destinationUri = saveWallpaperImage(position, canSetWallpaper);
				if (destinationUri == null) {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				
				Uri imageUri = insertMediaUri(this, new File(destinationUri.getPath()));
				if (imageUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					
					try {
						startActivity(intent);
					}
					catch (ActivityNotFoundException e) {
						// When no app accepts ACTION_ATTACH_DATA, PermissionHelper's fallback runs
						// if it has one; otherwise the asset is written straight to
						// WallpaperManager as in the older-version path.
						if (PermissionHelper.hasFallback()) {
							PermissionHelper.runFallback(this);
						} else {
							// no app can take the image, so set it as wallpaper directly
							try {
								try {
									wallpaperSetPending = true;
									InputStream imageStream = getResources().getAssets().open(photoPath);
									try {
										WallpaperManager.getInstance(this).setStream(imageStream);
									} finally {
										imageStream.close();
									}
									getActivityTitleForAnalytics();
								} catch (IOException ioError) {
									wallpaperSetPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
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
    public void onDestroy() {
        super.onDestroy();

        // unregister the receiver that listens to wallpaper changes
        unregisterReceiver(wallpaperReceiver);
    }
    /**
     * Created at construction, so it exists when onCreate registers it.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a change this activity started produces a toast; wallpaper changes made
			// elsewhere are ignored.
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	@Override
	protected boolean isParentReachable() {
		// Whether the up/parent navigation is reachable is decided by the shared helper for the
		// "material" theme.
		return navigationHelper.isParentReachable(this, "material");
	}

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

	@Override
    public void onItemClick(int index) {
		try
		{
			// The detail activity is looked up by name, and it receives the tapped index as
			// "index_position"; if the class cannot be found the tap does nothing.
			Class<?> contentActivity = Class.forName("com.ixlerel.dev6813.app111938.Photogallery_1602835789_689ec19417_Content");
			Intent intent = new Intent(this, contentActivity);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			intent.putExtra("index_position", index);

			ActivityLauncher.launch(this, intent);
		}
		catch (ClassNotFoundException e) {
			
		}
    }

}
