/*
 * Runs one of many small deferred actions, picked by an integer code and applied to a target
 * object that each branch casts to the type it expects. Codes 2 to 7 and 15 to 26 pass the target
 * straight to a method of a third-party SDK type. Codes 8 to 14 act on app screens: they paint a
 * gradient on a promotion title, show a network error dialog, fade out a reward notice, close a
 * greeting screen, hide a collect animation, refresh a task list and shrink a dialog. The code and
 * the target's type must match when the runner is built, or run() throws ClassCastException.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.coloring.book.paint.by.number.sing2.R;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.mobilefuse.sdk.MobileFuseBannerAd;
import com.mobilefuse.sdk.internal.AdRefresher;
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.RewardNotifyHideListener;
import com.norsalix.art.activity.TaskFinishGreetActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.view.ItemClickCollectView;
import com.norsalix.art.view.RewardNotifyView;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$1;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.utils.URLValidator;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

public final class CallbackRunner implements Runnable {
    /**
     * Selects the branch in run(). Values 2 to 26 each have their own case, and every other value,
     * 0 and 1 included, falls to the default FileLoader branch.
     */
    public final int action;
    /**
     * Stored as Object and cast inside each case. It must be an instance of the type that case
     * casts to, or run() throws ClassCastException.
     */
    public final Object target;

    public CallbackRunner(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2:
                // In this case and the other SDK cases (3 to 7 and 15 to 26), the target is handed
                // to one method and nothing else happens in the branch.
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.target);
                return;
            case 3:
                com.ironsource.mediationsdk.testSuite.webView.c.f((com.ironsource.mediationsdk.testSuite.webView.c) this.target);
                return;
            case 4:
                AdmCacheMonitor.a((AdmCacheMonitor) this.target);
                return;
            case 5:
                MobileFuseBannerAd.c((MobileFuseBannerAd) this.target);
                return;
            case 6:
                AdRefresher.a((AdRefresher) this.target);
                return;
            case 7:
                MraidAdRendererContainer.d((MraidAdRendererContainer) this.target);
                return;
            case 8: {
                ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) this.target;
                // A null target is rejected before any field is read. The same guard opens each
                // app-screen case below.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView = activity.topTitle;
                if (textView != null) {
                    // The gradient spans the title's current height, so the title must already be
                    // laid out. For example, a 60 px tall title runs from the start colour at y=0
                    // to the end colour at y=60, and CLAMP keeps the end colours beyond that
                    // range.
                    int height = textView.getHeight();
                    Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) height, new int[]{
                            ContextCompat.getColor(activity, R.color.promotion_title_text_color_start),
                            ContextCompat.getColor(activity, R.color.promotion_title_text_color_end)
                    }, (float[]) null, Shader.TileMode.CLAMP);
                    TextView textView2 = activity.topTitle;
                    if (textView2 != null) {
                        // The shader goes on the TextView's Paint so the glyphs take the gradient.
                        // invalidate() then forces a redraw, because changing the Paint does not
                        // redraw the view by itself.
                        textView2.getPaint().setShader(linearGradient);
                        TextView textView3 = activity.topTitle;
                        if (textView3 != null) {
                            textView3.invalidate();
                            return;
                        }
                        // Every path that finds no title throws an uninitialized-property
                        // exception naming tvTopTitle, so topTitle must be set before this runs.
                        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTopTitle");
                    throw null;
                }
            }
            case 9: {
                PaintingTaskActivity activity = (PaintingTaskActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // dismissConfirmDialog() is called before the check, so it runs even when no error
                // dialog follows.
                activity.dismissConfirmDialog();
                // The error dialog appears only while the activity is resumed and no task has
                // loaded, that is, while currentTask is still null. Otherwise the branch ends
                // after the dismiss.
                if (activity.isResumed && activity.currentTask == null) {
                    NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog();
                    // Because the dialog is not cancelable, back presses and outside taps do not
                    // close it.
                    networkErrorDialog.setCancelable(false);
                    activity.confirmDialog = networkErrorDialog;
                    // Cancel leaves the picture; try again waits another 15 s for the load.
                    networkErrorDialog.setListener(new NetworkErrorDialog.NetworkErrorListener() {
                        @Override
                        public void onCancel() {
                            activity.finish();
                        }

                        @Override
                        public void onTryAgain() {
                            activity.dismissConfirmDialog();
                            activity.handler.postDelayed(activity.getLoadingTimeoutRunnable(), 15000L);
                        }
                    });
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    // The dialog is read back from the field and shown under the tag
                    // network_error_dialog on the activity's support fragment manager.
                    BaseDialogFragment confirmDialog = activity.confirmDialog;
                    if (confirmDialog != null) {
                        confirmDialog.show(supportFragmentManager, "network_error_dialog");
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                PaintingTaskListActivity activity = (PaintingTaskListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RewardNotifyView rewardNotifyView = activity.rewardNotifyView;
                if (rewardNotifyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                } else if (rewardNotifyView.getWidth() == 0) {
                    RewardNotifyView rewardNotifyView2 = activity.rewardNotifyView;
                    if (rewardNotifyView2 != null) {
                        rewardNotifyView2.setVisibility(8);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                        throw null;
                    }
                } else {
                    // A single value makes alpha animate from its current value down to 0. Over
                    // 500 ms at a linear rate, a fully opaque notice is at alpha 0.5 after 250 ms.
                    PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{0.0f});
                    RewardNotifyView rewardNotifyView3 = activity.rewardNotifyView;
                    if (rewardNotifyView3 != null) {
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView3, new PropertyValuesHolder[]{ofFloat});
                        ofPropertyValuesHolder.setRepeatCount(0);
                        ofPropertyValuesHolder.setDuration(500L);
                        ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                        // The animator changes only alpha. Anything done once the fade ends is
                        // left to RewardNotifyHideListener.
                        ofPropertyValuesHolder.addListener(new RewardNotifyHideListener(activity));
                        ofPropertyValuesHolder.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
            }
            case 11: {
                TaskFinishGreetActivity activity = (TaskFinishGreetActivity) this.target;
                int state = TaskFinishGreetActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the greeting screen and touches no other state.
                activity.finish();
                return;
            }
            case 12: {
                TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ItemClickCollectView itemClickCollectView = activity.collectView;
                if (itemClickCollectView != null) {
                    // 8 is View.GONE. The same collectView is then used as a LottieAnimationView
                    // so its animation can be cancelled.
                    itemClickCollectView.setVisibility(8);
                    LottieAnimationView lottieAnimationView = activity.collectView;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("collectAnimation");
                    throw null;
                }
            }
            case 13: {
                PaintingTaskListFragment fragment = (PaintingTaskListFragment) this.target;
                String str = PaintingTaskListFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reloads the list by calling refresh() on the fragment passed as the target.
                fragment.refresh();
                return;
            }
            case 14: {
                WatchAdDialog dialog = (WatchAdDialog) this.target;
                String str = WatchAdDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Each step returns quietly when the dialog has no view or no layout params, so
                // running this before the view exists does nothing.
                View view = dialog.getView();
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if (layoutParams != null) {
                        int height = layoutParams.height;
                        View view2 = dialog.getView();
                        ViewGroup.LayoutParams layoutParams2 = view2 != null ? view2.getLayoutParams() : null;
                        if (layoutParams2 != null) {
                            // The root height shrinks by the rounded result of dpToPx(10f). For
                            // example, a height of 900 with dpToPx returning 30.0 becomes 870.
                            layoutParams2.height = height - MathUtils.roundToInt(AppUtils.INSTANCE.dpToPx(10.0f));
                        }
                        View view3 = dialog.getView();
                        if (view3 != null) {
                            // requestLayout() is needed because changing the LayoutParams field
                            // alone does not trigger a new layout pass.
                            view3.requestLayout();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 15:
                ((LocationAwareGdprImpl) this.target).checkConsentCountry();
                return;
            case 16:
                ((InterstitialAdActivity) this.target).finish();
                return;
            case 17:
                ((RewardedCsmAdLoader) this.target).loadAd();
                return;
            case 18:
                BannerAd$adPlayCallback$1.e((BannerAd) this.target);
                return;
            case 19:
                BaseFullscreenAd$play$1.c((BaseFullscreenAd) this.target);
                return;
            case 20:
                NativeAd$adPlayCallback$1.c((NativeAd) this.target);
                return;
            case 21:
                MRAIDPresenter.f((MRAIDPresenter) this.target);
                return;
            case 22:
                ((io.bidmachine.analytics.tracker.a) this.target).c();
                return;
            case 23:
                HyBidLocationManager.c((HyBidLocationManager) this.target);
                return;
            case 24:
                VastRewardedActivity.b((VastRewardedActivity) this.target);
                return;
            case 25:
                URLValidator.b((URLValidator.URLValidatorListener) this.target);
                return;
            case 26:
                ((PNAPIContentInfoView) this.target).closeLayout();
                return;
            // Reached for 0, 1 and any value above 26, so an unexpected code is still cast to
            // FileLoader.
            default:
                FileLoader.a((FileLoader) this.target);
                return;
        }
    }
}
