/*
 * Packages one of two deferred actions as a Runnable, chosen by the constructor that ran. Kind 0
 * forwards a flag, a MAX ad listener, an ad and an error to a static helper. Kind 1 loads a
 * preview image into a task's view with Glide. The three Object fields are untyped slots whose
 * meaning depends on kind, and run casts them back.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    /**
     * Sets kind 1, which run handles in its default branch. A true skipCache turns off Glide's
     * memory and disk caching for this load.
     */
    public DeferredTask(PaintingTaskState paintingTaskState, Activity activity, String previewPath, boolean skipCache) {
        this.kind = 1;
        this.first = paintingTaskState;
        this.second = activity;
        this.third = previewPath;
        this.flag = skipCache;
    }

    public DeferredTask(boolean z, MaxAdListener maxAdListener, MaxAd maxAd, MaxError maxError) {
        this.kind = 0;
        this.flag = z;
        this.first = maxAdListener;
        this.second = maxAd;
        this.third = maxError;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.utils.m.E(this.flag, (MaxAdListener) this.first, (MaxAd) this.second, (MaxError) this.third);
                return;
            default:
                PaintingTaskState paintingTaskState = (PaintingTaskState) this.first;
                Activity activity = (Activity) this.second;
                String str = (String) this.third;
                boolean z = this.flag;
                Intrinsics.checkNotNullParameter(paintingTaskState, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                Intrinsics.checkNotNullParameter(str, "$previewPath");
                AppCompatImageView appCompatImageView = paintingTaskState.previewImage;
                // Nothing loads if the view is gone or the activity is no longer alive, so a run
                // that arrives after the screen closes does nothing.
                if (appCompatImageView != null && ActivityUtils.isActivityAlive(activity)) {
                    int width = appCompatImageView.getWidth();
                    // The target side is the view width capped at 512, or 512 when the width is
                    // still 0 before layout. A width of 300 gives 300, and a width of 1080 gives
                    // 512.
                    int size = width > 0 ? Math.min(appCompatImageView.getWidth(), 512) : 512;
                    // Multiplying by 1 makes the height equal the width, so the override is always
                    // square, for example 300 by 300.
                    int height = (int) (((float) size) * ((float) 1));
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) AdUtils.applyTransformation(WindowUtils.load(appCompatImageView, str)))
                            .addListener(new PreviewLoadListener(paintingTaskState))
                            .skipMemoryCache(z))
                            .diskCacheStrategy(z ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC))
                            .override(size, height))
                            .into(appCompatImageView);
                    return;
                }
                return;
        }
    }
}
