/*
 * Handles clicks for many screens and dialogs through one listener class: kind picks a branch, and
 * delegate is cast to the activity or dialog that branch expects. Branches finish or dismiss their
 * screen, choose a subscription plan, show or load an ad, reset a crop, open a web page, start a
 * purchase, unlock themes with diamonds, submit an email, or drive a download-then-play preview,
 * and many of them report an analytics event. The kind and the delegate's type must agree, or the
 * cast throws ClassCastException.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.CheckInActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.List;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Branch selector; values without a case, such as 0, 1 or 11, fall to the default
     * UgcPreviewDialog branch.
     */
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener because both Activity and Fragment implement that
     * interface, so this one field can carry either kind of delegate.
     */
    public final View.OnCreateContextMenuListener delegate;

    @Override
    public final void onClick(View v) {
        // The try only passes any throwable on unchanged, checked exceptions included.
        try {
            switch (this.kind) {
                case 2: {
                    // Finishes the check-in activity, with no analytics event.
                    Activity activity = (CheckInActivity) this.delegate;
                    // A null delegate survives the cast but fails here, before any UI work is
                    // done.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
                case 3: {
                    ChristmasPromotionActivity activity = (ChristmasPromotionActivity) this.delegate;
                    int defaultCode = ChristmasPromotionActivity.DEFAULT_CODE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Picks the monthly plan, then reports the click together with the screen's
                    // source.
                    activity.selectPlan(SubscriptionPlan.MONTHLY);
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleHelper.of("btn_text", "month");
                    bundle.putString("from", activity.getFromSource());
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "ChristmasPage_onClick");
                    return;
                }
                case 4: {
                    ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) this.delegate;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Legacy layout together with the Halloween promotion selects
                    // YEARLY_DISCOUNT_TEST; otherwise banner ads select YEARLY_DISCOUNT, else
                    // YEARLY. Example: legacy on, promotion off and banner ads on gives
                    // YEARLY_DISCOUNT.
                    activity.applyPlanType(FeatureFlags2.isLegacyLayout() && HintStoreBaseActivity.halloweenPromotion
                            ? SubscriptionPlan.YEARLY_DISCOUNT_TEST
                            : FeatureFlags2.isBannerAds() ? SubscriptionPlan.YEARLY_DISCOUNT : SubscriptionPlan.YEARLY);
                    return;
                }
                case 5: {
                    CoinBonusActivity activity = (CoinBonusActivity) this.delegate;
                    String tag = CoinBonusActivity.TAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Two ad paths: when the coin_bonus placement is enabled, rewarded ads are
                    // used; otherwise the generic loader is tried with AD_TYPES.
                    if (AdLoader.isEnabled("coin_bonus")) {
                        CoinBonusAdListener coinBonusAdListener = new CoinBonusAdListener(activity);
                        // A ready rewarded ad is shown at once and tracked; if none is ready, one
                        // is requested while the activity's timer runs and the loading view
                        // appears.
                        if (AdController4.isRewardedReady("coin_bonus")) {
                            AdController4.showRewardedAd("coin_bonus", coinBonusAdListener);
                            AdHintTracker.track("ad_coin_bonus");
                            Context context = Analytics.appContext;
                            Analytics.Tracker.reportSimpleEvent("RewardVideo_CoinBonus_show");
                        } else {
                            // The wait shows the ad with its listener once it is ready.
                            AdController4.loadRewardedAd(activity, "coin_bonus");
                            activity.adTimer.start();
                            View view = activity.loadingAdView;
                            // loadingAdView is a late-set property; reading it unset throws
                            // UninitializedPropertyAccessException, and the throw null after that
                            // call is never reached.
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                                throw null;
                            }
                            // 0 is View.VISIBLE.
                            view.setVisibility(0);
                        }
                    } else {
                        CoinBonusFailListener coinBonusFailListener = new CoinBonusFailListener(activity);
                        List<AdType> adTypes = CoinBonusActivity.AD_TYPES;
                        // A ready ad is shown with the fail listener; otherwise a load is
                        // requested, and a CoinBonusCountdown holding that listener is stored on
                        // the activity and started while the loading view shows.
                        if (AdLoader.canShowAd(activity, adTypes)) {
                            AdLoader.showAd(activity, adTypes, coinBonusFailListener);
                            Context context = Analytics.appContext;
                            Analytics.Tracker.reportSimpleEvent("RewardVideo_CoinBonus_show");
                        } else {
                            AdLoader.loadAd(activity, "coin_bonus", adTypes, false);
                            (activity.countdownTimer = new CoinBonusCountdown(activity, coinBonusFailListener)).start();
                            View view2 = activity.loadingAdView;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                                throw null;
                            }
                            view2.setVisibility(0);
                        }
                    }
                    // Reached on every path above, so each click is reported once with the bonus
                    // size, whether or not an ad was shown.
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleHelper.of("button", "double");
                    bundle.putInt("size", CoinBonusActivity.BONUS_SIZE);
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "TaskFinishedActivity_CoinBonus_onClick");
                    return;
                }
                case 6: {
                    CropActivity activity = (CropActivity) this.delegate;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    GestureCropImageView cropImageView = activity.mGestureCropImageView;
                    if (cropImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                        throw null;
                    }
                    // Rotates back by the current angle, so the image is straight again
                    cropImageView.postRotate(-cropImageView.getCurrentAngle());
                    // The crop view field is read again and rechecked; either read throws if the
                    // field was never set.
                    GestureCropImageView cropImageView2 = activity.mGestureCropImageView;
                    if (cropImageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                        throw null;
                    }
                    // Refits the straightened image so that it covers the crop area again,
                    // animated because of the true argument.
                    cropImageView2.setImageToWrapCropBounds(true);
                    return;
                }
                case 7: {
                    DialogStylePromotionStoreActivity activity = (DialogStylePromotionStoreActivity) this.delegate;
                    int defaultValue = DialogStylePromotionStoreActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        // ACTION_VIEW hands the page to whatever app handles web links.
                        Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                        privacyIntent.setData(Uri.parse("https://doc.example/coloring_kids_terms.html"));
                        safedkStartActivity(activity, privacyIntent);
                    } catch (ActivityNotFoundException e) {
                        int defaultDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.INSTANCE.make(activity, R.string.toast_message_no_browser, 0).show();
                    }
                    return;
                }
                case 8: {
                    HalloweenPromotionActivity activity = (HalloweenPromotionActivity) this.delegate;
                    boolean halloweenPromoShown = HalloweenPromotionActivity.halloweenPromoShown;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Reports under the same event name as the monthly button, told apart only by
                    // btn_text being year.
                    activity.selectPlan(SubscriptionPlan.YEARLY_DISCOUNT_3999);
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleHelper.of("btn_text", "year");
                    bundle.putString("from", activity.getFromSource());
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "ChristmasPage_onClick");
                    return;
                }
                case 9: {
                    HalloweenPromotionStoreActivity activity = (HalloweenPromotionStoreActivity) this.delegate;
                    int defaultValue = HalloweenPromotionStoreActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Proceeds only when the activity has no SKU and no purchase is pending;
                    // otherwise the click does nothing.
                    if (!activity.hasAnySku() && !activity.purchasePending) {
                        Merchandise merchandise = MerchandiseLookup.find("6.99_remove_ads");
                        // A null lookup result ends the click without any effect.
                        if (merchandise != null) {
                            activity.handleSkuPurchased(new PurchaseRequest("6.99_remove_ads", "inapp", merchandise), null);
                        }
                    }
                    return;
                }
                case 10: {
                    ModuleDetailActivity activity = (ModuleDetailActivity) this.delegate;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    DiamondViewModel diamondViewModel = activity.diamondViewModel;
                    // A missing view model is treated like too few diamonds. When the total unlock
                    // price is affordable, a confirm dialog is shown carrying a
                    // ThemeUnlockAllListener built from that same price.
                    if (diamondViewModel != null && diamondViewModel.canAfford(activity.totalUnlockPrice)) {
                        int totalUnlockPrice = activity.totalUnlockPrice;
                        int defaultPrice = DiamondConfirmDialog.DEFAULT_PRICE;
                        DiamondConfirmDialog dialog = DiamondConfirmDialog.Companion.newInstance(totalUnlockPrice);
                        dialog.listener = new ThemeUnlockAllListener(activity, totalUnlockPrice);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        dialog.show(supportFragmentManager, "diamond_confirm");
                    } else {
                        String tag = PromotionStoreDialog.TAG;
                        // The store dialog opens only where isIabDiamond allows it, but the
                        // insufficient-diamond toast shows on this path either way.
                        if (PromotionStoreDialog.Companion.isIabDiamond(activity)) {
                            FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                            PromotionStoreDialog.Companion.newInstance("theme").show(supportFragmentManager2, "promotion_store_dialog");
                        }
                        int defaultDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.INSTANCE.make(activity, R.string.diamond_insufficient, 1).show();
                    }
                    return;
                }
                case 12: {
                    ScratchcardEventActivity activity = (ScratchcardEventActivity) this.delegate;
                    int defaultValue = ScratchcardEventActivity.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AppCompatEditText appCompatEditText = activity.etCongratulationInput;
                    if (appCompatEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etCongratulationInput");
                        throw null;
                    }
                    String email = String.valueOf(appCompatEditText.getText());
                    if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // Submission runs on the io dispatcher inside the activity's lifecycle
                        // scope, off the main thread.
                        CoroutineBuilders.launchCompiled(LifecycleOwnerKt.getLifecycleScope(activity), CoroutineDispatchers.io,
                                new SubmitCoroutine(email, activity, null));
                    } else {
                        int defaultDuration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.INSTANCE.make(activity, R.string.toast_message_fail_invalid_input, 0).show();
                    }
                    return;
                }
                case 15: {
                    CheckInRewardDialog dialog = (CheckInRewardDialog) this.delegate;
                    int defaultValue = CheckInRewardDialog.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    CheckInRewardDialog.RewardListener rewardListener = dialog.listener;
                    if (rewardListener != null) {
                        // The listener receives false before the dialog closes; the claim click is
                        // then reported with the reward type.
                        rewardListener.onResult(false);
                    }
                    dialog.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", dialog.getRewardType());
                    bundle.putString("button", "claim");
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "CheckinEvent_DailyReward_onClick");
                    return;
                }
                case 17: {
                    BaseDialogFragment dialog = (ConstellationsEventVideoDialog) this.delegate;
                    int defaultValue = ConstellationsEventVideoDialog.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // dismissAllowingStateLoss avoids the exception that a plain dismiss throws
                    // once the host's state has been saved.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                case 19: {
                    DeleteConfirmDialog dialog = (DeleteConfirmDialog) this.delegate;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Without a listener the confirm button only closes the dialog.
                    DeleteConfirmDialog.DeleteConfirmListener deleteConfirmListener = dialog.listener;
                    if (deleteConfirmListener != null) {
                        deleteConfirmListener.onConfirm();
                    }
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                case 20: {
                    BaseDialogFragment dialog = (ExitConfirmDialog) this.delegate;
                    int defaultPercent = ExitConfirmDialog.DEFAULT_PERCENT;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Reports the cancel before dismissing, under the painting screen's
                    // exit-window event name.
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleHelper.of("btn_text", "cancel");
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                case 23: {
                    LoginConflictDialog dialog = (LoginConflictDialog) this.delegate;
                    boolean showing = LoginConflictDialog.showing;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Without a listener the button only closes the dialog.
                    LoginConflictDialog.Listener listener = dialog.getListener();
                    if (listener != null) {
                        listener.onLogIn();
                    }
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                case 24: {
                    BaseDialogFragment dialog = (LuckyBoxDialogFragment) this.delegate;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Bundle bundle = BundleHelper.of("btn_text", "cancel");
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "PrizeWheel_Dialog_onClick");
                    return;
                }
                case 25: {
                    BaseDialogFragment dialog = (PrivacyPolicyDialog) this.delegate;
                    int flagNone = PrivacyPolicyDialog.FLAG_NONE;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();
                    Context context = Analytics.appContext;
                    Analytics.Tracker.reportSimpleEvent("PrivacyPolicy_Window_OK_onClick");
                    return;
                }
                case 26: {
                    WatchAdDialog dialog = (WatchAdDialog) this.delegate;
                    String tag = WatchAdDialog.TAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    WatchAdDialog.RewardCallback watchAdListener = dialog.getListener();
                    // A missing listener counts as false, so nothing happens; only a true result
                    // from onUseTicketClick leads to onUnlockSuccess and closing the dialog.
                    if (watchAdListener != null ? watchAdListener.onUseTicketClick() : false) {
                        WatchAdDialog.RewardCallback watchAdListener2 = dialog.getListener();
                        if (watchAdListener2 != null) {
                            watchAdListener2.onUnlockSuccess();
                        }
                        // Skipped when the fragment is no longer added to an activity.
                        if (dialog.isAdded()) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                    return;
                }
                case 27: {
                    BaseDialogFragment dialog = (AdDialogFragment) this.delegate;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismissAllowingStateLoss();
                    return;
                }
                case 28: {
                    TaskDetailDialog dialog = (TaskDetailDialog) this.delegate;
                    String tag = TaskDetailDialog.TAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.onRestartClick();
                    return;
                }
                default: {
                    // Default branch, also reached by every kind that has no case of its own.
                    UgcPreviewDialog dialog = (UgcPreviewDialog) this.delegate;
                    String tag = UgcPreviewDialog.TAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Activity parentActivity = dialog.getActivity();
                    // If the dialog is detached, nothing happens and no click is reported.
                    if (parentActivity != null) {
                        AppCompatTextView appCompatTextView = dialog.tvProgress;
                        if (appCompatTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                            throw null;
                        }
                        CharSequence text = appCompatTextView.getText();
                        // The progress label doubles as state: the download text starts a
                        // download, the play text plays, and any other text only leads to the
                        // report below.
                        if (Intrinsics.areEqual(text, dialog.getString(R.string.ugc_preview_download))) {
                            BaseBundle arguments = dialog.getArguments();
                            String id;
                            // Missing arguments or a missing key_id give an empty id, which is
                            // still passed to the downloader and to the lookup.
                            if (arguments == null || (id = arguments.getString("key_id")) == null) {
                                id = "";
                            }
                            Application application = parentActivity.getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
                            // The picture's resource starts loading; its progress drives the label.
                            dialog.setDownloader(new DownloadManager(application, id));
                            // Only a resource already in the repository map is observed, and the
                            // observer is bound to the dialog's lifecycle.
                            PaintingTaskResource resource = PaintingTaskRepository.PaintingTasks.getPaintingTasks().get(id);
                            if (resource != null) {
                                resource.getProgressLiveData().observe(dialog, new OwnerChangeObserver(dialog, 10));
                            }
                        } else if (Intrinsics.areEqual(text, dialog.getString(R.string.ugc_preview_play))) {
                            UgcPreviewDialog.UgcActionListener ugcPreviewListener = dialog.getListener();
                            if (ugcPreviewListener != null) {
                                ugcPreviewListener.onAction();
                            }
                            dialog.dismissAllowingStateLoss();
                        }
                        // Reported for both labels and for any other label text.
                        dialog.reportClick("download&play");
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Argument order is delegate, then kind; the delegate must be the type that the kind's branch
     * casts to.
     */
    public DispatchingClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.delegate = onCreateContextMenuListener;
    }

    /**
     * Starts an activity after a brand-safety ad-click check on the intent; a null intent is
     * ignored after the log line.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so the compiler accepts checked
        // exceptions; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
