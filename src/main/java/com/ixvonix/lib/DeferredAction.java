/*
 * Captures up to four arguments and a kind tag in a Runnable, so a call can be posted now and run
 * later with those arguments. run switches on kind: 0, 1 and 4 pass the arguments to static
 * methods of ad SDK classes, and 2 and 3 deliver a media load event to a listener. Any other value
 * loads a GIF preview into a task view holder. Callers must pass arguments whose runtime types
 * match the casts for their kind, or run throws ClassCastException.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.norsalix.art.view.ItemLoadingView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Runnable {
    /**
     * Untyped slots whose meaning depends entirely on kind; see the matching branch of run.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Selects the branch in run; any value outside 0 to 4 takes the GIF preview branch.
     */
    public final int kind;

    public DeferredAction(Object arg0, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                com.chartboost.sdk.impl.d.b((Ad) this.arg0, (AdCallback) this.arg1, (String) this.arg2, (com.chartboost.sdk.impl.d) this.arg3);
                return;
            case 0:
                com.applovin.impl.mediation.g.l((com.applovin.impl.mediation.g) this.arg0, (ViewGroup) this.arg1, (Lifecycle) this.arg2, (Activity) this.arg3);
                return;
            case 2:
                // arg0 supplies the outer listener, and arg1 is a Pair whose first item is the
                // Integer index and whose second is the media period id.
                LoadEventRelay.Forwarder arg00 = (LoadEventRelay.Forwarder) this.arg0;
                arg00.outer.listener.dispatchLoadEvent(
                        (Integer) ((Pair) this.arg1).first,
                        (MediaSource.MediaPeriodId) ((Pair) this.arg1).second,
                        (HeaderMap2) this.arg2,
                        (MediaLoadData) this.arg3
                );
                return;
            case 3:
                // Unlike kind 2, the index and target come from the Dispatcher in arg0, while the
                // listener being called is arg1 itself.
                LoadListener.Dispatcher arg02 = (LoadListener.Dispatcher) this.arg0;
                ((LoadListener) this.arg1).onLoadEvent(
                        arg02.index,
                        arg02.target,
                        (HeaderMap2) this.arg2,
                        (MediaLoadData) this.arg3
                );
                return;
            case 4:
                LevelPlayNativeAd.f(
                        (LevelPlayNativeAd) this.arg0,
                        (AdapterNativeAdData) this.arg1,
                        (AdapterNativeAdViewBinder) this.arg2,
                        (AdInfo) this.arg3
                );
                return;
            default:
                com.ixvonix.lib.ModuleContentAdapter.BaseTaskViewHolder baseTaskViewHolder = (com.ixvonix.lib.ModuleContentAdapter.BaseTaskViewHolder) this.arg0;
                AppCompatImageView iv = (AppCompatImageView) this.arg1;
                String _path = (String) this.arg2;
                ItemLoadingView ivLoading = (ItemLoadingView) this.arg3;

                Intrinsics.checkNotNullParameter(baseTaskViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(iv, "$iv");
                Intrinsics.checkNotNullParameter(_path, "$path");
                Intrinsics.checkNotNullParameter(ivLoading, "$ivLoading");

                // The preview image's context must be alive before Glide is started; a holder
                // without a preview image passes a null context instead.
                if (ActivityUtils.isContextAlive(baseTaskViewHolder.getPreviewImage() != null ? baseTaskViewHolder.getPreviewImage().getContext() : null)) {
                    RequestBuilder requestBuilder = Glide.with(iv.getContext()).asGif().load(new File(_path)).addListener(new GifLoadListener(ivLoading));
                    Intrinsics.checkNotNullExpressionValue(requestBuilder, "ivLoading: ItemLoadingVi… }\n                    })");

                    // Nothing loads while the view has no width yet. Otherwise the request is
                    // square and capped at 512 px: an 800 px wide view asks for 512x512, and a 300
                    // px one for 300x300.
                    if (iv.getWidth() > 0) {
                        int width = Math.min(iv.getWidth(), 512);

                        ((RequestBuilder) requestBuilder.override(width, (int) ((float) width * 1.0f))).into(iv);
                    }
                }
                return;
        }
    }
}
