/*
 * Shows the image files found in the wallpapers asset folder as grid tiles. The constructor reads
 * the screen size and lists the folder once. getCount and getItem index that list by position, and
 * getView puts a downsampled decode from getItem into a freshly inflated grid_item layout.
 * SetWallpaperActivity also reads listImages directly to turn its own position into a file name.
 */
package com.belvario.shivawallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    int width;
    int height;
    /**
     * Holds file names relative to the wallpapers folder, and their order defines each grid
     * position.
     */
    ArrayList<String> listImages;
    LayoutInflater inflater;

    public ImageAdapter(Context c) {
        mContext = c;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            String[] images = mContext.getAssets().list("wallpapers");
            listImages = new ArrayList<String>(Arrays.asList(images));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return listImages.size();
    }

    public Drawable getItem(int position) {
        Drawable drawable = null;
        try {
            InputStream inputstream = mContext.getAssets().open("wallpapers/" + listImages.get(position));
            // Decode a downsampled preview for the grid
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is divided by 4, so a 2000x1600 asset decodes to 500x400, which is a
            // sixteenth of the pixels.
            options.inSampleSize = 4;
            Bitmap preview_bitmap = BitmapFactory.decodeStream(inputstream, null, options);
            inputstream.close();
            drawable = new BitmapDrawable(mContext.getResources(), preview_bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null if the asset could not be opened.
        return drawable;
    }

    public long getItemId(int position) {
        // Every item reports id 0, so callers go by position rather than id.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.grid_item, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        ImageView colorlayer = view.findViewById(R.id.colorlayer);

        imageView.setImageDrawable(getItem(position));

        // Tiles get a fixed height of a third of the screen width, for example 360 px on a 1080 px
        // wide screen. The image and the colorlayer overlay get the same size so that they line
        // up.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                width / 3));
        colorlayer.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                width / 3));
        return view;
    }
}
