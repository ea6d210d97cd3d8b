/*
 * Packs many unrelated deferred actions into one Runnable type. The constructor stores a target
 * object and a kind code, and run() switches on kind, casts target to the type that branch expects
 * and performs one action on it. Kinds 1 to 7 act on the app's own screens and dialogs, and the
 * others pass an ad SDK object to a static helper. A target of the wrong type for its kind fails
 * with a ClassCastException when run, not when built.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coloring.book.paint.by.number.sing2.R;
import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.norsalix.art.activity.ModuleEventFinishActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$1;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.utils.URLValidator;
import net.pubnative.lite.sdk.views.HyBidAdView;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction and must match the runtime type of
     * target.
     */
    public final int kind;
    /**
     * Object the branch casts; kinds 1, 2, 3, 5, 6 and 7 reject null through
     * checkNotNullParameter, while the other kinds cast it unchecked.
     */
    public final Object target;

    public CallbackRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case  0 : {
                MobileFuseRewardedAd.a((MobileFuseRewardedAd)this.target);
                return;
            }
            // Paints the title text with a vertical two-colour gradient running from the top of
            // the view to its current height, so it needs a laid-out view: before layout
            // getHeight() is 0 and the start and end points coincide.
            case  1 : {
                final ModuleEventFinishActivity activity = (ModuleEventFinishActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView tvTitle = activity.tvTitle;
                // tvTitle is re-read before each use, and an unset field raises the Kotlin
                // uninitialized-property exception instead of a plain NullPointerException.
                if (tvTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                final float height = (float)tvTitle.getHeight();
                final LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[] { ContextCompat.getColor(activity, R.color.module_event_finish_title_start_color), ContextCompat.getColor(activity, R.color.module_event_finish_title_end_color) }, (float[])null, Shader.TileMode.CLAMP);
                tvTitle = activity.tvTitle;
                if (tvTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                tvTitle.getPaint().setShader(gradient);
                tvTitle = activity.tvTitle;
                if (tvTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // invalidate() is needed because changing the paint's shader alone does not redraw
                // the text.
                tvTitle.invalidate();
                return;
            }
            case  2 : {
                final PaintingTaskListActivity activity2 = (PaintingTaskListActivity)this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.loadTasks(false);
                return;
            }
            case  3 : {
                final ModuleDetailActivity activity3 = (ModuleDetailActivity)this.target;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // Rebinds every visible row of the adapter, not only changed ones;
                // paintingTaskAdapter is read without a null check.
                activity3.paintingTaskAdapter.notifyDataSetChanged();
                return;
            }
            // Any Activity works as the target; it only supplies the context for the
            // download-failure toast.
            case  4 : {
                final Activity activity4 = (Activity)this.target;
                int defaultValue = ToastHelper.DEFAULT_VALUE;
                ToastHelper.Factory.make(activity4, R.string.toast_message_download_fail, 0).show();
                return;
            }
            // The target is cast to BadgeQuestDetailFragment, so other BaseDialogFragment
            // subclasses fail here; dismissAllowingStateLoss still dismisses after the host saved
            // its state, where plain dismiss would throw.
            case  5 : {
                final BaseDialogFragment dialog = (BadgeQuestDetailFragment)this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case  6 : {
                final PromotionStoreDialog promotionStoreDialog = (PromotionStoreDialog)this.target;
                final String tag = PromotionStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(promotionStoreDialog, "this$0");
                final View addingDiamondView = promotionStoreDialog.tvAddingDiamondView;
                if (addingDiamondView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvAddingDiamondView");
                    throw null;
                }
                // GONE rather than INVISIBLE, so the view also stops taking layout space.
                addingDiamondView.setVisibility(View.GONE);
                return;

            }
            case  7 : {
                final TaskDetailDialog fragment = (TaskDetailDialog)this.target;
                int defaultValue = TaskDetailPage.Defaults.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final String tag = TaskDetailDialog.TAG;
                fragment.stopPreview();
                return;

            }
            // Kind 8 starts the ValueAnimator on whatever thread runs this Runnable, and
            // ValueAnimator needs a Looper on that thread.
            case  8 : {
                ((ValueAnimator)this.target).start();
                return;
            }
            case  9 : {
                BannerViewModel.k((BannerViewModel)this.target);
                return;
            }
            // Here the target must itself be a Runnable, passed on unchanged.
            case  10: {
                LinkHandler.d((Runnable)this.target);
                return;
            }
            case  11: {
                final SmaatoSdkViewModel smaatoSdkViewModel = (SmaatoSdkViewModel)this.target;
                smaatoSdkViewModel.onExecuteCtaLinkSuccess();
                return;
            }
            case  12: {
                OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker)this.target);
                return;
            }
            case  13: {
                InterstitialAdBaseDelegate.m((InterstitialAdBaseDelegate)this.target);
                return;

            }
            case  14: {
                ((NativeAdViewModel)this.target).launchPrivacyUrl();
                return;
            }
            case  15: {
                VastVideoAdPlayerView.b((VastVideoAdPlayerView)this.target);
                return;
            }
            case  16: {
                BaseFullscreenAd$play$1.g((BaseFullscreenAd)this.target);
                return;
            }
            case  17: {
                NativeAd$adPlayCallback$1.e((NativeAd)this.target);
                return;
            }
            case  18: {
                MRAIDPresenter.d((MRAIDPresenter)this.target);
                return;
            }
            case  19: {
                io.bidmachine.a.a((io.bidmachine.a)this.target);
                return;
            }
            case  20: {
                VastInterstitialActivity.b((VastInterstitialActivity)this.target);
                return;
            }
            // The target is the listener interface, not a URLValidator instance.
            case  21: {
                URLValidator.d((URLValidator.URLValidatorListener)this.target);
                return;
            }
            // Also reached by every kind outside 0 to 21, which then requires a HyBidAdView
            // target.
            default: {
                HyBidAdView.b((HyBidAdView)this.target);
                return;
            }
        }
    }
}
