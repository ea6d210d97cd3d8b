package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.impl.sdk.b.b;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.Map;
import java.util.Set;

/**
 * One Runnable covers several deferred calls, and type chooses the call and how target, argument
 * and extra are cast. A mismatch shows up as a ClassCastException in run, not in the constructor.
 */
public final class DelayedCallRunner implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DelayedCallRunner(Object target, Object argument, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Any type other than 0 to 9 runs the default branch.
        switch (type) {
            case 0:
                com.applovin.impl.adview.d.b((com.applovin.impl.sdk.network.i) target, (AppLovinPostbackListener) argument, (com.applovin.impl.sdk.n) extra);
                return;
            case 1:
                com.applovin.impl.mediation.g.e((com.applovin.impl.mediation.g) target, (Runnable) argument, (com.applovin.impl.mediation.b.a) extra);
                return;
            case 2:
                b.e((b) target, (com.applovin.impl.sdk.ad.e) argument, (Runnable) extra);
                return;
            case 3:
                com.applovin.impl.sdk.utils.m.n((AppLovinAdRewardListener) target, (AppLovinAd) argument, (Map) extra);
                return;
            case 4:
                com.inmobi.media.r5.e((com.inmobi.media.r5) target, (String) argument, (String) extra);
                return;
            case 5: {
                AppCompatImageView ivPreview = (AppCompatImageView) target;
                String preferencePath = (String) argument;
                View ivLoading = (View) extra;
                int defaultResId = AnimatedOverlay.OverlayHolder.defaultValue;
                Intrinsics.checkNotNullParameter(ivPreview, "$ivPreview");
                Intrinsics.checkNotNullParameter(preferencePath, "$previewPath");
                Intrinsics.checkNotNullParameter(ivLoading, "$ivLoading");
                // Views whose context is no longer valid get no image load.
                if (ActivityUtils.isContextValid(ivPreview.getContext())) {
                    // Memory and disk caches are both bypassed, so every run fetches the preview
                    // again.
                    BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) GlideRequestUtils.applyDefaults(BundleHelper.requestFor(ivPreview, preferencePath)))
                            .addListener(new VisibilityListener(ivLoading)).skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "ivLoading: View, preview\u2026y(DiskCacheStrategy.NONE)");
                    RequestBuilder g = (RequestBuilder) options;
                    // Width is 0 before layout, and then no size is forced. Otherwise the request
                    // is square and capped at 512, so a 1080-pixel view asks for 512 x 512.
                    if (ivPreview.getWidth() > 0) {
                        int size = Math.min(ivPreview.getWidth(), 512);
                        g = (RequestBuilder) g.override(size, (int) (size * 1.0F));
                    }
                    g.into(ivPreview);
                }
                return;
            }
            case 6: {
                PaintingTaskListAdapter.TaskViewHolder holder = (PaintingTaskListAdapter.TaskViewHolder) target;
                String url = (String) argument;
                Set keys = (Set) extra;
                int defaultResId2 = PaintingTaskListAdapter.TaskViewHolder.defaultFlag;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                if (ActivityUtils.isContextValid(holder.ivPreview.getContext())) {
                    // Without a measured width, the size falls back to 512. In mode 1 the height
                    // is 16/9 of the width, so 512 gives 910.
                    float f = 512.0F;
                    if (holder.ivPreview.getWidth() > 0) {
                        f = Math.min(holder.ivPreview.getWidth(), 512);
                    }
                    int i = (int) (f * (holder.mode == 1 ? 1.7777778f : 1.0f));
                    ((RequestBuilder) Glide.with(holder.ivPreview.getContext()).asGif().load(url).addListener(new GifLoadListener(holder, keys)).override((int) f, i)).into(holder.ivPreview);
                }
                return;
            }
            case 7: {
                PreviewTaskAdapter.TaskViewHolder holder = (PreviewTaskAdapter.TaskViewHolder) target;
                String uri = (String) argument;
                Set keys = (Set) extra;
                int defaultFlag = PreviewTaskAdapter.TaskViewHolder.defaultFlag;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                if (ActivityUtils.isContextValid(holder.previewImage.getContext())) {
                    RequestBuilder request = BundleHelper.requestFor(holder.previewImage, uri).addListener(new PreviewLoadListener(holder, keys));
                    Intrinsics.checkNotNullExpressionValue(request, "fun setPreviewFromUri(ur\u2026)\n            }\n        }");
                    if (holder.previewImage.getWidth() > 0) {
                        // The same square cap applies here, with min(width, 512) on both sides.
                        int width = Math.min(holder.previewImage.getWidth(), 512);
                        BaseRequestOptions options = request.override(width, width);
                        Intrinsics.checkNotNullExpressionValue(options, "request.override(width, width)");
                        request = (RequestBuilder) options;
                    }
                    request.into(holder.previewImage);
                }
                return;
            }
            case 8:
                NativeAdRepository.q((NativeAdRepository) target, (Uri) argument, (ImageView) extra);
                return;
            case 9:
                MraidPresenterImpl.a((MraidPresenterImpl) target, (View) argument, (Context) extra);
                return;
            default:
                ShowOperationState.d((ShowOperationState) target, (UnityAds.UnityAdsShowError) argument, (String) extra);
                return;
        }
    }
}
