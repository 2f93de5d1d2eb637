/*
 * Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. No network and no
 * ad content: loadAd records that a request was made, isLoaded answers whether one was, and show
 * displays nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return request != null;
    }

    public void show() {
    }
}
