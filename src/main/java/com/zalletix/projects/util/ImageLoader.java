/*
 * Thin wrappers over Glide: each request is tied to the given context's lifecycle, and the image
 * is put into the view when it arrives.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images into views with Glide. */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a drawable resource; placeholderRes 0 means no placeholder. */
    public static void loadImage(Context context, int res, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(res).placeholder(placeholderRes).into(imageView);
    }
}
