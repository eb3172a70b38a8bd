package com.dalnoza.propertybuzz.material.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads remote images into an ImageView with Glide.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * With fitCenter the whole image shows inside the view; without it the image is cropped to
     * fill the view. Empty URLs clear the view.
     */
    public void loadImage(String url, ImageView imageView, boolean fitCenter) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        if (fitCenter) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(imageView);
        } else {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
        }
    }
}
