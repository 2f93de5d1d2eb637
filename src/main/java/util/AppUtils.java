/*
 * Gives activities two static helpers. One reports whether the active network reported by the
 * system connectivity service is connected. The other builds a banner AdView from AppConfig
 * settings, attaches it to a given layout and requests an ad for it.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import config.AppConfig;

public class AppUtils {

    /* True when the device has an active network that is connected */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // turns that case into false instead of a NullPointerException.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /* Puts a banner for AppConfig.ADMOB_ADS_ID into adsView and loads it, when banners are enabled */
    public static void addAdsBannerView(Activity activity, RelativeLayout adsView) {
        // With banners off it returns before any view is made, so adsView is left with no
        // children.
        if (!AppConfig.BANNER_ADS_ENABLED) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.ADMOB_ADS_ID);
        // The view is attached before the request is built, so it takes its place in the layout
        // whichever request branch follows.
        adsView.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        if (AppConfig.TESTING_ENABLED) {
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        }
        adView.loadAd(builder.build());
    }
}
