package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

/** Loads images into views with Glide and the app's request defaults. */
public final class ImageLoader extends CommonHelpers {
    private ImageLoader() {
    }

    /** Loads the URL or path into the view, showing the placeholder, when given, until it arrives. */
    public static void load(ImageView view, String url, Integer placeholder) {
        RequestBuilder<Drawable> request = loadImage(view, url);
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        request.into(view);
    }

    public static void loadDrawable(ImageView view, int resId) {
        applyDefaultOptions(Glide.with(view).asDrawable().load(resId)).into(view);
    }
}
