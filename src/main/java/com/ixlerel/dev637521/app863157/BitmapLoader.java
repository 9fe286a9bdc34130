/*
 * Loads bitmaps from the app's assets, caches them in memory by asset path and hands them out as
 * drawables. load answers at once from the cache when it can; otherwise it queues a request,
 * returns null and starts a thread running the single shared worker. The worker drains the
 * synchronized queue under its own lock, decodes each asset, caches the result and posts the
 * callback through a Handler, so callbacks run on the thread that created the loader.
 */
package com.ixlerel.dev637521.app863157;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Class BitmapLoader provides its public clients with functionality to load Bitmaps
 * from the Assets of the client application on a background thread
 */

public class BitmapLoader {

    private static final String TAG = "BitmapLoader";

    final BitmapCache cache;
    private final List<LoadRequest> pendingRequests;
    /**
     * Created during construction, so it binds to the constructing thread's Looper; that thread
     * must have one.
     */
    private final Handler handler = new Handler();
    /**
     * One worker serves every thread, so its monitor lets only one thread drain the queue at a
     * time.
     */
    private final LoadWorker worker = new LoadWorker();
    /**
     * Held weakly so queued loads don't keep the Context alive; once it is cleared, queued
     * requests are dropped without a callback.
     */
    private WeakReference<Context> contextRef = null;

    private Thread loaderThread = new Thread(worker);

    private BitmapLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        // The caller's thread adds requests while a loader thread removes them.
        pendingRequests = Collections.synchronizedList(new ArrayList<LoadRequest>());
        contextRef = new WeakReference<>(context);
    }

    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

    /**
     * Returns a drawable only for a cache hit whose bitmap is still reachable; otherwise returns
     * null, and the result arrives later through the callback if the asset opens and decodes.
     */
    public final BitmapDrawable load(String url, BitmapLoadCallback callback) {
        // A path can still be a key after its soft reference was cleared; then get returns null
        // and the request is queued, so the asset is decoded again.
        if (cache.contains(url)) {
            Bitmap bitmap = cache.get(url);
            if (bitmap != null) {
                // put the bitmap in a drawable and return immediately
                return new BitmapDrawable(bitmap);
            }
        }

        // add the request to the pending list
        LoadRequest req = new LoadRequest(url, callback);
        pendingRequests.add(req);

        // kick off the load worker
        Thread.State state = loaderThread.getState();
        // A Thread can start only once. The first one is started; after it, each request starts a
        // new thread running the same worker. A running thread may be leaving its loop just as the
        // request is added, so the new thread waits for the worker's lock and then drains the queue.
        if (state == Thread.State.NEW) {
            loaderThread.start();
        }
        else {
            loaderThread = new Thread(worker);
            loaderThread.start();
        }

        return null;
    }

    final class LoadRequest {

        final String url;
        final BitmapLoadCallback callback;

        public LoadRequest(String url, BitmapLoadCallback cb) {
            this.url = url;
            this.callback = cb;
        }

    }

    final class LoadWorker implements Runnable {

        @Override
        public final void run() {
            synchronized (this) {
                // The loop ends when the queue is empty; a request added after that is drained by
                // the thread that load starts for it.
                while (pendingRequests.size() > 0) {
                    try {
                        // Taking index 0 serves requests in the order they were added.
                        final LoadRequest request = pendingRequests.remove(0);
                        if (request == null) {
                            return;
                        }
                        // Two loads of one path queued before the first decodes both miss in load;
                        // the second finds the bitmap here and reuses it.
                        if (cache.contains(request.url) && cache.get(request.url) != null) {
                            handler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (request.callback != null) {
                                        // Read again on the handler's thread; if the bitmap was
                                        // reclaimed in between, no callback is made.
                                        final Bitmap bitmap = cache.get(request.url);
                                        if (bitmap != null) {
                                            request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                        }
                                    }
                                }
                            });
                            continue;
                        }
                        // With no Context left, the request is skipped silently.
                        Context ctx = null;
                        if (contextRef != null) {
                            ctx = contextRef.get();
                        }
                        InputStream stream;
                        if (ctx != null) {
                            // A missing asset throws IOException here; the catch below swallows it
                            // and the loop moves on, so that request's callback is never called.
                            stream = ctx.getResources().getAssets().open(request.url);
                            try {
                                // The display density is copied into both decoder fields at most
                                // until it is known, and only when positive.
                                if (!BitmapDecoder.isDensityKnown()) {
                                    int density = DisplayInfo.getDensity();
                                    if (density > 0) {
                                        BitmapDecoder.scaledDensity = density;
                                        BitmapDecoder.density = density;
                                    }
                                }
                                // decode the image with desired dimensions
                                Bitmap bitmap = BitmapDecoder.decode(stream, BitmapDecoder.getWidth(), BitmapDecoder.getHeight());
                                // A null decode caches nothing and makes no callback.
                                if (bitmap != null) {
                                    // cache it
                                    cache.put(request.url, bitmap);

                                    // do the callback with the drawable
                                    final BitmapDrawable drawable = new BitmapDrawable(ctx.getResources(), bitmap);
                                    handler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (request.callback != null) {
                                                request.callback.onBitmapLoaded(drawable);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // Closed in finally so the stream is released even if decoding
                                // throws.
                                stream.close();
                            }
                        }
                    } catch (IOException ignore) {

                    }
                }
            }
        }

    }

    public interface BitmapLoadCallback {

        void onBitmapLoaded(BitmapDrawable drawable);

    }

    /**
     * contains reports whether a path was ever put; get may still return null for it.
     */
    protected interface BitmapCache {

        Bitmap get(String url);
        void put(String url, Bitmap bitmap);
        boolean contains(String url);

    }

    /**
     * This is a simple non-persistent Bitmap cache
     */
    protected static final class MemoryBitmapCache implements BitmapCache {

        /**
         * Soft references let the collector reclaim bitmaps under memory pressure; entries are
         * never removed, so a cleared reference stays as a key.
         */
        private final HashMap<String, SoftReference<Bitmap>> entries;

        public MemoryBitmapCache() {
            entries = new HashMap<>();
        }

        @Override
        public final synchronized Bitmap get(String url) {
            return entries.get(url).get();
        }

        @Override
        public final synchronized void put(String url, Bitmap bitmap) {
            // A later put for the same path replaces the earlier reference.
            entries.put(url, new SoftReference<>(bitmap));
        }

        @Override
        public final synchronized boolean contains(String url) {
            return entries.containsKey(url);
        }

    }

}
