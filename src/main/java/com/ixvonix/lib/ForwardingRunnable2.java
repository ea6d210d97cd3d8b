package com.ixvonix.lib;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.ViewTransition;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.b.b;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.AdMetaInfo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.service.SavedGamesJobService;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

import java.io.File;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one fixed call chosen by opcode, casting target and argument to the types that opcode
 * expects. A type mismatch throws ClassCastException when run() executes, not at construction.
 */
public final class ForwardingRunnable2 implements Runnable {
    public final int opcode;

    public final Object target;

    public final Object argument;

    /**
     * The opcode, target and argument must match one of the cases in run().
     */
    public ForwardingRunnable2(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode){
            case 0:
                ViewTransition.a((ViewTransition) target, (View[]) argument);
                break;
            case 1:
                DTBAdMRAIDBannerController.e((DTBAdMRAIDBannerController) target, (Map) argument);
                break;
            case 2:
                com.applovin.exoplayer2.m.n.a.j((com.applovin.exoplayer2.m.n.a) target, (com.applovin.exoplayer2.m.o) argument);
                break;
            case 3:
                com.applovin.impl.adview.q.e((com.applovin.impl.adview.q) target, (AppLovinAd) argument);
                break;
            case 4:
                MaxAdViewImpl.j((MaxAdViewImpl) target, (b) argument);
                break;
            case 5:
                com.applovin.impl.privacy.a.c.h((com.applovin.impl.privacy.a.c) target, (Activity) argument);
                break;
            case 6:
                notifyTopicsRequest();
                break;
            case 7:
                com.applovin.impl.sdk.ae.a((com.applovin.impl.sdk.ae) target, (WebView) argument);
                break;
            case 8:
                com.applovin.impl.sdk.n.i((com.applovin.impl.sdk.n) target, (String) argument);
                break;
            case 9:
                // Here the Uri argument is passed first and the view target second.
                com.applovin.impl.sdk.utils.l.e((Uri) argument, (ImageView) target);
                break;
            case 10:
                com.applovin.impl.sdk.utils.m.N((AppLovinPostbackListener) target, (String) argument);
                break;
            case 11:
                com.chartboost.sdk.impl.o1.c((BannerCallback) target, (Banner) argument);
                break;
            case 12:
                ((ul2.a) target).this$0.h.q((Integer) ((Pair) argument).first, (nl2.b) ((Pair) argument).second);
                break;
            case 13: {
                ue.a handler = (ue.a) target;
                pi0 p = (pi0) argument;
                // Empty block: taking the lock publishes the counters' latest state.
                synchronized (p) {
                }
                ue listener = handler.b;
                int i = h35.a;
                listener.l(p);
                break;
            }
            case 14: {
                com.google.android.exoplayer2.drm.b.d holder = (com.google.android.exoplayer2.drm.b.d) target;
                mc1 format = (mc1) argument;
                com.google.android.exoplayer2.drm.b owner = holder.this$0;
                // Skips when owner.p is 0 or holder.d is set; otherwise owner.t must be non-null,
                // or requireNonNull throws.
                if (owner.p != 0 && !holder.d) {
                    Looper looper = owner.t;
                    Objects.requireNonNull(looper);
                    holder.c = owner.e(looper, holder.b, format, false);
                    // The holder is added to owner.n only in this branch.
                    holder.this$0.n.add(holder);
                }
                break;
            }
            case 15: {
                com.google.android.exoplayer2.drm.e.a entry = (com.google.android.exoplayer2.drm.e.a) target;
                ((com.google.android.exoplayer2.drm.e) argument).y(entry.a, entry.b);
                break;
            }
            case 16:
                // l2.m does not return normally.
                l2.m(target);
                throw null;
            case 17: {
                n23 provider = (n23) target;
                bm3 value = (bm3) argument;
                // A second call fails here, because b no longer holds n23.d once a value is
                // provided.
                if (provider.b != n23.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                vl0.a pendingHandler;
                // The handler and value are swapped under the lock; the handler is called only
                // after the lock is released.
                synchronized (provider) {
                    pendingHandler = provider.a;
                    provider.a = null;
                    provider.b = value;
                }
                pendingHandler.e(value);
                break;
            }
            case 18:
                com.inmobi.ads.controllers.e.u((com.inmobi.ads.controllers.e) target, (com.inmobi.media.sb) argument);
                break;
            case 19:
                com.inmobi.media.l8.F((com.inmobi.media.l8) target, (AdMetaInfo) argument);
                break;
            case 20:
                com.inmobi.media.la.a((com.inmobi.media.la) target, (String) argument);
                break;
            case 21:
                LevelPlayNativeAd.c((LevelPlayNativeAd) target, (AdInfo) argument);
                break;
            case 22:
                com.ironsource.mediationsdk.testSuite.a.c((com.ironsource.mediationsdk.testSuite.a) target, (TestSuiteActivity) argument);
                break;
            case 23:
                final TaskFinishedWithRecommendListActivity this$0 = (TaskFinishedWithRecommendListActivity) target;
                final String taskId = (String) argument;
                Intrinsics.f(this$0, "this$0");
                Intrinsics.f(taskId, "$taskId");
                this$0.setPreviewImage(taskId, PreviewImageOption.DEFAULT);
                break;
            case 24:
                final Bitmap bitmap = (Bitmap) target;
                TaskDetailDialog this$02 = (TaskDetailDialog) argument;
                Intrinsics.f(this$02, "this$0");
                // A null or recycled bitmap is ignored, since drawing a recycled bitmap fails.
                if (bitmap != null && !bitmap.isRecycled()) {
                    AppCompatImageView appCompatImageView = this$02.ivPreviewAnimation;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageBitmap(bitmap);
                        break;
                    } else {
                        // Intrinsics.n does not return normally; the throw only ends this path.
                        Intrinsics.n("ivPreviewAnimation");
                        throw null;
                    }
                }
                break;
            case 25:
                CheckInPopup this$03 = (CheckInPopup) target;
                Animation aniShow = (Animation) argument;
                Intrinsics.f(this$03, "this$0");
                View view = this$03.clContainer;
                if (view != null) {
                    view.startAnimation(aniShow);
                    break;
                } else {
                    Intrinsics.n("clContainer");
                    throw null;
                }
            case 26:
                JobParameters params = (JobParameters) target;
                SavedGamesJobService this$04 = (SavedGamesJobService) argument;
                Intrinsics.f(params, "$params");
                Intrinsics.f(this$04, "this$0");
                PersistableBundle extras = params.getExtras();
                // extra_type is read from the job's extras and passed through Intrinsics.c before it is
                // handed to the task.
                final String type = extras.getString("extra_type");
                Context applicationContext = this$04.getApplicationContext();
                Intrinsics.e(applicationContext, "applicationContext");
                SavedGamesSync service = new SavedGamesSync(applicationContext);
                final Context context = this$04.getApplicationContext();
                Intrinsics.e(context, "applicationContext");
                Intrinsics.c(type);
                LoginHelper.runTask(context, new SavedGamesSyncTask(context, type, service));
                break;
            case 27:
                final PaintingTaskListAdapter.TaskViewHolder taskViewHolder = (PaintingTaskListAdapter.TaskViewHolder) target;
                final String path = (String) argument;
                Intrinsics.f(taskViewHolder, "this$0");
                Intrinsics.f(path, "$path");
                // Loading is skipped once the view's context is no longer alive.
                if (ActivityUtils.isContextAlive(taskViewHolder.ivPreview.getContext())) {
                    // Uses the laid-out width capped at 512, or 512 before layout; a width of 300
                    // gives 300x533 for ratio type 1.
                    int maxWidth = taskViewHolder.ivPreview.getWidth() > 0 ? Math.min(taskViewHolder.ivPreview.getWidth(), 512) : 512;
                    RequestBuilder<GifDrawable> load = Glide.with(taskViewHolder.ivPreview.getContext()).asGif().load(new File(path));
                    // Height is 16:9 of the width for ratio type 1, square otherwise.
                    int height = (int) (maxWidth * (taskViewHolder.mode == 1 ? 1.7777778F : 1.0F));
                    load.addListener(new PreviewGifListener(taskViewHolder)).override(maxWidth, height).into(taskViewHolder.ivPreview);
                }
                break;
            case 28:
                com.smaato.sdk.core.violationreporter.AdQualityViolationReporter.a((AdQualityViolationReporter) target, (String) argument);
                break;
            // Handles every opcode above 28 and any negative one.
            default:
                EventListenerNotifications.l((EventListenerNotifications) target, (InterstitialRequestError) argument);
                break;
        }
    }

    private void notifyTopicsRequest() {
        com.applovin.impl.sdk.aa.a((com.applovin.impl.sdk.aa) target, (GetTopicsRequest) argument);
    }
}
