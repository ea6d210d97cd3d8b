package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.ItemLoadingView;

/** Hides a preview slot's loading animation once its picture is in; a failed load keeps it. */
public final class FirstPreviewListener implements RequestListener<Drawable> {
    public final ItemLoadingView loadingView;

    public FirstPreviewListener(ItemLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loadingView.setVisibility(View.GONE);
        return false;
    }
}
