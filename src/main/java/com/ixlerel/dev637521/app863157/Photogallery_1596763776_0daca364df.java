/*
 * Shows bundled photo assets as a grid of square thumbnails and lets the user open, share or set
 * each one as wallpaper. onCreate sizes the thumbnails from the display and builds GalleryAdapter,
 * whose holders send taps to openPhoto and long-press menus back to onContextItemSelected, keyed
 * by adapter position. Sharing sends a content URI for the asset. Setting a wallpaper first checks
 * the storage permission and stores the position in selectedPosition, then either streams the
 * asset straight to WallpaperManager or copies it into the public Pictures folder and hands its
 * MediaStore URI to a chooser. The wallpaperPending flag links a direct wallpaper set to the
 * broadcast receiver that reports success.
 */
package com.ixlerel.dev637521.app863157;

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

/**
 * This activity shows a gallery of photos in a grid layout.
 */

public class Photogallery_1596763776_0daca364df extends AndromoActivity implements OnThumbnailClickListener {
    /**
     * Registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, so it
     * lives exactly as long as the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Side of each square thumbnail in pixels, computed in onCreate from the display size and
     * passed to the adapter.
     */
    private int thumbnailSize = 0;
    /**
     * Number of grid columns; onCreate rounds width / thumbnailSize up, so a partial column
     * becomes a full one.
     */
    private int columnCount = 0;
    /**
     * Selects the layout manager in onCreate: 1 gives a spaced grid, while 0 or any other value
     * gives a vertical list.
     */
    private int layoutType = 1;
    /**
     * -1 means not yet loaded; onCreate then reads the value from AppSettings.
     */
    int columnSetting = -1;
    private int lastPosition = -1;
    /**
     * Position whose wallpaper action waits on the storage permission; onRequestPermissionsResult
     * reads it back after the asynchronous request.
     */
    private int selectedPosition;
    /**
     * Set just before a direct WallpaperManager.setStream call and cleared on failure, so the
     * receiver shows its success toast only for a change started here.
     */
    private boolean wallpaperPending = false;
    /**
     * Evaluated once when the class loads and shared by every instance and by the static
     * ThumbnailHolder, which uses it to decide whether to offer the wallpaper item.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Static so the nested holder can read it; when false, the Share item is neither offered nor
     * acted on.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.AdSettings adSettings = new AndromoActivity.AdSettings();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    GalleryAdapter adapter;

    /**
     * Request code used by the rationale dialog's requestPermissions call; it is set to 2 before
     * use, matching the case in onRequestPermissionsResult.
     */
    int permissionRequestCode;

