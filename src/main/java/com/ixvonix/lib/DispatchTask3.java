/*
 * run does work only for kind 2; every other kind returns without effect. For kind 2, it sizes the
 * request from the view's current width, capped at 512, and a height taken from the index. It then
 * loads the string payload into the view with Glide, and only while the view's activity is alive.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/** Loads the puzzle event's poster preview into its view once laid out (kind 2; index 1 is 16:9, else square). */
public final class DispatchTask3 implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask3(int index, Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Defaults used when the view is not yet laid out or the shape is not 1.
        boolean hasWidth = true;
        float ratio = 1.7777778f;
        int width = 512;
        switch (this.kind) {
            case 2:
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.target;
                int shape = this.index;
                String str = (String) this.payload;
                Intrinsics.checkNotNullParameter(appCompatImageView, "");
                Intrinsics.checkNotNullParameter(str, "");
                if (ContextUtils.isActivityAlive(appCompatImageView.getContext())) {
                    // A width of zero or less, for example before layout, falls back to 512.
                    if (appCompatImageView.getWidth() <= 0) {
                        hasWidth = false;
                    }
                    if (hasWidth) {
                        width = Math.min(appCompatImageView.getWidth(), 512);
                    }
                    // Shape 1 uses a 16:9 height, anything else a square.
                    if (shape != 1) {
                        ratio = 1.0f;
                    }
                    // The float product is truncated; a 1080-wide view is capped at 512, which
                    // gives 910 for shape 1 and 512 for a square.
                    int height = (int) (ratio * ((float) width));
                    // Any exception from building or starting the request is swallowed, leaving
                    // the view as it was.
                    try {
                        ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(str).override(width, height)).into(appCompatImageView);
                    } catch (Exception unused) {
                    }
                }
                return;
        }
    }
}
