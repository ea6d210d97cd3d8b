package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

/**
 * Hides a picture's loading view once its animated (GIF) preview is ready. A failed load leaves the
 * loading view as it was.
 */
public final class GifLoadListener implements RequestListener<GifDrawable> {
    public final ItemLoadingView loadingView;

    public GifLoadListener(ItemLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the animation on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
