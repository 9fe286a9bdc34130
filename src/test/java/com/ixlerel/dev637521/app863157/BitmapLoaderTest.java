/*
 * Drives a single loader through an unreadable asset, a first load of a real photo and a second
 * load of it, recording each callback's drawable and thread.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    private static final String PHOTO = "Photogallery_1596763776_0daca364df/gallery_0/photo_1.jpg";

    @Test
    public void aMissLoadsInTheBackgroundAndAHitAnswersAtOnce() throws Exception {
        BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
        final List<BitmapDrawable> loaded = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        BitmapLoader.BitmapLoadCallback callback = new BitmapLoader.BitmapLoadCallback() {
            @Override
            public void onBitmapLoaded(BitmapDrawable drawable) {
                loaded.add(drawable);
                threads.add(Thread.currentThread());
            }
        };
        // An unreadable asset gives no callback, and the loader goes on with the next request.
        assertNull(loader.load("Photogallery_1596763776_0daca364df/gallery_0/missing.jpg", callback));
        // A first load of a readable photo returns null, since it is not cached yet, and the
        // drawable arrives through the callback.
        assertNull(loader.load(PHOTO, callback));
        // idleUntil pumps the main looper, where the callback is delivered, while the loader
        // decodes on its own thread.
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loaded.isEmpty();
            }
        });
        // Exactly one callback means the missing asset produced none.
        assertEquals(1, loaded.size());
        // The callback ran on the test's own thread, the main looper's, not on the loader's
        // thread.
        assertSame(Thread.currentThread(), threads.get(0));
        // The decoded bitmap must be 96 pixels wide.
        assertEquals(96, loaded.get(0).getBitmap().getWidth());
        // The same path now comes straight from the cache and is returned at once, so no callback
        // is needed and null is passed.
        assertNotNull(loader.load(PHOTO, null));
    }

}
