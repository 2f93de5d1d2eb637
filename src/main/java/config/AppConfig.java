package config;

/**
 * All fields are static final compile-time constants, so the compiler copies their values into
 * every class that reads them. After changing a flag or an ID here, rebuild those classes as well,
 * or they keep the old value.
 */
public class AppConfig {

    public static final String PLAYSTORE_ACCOUNT_NAME = "Example Studio";

    /**
     * boolean, if "true" ads will be served,
     * if "false" ads will not be served.
     * By default value is "true"
     **/
    public static final boolean BANNER_ADS_ENABLED = true;

    /**
     * boolean, if "true" AdMob / Testing Devices will be used,
     * if "false" AdMob / Testing Devices will not be used.
     * By default value is "false"
     **/
    public static final boolean TESTING_ENABLED = false;


    /**
     * Enable More App option will enable feature for launching other apps
     **/
    public static final boolean MORE_APP_ENABLED = true;


    /**
     * Enable Share App option will enable feature for sharing app to other apps
     **/
    public static final boolean SHARE_APP_ENABLED = true;

    /**
     * Enable InterstitialAds will enable feature for loading Full screen ads
     **/
    public static final boolean INTERSTITIAL_ADS_ENABLED = true;

    /**
     * Ad unit ID for Admob banner
     **/
    public static final String ADMOB_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Ad unit ID for Admob interstitial
     **/
    public static final String INTERSTITIAL_ADS_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

}
