package com.dratevik.qjsmart.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the banner's slide pictures (String addresses) with Glide.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path == null ? null : path.toString()).centerCrop().into(imageView);
    }
}
