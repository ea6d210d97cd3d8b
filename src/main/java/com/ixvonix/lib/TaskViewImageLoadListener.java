/*
 * Glide request listener tied to one princess event task view: a loaded image hides the view's
 * loading indicator, while a failed load leaves it visible.
 */
package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsalix.art.view.PrincessEventTaskView;

public final class TaskViewImageLoadListener implements RequestListener<Drawable> {
    public final PrincessEventTaskView view;

    public TaskViewImageLoadListener(PrincessEventTaskView princessEventTaskView) {
        this.view = princessEventTaskView;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable obj, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
        // Hide the loading view once the image is ready.
        this.view.loadingView.setVisibility(8);
        // Returning false lets Glide go on and set the drawable on the target itself.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // False keeps Glide's normal failure handling, and the loading view is not hidden here.
        return false;
    }
}
