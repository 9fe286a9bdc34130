/*
 * Sizing and decoding work together: getWidth and getHeight give the target square in pixels,
 * scaled from SIZE_DP by the static density field. decode then samples an image down as far as it
 * can while keeping both sides at or above that target. The density starts at 0, and getWidth
 * falls back to the default density until a caller stores a real value.
 */
package com.ixlerel.dev637521.app863157;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos down to about the size a screen shows them at: a square of SIZE_DP on each
 * side, in pixels of the display's density.
 */
final class BitmapDecoder {

    private static final int SIZE_DP = 480;

    /**
     * The display's density in dots per inch, 0 while unknown.
     */
    static int density = 0;
    static int scaledDensity = 0;

    static boolean isDensityKnown() {
        return density > 0;
    }

    static int getWidth() {
        // Pixels are SIZE_DP times dpi over 160: at 320 dpi the side is 480 * 320 / 160 = 960, and
        // with the density unknown it is 480.
        return SIZE_DP * (isDensityKnown() ? density : DisplayMetrics.DENSITY_DEFAULT) / DisplayMetrics.DENSITY_DEFAULT;
    }

    static int getHeight() {
        return getWidth();
    }

    /**
     * Reads the whole stream, then decodes it halved as often as it stays at least width by height;
     * null when it is no image.
     */
    static Bitmap decode(InputStream stream, int width, int height) throws IOException {
        // The whole stream is buffered because it is decoded twice, once for bounds and once for
        // pixels; the stream is not closed here.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels. For bytes that are
        // no image both stay -1, and -1 / 2 is 0 in Java, so the loop never runs and the second
        // decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still meets the target on both sides. A
        // 4000 by 3000 photo with a 960 target passes at 2 (2000 by 1500) but stops before 4 (1000
        // by 750).
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

}
