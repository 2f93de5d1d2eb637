/*
 * Drives the single-wallpaper screen. It checks opening it from a grid tile with the tile's index
 * in the "id" extra, stepping Previous and Next with wrap-around, and installing the shown
 * wallpaper both online and offline. It also checks the Share and More apps menu items. The
 * helpers open the screen directly at an index, read the bitmap it shows, decode the n-th asset
 * for comparison, click views by their text and select menu items by title.
 */
package com.belvario.shivawallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;

import util.AppConstants;

import static com.belvario.shivawallpapers.ListWallpapersActivityTest.goOffline;
import static com.belvario.shivawallpapers.ListWallpapersActivityTest.interstitial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperActivityTest {

    /**
     * setup() runs the lifecycle through resume, so views and the options menu exist when the
     * activity is returned.
     */
    private static SetWallpaperActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetWallpaperActivity.class);
        return Robolectric.buildActivity(SetWallpaperActivity.class, intent.putExtra("id", id)).setup().get();
    }

    /**
     * Throws ClassCastException if the image view holds anything but a BitmapDrawable.
     */
    private static Bitmap shown(Activity activity) {
        ImageView imageView = activity.findViewById(R.id.full_image_view);
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Index n follows AssetManager.list order and throws when out of range; the asset is decoded
     * at full size with no options.
     */
    static Bitmap wallpaper(Activity activity, int n) throws Exception {
        String[] wallpapers = activity.getAssets().list("wallpapers");
        try (InputStream in = activity.getAssets().open("wallpapers/" + wallpapers[n])) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void tap(Activity activity, String text) {
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, and only the first match
        // in tree order is checked and clicked; no match makes get(0) throw.
        activity.getWindow().getDecorView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(buttons.get(0).isShown());
        buttons.get(0).performClick();
    }

    private static void assertSetWallpaperInstalls(Activity activity, int n) throws Exception {
        tap(activity, "Set wallpaper");
        // sameAs compares width, height, pixel config and every pixel, so the installed bitmap
        // must equal the freshly decoded asset exactly.
        Bitmap installed = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(installed.sameAs(wallpaper(activity, n)));
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
    }

    private static void choose(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            // getTitle returns a CharSequence, hence contentEquals; the item is handed straight to
            // onOptionsItemSelected rather than tapped.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Registers a resolvable activity for ACTION_VIEW on exactly this URI; the package name comes
     * from the scheme, e.g. a market URI gives handler.of.market.
     */
    private static void installHandlerFor(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler.of." + Uri.parse(uri).getScheme();
        handler.activityInfo.name = "Handler";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void tappingTileNOpensTheWallpaperScreenOnWallpaperN() throws Exception {
        Activity grid = LaunchApp.launch();
        GridView gridView = grid.findViewById(R.id.grid_view);
        // Only the position, 2, is expected to reach the started intent as the "id" extra; the row
        // id of 0 is not checked.
        gridView.performItemClick(gridView.getChildAt(2), 2, 0);

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("id", -1));
        // Robolectric only records started intents, so the screen is built here from the captured
        // one.
        SetWallpaperActivity screen = Robolectric.buildActivity(SetWallpaperActivity.class, started).setup().get();
        assertTrue(shown(screen).sameAs(wallpaper(screen, 2)));
    }

    @Test
    public void previousOnTheFirstWrapsToTheLastAndNextOnTheLastWrapsToTheFirst() throws Exception {
        SetWallpaperActivity activity = open(0);
        // With five assets last is 4: Previous from 0 must show asset 4, and Next from there must
        // come back to 0.
        int last = activity.getAssets().list("wallpapers").length - 1;
        tap(activity, "Previous");
        assertTrue(shown(activity).sameAs(wallpaper(activity, last)));
        tap(activity, "Next");
        assertTrue(shown(activity).sameAs(wallpaper(activity, 0)));
    }

    @Test
    public void setWallpaperInstallsTheBitmapOnScreenAfterLoadingTheInterstitial() throws Exception {
        SetWallpaperActivity activity = open(1);
        assertTrue(interstitial(activity).isLoaded());
        assertSetWallpaperInstalls(activity, 1);
    }

    @Test
    public void offlineTheScreenMakesNoInterstitialAndStillSetsTheWallpaper() throws Exception {
        // The network is cleared before the screen is built, so its connectivity check sees no
        // network.
        goOffline(null);
        SetWallpaperActivity activity = open(3);
        assertNull(interstitial(activity));
        assertSetWallpaperInstalls(activity, 3);
    }

    @Test
    public void shareStartsAChooserAroundTheStoreLinkOfThisPackage() {
        SetWallpaperActivity activity = open(0);
        choose(activity, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must be AppConstants.PLAYSTORE_URL with this package name appended.
        assertEquals(AppConstants.PLAYSTORE_URL + "com.belvario.shivawallpapers", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensTheMarketSearchOrElseTheWebStorePage() {
        String market = "market://search?q=pub:Sample Studio";
        String web = "https://play.google.com/store/apps/developer?id=Sample Studio&hl=en";
        // With activity checking on, starting an intent that nothing resolves throws. So while
        // only the web handler exists, the test expects More apps to open the web page. After the
        // market handler is added, it expects More apps to open the market URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        installHandlerFor(web);
        SetWallpaperActivity activity = open(0);

        choose(activity, "More apps");
        assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());

        installHandlerFor(market);
        choose(activity, "More apps");
        assertEquals(Uri.parse(market), shadowOf(activity).getNextStartedActivity().getData());
    }
}
