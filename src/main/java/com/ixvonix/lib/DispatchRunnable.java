/*
 * Carries one of three deferred calls in a single Runnable: an ad click result sent to a static
 * method, a GIF preview loaded into an image view, or an analytics error report. Up to five
 * arguments are kept in fields typed Object and cast in run according to kind. The arguments given
 * at construction must therefore match the casts in the chosen branch. The second constructor
 * fixes kind at 0 for the ad click case.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.ClickError;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;

import java.util.Set;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 for the ad click, 1 for the GIF load, and any other value for the
     * analytics report.
     */
    public final int kind;

    public final Object primary;

    public final Object secondary;

    public final String text;

    public final Object extra;

    public final Object owner;

    /**
     * The arguments come in this order: primary, text, secondary, extra, owner. Text is always the
     * second argument, whatever the kind.
     */
    public DispatchRunnable(Object obj, String str, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.text = str;
        this.secondary = obj2;
        this.extra = obj3;
        this.owner = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.chartboost.sdk.impl.d.a((Ad) this.primary, (AdCallback) this.secondary, this.text,
                        (ClickError) this.extra, (com.chartboost.sdk.impl.d) this.owner);
                return;
            case 1: {
                AppCompatImageView ivPreview = (AppCompatImageView) this.primary;
                String url = this.text;
                View ivLoading = (View) this.secondary;
                Set enablePosition = (Set) this.extra;
                AnimatedOverlay.TaskViewHolder holder = (AnimatedOverlay.TaskViewHolder) this.owner;
                // Nothing is loaded when the view's context is no longer alive, so no Glide
                // request is started for a finished screen.
                if (ActivityUtils.isAlive(ivPreview.getContext())) {
                    RequestBuilder builder = Glide.with(ivPreview.getContext()).asGif()
                            .addListener(new GifLoadListener((com.norsalix.art.view.ItemLoadingView) ivLoading)).load(url);
                    // Cap the decoded size at 512 pixels, keeping a square shape.
                    if (ivPreview.getWidth() > 0) {
                        int min = Math.min(ivPreview.getWidth(), 512);
                        builder = (RequestBuilder) builder.override(min, (int) (min * 1.0F));
                    }
                    builder.into(ivPreview);
                }
                return;
            }
            default:
                AnalyticsClient.b((Sdk.SDKError.Reason) this.primary, this.text, (String) this.secondary,
                        (String) this.extra, (String) this.owner);
                return;
        }
    }

    public DispatchRunnable(Ad ad, AdCallback callback, String text, ClickError error, com.chartboost.sdk.impl.d owner) {
        this.kind = 0;
        this.primary = ad;
        this.secondary = callback;
        this.text = text;
        this.extra = error;
        this.owner = owner;
    }
}
