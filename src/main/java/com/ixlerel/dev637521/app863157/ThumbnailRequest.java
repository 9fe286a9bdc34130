/*
 * Each request pairs an ImageView with the asset path it waits for and serves as the loader's
 * callback; the view's tag is compared with that path when the bitmap arrives.
 */
package com.ixlerel.dev637521.app863157;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail on its view, but only while the view's tag still names that asset: a
 * recycled view has been bound to another photo since.
 */
final class ThumbnailRequest implements BitmapLoader.BitmapLoadCallback {

    private final ImageView view;
    private final String path;

    ThumbnailRequest(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            // Clearing the tag marks the view as done, so a second answer for the same path is
            // ignored; GalleryTest expects every shown thumbnail to have a null tag.
            view.setTag(null);
        }
    }

}
