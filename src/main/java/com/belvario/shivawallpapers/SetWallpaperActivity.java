/*
 * Shows one wallpaper asset at full size, steps backward and forward through the asset list, and
 * applies the shown image as the system wallpaper. The start index comes from the "id" extra. An
 * ImageAdapter supplies the file names, and setImage decodes the current file into
 * wallpaper_bitmap, which setAsWallpaper passes to WallpaperManager. The options menu offers
 * sharing and a store search.
 */
package com.belvario.shivawallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import config.AppConfig;
import util.AppConstants;
import util.AppUtils;

public class SetWallpaperActivity extends Activity {
    private static final int MENU_SHARE = Menu.FIRST;
    private static final int MENU_MORE_APPS = Menu.FIRST + 1;
    /**
     * Has no upper bound, because setImage reduces it modulo the list size.
     */
    int position;
    ImageAdapter imageAdapter;
    Bitmap wallpaper_bitmap;
    ImageView imageView;
    Drawable drawable;
    private InterstitialAd mInterstitialAds;
    private RelativeLayout mAdsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image);

        Intent i = getIntent();
        position = i.getExtras().getInt("id");

        imageAdapter = new ImageAdapter(this);
        imageView = findViewById(R.id.full_image_view);
        setImage();
        initAds();
    }

    public void setImage(){
        try {
            // The position wraps around the list of wallpapers
            InputStream inputstream = getAssets().open("wallpapers/" + imageAdapter.listImages.get(position%imageAdapter.listImages.size()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Unlike the grid preview, no inSampleSize is set, so this decodes at full size, and
            // this bitmap is the one applied as the wallpaper.
            wallpaper_bitmap = BitmapFactory.decodeStream(inputstream, null, options);
            inputstream.close();
            drawable = new BitmapDrawable(getResources(), wallpaper_bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the asset could not be opened, drawable and wallpaper_bitmap still hold the previous
        // image, so both the view and a later setAsWallpaper use that image.
        imageView.setImageDrawable(drawable);
    }

    public void setAsWallpaper(View v) {

        // The ad is shown only once it has loaded, and the wallpaper is set either way.
        if(AppUtils.isInternetConnected(this) && mInterstitialAds != null && mInterstitialAds.isLoaded()) {
            mInterstitialAds.show();
        }

        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(this);
        try {
            myWallpaperManager.setBitmap(wallpaper_bitmap);
            // This toast is reached only when setBitmap returns without an IOException.
            Toast.makeText(this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void previousWallpaper(View v) {

        // Stepping back from 0 jumps to the last file. Any other value just drops by one, so with
        // 10 files position 12 becomes 11, which setImage shows as index 1.
        position = (position == 0) ? (imageAdapter.listImages.size() - 1) : (position - 1);
        setImage();
    }

    public void nextWallpaper(View v) {
        // The modulo in setImage wraps a step past the last file back to index 0.
        position++;
        setImage();
    }

    private void initAds() {
        if (mAdsView == null) {
            mAdsView = findViewById(R.id.top_ads_view);
        }

        if(AppUtils.isInternetConnected(this)) {
            mInterstitialAds = new InterstitialAd(this);
            mInterstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            mInterstitialAds.loadAd(adRequest);
        }
    }

    private void shareClicked(String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    private void moreAppClicked() {
        try {
            // The market: scheme is tried first; the web store page is opened when no activity
            // handles that scheme.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("market://search?q=pub:%s", "Sample Studio"))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://play.google.com/store/apps/developer?id=%s&hl=en","Sample Studio"))));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added only for the features AppConfig enables, and their ids are what
        // onOptionsItemSelected matches.
        if (AppConfig.SHARE_APP_ENABLED) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "Share");
        }
        if (AppConfig.MORE_APP_ENABLED) {
            menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, "More apps");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            // The shared text is the store URL prefix followed by this app's package name.
            shareClicked(getString(R.string.share_subject), AppConstants.PLAYSTORE_URL + getPackageName());
        } else if (item.getItemId() == MENU_MORE_APPS) {
            moreAppClicked();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        mInterstitialAds = null;
        mAdsView = null;
        super.onDestroy();
    }
}
