/*
 * Glide request listener tied to one view, which is hidden when the drawable is ready and left as
 * it is when loading fails.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class VisibilityListener implements RequestListener<Drawable> {

    public final View view;

    public VisibilityListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the view stays visible.
        return false;
    }

    // Hides the view once the image has loaded.
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // 8 is View.GONE; returning false still lets Glide set the drawable on the target.
        this.view.setVisibility(8);
        return false;
    }
}
