/*
 * Empty stand-in for android.app.wallpaper.WallpaperDescription, an Android 16 class that
 * android-all 15 lacks. Robolectric 4.18.1's WallpaperManager shadow names it, so WallpaperManager
 * cannot load under SDK 35 without a class of this name on the class path.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
