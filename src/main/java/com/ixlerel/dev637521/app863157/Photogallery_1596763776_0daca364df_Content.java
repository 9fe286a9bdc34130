/*
 * Shows a swipeable pager of photos read from app assets, listed by a string-array resource, with
 * menus for toggling captions, setting the current photo as wallpaper and sharing it.
 * PhotoPagerAdapter builds a PhotoViewerFragment for each array entry and keeps weak references to
 * them, so caption toggles and page callbacks can reach live pages. Wallpaper requests first pass
 * a WRITE_EXTERNAL_STORAGE check using request code 2. They then either stream the asset into
 * WallpaperManager, or save a copy under the public Pictures directory, register it with
 * MediaStore and offer an ATTACH_DATA chooser. Sharing copies the asset into private files and
 * hands out a FileProvider Uri. A receiver registered in onCreate and unregistered in onDestroy
 * turns a pending wallpaper write into a success toast.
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
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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

public class Photogallery_1596763776_0daca364df_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    int currentIndex = -1;

    /**
     * When true, onCreate jumps to the page named by the "index_position" extra.
     */
    private boolean indexExtraEnabled = true;

    /**
     * Checked before the wallpaper menu items are added, and again inside setAsWallpaper and
     * startSetAs.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();

    /**
     * When false the share entries are left out of both menus, and createShareIntent and
     * createShareChooser return null.
     */
    private boolean shareEnabled = true;

    /**
     * When false the captions toggle is removed from the options menu. It is also the caption
     * state used when there is no saved bundle.
     */
    private boolean captionsEnabled = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Raised just before a direct WallpaperManager write, so the next ACTION_WALLPAPER_CHANGED
     * broadcast shows a toast. It is cleared on failure or once the toast is shown.
     */
    private boolean wallpaperPending = false;

    /**
     * Caption state shared by all pages, saved under "CaptionState" and passed to new fragments by
     * getItem. The initializer reads captionsEnabled, which is declared above, so it starts false.
     */
    private boolean captionsVisible = this.captionsEnabled;
    /**
     * Holds 2, set by requestStoragePermission and reused when the rationale dialog's OK button
     * sends the request.
     */
    private int permissionRequestCode;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;

    /**
     * Created in onCreate before the adapter is built, then handed to every fragment that getItem
     * makes.
     */
    private BitmapLoader bitmapLoader = null;
    private static AndromoActivity.AdSettings adSettings = new AndromoActivity.AdSettings();

    /**
     * Shows the success toast only while wallpaperPending is set and then clears it, so later
     * wallpaper changes from elsewhere pass silently.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Maps a page position to its asset path under the gallery_0 folder, using the same array that
     * gives getCount its page count. Positions below 0 or past the end return "". For example,
     * entry "a.jpg" at position 0 yields the folder prefix followed by "a.jpg".
     */
    private String getPhotoPath(int position) {
        String[] files = getResources().getStringArray(R.array.Photogallery_1596763776_0daca364df_photo_files);
        if (position < 0 || position >= files.length || files[position] == "") {
            return "";
        }
        return "Photogallery_1596763776_0daca364df/gallery_0/" + files[position];
    }

    private Uri saveWallpaperFile(int position, boolean asWallpaper) {
        Uri uri;
        File file;
        Uri savedUri = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "" && (uri = Uri.parse(photoPath)) != null) {
            String fileName = uri.getLastPathSegment();
            // The extension keeps its dot: for last segment "photo.png" it is ".png".
            String extension = fileName.substring(fileName.lastIndexOf("."));
            if (asWallpaper) {
                if (fileName == null || "".equals(fileName)) {
                    fileName = "wallpaper";
                    extension = ".jpg";
                } else {
                    extension = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                }
            } else if (fileName == null || "".equals(fileName)) {
                fileName = "image";
                extension = ".jpg";
            }
            // getExternalStoragePublicDirectory exists only from Froyo, so older devices build the
            // Pictures path by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "LeBron James LA Wallpaper");
            } else {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "LeBron James LA Wallpaper");
            }
            // mkdirs also creates any missing parent folders the first time a photo is saved.
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                absolutePath = getUniqueFilePath(absolutePath, fileName, extension);
            }
            if (absolutePath != null) {
                savedUri = Uri.parse(absolutePath);
                if (savedUri != null) {
                    file = new File(savedUri.getPath());
                } else {
                    file = null;
                }
            } else {
                file = null;
            }
            if (file != null) {
                try {
                    copyAssetToFile(getResources().getAssets().openFd(photoPath), file);
                    // The scan request lets the gallery index the new image.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A partial copy is removed, so getMediaStoreUri finds no file to offer.
                    file.delete();
                }
            }
        }
        return savedUri;
    }

    /**
     * Looks for the MediaStore row whose DATA column equals the file's absolute path and builds
     * its content Uri from EXTERNAL_CONTENT_URI plus the row's _ID. If there is no row but the
     * file exists, it inserts a row holding only that path and returns the inserted Uri. If the
     * file is missing it returns null. The finally block closes the cursor on every branch.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{absolutePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))));
            } else if (!file.exists()) {
                return null;
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.ImageColumns.DATA, absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Pushes a caption state into the fragment at position. instantiateItem returns the fragment
     * the adapter already holds, or makes one, and records it in fragmentCache. Positions outside
     * 0 to getCount() - 1 are ignored.
     */
    private void refreshFragment(int position, boolean captionVisible, boolean animate) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.viewPager, position);
            if (photoViewerFragment != null) {
                photoViewerFragment.setCaptionVisible(captionVisible, animate);
            }
        }
    }

    /**
     * Copies the asset into the file through an 8 KB buffer, replacing any earlier contents. Read
     * or write errors are logged and rethrown to the caller, which deletes the partial file. The
     * finally block closes the input first and the output second, and a failing close is also
     * logged and rethrown.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        InputStream  in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            throw e1;
        } finally {
            if(null != in) {
                try{   
                    in.close();
                } catch(IOException ecx) {
                    ecx.printStackTrace();
                    throw ecx;
                }
            }
            if(null != out) {
                try{   
                    out.close();
                } catch(IOException ecx) {
                    ecx.printStackTrace();
                    throw ecx;
                }
            }
        }
    }

    /**
     * OK and Cancel share one listener, which tells them apart by its which argument.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
    }

    /**
     * Copies the asset into private storage, named by the current time in milliseconds plus its
     * extension, and shares it through the FileProvider authority packageName + ".provider", granting
     * the receiver read access. Any failure returns null.
     */
    private Intent createShareIntent(int position) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            String extension = photoPath.substring(photoPath.lastIndexOf("."));
            // The copy is named by the clock, so at 123456 ms an asset ending ".jpg" becomes
            // 123456.jpg in getFilesDir().
            File file = new File(getFilesDir(), System.currentTimeMillis() + extension);
            try {
                InputStream stream = getAssets().open(photoPath);
                try {
                    byte[] buffer = new byte[1024];
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        while (true) {
                            int read = stream.read(buffer, 0, 1024);
                            // A read of 0 or -1 ends the loop.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    stream.close();
                }
                // getUriForFile throws when the provider does not cover this file, and the catch
                // below then turns that into a null result.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                return intent;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled by share_using. Returns null when sharing is off
     * or the copy failed.
     */
    private Intent createShareChooser(int position) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent shareIntent = createShareIntent(position);
        if (shareIntent != null) {
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 is the storage request sent by requestStoragePermission. Only a grant goes
        // on to set the wallpaper; a denial does nothing.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Reapplies the shared caption state to the newly selected page, without animation.
     */
    @Override
    public final void onPageSelected(int position) {
        this.viewPager.activeItem = null;
        refreshFragment(position, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the page at position and the one after it. On the last page refreshFragment
        // skips position + 1 through its bounds check.
        refreshFragment(position, this.captionsVisible, false);
        refreshFragment(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves a PhotoViewerFragment for each entry of the photo files array. fragmentCache maps
     * positions to weak references set by instantiateItem, so onOptionsItemSelected can reach
     * pages that are still alive but off screen. destroyItem clears the reference when a page is
     * torn down.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The array is read on every call, so the page count always matches what getPhotoPath
            // indexes.
            return getResources().getStringArray(R.array.Photogallery_1596763776_0daca364df_photo_files).length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The map entry stays in place, but its cleared reference now returns null from get().
            WeakReference<Fragment> reference = this.fragmentCache.get(position);
            if (reference != null) {
                reference.clear();
            }
        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Photogallery_1596763776_0daca364df_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1596763776_0daca364df_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1596763776_0daca364df_photo_captions);
                if (files == null || titles == null || captions == null) {
                    return null;
                }
                // The titles and captions arrays are indexed by the same position as files, so
                // each must be at least as long as the files array.
                return PhotoViewerFragment.newInstance("Photogallery_1596763776_0daca364df/gallery_0/" + files[position], titles[position], captions[position], captionsVisible, bitmapLoader);
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held for this position, or creates one through
            // getItem.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> reference = this.fragmentCache.get(position);
                if (reference != null) {
                    reference.clear();
                }
                // Replaces any older reference, so the map points at the fragment now in use.
                this.fragmentCache.put(position, new WeakReference<>(photoViewerFragment));
            }
            return item;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Items are told apart by group id: 1 for wallpaper and 3 for share, matching the checks in
     * onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            contextMenu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            contextMenu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
        }
    }

    /**
     * Acts on the current page. Group 1 starts the permission check that leads to setting the
     * wallpaper, and group 3 opens the share chooser. Group 2 is consumed with no action, and any
     * other group goes to super.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int currentItem = this.viewPager.getCurrentItem();
        if (currentItem == -1) {
            return super.onContextItemSelected(menuItem);
        }
        int groupId = menuItem.getGroupId();
        if (groupId != 1) {
            if (groupId == 2) {
                // Group 2 has no action.
            } else if (groupId != 3) {
                return super.onContextItemSelected(menuItem);
            } else {
                if (this.shareEnabled) {
                    Intent chooser = createShareChooser(currentItem);
                    if (chooser != null) {
                        startActivity(chooser);
                    }
                }
            }
            return true;
        }
        if (this.wallpaperEnabled) {
            requestStoragePermission();
        }
        return true;
    }

    /**
     * Sets the current page as wallpaper at once if WRITE_EXTERNAL_STORAGE is already held.
     * Otherwise it shows the rationale dialog when the platform asks for one, or else requests the
     * permission directly. Either way the grant comes back through onRequestPermissionsResult,
     * which calls setAsWallpaper.
     */
    private void requestStoragePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1596763776_0daca364df_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setAsWallpaper(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Below Gingerbread, and only when WallpaperHelper.usesChooser() is false, the asset is
     * written straight into WallpaperManager. In every other case startSetAs saves a copy and
     * opens the set-as chooser. On a write failure the pending flag is cleared and a failure toast
     * is shown.
     */
    private void setAsWallpaper(int position) {
        if (this.wallpaperEnabled) {
            // Below Gingerbread, unless WallpaperHelper asks for the set-as intent, the asset is
            // streamed straight into WallpaperManager. wallpaperPending is raised first so the
            // receiver's toast shows once the change arrives.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.usesChooser()) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        this.wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                startSetAs(position);
            }
        }
    }

    /**
     * Saves a copy, then offers it through an ATTACH_DATA chooser that may read and write the
     * MediaStore Uri.
     */
    private void startSetAs(int position) {
        if (this.wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath == "") {
                return;
            }
            // wallpaperEnabled is true at this point, so the copy is named "wallpaper" plus the
            // asset's extension.
            Uri savedUri = saveWallpaperFile(position, this.wallpaperEnabled);
            // Turns the saved file path into a MediaStore content Uri, which is what the chosen
            // app receives.
            Uri mediaStoreUri = getMediaStoreUri(this, new File(savedUri.getPath()));
            if (mediaStoreUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaStoreUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK starts the chooser in its own task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {
                    // When no app handles ATTACH_DATA, WallpaperHelper's fallback screen is tried
                    // first.
                    if (WallpaperHelper.canOpenFallback()) {
                        WallpaperHelper.openFallback(this);
                        return;
                    }
                    // As a last step, the asset is streamed straight into WallpaperManager, the
                    // same way setAsWallpaper does it on old devices.
                    try {
                        if (photoPath != "") {
                            try {
                                this.wallpaperPending = true;
                                InputStream stream = getResources().getAssets().open(photoPath);
                                try {
                                    WallpaperManager.getInstance(this).setStream(stream);
                                } finally {
                                    stream.close();
                                }
                            } catch (IOException e2) {
                                this.wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e1) {
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyTitle(R.string.Photogallery_1596763776_0daca364df_activity_title);
        // Caption state is settled before the adapter exists, so the first fragments getItem
        // builds get the right value. A saved bundle without the key counts as visible.
        this.captionsVisible = bundle != null ? bundle.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.bitmapLoader = BitmapLoader.create(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = (PhotoViewPager) findViewById(R.id.pager);
        // The 16 dp margin becomes 32 px at density 2.0.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);
        if (this.indexExtraEnabled) {
            Bundle extras = getIntent().getExtras();
            // -1 means no starting page was requested, so the pager stays on page 0.
            int position = extras != null ? extras.getInt("index_position", -1) : -1;
            if (position != -1) {
                this.viewPager.setCurrentItem(position, false);
            }
        }
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Read back by onCreate and onRestoreInstanceState so caption visibility survives
            // recreation.
            bundle.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    /**
     * Removes the captions and wallpaper items from the inflated menu when those features are off.
     * The share item is then added in code, when enabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                // The share icon stays in the toolbar rather than the overflow menu.
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.captions:
                // Flips the shared state, then animates only the visible page. The loop below
                // updates the other cached fragments that are still alive, without animation, so
                // they match when swiped to.
                this.captionsVisible = !this.captionsVisible;
                int currentItem = this.viewPager.getCurrentItem();
                refreshFragment(currentItem, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    // Entries are missing for pages never built, and null for pages that were
                    // destroyed or collected. Both are skipped.
                    WeakReference<Fragment> reference = this.pagerAdapter.fragmentCache.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
                    if (i != currentItem && photoViewerFragment != null) {
                        photoViewerFragment.setCaptionVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                requestStoragePermission();
                break;
            case R.id.share:
                Intent chooser = createShareChooser(this.viewPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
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
    protected void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key counts as visible, the same default onCreate uses.
            this.captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected final boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1596763776_0daca364df_activity_title);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    /**
     * Swaps the two unpinned detail themes for their pinned versions; any other theme passes
     * through unchanged.
     */
    @Override
    public final int getThemeResId() {
        int themeResId = super.getThemeResId();
        if (themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (themeResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return themeResId;
    }

    @Override
    protected final boolean shouldShowAd() {
        return adSettings.isEnabled(this, "none");
    }

    @Override
    public final void showAds() {
        super.showAds();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    private static String getUniqueFilePath(String directory, String baseName, String extension) {
        String fileName = baseName + extension;
        File file = new File(directory, fileName);
        int i = 0;
        while (file.exists()) {
            i++;
            fileName = baseName + i + extension;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }
}
