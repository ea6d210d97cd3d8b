/*
 * Runnable that carries one target and two arguments and, when run, routes them to one of sixteen
 * calls chosen by kind. The constructor takes them in the order target, arg1, kind, arg2, which
 * differs from the field order, so callers must match it. Each branch casts the objects to the
 * types its call needs. A kind paired with the wrong objects therefore fails with
 * ClassCastException only when run, not when constructed.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

import java.util.Map;

import net.pubnative.lite.sdk.UserAgentProvider;

public final class DispatchRunnable8 implements Runnable {
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch in run; values 0 to 14 have their own case, and any other value,
     * including a negative one, takes the default.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable8(Object target, Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kinds 0 to 5 and 10 to 12 pass the three objects straight to a static SDK
                // method, in the order target, arg1, arg2.
                com.applovin.exoplayer2.b.g.a.h((com.applovin.exoplayer2.b.g.a) target,
                        (com.applovin.exoplayer2.v) arg1, (com.applovin.exoplayer2.c.h) arg2);
                break;
            }
            case 1: {
                com.applovin.exoplayer2.d.g.a.a((com.applovin.exoplayer2.d.g.a) target,
                        (com.applovin.exoplayer2.d.g) arg1, (Exception) arg2);
                break;
            }
            case 2: {
                com.applovin.impl.mediation.g.o((com.applovin.impl.mediation.g) target,
                        (MaxAdapterResponseParameters) arg1, (Activity) arg2);
                break;
            }
            case 3: {
                com.applovin.impl.sdk.utils.l.f((com.applovin.impl.sdk.n) target, (Bitmap) arg1,
                        (ImageView) arg2);
                break;
            }
            case 4: {
                com.applovin.impl.sdk.utils.m.w((AppLovinAdRewardListener) target, (AppLovinAd) arg1,
                        (Map) arg2);
                break;
            }
            case 5: {
                com.chartboost.sdk.impl.d.a((AdCallback) target, (Ad) arg1, (String) arg2);
                break;
            }
            case 6: {
                // Kind 6 unpacks the holder, the entry and the listener, then adds a response to
                // the holder's response builder with that listener.
                SharedRequestHolder holder = (SharedRequestHolder) target;
                com.google.common.collect.f.a entry = (com.google.common.collect.f.a) arg1;
                ResponseBuilder.ResponseBuilderListener listener = (ResponseBuilder.ResponseBuilderListener) arg2;

                holder.responseBuilder.addResponse(entry.e(), listener);
                break;
            }
            case 7: {
                // For kind 7 the request arguments travel in target and the handler in arg1, so
                // target is not the object being called here.
                RequestHandler.RequestArgs args = (RequestHandler.RequestArgs) target;
                RequestHandler handler = (RequestHandler) arg1;
                TaskRequest task = (TaskRequest) arg2;

                handler.handleRequest(args.key, args.value, task);
                break;
            }
            case 8: {
                IntentTaskRunner runner = (IntentTaskRunner) target;
                Intent intent = (Intent) arg1;
                TaskCompletionSource completion = (TaskCompletionSource) arg2;

                // finally completes the task source with null even if dispatch throws, so anyone
                // waiting on its task is released while the exception still leaves run. setResult
                // throws if the source was already completed.
                try {
                    runner.dispatch(intent);
                } finally {
                    completion.setResult(null);
                }
                break;
            }
            case 9: {
                // Kind 9 hands the key and result to the consumer on whichever thread runs this
                // runnable.
                BiConsumer consumer = (BiConsumer) target;
                String key = (String) arg1;
                PatternResult result = (PatternResult) arg2;

                consumer.accept(key, result);
                break;
            }
            case 10: {
                com.inmobi.ads.controllers.e.x((com.inmobi.ads.controllers.a) target,
                        (com.inmobi.ads.controllers.e) arg1, (InMobiAdRequestStatus) arg2);
                break;
            }
            case 11: {
                com.inmobi.media.v7.a((com.inmobi.media.v7) target, (com.inmobi.media.d8) arg1,
                        (ViewGroup) arg2);
                break;
            }
            case 12: {
                BaseAdLoader$assetDownloadListener$1.a(
                        (DownloadRequest) target, (BaseAdLoader) arg1, (AssetDownloadListener.DownloadError) arg2);
                break;
            }
            case 13: {
                // Kind 13 starts analytics initialisation with context, config and listener.
                BidAnalytics.initializeInternal((Context) target, (AnalyticsConfig) arg1, (InitializeListener) arg2);
                break;
            }
            case 14: {
                // Kind 14 shows the GAM ad on the given activity and reports to the listener.
                GamShowable.runShow((GamShowable) target, (Activity) arg1, (ShowListener) arg2);
                break;
            }
            default: {
                // Every kind outside 0 to 14 ends here, so a wrong kind shows up as a
                // ClassCastException on UserAgentProvider rather than being ignored.
                UserAgentProvider.a((UserAgentProvider) target, (Context) arg1, (SharedPreferences) arg2);
                break;
            }
        }
    }
}
