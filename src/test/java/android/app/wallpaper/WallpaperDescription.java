package android.app.wallpaper;

/**
 * Stands in for the Android 16 framework class that Robolectric's WallpaperManager shadow names:
 * the SDK 35 runtime lacks it, so WallpaperManager could not load in tests.
 */
public class WallpaperDescription {
}
