/*
 * Routes one View click to one of many screen-specific actions. actionId is fixed at construction
 * and picks a switch branch, and that branch casts target to the class it expects, so the two must
 * match or onClick throws ClassCastException. Most branches null-check the target, then close a
 * screen, select a plan, start an ad flow or open a web page, and many report an event through
 * Analytics.Tracker. Ids with no case of their own fall to the default branch, which treats target
 * as a WatchAdDialog. Web pages are opened through the static helper at the bottom, and callers
 * turn its ActivityNotFoundException into a toast.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.ThemeRewardActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationsTaskView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; ids with no case of their own go to the default
     * branch.
     */
    public final int actionId;
    /**
     * The object each branch casts and acts on; its runtime class must match the branch that
     * actionId picks.
     */
    public final Object target;

    public ClickHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * The view argument is read only by branch 17; every other branch acts on target alone.
     */
    @Override
    public final void onClick(View view) {
        // Only branch 17 assigns this, and only after checking the toast's message view.
        TextView textView = null;
        switch (this.actionId) {
            case 1:
                // Each branch casts first, so a target of the wrong class throws
                // ClassCastException before the null check runs.
                AddWidgetActivity this$0 = (AddWidgetActivity) this.target;
                int i = AddWidgetActivity.DEFAULT_CODE;
                // Throws when target is null; every branch except 13 runs this check before
                // acting.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onBackPressed();
                return;
            case 2:
                ChristmasPromotionActivity this$02 = (ChristmasPromotionActivity) this.target;
                int i2 = ChristmasPromotionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The weekly plan is selected before the event is reported, and the event carries
                // both the button text and the page's source.
                this$02.selectPlan(SubscriptionPlan.WEEKLY);
                Context context = Analytics.appContext;
                Bundle d2 = WindowUtils.bundleOf("btn_text", "week");
                d2.putString("from", this$02.getFromSource());
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(d2, "ChristmasPage_onClick");
                return;
            case 3:
                ChristmasPromotionStoreActivity this$03 = (ChristmasPromotionStoreActivity) this.target;
                int i3 = ChristmasPromotionStoreActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                try {
                    // Opens a fixed privacy page through a VIEW intent; when no app can handle it,
                    // startActivity throws and the catch below shows a no-browser toast instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.vendor.example/coloring_kids_privacy.html"));
                    // Goes through the static wrapper below, which returns without starting
                    // anything when intent is null.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this$03, intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    int i4 = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Factory.makeText(this$03, R.string.toast_message_no_browser, 0).show();
                    return;
                }
            case 4:
                CropActivity this$04 = (CropActivity) this.target;
                Bitmap.CompressFormat compressFormat = CropActivity.COMPRESS_FORMAT;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                View view2 = this$04.tvRatio4_3;
                // Both ratio views must be bound; a null field ends in
                // Intrinsics.throwUninitializedPropertyAccessException. Clicking the already
                // selected 4:3 option returns early, so the ratio list is not clicked again.
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                    throw null;
                } else if (view2.isSelected()) {
                    return;
                } else {
                    // 1:1 is deselected before 4:3 is selected, so the two ratio options are never
                    // both selected.
                    View view3 = this$04.tvRatio1_1;
                    if (view3 != null) {
                        view3.setSelected(false);
                        View view4 = this$04.tvRatio4_3;
                        if (view4 != null) {
                            view4.setSelected(true);
                            // getOrNull yields null when the list holds fewer than two views, and
                            // then nothing is clicked; otherwise performClick runs that second
                            // view's own click handling.
                            ViewGroup viewGroup = (ViewGroup) ListUtils.getOrNull(1, this$04.getAspectRatioViews());
                            if (viewGroup != null) {
                                viewGroup.performClick();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tvRatio4_3");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tvRatio1_1");
                    throw null;
                }
            case 5:
                DailyDetailActivity this$05 = (DailyDetailActivity) this.target;
                int i5 = DailyDetailActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Branches 5 and 6 only finish their activity and report no event.
                this$05.finish();
                return;
            case 6:
                DialogStylePromotionStoreActivity this$06 = (DialogStylePromotionStoreActivity) this.target;
                int i6 = DialogStylePromotionStoreActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.finish();
                return;
            case 7:
                HalloweenPromotionActivity this$07 = (HalloweenPromotionActivity) this.target;
                boolean z = HalloweenPromotionActivity.halloweenPromoShown;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Same weekly-plan selection, bundle and event name as branch 2, run on the
                // Halloween page.
                this$07.selectPlan(SubscriptionPlan.WEEKLY);
                Context context2 = Analytics.appContext;
                Bundle d3 = WindowUtils.bundleOf("btn_text", "week");
                d3.putString("from", this$07.getFromSource());
                Unit unit2 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(d3, "ChristmasPage_onClick");
                return;
            case 8:
                HintsStoreActivity this$08 = (HintsStoreActivity) this.target;
                int i7 = HintsStoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                try {
                    // Same privacy-page launch and no-browser fallback as branch 3.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("https://doc.vendor.example/coloring_kids_privacy.html"));
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this$08, intent2);
                    return;
                } catch (ActivityNotFoundException unused2) {
                    int i8 = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Factory.makeText(this$08, R.string.toast_message_no_browser, 0).show();
                    return;
                }
            case 9:
                ScratchcardEventActivity this$09 = (ScratchcardEventActivity) this.target;
                int i9 = ScratchcardEventActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                this$09.onBackClicked();
                return;
            case 10:
                ThemeRewardActivity themeRewardActivity = (ThemeRewardActivity) this.target;
                int i10 = ThemeRewardActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(themeRewardActivity, "this$0");
                // The activity is finished first, and the event is still built from its intent and
                // reported afterwards.
                themeRewardActivity.finish();
                Context context3 = Analytics.appContext;
                Bundle bundle = new Bundle();
                // A missing extra_theme_id becomes an empty string, so themeKey is always present
                // in the bundle.
                String stringExtra = themeRewardActivity.getIntent().getStringExtra("extra_theme_id");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                bundle.putString("themeKey", stringExtra);
                Unit unit3 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle, "Theme_GiftDialog_Button_onClick");
                return;
            case 11:
                BadgeQuestDetailFragment this$010 = (BadgeQuestDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // Only sets the unlock-all view's visibility to 8; a null view makes the click do
                // nothing.
                View view5 = this$010.unlockAllView;
                if (view5 != null) {
                    view5.setVisibility(8);
                }
                return;
            case 12:
                DailyGuideDialog this$011 = (DailyGuideDialog) this.target;
                int i11 = DailyGuideDialog.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                Context context4 = Analytics.appContext;
                Bundle d4 = WindowUtils.bundleOf("Button", "close");
                Unit unit4 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(d4, "Daily_GuideDialog_onClick");
                // The close event is reported before the dialog is dismissed.
                this$011.dismissAllowingStateLoss();
                return;
            case 13:
                // This branch casts target to CalendarView without a null check, so a null target
                // fails at getCurrentItem.
                CalendarView calendarView = (CalendarView) this.target;
                boolean z2 = CalendarBottomSheet.isShown;
                Context context5 = Analytics.appContext;
                Bundle d5 = WindowUtils.bundleOf("button", "Page");
                Unit unit5 = Unit.INSTANCE;
                // The event is reported even when the calendar is already on its first page.
                Analytics.Tracker.reportEvent(d5, "Daily_Calendar_GuideDialog_onClick");
                // Steps back one page. From item 3 the view moves to 2, and from item 0 the result
                // is -1, so nothing moves.
                int currentItem = calendarView.getCurrentItem() - 1;
                if (currentItem >= 0) {
                    calendarView.setCurrentItem(currentItem, true);
                    return;
                }
                return;
            case 15:
                PremiumHintStoreDialog this$013 = (PremiumHintStoreDialog) this.target;
                String str2 = PremiumHintStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                // pbAdLoading must be bound before any click, or
                // Intrinsics.throwUninitializedPropertyAccessException is reached below. While it
                // reports visibility 0, the click is ignored, so a second tap cannot start another
                // ad request.
                View view6 = this$013.pbAdLoading;
                if (view6 != null) {
                    if (view6.getVisibility() == 0) {
                        return;
                    }
                    AdLoader.INSTANCE.getClass();
                    // When AdLoader.isEnabled("hint") is true, AdController4 handles a rewarded
                    // ad; otherwise AdLoader serves one of adLocations. Both paths need the
                    // fragment to be attached to an activity, or the click does nothing.
                    if (AdLoader.isEnabled("hint")) {
                        FragmentActivity activity = this$013.getActivity();
                        if (activity != null) {
                            // showAdLoading runs only after the activity check, so a detached
                            // fragment shows no loading state.
                            HintAdCallback hintAdCallback = new HintAdCallback(this$013);
                            this$013.showAdLoading();
                            // A ready ad is shown at once, with the callback registered first.
                            // Otherwise a load is requested, the callback is attached and
                            // countdownTimer is started.
                            if (AdController4.isRewardedReady("hint")) {
                                AdController4.setAdCallback(hintAdCallback, "hint");
                                AdController4.showRewardedAd("hint", null);
                                AdHintTracker.INSTANCE.getClass();
                                AdHintTracker.track("ad_hint");
                                Context context7 = Analytics.appContext;
                                Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show");
                                return;
                            }
                            AdController4.loadRewardedAd(activity, "hint");
                            AdController4.setAdCallback(hintAdCallback, "hint");
                            this$013.countdownTimer.start();
                            return;
                        }
                        return;
                    }
                    FragmentActivity activity2 = this$013.getActivity();
                    if (activity2 != null) {
                        HintAdCallback hintRewardCallback = new HintAdCallback(this$013);
                        this$013.showAdLoading();
                        List<AdType> list = HintStoreBaseActivity.adLocations;
                        // A loaded ad is shown with the callback passed directly. Otherwise a load
                        // is requested, and a HintLoadingTimer is kept in hintTimer and started
                        // with the same activity and callback.
                        if (AdLoader.hasLoadedAd(activity2, list)) {
                            AdLoader.showAd(activity2, list, hintRewardCallback);
                            Context context8 = Analytics.appContext;
                            Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show");
                            return;
                        }
                        AdLoader.loadAd(activity2, "hint", list, true);
                        (this$013.hintTimer = new HintLoadingTimer(this$013, activity2, hintRewardCallback)).start();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pbAdLoading");
                throw null;
            case 16:
                ClearCacheDialogFragment this$014 = (ClearCacheDialogFragment) this.target;
                int i13 = ClearCacheDialogFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                this$014.dismissAllowingStateLoss();
                return;
            case 17:
                ConstellationsFragment this$015 = (ConstellationsFragment) this.target;
                String str3 = ConstellationsFragment.TAG;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Does nothing when the fragment has no activity, when the clicked view is not a
                // ConstellationsTaskView, or when that view has no task brief.
                FragmentActivity activity3 = this$015.getActivity();
                if (activity3 != null) {
                    ConstellationsTaskView taskView;
                    if (view instanceof ConstellationsTaskView) {
                        taskView = (ConstellationsTaskView) view;
                    } else {
                        taskView = null;
                    }
                    if (taskView != null) {
                        PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                        if (taskBrief == null) {
                            return;
                        }
                        // A locked task only gets a long toast, and onTaskClicked and the event
                        // are skipped.
                        if (taskView.getLocked()) {
                            int i14 = ToastHelper.DEFAULT_DURATION;
                            ToastHelper d7 = ToastHelper.Factory.makeText(activity3, R.string.constellation_locked, 1);
                            View view7 = d7.getView();
                            TextView messageView;
                            if (view7 != null) {
                                // With no toast view, or no view under that id, the gravity change
                                // is skipped but the toast still shows.
                                messageView = (TextView) view7.findViewById(16908299);
                            } else {
                                messageView = null;
                            }
                            if (messageView instanceof TextView) {
                                textView = messageView;
                            }
                            if (textView != null) {
                                textView.setGravity(17);
                            }
                            d7.show();
                            return;
                        }
                        // An unlocked task is handed to onTaskClicked and then reported with the
                        // brief's id as cardName.
                        this$015.onTaskClicked(taskBrief);
                        Context context9 = Analytics.appContext;
                        Bundle cardBundle = new Bundle();
                        cardBundle.putString("cardName", taskBrief.getId());
                        Unit unit9 = Unit.INSTANCE;
                        Analytics.Tracker.reportEvent(cardBundle, "GachaEvent_Image_onClick");
                        return;
                    }
                    return;
                }
                return;
            case 18:
                DailyListFragment this$016 = (DailyListFragment) this.target;
                String str4 = DailyListFragment.TAG;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                DailyListViewModel dailyListViewModel = this$016.dailyListViewModel;
                // A null dailyListViewModel ends in
                // Intrinsics.throwUninitializedPropertyAccessException before any refresh is
                // requested.
                if (dailyListViewModel != null) {
                    // Calls setAutoRefresh(true) and changes nothing else.
                    dailyListViewModel.setAutoRefresh(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyListViewModel");
                    throw null;
                }
            case 20:
                ExitConfirmDialog this$018 = (ExitConfirmDialog) this.target;
                int i15 = ExitConfirmDialog.DEFAULT_PERCENT;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                // Branches 16, 20, 23 and 28 only dismiss their dialog.
                this$018.dismissAllowingStateLoss();
                return;
            case 21:
                BaseHintDialogFragment this$019 = (BaseHintDialogFragment) this.target;
                int i16 = BaseHintDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                this$019.dismissAllowingStateLoss();
                // Dismissal is requested before logClick records the cancel.
                this$019.logClick("cancel");
                return;
            case 22:
                PaintingTaskHost this$020 = (PaintingTaskHost) this.target;
                String str6 = PaintingTaskHost.TAG;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                // The static instance reference is cleared before the dialog is dismissed.
                PaintingTaskHost.instance = null;
                this$020.dismissAllowingStateLoss();
                return;
            case 23:
                XmasJourneyDialog this$021 = (XmasJourneyDialog) this.target;
                int i17 = XmasJourneyDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$021, "this$0");
                this$021.dismissAllowingStateLoss();
                return;
            case 24:
                LoginConflictDialog this$022 = (LoginConflictDialog) this.target;
                boolean z3 = LoginConflictDialog.showing;
                Intrinsics.checkNotNullParameter(this$022, "this$0");
                // The listener is optional: without one, onSync is skipped but the dialog is still
                // dismissed.
                LoginConflictDialog.Listener loginConflictListener = this$022.getListener();
                if (loginConflictListener != null) {
                    loginConflictListener.onSync();
                }
                this$022.dismissAllowingStateLoss();
                return;
            case 26:
                LuckyBoxRewardDialog this$024 = (LuckyBoxRewardDialog) this.target;
                String str7 = LuckyBoxRewardDialog.TAG;
                Intrinsics.checkNotNullParameter(this$024, "this$0");
                this$024.dismissAllowingStateLoss();
                Context context10 = Analytics.appContext;
                Bundle d8 = WindowUtils.bundleOf("btn_text", "cancel");
                Unit unit7 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(d8, "PrizeWheel_RewardAnim_onClick");
                return;
            case 27:
                NetworkErrorDialog this$025 = (NetworkErrorDialog) this.target;
                int i21 = NetworkErrorDialog.defaultValue;
                Intrinsics.checkNotNullParameter(this$025, "this$0");
                // This dialog branch does not dismiss; it only notifies an optional listener and
                // reports the retry.
                NetworkErrorDialog.NetworkErrorListener networkErrorListener = this$025.getListener();
                if (networkErrorListener != null) {
                    networkErrorListener.onTryAgain();
                }
                Context context11 = Analytics.appContext;
                Bundle d9 = WindowUtils.bundleOf("btn_text", "try again");
                Unit unit8 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(d9, "PaintingTaskActivity_LoadWindow_onClick");
                return;
            case 28:
                RedeemConfirmDialog this$026 = (RedeemConfirmDialog) this.target;
                int i19 = RedeemConfirmDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$026, "this$0");
                this$026.dismissAllowingStateLoss();
                return;
            default:
                // Every actionId without its own case, such as 14, 19 or 25, lands here, so target
                // must then be a WatchAdDialog.
                WatchAdDialog this$027 = (WatchAdDialog) this.target;
                String str8 = WatchAdDialog.TAG;
                Intrinsics.checkNotNullParameter(this$027, "this$0");
                DiamondViewModel diamondViewModel = this$027.diamondViewModel;
                if (diamondViewModel != null) {
                    // The result of spend decides the path. On true the dialog stays open and
                    // progressAnimator starts. On false an insufficient-diamonds toast appears
                    // when an activity is attached, the listener gets onWatchAdClick(false), and
                    // the dialog is dismissed.
                    if (diamondViewModel.spend(DiamondsManager.appContext)) {
                        this$027.reportClick("diamond_true");
                        this$027.progressAnimator.start();
                        return;
                    }
                    this$027.reportClick("diamond_false");
                    FragmentActivity activity4 = this$027.getActivity();
                    if (activity4 != null) {
                        int i20 = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Factory.makeText(activity4, R.string.toast_message_insufficient_diamonds, 1).show();
                    }
                    WatchAdDialog.RewardCallback watchAdListener = this$027.getListener();
                    if (watchAdListener != null) {
                        watchAdListener.onWatchAdClick(false);
                    }
                    this$027.dismissAllowingStateLoss();
                    return;
                }
                // A null diamondViewModel throws before anything is spent or reported.
                Intrinsics.throwUninitializedPropertyAccessException("diamondViewModel");
                throw null;
        }
    }

    /**
     * Starts an activity for intent from context; a null intent returns silently, and
     * ActivityNotFoundException from startActivity passes to the caller.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is passed to BrandSafetyUtils.detectAdClick under the label "bolts" before
        // the activity starts.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
