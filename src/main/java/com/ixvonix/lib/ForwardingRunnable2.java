/*
 * Runs one deferred action, chosen by opcode, on a stored target and argument, so one Runnable
 * class can be posted for many actions. Most opcodes pass both objects to a static callback in a
 * third-party ad SDK. Opcodes without their own case, such as 2 and 4 to 7, fall through to the
 * default interstitial error notification. Opcodes 24 to 27 hold app logic inline: showing a
 * preview bitmap, starting a container animation, launching a saved-games sync task and loading a
 * GIF preview. The casts are unchecked, so target and argument must have the types the chosen case
 * expects, or a ClassCastException is thrown.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.PersistableBundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.AdMetaInfo;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.norsalix.art.service.SavedGamesJobService;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

import java.io.File;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingRunnable2 implements Runnable {
    /**
     * Picks the case in run; a value with no case of its own runs the default branch.
     */
    public final int opcode;

    /**
     * Which field is the receiver depends on the case: in 9, 24 and 26 the target is the view,
     * bitmap or job parameters, and the argument is the other object.
     */
    public final Object target;

    public final Object argument;

    public ForwardingRunnable2(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode){
            case 1:
                DTBAdMRAIDBannerController.e((DTBAdMRAIDBannerController) target, (Map) argument);
                break;
            case 3:
                com.applovin.impl.adview.q.e((com.applovin.impl.adview.q) target, (AppLovinAd) argument);
                break;
            case 8:
                com.applovin.impl.sdk.n.i((com.applovin.impl.sdk.n) target, (String) argument);
                break;
            case 9:
                // Here the argument comes first in the call, ahead of the target.
                com.applovin.impl.sdk.utils.l.e((Uri) argument, (ImageView) target);
                break;
            case 10:
                com.applovin.impl.sdk.utils.m.N((AppLovinPostbackListener) target, (String) argument);
                break;
            case 11:
                com.chartboost.sdk.impl.o1.c((BannerCallback) target, (Banner) argument);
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
            case 24:
                final Bitmap bitmap = (Bitmap) target;
                TaskDetailDialog this$02 = (TaskDetailDialog) argument;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null or recycled bitmap is skipped and the image view is left as it is.
                if (bitmap != null && !bitmap.isRecycled()) {
                    AppCompatImageView appCompatImageView = this$02.ivPreviewAnimation;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageBitmap(bitmap);
                        break;
                    } else {
                        // Intrinsics.throwUninitializedPropertyAccessException does not return
                        // normally; the throw only ends this path.
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                }
                break;
            case 25:
                GiftAnimationHolder this$03 = (GiftAnimationHolder) target;
                Animation aniShow = (Animation) argument;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The container must be set before this runs; if it is null, the
                // uninitialized-property error is thrown and no animation starts.
                View view = this$03.clContainer;
                if (view != null) {
                    view.startAnimation(aniShow);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                    throw null;
                }
            case 26:
                JobParameters params = (JobParameters) target;
                SavedGamesJobService this$04 = (SavedGamesJobService) argument;
                Intrinsics.checkNotNullParameter(params, "$params");
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                PersistableBundle extras = params.getExtras();
                // extra_type is read from the job's extras and passed through
                // Intrinsics.checkNotNull before it is handed to the task.
                final String type = extras.getString("extra_type");
                Context applicationContext = this$04.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // A new sync object is built from the application context on each run and handed
                // to the task.
                SavedGamesSync service = new SavedGamesSync(applicationContext);
                final Context context = this$04.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                // A job without extra_type fails here with a NullPointerException, before any task
                // starts.
                Intrinsics.checkNotNull(type);
                LoginHelper.runTask(context, new SavedGamesSyncTask(context, type, service));
                break;
            case 27:
                final PaintingTaskListAdapter.TaskViewHolder taskViewHolder = (PaintingTaskListAdapter.TaskViewHolder) target;
                final String path = (String) argument;
                Intrinsics.checkNotNullParameter(taskViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // Loading is skipped when the preview's context is no longer alive, so no Glide
                // request starts for a screen that is gone.
                if (ActivityUtils.isContextAlive(taskViewHolder.getIvPreview().getContext())) {
                    // The width is the view's width capped at 512, or 512 if the view is not
                    // measured yet: a 720-pixel view gives 512, a 300-pixel view gives 300 and a
                    // 0-width view gives 512.
                    int maxWidth = taskViewHolder.getIvPreview().getWidth() > 0 ? Math.min(taskViewHolder.getIvPreview().getWidth(), 512) : 512;
                    RequestBuilder<GifDrawable> load = Glide.with(taskViewHolder.getIvPreview().getContext()).asGif().load(new File(path));
                    // Height is 16:9 of the width for ratio type 1, square otherwise.
                    int height = (int) (maxWidth * (taskViewHolder.getMode() == 1 ? 1.7777778F : 1.0F));
                    // In mode 1 a width of 512 gives a height of 910 (910.22 truncated), and in
                    // any other mode 512; override asks Glide to decode at that size.
                    load.addListener(new RequestListener<GifDrawable>() {
                        // The loading view goes once the animation is in; a failed load leaves the
                        // still preview as it is.
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (taskViewHolder.getAnimationView() != null) {
                                taskViewHolder.getAnimationView().setVisibility(View.GONE);
                            }
                            // Returning false from both callbacks lets Glide go on to put the
                            // resource or the error on the target itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).override(maxWidth, height).into(taskViewHolder.getIvPreview());
                }
                break;
            case 28:
                com.smaato.sdk.core.violationreporter.AdQualityViolationReporter.a((AdQualityViolationReporter) target, (String) argument);
                break;
            default:
                // Every opcode without its own case lands here, so its objects must be of these
                // two types.
                EventListenerNotifications.l((EventListenerNotifications) target, (InterstitialRequestError) argument);
                break;
        }
    }
}
