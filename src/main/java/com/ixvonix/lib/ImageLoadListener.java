/*
 * Reduces a Glide image request to one boolean passed to the callback: true when the resource is
 * ready, false when loading failed.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {

    public final UnaryFunction<Boolean, Unit> callback;

    public ImageLoadListener(ImageCallback imageCallback) {
        this.callback = imageCallback;
    }

    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        if (glideException != null) {
            glideException.logRootCauses("SetImageByUrlUtils");
        }
        this.callback.invoke(Boolean.FALSE);
        // Returning false lets Glide go on with its default handling, so the target still receives
        // the image or the failure.
        return false;
    }

    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.callback.invoke(Boolean.TRUE);
        return false;
    }
}
