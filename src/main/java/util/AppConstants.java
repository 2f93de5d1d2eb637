package util;

/**
 * PLAYSTORE_URL ends with "id=" so a package name appended directly completes the link.
 */
public class AppConstants {

    /* Prefix for an App on Google Play Store (URL) */
    public static final String PLAYSTORE_URL = "http://play.google.com/store/apps/details?id=";

}
