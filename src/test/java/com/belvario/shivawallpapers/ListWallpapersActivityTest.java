/*
 * Checks the launcher screen end to end. The grid must hold one tile per file under the wallpapers
 * assets, each a third of the screen width tall and showing a quarter-width image of its
 * wallpaper. The bottom layout must hold a shown AdView. The interstitial field must be loaded
 * when a network is connected and null when none is. The two static helpers here are shared with
 * SetWallpaperActivityTest.
 */
package com.belvario.shivawallpapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListWallpapersActivityTest {

    /**
     * getDeclaredField looks only at the runtime class itself, not its superclasses, so the
     * activity class must declare mInterstitialAds or NoSuchFieldException is thrown.
     */
    static InterstitialAd interstitial(Activity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("mInterstitialAds");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    /**
     * Passing null means no network at all; passing a disconnected NetworkInfo means a network
     * that exists but is not connected. Callers set this before launching so the state is in place
     * when the screen is built.
     */
    static void goOffline(NetworkInfo network) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(network);
    }

    @Test
    public void launcherOpensGridWithADownsampledTileAThirdOfTheWidthTallPerWallpaper() throws Exception {
        Activity activity = LaunchApp.launch();
        assertTrue(activity instanceof ListWallpapersActivity);
        GridView grid = activity.findViewById(R.id.grid_view);
        String[] wallpapers = activity.getAssets().list("wallpapers");
        // Equating file count with child count requires every tile to fit on screen; with more
        // wallpapers than fit, fewer children are laid out.
        assertEquals(wallpapers.length, grid.getChildCount());
        // Integer division, e.g. a 1080-px-wide display gives tiles 360 px tall.
        int third = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < wallpapers.length; i++) {
            View tile = grid.getChildAt(i);
            ImageView image = tile.findViewById(R.id.imageView);
            assertEquals(third, image.getHeight());
            assertEquals(third, tile.findViewById(R.id.colorlayer).getHeight());
            // Tile i is tied to the i-th name in AssetManager.list order, the same order
            // wallpaper() decodes from.
            Bitmap full = SetWallpaperActivityTest.wallpaper(activity, i);
            Bitmap preview = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // For example, a 1000-px-wide asset must give a 250-px-wide preview.
            assertEquals(full.getWidth() / 4, preview.getWidth());
            // Matching the centre pixels checks that the preview came from the same asset without
            // requiring every pixel to agree after downsampling.
            assertEquals(full.getPixel(full.getWidth() / 2, full.getHeight() / 2),
                    preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        }
    }

    @Test
    public void onlineTheGridShowsABannerInBottomAdsViewAndLoadsAnInterstitial() throws Exception {
        Activity activity = LaunchApp.launch();
        RelativeLayout adsView = activity.findViewById(R.id.bottom_ads_view);
        assertEquals(1, adsView.getChildCount());
        assertTrue(adsView.getChildAt(0) instanceof AdView);
        // isShown is true only if the banner and every ancestor are visible and attached.
        assertTrue(adsView.getChildAt(0).isShown());
        // The InterstitialAd in use reports loaded once loadAd has received a request, so this
        // shows the activity made one.
        assertTrue(interstitial(activity).isLoaded());
    }

    @Test
    public void offlineTheGridStillOpensWithItsBannerAndNoInterstitial() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A Wi-Fi network marked available but in the DISCONNECTED state exercises the isConnected
        // branch; the null on the next call exercises the null branch and stays in force for the
        // launch.
        goOffline(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isInternetConnected(context));
        goOffline(null);
        assertFalse(AppUtils.isInternetConnected(context));

        Activity activity = LaunchApp.launch();
        assertEquals(activity.getAssets().list("wallpapers").length,
                ((GridView) activity.findViewById(R.id.grid_view)).getChildCount());
        assertTrue(((RelativeLayout) activity.findViewById(R.id.bottom_ads_view)).getChildAt(0).isShown());
        // Null means the activity never constructed an interstitial at all.
        assertNull(interstitial(activity));
    }
}
