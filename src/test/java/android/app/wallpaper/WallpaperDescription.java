package android.app.wallpaper;

/**
 * Test host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in
 * its methods, and SDK 35 lacks it, so WallpaperManager would not load. Nothing calls it on SDK 35.
 */
public final class WallpaperDescription {
}
