/*
 * Glide request listener tied to one loading view: when an image is ready it hides that view. Both
 * callbacks return false, so Glide carries on with its usual handling, either setting the image on
 * the target or running its failure path.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

public final class PreviewLoadListener implements RequestListener<Drawable> {

    /**
     * The indicator shown while the bound preview loads.
     */
    private final ItemLoadingView loadingView;

    public PreviewLoadListener(ItemLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            @NonNull Target<Drawable> target,
            boolean isFirstResource) {
        // A failed load leaves the loading view's visibility as it is.
        return false;
    }

    @Override
    public boolean onResourceReady(
            @NonNull Drawable resource,
            @NonNull Object model,
            Target<Drawable> target,
            @NonNull DataSource dataSource,
            boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        return false;
    }
}
