/*
 * Serves the gallery, viewer, loader and start tests: waiting on the main looper, picking
 * context-menu items, granting storage, finding the wallpaper folder, and reading bytes to compare
 * with an asset. None of it keeps state between calls.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * What the screens' tests do as a user would, and wait for.
 */
final class Screens {

    /**
     * Runs the main looper until done, while the loader's thread decodes photos.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // Runs at most 300 rounds of 10 ms, about 3 seconds plus idling. On timeout it returns
        // quietly, and the caller's next assertion reports the failure.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the callbacks the loader posted while the test slept.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Long-presses the view and taps the context menu's item with that title.
     */
    static void chooseFromContextMenu(View view, String title) {
        view.performLongClick();
        // The long press shows the context menu as a framework AlertDialog whose list holds the
        // menu items, and the latest dialog is taken to be that menu.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched on their exact title text, and the first match is clicked.
            if (title.equals(adapter.getItem(i).toString())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // A missing title fails the test rather than letting it pass silently.
        throw new AssertionError("no " + title + " in the context menu");
    }

    static void grantStorage(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The app's folder under Pictures, where wallpapers are copied.
     */
    static File wallpaperFolder() {
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one folder must exist under Pictures, so a test that leaves another folder there
        // fails here.
        assertEquals(1, folders.length);
        return folders[0];
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        // The stream is closed after reading, so callers hand over their stream.
        in.close();
        return bytes.toByteArray();
    }

    static byte[] asset(Context context, int index) throws IOException {
        // Index 0 reads photo_1.jpg, since asset files count from 1 and adapter positions from 0.
        return read(context.getAssets().open("Photogallery_1596763776_0daca364df/gallery_0/photo_" + (index + 1) + ".jpg"));
    }

}
