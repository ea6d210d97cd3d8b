/*
 * Routes clicks from many screens, dialogs and ad-library views through one View.OnClickListener.
 * Each instance stores a target object and an integer id, and onClick switches on the id, casts
 * the target to the type that branch expects and runs that target's handling. A mismatched id and
 * target pair fails with a ClassCastException only when the view is clicked, so whoever creates
 * the listener must pair them correctly. Branches range from closing a screen or dialog to
 * starting a purchase, showing or loading a rewarded ad, refiltering a list and reporting
 * analytics events. startActivitySafely is the helper the branch that opens a web page uses.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.BadgeQuestActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.DialogStylePromotionActivity;
import com.norsalix.art.activity.DiamondRewardFinishActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.JourneyColorNextActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* Shared click listener; the id selects which screen's handler runs on the target. */
public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 19 and any value outside 0 to 28 fall to the default branch,
     * which expects a ConfirmDialog target.
     */
    public final int id;
    /**
     * Object whose handling runs on click; its runtime type must match the class the chosen id
     * casts to, for example id 4 needs a BadgeQuestActivity and id 22 a PromptDialog.
     */
    public final Object target;

    /**
     * Note the argument order, target first and id second, which differs from the field order.
     */
    public ClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int caseId = this.id;
        // filterText starts as "" so case 10 still filters, with an empty string, when the search
        // input holds no text.
        String filterText = "";
        // Starts null so case 21 skips showing the keyboard when the system service lookup yields
        // no InputMethodManager.
        InputMethodManager inputMethodManager = null;
        switch (caseId) {
            // Cases 0 to 2 hand the target and the clicked view to static handlers on ad-library
            // classes; unlike the later cases they make no null check on the target first.
            case 0:
                com.applovin.impl.mediation.debugger.ui.testmode.a.c((com.applovin.impl.mediation.debugger.ui.testmode.a) this.target, view);
                return;
            case 1:
                com.inmobi.media.p4.a((com.inmobi.media.p4) this.target, view);
                return;
            case 2:
                com.inmobi.media.p8.a((com.inmobi.media.p8) this.target, view);
                return;
            case 3:
                AddWidgetActivity addWidgetActivity = (AddWidgetActivity) this.target;
                // From here on each branch runs checkNotNullParameter on the cast target, so a
                // null target throws before any handler code runs.
                Intrinsics.checkNotNullParameter(addWidgetActivity, "this$0");
                addWidgetActivity.showHintRewardDialog();
                return;
            case 4:
                BadgeQuestActivity badgeQuestActivity = (BadgeQuestActivity) this.target;
                Intrinsics.checkNotNullParameter(badgeQuestActivity, "this$0");
                badgeQuestActivity.finish();
                return;
            case 5:
                CardEventActivity cardEventActivity = (CardEventActivity) this.target;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                // While isUnlocking is true the click is ignored, so the screen stays open until
                // the unlock finishes.
                if (!cardEventActivity.isUnlocking) {
                    cardEventActivity.finish();
                    return;
                }
                return;
            case 6:
                ChristmasPromotionActivity christmasPromotionActivity = (ChristmasPromotionActivity) this.target;
                Intrinsics.checkNotNullParameter(christmasPromotionActivity, "this$0");
                // Opens the terms page with an ACTION_VIEW intent; if no installed app can handle
                // it, startActivity throws ActivityNotFoundException and the catch shows the
                // no-browser toast instead of crashing.
                try {
                    startActivitySafely(christmasPromotionActivity, new Intent("android.intent.action.VIEW").setData(Uri.parse("https://doc.example/coloring_kids_terms.html")));
                    return;
                } catch (ActivityNotFoundException e) {
                    ToastUtils.Companion.makeText(christmasPromotionActivity, R.string.toast_message_no_browser, 0).show();
                    return;
                }
            case 7:
                ChristmasPromotionStoreActivity christmasPromotionStoreActivity = (ChristmasPromotionStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(christmasPromotionStoreActivity, "this$0");
                // Clicks are ignored while the store is loading or a purchase is pending, so a
                // second purchase flow cannot start on top of the first.
                if (!christmasPromotionStoreActivity.isLoading() && !christmasPromotionStoreActivity.purchasePending) {
                    SubscriptionPlan selectedPlan = christmasPromotionStoreActivity.getLastPlanType();
                    // A null plan throws UninitializedPropertyAccessException naming
                    // mSelectedPlan, so a plan must be selected before this button is clicked.
                    if (selectedPlan != null) {
                        String sku = selectedPlan.sku;
                        String buttonText = "unknown";
                        // Maps the selected SKU to a coarse label for the analytics event; a SKU
                        // not listed keeps "unknown". For example "4.99usd_week" reports btn_text
                        // "week", and each of the five unlimited-hints SKUs reports
                        // "unlimitedHints".
                        switch (sku) {
                            case "5.99usd_50hints":
                                buttonText = "50hints";
                                break;
                            case "4.99usd_unlimitedhint":
                            case "9.99usd_unlimitedhints":
                            case "6.99usd_unlimitedhints_xmas":
                            case "29.99usd_unlimitedhints":
                            case "3.99usd_unlimitedhints":
                                buttonText = "unlimitedHints";
                                break;
                            case "4.99usd_week":
                                buttonText = "week";
                                break;
                            case "5.99usd_month_discount":
                            case "9.99usd_month_discount":
                            case "":
                            case "12.99usd_month":
                                buttonText = "month";
                                break;
                            case "89.99usd_year":
                            case "59.99usd_year_discount":
                            case "39.99usd_year_xmas":
                            case "9.99usd_year_discount":
                                buttonText = "year";
                                break;
                            case "1.99usd_12hints":
                                buttonText = "12hints";
                                break;
                        }
                        Analytics.Tracker.reportEvent(BundleHelper.createBundle("btn_text", buttonText), "HintStore_onClick");
                        // The plan is read a second time for the purchase itself, with the same
                        // rule that null throws.
                        SubscriptionPlan purchasePlan = christmasPromotionStoreActivity.getLastPlanType();
                        if (purchasePlan != null) {
                            PurchaseRequest purchaseRequest = null;
                            // Without a free trial, any yearly SKU is swapped for the
                            // YEARLY_WITHOUT_TRIAL plan, so the request uses that plan's sku and
                            // type rather than the selected one.
                            if (!christmasPromotionStoreActivity.freeTrialEnabled) {
                                if (PurchaseAcknowledger.SkuCatalog.isYearlySku(purchasePlan.sku)) {
                                    purchasePlan = SubscriptionPlan.YEARLY_WITHOUT_TRIAL;
                                }
                            }
                            // A request is only built when the merchandise lookup finds the SKU;
                            // if find returns null the click ends with no purchase and no error.
                            Merchandise find = MerchandiseLookup.find(purchasePlan.sku);
                            if (find != null) {
                                purchaseRequest = new PurchaseRequest(purchasePlan.sku, purchasePlan.type, find);
                            }
                            if (purchaseRequest != null) {
                                christmasPromotionStoreActivity.handleSkuPurchased(purchaseRequest, null);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                return;
            case 8:
                DialogStylePromotionActivity dialogStylePromotionActivity = (DialogStylePromotionActivity) this.target;
                Intrinsics.checkNotNullParameter(dialogStylePromotionActivity, "this$0");
                // The cancel click is logged before the activity finishes.
                dialogStylePromotionActivity.logCancelClick();
                dialogStylePromotionActivity.finish();
                return;
            case 9:
                DiamondRewardFinishActivity diamondRewardFinishActivity = (DiamondRewardFinishActivity) this.target;
                Intrinsics.checkNotNullParameter(diamondRewardFinishActivity, "this$0");
                // With the "daily_quest" switch on, the rewarded ad goes through AdController4
                // under the "hint" placement; otherwise through AdLoader with the activity's
                // adLocations list. Both paths show the ad at once when it is ready, and otherwise
                // start loading, start a timer and show loadingAdView.
                if (AdLoader.isEnabled("daily_quest")) {
                    HintAdCallback rewardListener = new HintAdCallback(diamondRewardFinishActivity);
                    if (AdController4.isRewardedReady("hint")) {
                        // The callback is registered before showRewardedAd so the reward result
                        // reaches this HintAdCallback.
                        AdController4.setAdCallback(rewardListener, "hint");
                        AdController4.showRewardedAd("hint", null);
                    } else {
                        // When the ad is not ready, it is requested for result and the callback is
                        // registered. The loading view stays visible while unlockTimer runs.
                        AdController4.loadRewardedAd(diamondRewardFinishActivity, "hint");
                        AdController4.setAdCallback(rewardListener, "hint");
                        diamondRewardFinishActivity.getUnlockTimer().start();
                        View questLoadingView = diamondRewardFinishActivity.loadingAdView;
                        if (questLoadingView != null) {
                            questLoadingView.setVisibility(0);
                        } else {
                            // Reached only when loadingAdView was never set; the exception then
                            // skips the analytics event below.
                            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                            throw null;
                        }
                    }
                } else {
                    HintAdCallback adCallback = new HintAdCallback(diamondRewardFinishActivity);
                    List<AdType> list = DiamondRewardFinishActivity.adLocations;
                    if (AdLoader.hasLoadedAd(diamondRewardFinishActivity, list)) {
                        AdLoader.showAd(diamondRewardFinishActivity, list, adCallback);
                    } else {
                        AdLoader.loadAd(diamondRewardFinishActivity, "hint", list, true);
                        // The timer is handed to the activity through setCountdownTimer before it
                        // starts, so the activity holds the running timer and can act on it later.
                        AdLoadTimer adLoadTimer = new AdLoadTimer(diamondRewardFinishActivity, adCallback);
                        diamondRewardFinishActivity.setCountdownTimer(adLoadTimer);
                        adLoadTimer.start();
                        View adLoadingView = diamondRewardFinishActivity.loadingAdView;
                        if (adLoadingView != null) {
                            adLoadingView.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                            throw null;
                        }
                    }
                }
                // The double-rewards click is reported on every path that does not throw,
                // including when the ad has only started loading; the event name is the activity's
                // analytics prefix followed by "_RewardsWindow_onClick".
                Analytics.Tracker.reportEvent(BundleHelper.createBundle("btn", "double rewards"), diamondRewardFinishActivity.getAnalyticsPrefix() + "_RewardsWindow_onClick");
                return;
            case 10:
                EventReportActivity eventReportActivity = (EventReportActivity) this.target;
                Intrinsics.checkNotNullParameter(eventReportActivity, "this$0");
                ((List) EventReportActivity.allEvents.getValue()).clear();
                AppCompatEditText appCompatEditText = eventReportActivity.searchInput;
                if (appCompatEditText != null) {
                    Editable text = appCompatEditText.getText();
                    if (text != null) {
                        String inputText = text.toString();
                        // A null string becomes "", so filterEvents always receives a non-null
                        // value.
                        filterText = inputText != null ? inputText : "";
                    }
                    eventReportActivity.filterEvents(filterText);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("etInput");
                throw null;
            case 11:
                EventStoreActivity eventStoreActivity = (EventStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(eventStoreActivity, "this$0");
                View monthlyView = eventStoreActivity.monthlyView;
                if (monthlyView != null) {
                    // Only an unselected monthly view reacts: the click toggles it from false to
                    // true, tells the activity selectMonthly(true) and sets selectedSku to the
                    // monthly discount SKU. Clicking an already selected view does nothing, and a
                    // monthlyView that was never set throws.
                    if (!monthlyView.isSelected()) {
                        View monthlyViewToToggle = eventStoreActivity.monthlyView;
                        if (monthlyViewToToggle != null) {
                            monthlyViewToToggle.setSelected(!monthlyViewToToggle.isSelected());
                            View toggledMonthlyView = eventStoreActivity.monthlyView;
                            if (toggledMonthlyView != null) {
                                eventStoreActivity.selectMonthly(toggledMonthlyView.isSelected());
                                eventStoreActivity.selectedSku = "9.99usd_month_discount";
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("monthlyView");
                throw null;
            case 12:
                CheckInViewHolder checkInViewHolder = (CheckInViewHolder) this.target;
                Intrinsics.checkNotNullParameter(checkInViewHolder, "this$0");
                // Disabled buttons ignore the click. On an enabled one the listener, if any, is
                // told to claim, then "15_days" is recorded as claimed and the reward buttons are
                // refreshed to show it.
                if (view.isEnabled()) {
                    CheckInAdapter.CheckInListener checkInListener = checkInViewHolder.listener;
                    if (checkInListener != null) {
                        checkInListener.onClaim();
                    }
                    checkInViewHolder.addRewardClaimed("15_days");
                    checkInViewHolder.updateRewardButtons();
                    return;
                }
                return;
            case 13:
                InputDialog.Holder inputHolder = (InputDialog.Holder) this.target;
                Intrinsics.checkNotNullParameter(inputHolder, "this$0");
                // Submits the edit text's current contents as a plain string.
                inputHolder.submit(inputHolder.editText.getText().toString());
                return;
            case 14:
                HalloweenPromotionStoreActivity halloweenPromotionStoreActivity = (HalloweenPromotionStoreActivity) this.target;
                Intrinsics.checkNotNullParameter(halloweenPromotionStoreActivity, "this$0");
                // Switches the store to the weekly plan.
                halloweenPromotionStoreActivity.applyPlanType(SubscriptionPlan.WEEKLY);
                return;
            // Cases 15 to 18 and 20 only close their activity.
            case 15:
                JourneyColorNextActivity journeyColorNextActivity = (JourneyColorNextActivity) this.target;
                Intrinsics.checkNotNullParameter(journeyColorNextActivity, "this$0");
                journeyColorNextActivity.finish();
                return;
            case 16:
                ModuleDetailActivity moduleDetailActivity = (ModuleDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(moduleDetailActivity, "this$0");
                moduleDetailActivity.finish();
                return;
            case 17:
                ModuleEventColorNextActivity moduleEventColorNextActivity = (ModuleEventColorNextActivity) this.target;
                Intrinsics.checkNotNullParameter(moduleEventColorNextActivity, "this$0");
                moduleEventColorNextActivity.finish();
                return;
            case 18:
                ModuleThemeActivity moduleThemeActivity = (ModuleThemeActivity) this.target;
                Intrinsics.checkNotNullParameter(moduleThemeActivity, "this$0");
                moduleThemeActivity.finish();
                return;
            case 20:
                PuzzleEventActivity puzzleEventActivity = (PuzzleEventActivity) this.target;
                Intrinsics.checkNotNullParameter(puzzleEventActivity, "this$0");
                puzzleEventActivity.finish();
                return;
            case 21:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                TextView searchView = searchActivity.etSearchView;
                if (searchView != null) {
                    // Clears the search text, moves focus back to the field and asks the input
                    // method to show the keyboard for it; each step re-reads etSearchView and
                    // throws if it was never set.
                    searchView.setText("", TextView.BufferType.NORMAL);
                    TextView focusView = searchActivity.etSearchView;
                    if (focusView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                        throw null;
                    }
                    focusView.requestFocus();
                    TextView inputView = searchActivity.etSearchView;
                    if (inputView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                        throw null;
                    }
                    Object systemService = searchActivity.getSystemService("input_method");
                    // A service that is missing or is not an InputMethodManager yields null, and
                    // the keyboard step is then skipped without error.
                    InputMethodManager systemManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (systemManager != null) {
                        inputMethodManager = systemManager;
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(inputView, 0);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("etSearchView");
                throw null;
            case 22:
                PromptDialog promptDialog = (PromptDialog) this.target;
                Intrinsics.checkNotNullParameter(promptDialog, "this$0");
                // dismissAllowingStateLoss lets the dialog close even after its host has saved
                // instance state, where plain dismiss would throw.
                promptDialog.dismissAllowingStateLoss();
                return;
            case 23:
                DailyGuideDialog dailyGuideDialog = (DailyGuideDialog) this.target;
                Intrinsics.checkNotNullParameter(dailyGuideDialog, "this$0");
                // The close click is reported before the dialog is dismissed.
                Analytics.Tracker.reportEvent(BundleHelper.createBundle("Button", "close"), "daily_GuideDialog_onClick");
                dailyGuideDialog.dismissAllowingStateLoss();
                return;
            case 24:
                RefreshableListFragment refreshableListFragment = (RefreshableListFragment) this.target;
                Intrinsics.checkNotNullParameter(refreshableListFragment, "this$0");
                SmartRefreshLayout smartRefreshLayout = refreshableListFragment.swipeLayout;
                if (smartRefreshLayout != null) {
                    // Starts the refresh layout's refresh from code, as if the user had pulled to
                    // refresh.
                    smartRefreshLayout.autoRefresh();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeLayout");
                    throw null;
                }
            case 25:
                CheckInRewardDialog checkInRewardDialog = (CheckInRewardDialog) this.target;
                Intrinsics.checkNotNullParameter(checkInRewardDialog, "this$0");
                FragmentActivity activity = checkInRewardDialog.getActivity();
                // When the dialog is no longer attached to an activity, no reward is requested,
                // but the click is still reported below.
                if (activity != null) {
                    View rewardLoadingView = checkInRewardDialog.loadingView;
                    if (rewardLoadingView != null) {
                        rewardLoadingView.setVisibility(0);
                        // The loading view is shown before the reward request, and
                        // DoubleRewardCallback receives both the dialog and its activity to handle
                        // the result.
                        checkInRewardDialog.getHelper().requestReward(activity, new DoubleRewardCallback(checkInRewardDialog, activity));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", checkInRewardDialog.getRewardType());
                bundle.putString("button", "double");
                Analytics.Tracker.reportEvent(bundle, "CheckinEvent_DailyReward_onClick");
                return;
            case 26:
                RemoveAdsOffer removeAdsOffer = (RemoveAdsOffer) this.target;
                Intrinsics.checkNotNullParameter(removeAdsOffer, "this$0");
                // Remove-ads is bought as an "inapp" product; if no merchandise matches its SKU,
                // the click does nothing.
                String removeAdsSku = PurchaseAcknowledger.SkuCatalog.REMOVE_ADS_SKU();
                Merchandise removeAdsMerchandise = MerchandiseLookup.find(removeAdsSku);
                if (removeAdsMerchandise != null) {
                    removeAdsOffer.purchase(new PurchaseRequest(removeAdsSku, "inapp", removeAdsMerchandise));
                }
                return;
            case 27:
                GachaGiftDialog gachaGiftDialog = (GachaGiftDialog) this.target;
                Intrinsics.checkNotNullParameter(gachaGiftDialog, "this$0");
                gachaGiftDialog.dismissAllowingStateLoss();
                // Here the dialog is dismissed first and the close click reported after.
                Analytics.Tracker.reportEvent(BundleHelper.createBundle("button", "close"), "GachaEvent_GetGiftDialog_onClick");
                return;
            case 28:
                NoticeDialog noticeDialog = (NoticeDialog) this.target;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                noticeDialog.dismissAllowingStateLoss();
                return;
            default:
                // Id 19 and any id outside 0 to 28 land here. The confirm listener, if set, runs
                // before the dialog is dismissed, and the dialog closes even when no listener is
                // set.
                DiamondConfirmDialog confirmDialog = (DiamondConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                DiamondConfirmDialog.ConfirmListener listener = confirmDialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                confirmDialog.dismissAllowingStateLoss();
                return;
        }
    }

    /**
     * Logs the call through the SafeDK Logger and returns without action for a null intent.
     * Otherwise it reports the intent to BrandSafetyUtils under the "bolts" tag and starts it; a
     * missing handler still throws ActivityNotFoundException to the caller, which case 6 catches.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