    /**
     * An inner, non-static class so it can read and reset the activity's wallpaperPending flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Changes made elsewhere, or through the chooser path, arrive while the flag is false
            // and show nothing.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Copies the photo asset to the public pictures folder and returns its file URI.
     */
    private Uri exportPhoto(final int position, final boolean wallpaper) {
        // An empty path means the position has no file name in the resource array; then nothing is
        // copied and null is returned.
        final String photoFile = getPhotoPath(position);
        String outputFolder = "";
        Uri toShare = null;
        File photoOut = null;
        String imgOut = null;
        if (photoFile != "") {
            Uri photoFileOut = Uri.parse(photoFile);
            if (photoFileOut != null) {
                // The last segment of the asset path is the file name, for example sunset.png from
                // .../gallery_0/sunset.png, and the extension keeps its dot.
                String fileName = photoFileOut.getLastPathSegment();
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // For a wallpaper the base name is replaced but the extension kept, so sunset.png
                // becomes wallpaper.png; any other copy keeps its own name.
                if (wallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                File rootFolder;
                // getExternalStoragePublicDirectory exists from API 8 (Froyo); older devices build
                // the same Pictures subfolder from the storage root.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                    rootFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "LeBron James LA Wallpaper");
                } else {
                    rootFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "LeBron James LA Wallpaper");
                }
                // If the folder cannot be created, the problem surfaces later as an IOException
                // from the copy, which the catch below handles.
                if (!rootFolder.exists()) {
                    rootFolder.mkdirs();
                }
                outputFolder = rootFolder.getAbsolutePath();
                if (outputFolder != null) {
                    imgOut = uniqueFileName(outputFolder, fileName, fileExt);
                }
                if (imgOut != null) {
                    toShare = Uri.parse(imgOut);
                    if (toShare != null) {
                        photoOut = new File(toShare.getPath());
                    }
                }
                if (photoOut != null) {
                    try {
                        // The asset is opened through a file descriptor and streamed into the new
                        // file.
                        copyAssetToFile(getResources().getAssets().openFd(photoFile), photoOut);
                        // Let the media scanner index the copied file.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                toShare);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so getMediaStoreUri finds no file to offer.
                        photoOut.delete();
                    }
                }
            }
        }
        // Returns the file URI of the copy, or null when the path was empty; after a failed copy
        // the URI is still returned but names a deleted file.
        return toShare;
    }

    /**
     * Maps a file on external storage to a MediaStore content URI. It looks up an image row whose
     * DATA column equals the absolute path and builds EXTERNAL_CONTENT_URI/<id> from it, for
     * example .../images/media/42. With no matching row it inserts one for the path if the file
     * exists, and it returns null when neither applies.
     */
    private static Uri getMediaStoreUri(final Context context, final File file) {
        Uri imageUri = null;
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] { path }, null);
        // moveToFirst is false for an empty result, which sends a file the media scanner has not
        // yet indexed to the insert branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            imageUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        } else {
            // Inserting a row makes the file reachable through a content URI before the scanner
            // has processed it.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, path);
                imageUri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        // The cursor is closed on both branches, including when the query found nothing.
        if (cursor != null) {
            cursor.close();
        }
        return imageUri;
    }

    private static String uniqueFileName(final String folder,
            final String fileName, final String fileExt) {
        String imgOut = "file://";
        String nameOut = fileName + fileExt;
        int index = 0;
        File fileOut = new File(folder, nameOut);
        while (fileOut.exists()) {
            ++index;
            nameOut = fileName + index + fileExt;
            fileOut = new File(folder, nameOut);
        }
        imgOut += folder + File.separator + nameOut;
        return imgOut;
    }

    /**
     * Copies the asset's bytes into target through buffered streams with an 8 KB buffer, replacing
     * any existing content. Errors are printed and rethrown so the caller can delete the partial
     * file. Both streams are closed in finally, and an error while closing is rethrown as well.
     */
    private static void copyAssetToFile(final AssetFileDescriptor asset,
            final File target) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buf = new byte[8192];
            inputStream = new BufferedInputStream(asset.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(target));
            int len;
            // read returns -1 at end of stream; each pass writes only the len bytes actually read.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Builds the asset-relative path for a grid position from the photo_files array, giving
     * Photogallery_1596763776_0daca364df/gallery_0/<name>. The adapter indexes a different array,
     * photo_index_files, by the same position, so both arrays must list the photos in the same
     * order. A position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(final int position) {
        String photoFile = "";
        String[] arrayFiles = // get photo file names from resources
                getResources().getStringArray(
                        R.array.Photogallery_1596763776_0daca364df_photo_files);
        if (arrayFiles[position] != "") {
            photoFile = "Photogallery_1596763776_0daca364df" + "/"
                    + "gallery_0" + "/" + arrayFiles[position];
        }
        return photoFile;
    }

    /**
     * Chooses how to set the wallpaper. Before Gingerbread, and only when WallpaperHelper reports
     * that no chooser is used, the asset stream goes straight to WallpaperManager; every other
     * case goes through showSetAsChooser. Nothing happens when wallpaperEnabled is false.
     */
    private void applyWallpaper(final int position) {
        if (wallpaperEnabled) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
                if (!WallpaperHelper.usesChooser()) {
                    String photoFile = getPhotoPath(position);
                    if (photoFile != "") {
                        try {
                            // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
                            // that follows finds it true and shows the success toast.
                            wallpaperPending = true;
                            InputStream inStrm = getResources().getAssets()
                                    .open(photoFile);
                            try {
                                WallpaperManager.getInstance(Photogallery_1596763776_0daca364df.this)
                                        .setStream(inStrm);
                            } finally {
                                // The stream is closed in finally whether or not setStream
                                // succeeds; a failure in either call lands in the catch below.
                                inStrm.close();
                            }
                        } catch (IOException e1) {
                            // Cleared so that a later, unrelated wallpaper change does not show a
                            // success toast.
                            wallpaperPending = false;
                            Toast.makeText(
                                    Photogallery_1596763776_0daca364df.this,
                                    R.string.failed_to_set_wallpaper,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    showSetAsChooser(position);
                }
            } else {
                showSetAsChooser(position);
            }
        }
    }

    /**
     * Exports the photo as wallpaper.<ext> into the public Pictures folder, which is why the
     * storage permission is checked beforehand. It then obtains the file's MediaStore URI and
     * offers it to apps that handle ACTION_ATTACH_DATA for images. If no such app exists it opens
     * WallpaperHelper's fallback when one is available, and otherwise sets the wallpaper directly
     * from the asset, as applyWallpaper does.
     */
    private void showSetAsChooser(final int position) {
        if (wallpaperEnabled) {
            String photoFile = getPhotoPath(position);
            if (photoFile != "") {
                boolean isWallpaper = true;
                Uri media = exportPhoto(position, isWallpaper);
                // The intent carries this MediaStore URI, not the file URI; a null result skips
                // the chooser entirely.
                Uri uri = getMediaStoreUri(this, new File(media.getPath()));
                if (uri != null) {
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(uri, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    wallpaperIntent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(wallpaperIntent,
                            getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity can handle the chooser intent.
                        if (WallpaperHelper.canOpenFallback()) {
                            WallpaperHelper.openFallback(this);
                        } else {
                            try {
                                // No app handles the chooser: set the wallpaper directly
                                try {
                                    wallpaperPending = true;
                                    InputStream inStrm = getResources().getAssets()
                                            .open(photoFile);
                                    try {
                                        WallpaperManager.getInstance(Photogallery_1596763776_0daca364df.this)
                                                .setStream(inStrm);
                                    } finally {
                                        inStrm.close();
                                    }
                                } catch (IOException e2) {
                                    wallpaperPending = false;
                                    Toast.makeText(
                                            Photogallery_1596763776_0daca364df.this,
                                            R.string.failed_to_set_wallpaper,
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (NullPointerException e1) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void openPhoto(final int position) {
        Class<?> entryClass;
        try {
            entryClass = Class
                    .forName("com.ixlerel.dev637521.app863157.Photogallery_1596763776_0daca364df_Content");
            Intent entryIntent = new Intent(this, entryClass);
            entryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            entryIntent.putExtra("index_position", position);
            Navigator.start(this, entryIntent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Adapter that shows the photo thumbnails and creates the context menu for each entry.
     */
    public static final class GalleryAdapter extends
            RecyclerView.Adapter<GalleryAdapter.ThumbnailHolder> {
        private BitmapLoader imageLoader;
        private final LayoutInflater inflater;
        /**
         * Side length in pixels given to every holder's thumbnail.
         */
        private int thumbnailSize;
        private OnThumbnailClickListener clickHandler;
        int photoIndexArrayId;
        Resources res;
        /**
         * Loaded once in the constructor; its length is the item count and its entries are the
         * thumbnail file names under gallery_0.
         */
        String[] photoNames;

        /**
         * GalleryAdapter constructor
         * 
         * @param context
         *            Context
         * @param size
         *            thumbnail size in pixels
         * @param clickHandler
         *            receives thumbnail clicks
         */
        public GalleryAdapter(final Context context, final int size, final OnThumbnailClickListener clickHandler) {
            super();
            photoIndexArrayId = R.array.Photogallery_1596763776_0daca364df_photo_index_files;
            inflater = LayoutInflater.from(context);
            imageLoader = BitmapLoader.create(context);
            res = context.getResources();
            photoNames = res.getStringArray(photoIndexArrayId);
            thumbnailSize = size;
            this.clickHandler = clickHandler;
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(final ViewGroup parent,
                final int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent
                    .getContext());
            View view = layoutInflater.inflate(R.layout.index_grid_entry,
                    parent, false);
            // Every holder gets the same square size and the same click handler, which is the
            // activity.
            ThumbnailHolder vh = new ThumbnailHolder(view, thumbnailSize, clickHandler);
            return vh;
        }

        /**
         * Binds a recycled holder to the asset at position. The path is stored as the view's tag
         * before loading. When load returns a drawable at once, the drawable is shown and the tag
         * cleared; otherwise the tag keeps the path and the image view is left unchanged here.
         */
        @Override
        public final void onBindViewHolder(final ThumbnailHolder photoHolder, final int position) {
            if (photoHolder != null) {
                if (photoHolder.thumbnail != null) {
                    String photoFile = "Photogallery_1596763776_0daca364df"
                            + "/" + "gallery_0" + "/"
                            + photoNames[position];
                    ThumbnailRequest req = new ThumbnailRequest(
                            photoHolder.thumbnail, photoFile);
                    photoHolder.thumbnail.setTag(photoFile);
                    BitmapDrawable drawable = imageLoader.load(photoFile, req);
                    if (drawable != null) {
                        photoHolder.thumbnail.setImageDrawable(drawable);
                        photoHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        /**
         * One thumbnail cell that forwards taps to the click handler and builds the long-press
         * menu. Both use getAdapterPosition at the moment of the event, so a recycled view reports
         * the position it currently shows.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail;
            private OnThumbnailClickListener clickHandler;

            public ThumbnailHolder(View v, final int thumbnailSize, final OnThumbnailClickListener clickHandler) {
                super(v);
                this.clickHandler = clickHandler;
                v.setOnClickListener(this);
                // When neither action is enabled no context-menu listener is set, so a long press
                // shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Forces the image view to a square of thumbnailSize pixels, whatever the
                    // inflated layout specifies.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
                            thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(final View v) {
                if (clickHandler != null) {
                    int position = getAdapterPosition();
                    clickHandler.openPhoto(position);
                }
            }

            @Override
            public final void onCreateContextMenu(
                    final ContextMenu menu, final View v,
                    final ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id and the group id marks the action (1 for
                // wallpaper, 3 for share); onContextItemSelected decodes both.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(
                            1,
                            position,
                            Menu.NONE,
                            R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(
                            3,
                            position,
                            Menu.NONE,
                            R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Decodes the menu items built by ThumbnailHolder, where the item id is the photo position and
     * the group id is the action. Share sends a FileAssetProvider content URI for the asset path,
     * typed image/jpeg, through a chooser. Wallpaper first makes sure WRITE_EXTERNAL_STORAGE is
     * granted, showing an explanation when the system asks for a rationale, and runs
     * applyWallpaper at once if the permission is already held.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // Determine which gallery entry was selected
        int position = item.getItemId();
        // -1 is RecyclerView.NO_POSITION, which getAdapterPosition returns for a holder that is no
        // longer bound.
        if (position != -1) {
            switch (item.getGroupId()) {
                case 3: { // Share selected
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String photoFile = getPhotoPath(position);
                        if (photoFile != "") {
                            Uri photoAsset = Uri.parse("content://com.ixlerel.dev637521.app863157.provider.FileAssetProvider/"
                                    + photoFile);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoAsset);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                    // Returns true even when nothing was started, so the menu event counts as
                    // handled.
                    return true;
                }
                case 1: { // Wallpaper selected
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        // Saved before the asynchronous permission request so the result callback
                        // knows which photo to use.
                        selectedPosition = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Only OK requests the permission; Cancel dismisses the
                                        // dialog with no further action.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1596763776_0daca364df.this, new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                        }
                                    }
                                };
                                String message = getString(R.string.file_save_permission_request);
                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create()
                                        .show();
                            } else {
                                // The literal 2 matches permissionRequestCode and the case handled
                                // in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission has already been granted. Proceed.
                            applyWallpaper(selectedPosition);
                        }
                    }
                    return true;
                }
                // ThumbnailHolder never creates group 2; such an item is consumed without action.
                case 2: { // Nothing to do
                    return true;
                }
                default: {
                    return super.onContextItemSelected(item);
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected final boolean isDrawerEnabled() { return false; }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(
                R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() { return "Photo Index"; }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1596763776_0daca364df_activity_title);
    }

    /**
     * adSettings is static, so every instance of this activity consults one shared settings
     * object.
     */
    @Override
    protected final boolean shouldShowAd() { return adSettings.isEnabled(this, "none"); }

    @Override
    protected final void setContentLayout() { setContentView(R.layout.photo_index_main); }

    /**
     * Adds the content-placement ad to contentAdLayout after the superclass's ads; onCreate loads
     * the same placement as well.
     */
    @Override
    public final void showAds() {
        super.showAds();
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    /**
     * Delegates unchanged to the superclass; the other pass-through lifecycle and menu overrides
     * below do the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registers the wallpaper receiver before anything else, so changes are reported until
     * onDestroy. It then loads the column setting if needed, sizes the thumbnails, builds the
     * layout manager and adapter, and loads the content ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter wallpaperChangedFilter = new IntentFilter(
                Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperChangedFilter);
        if (columnSetting == -1) {
            columnSetting = AppSettings.getColumnSetting(Photogallery_1596763776_0daca364df.this);
        }
        applyTitle(
                R.string.Photogallery_1596763776_0daca364df_activity_title);
        // Initialize RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The starting size is the smaller of a third of the width and a third of the height:
            // 1080x1920 portrait gives min(360, 640) = 360, and 1920x1080 landscape gives min(640,
            // 360) = 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // The cast to double detects a remainder: in landscape 1920 / 360 is 5 in integers but
            // 5.33 in doubles, so a sixth column is added, while in portrait 3 equals 3.0 and no
            // column is added.
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                ++columnCount;
            }
            // Recomputed so that columnCount thumbnails fill the display width: 1920 / 6 = 320 in
            // landscape, and 1080 / 3 stays 360 in portrait, losing at most a few pixels to
            // integer division.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(Photogallery_1596763776_0daca364df.this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(Photogallery_1596763776_0daca364df.this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(Photogallery_1596763776_0daca364df.this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GalleryAdapter(Photogallery_1596763776_0daca364df.this,
                    thumbnailSize, Photogallery_1596763776_0daca364df.this);
            if (layoutType == 1) {
                // The 4f spacing decoration is added only for the grid layout.
                recyclerView.addItemDecoration(new SpacingDecoration(Photogallery_1596763776_0daca364df.this, 4f));
            }
            recyclerView.setAdapter(adapter);
        }
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes the wallpaper action for selectedPosition once the storage permission is granted. A
     * denial, or an empty grantResults array from an interrupted request, leaves the wallpaper
     * unchanged and shows nothing. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    applyWallpaper(selectedPosition);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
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
}
