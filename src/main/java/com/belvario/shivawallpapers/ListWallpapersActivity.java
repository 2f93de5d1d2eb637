/*
 * Shows the wallpaper grid, opens SetWallpaperActivity for a tapped tile, and sets up a bottom
 * banner and an interstitial ad. onCreate must set the content view before initViews and initAds,
 * because both look up views in it.
 */
package com.belvario.shivawallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import util.AppUtils;

public class ListWallpapersActivity extends Activity {

    private InterstitialAd mInterstitialAds;
    private RelativeLayout mAdsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);
        initViews();
        initAds();
    }

    private void initViews() {
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setScrollingCacheEnabled(true);
        gridView.setAdapter(new ImageAdapter(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                Intent i = new Intent(getApplicationContext(),SetWallpaperActivity.class);
                // The grid position is passed as the "id" extra, and SetWallpaperActivity uses it
                // as an index into the same asset list.
                i.putExtra("id", position);
                startActivity(i);
            }
        });
    }

    private void initAds() {
        if (mAdsView == null) {
            mAdsView = findViewById(R.id.bottom_ads_view);
        }
        AppUtils.addAdsBannerView(this,mAdsView);
        // The banner is made visible whether or not a connection exists.
        mAdsView.setVisibility(View.VISIBLE);
        // The interstitial is created and requested only when a connection is found; otherwise
        // mInterstitialAds stays null.
        if(AppUtils.isInternetConnected(this)) {
            mInterstitialAds = new InterstitialAd(this);
            mInterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAds.loadAd(adRequest);
        }
    }
}
