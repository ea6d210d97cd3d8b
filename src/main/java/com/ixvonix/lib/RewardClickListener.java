/*
 * Routes clicks from many screens and dialogs through one listener class: each instance pairs a
 * target object with a case index, and onClick switches on that index, casts the target to the
 * screen type that case expects, and calls its action. Many cases then record an analytics event
 * by building a Bundle with BundleHelper and passing it, with an event name, to Analytics.Tracker.
 * Instances hold only their two final fields, so a listener always runs the same branch for the
 * same target. Browser launches go through startActivityTracked, which passes the Intent to an
 * ad-click check before starting the activity.
 */
package com.ixvonix.lib;

import kotlin.Triple;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.PuzzleEventTaskView;
import java.util.List;

import com.yalantis.ucrop.view.GestureCropImageView;


import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;


/**
 * A switch-based click handler that stands in for many small listeners; the constructor's case
 * index must match the runtime type of the target, or the cast in onClick throws
 * ClassCastException on the first click.
 */
public final class RewardClickListener implements View.OnClickListener {
    /**
     * The screen, dialog, view holder or fragment whose action the chosen case invokes; it is cast
     * per case, so its type is fixed by caseIndex.
     */
    public final Object target;
    public final int caseIndex; // selects which handler onClick runs

    /**
     * Stores both values unchanged; no check ties the index to the target type here, so a mismatch
     * only shows up when the view is clicked.
     */
    public RewardClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Runs one branch per click and never returns a value; several branches throw when a required
     * field of the owner is still unset rather than silently doing nothing.
     */
    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        // Declared outside the switch so case 16 starts from this default.
        PuzzleEventTaskView taskView = null;
        // Indices with no case of their own, such as 0, 1, 2 or 5, all fall to the default branch,
        // which expects a FuriousRacingEventDialog2 target.
        switch (caseIndex) {
            case 3: {
                // Case 3 only opens the reward dialog on the widget screen; no event is reported
                // here.
                AddWidgetActivity owner = (AddWidgetActivity) this.target;
                int initialState = AddWidgetActivity.INITIAL_STATE;
                // Throws if the target is null, so every branch below can use owner without
                // further checks.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.showAdRewardDialog();
                break;
            }
            case 4: {
                ChristmasPromotionActivity owner = (ChristmasPromotionActivity) this.target;
                int constant = ChristmasPromotionActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The whole branch, purchase and analytics alike, runs only when hasAnySku() is
                // false; with a SKU already owned the click does nothing.
                if (!owner.hasAnySku()) {
                    // A pending purchase skips the purchase attempt but still falls through to the
                    // analytics report below.
                    if (!owner.purchasePending) {
                        SubscriptionPlan selectedPlan = owner.getSelectedPlan();
                        // A null selected plan is treated as an unset field and throws, naming
                        // mSelectedPlan, instead of skipping the purchase.
                        if (selectedPlan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                            throw null;
                        }
                        // When the plan's SKU has no matching Merchandise, no purchase request is
                        // made, yet the click is still reported.
                        Merchandise merchandise = MerchandiseLookup.findMerchandise(selectedPlan.sku);
                        if (merchandise != null) {
                            SubscriptionPlan plan = owner.getSelectedPlan();
                            if (plan == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                                throw null;
                            }
                            String skuId = plan.sku;
                            String type = plan.skuType;
                            // The request carries the plan's SKU id and SKU type together with the
                            // looked-up Merchandise; the second argument to handleSkuPurchased is
                            // passed as null.
                            PurchaseRequest request = new PurchaseRequest(skuId, type, merchandise);
                            owner.handleSkuPurchased(request, null);
                        }
                    }
                    SubscriptionPlan selectedPlan = owner.getSelectedPlan();
                    if (selectedPlan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    String btnText;
                    // Maps the plan's ordinal to the reported label, e.g. ordinal 5 gives
                    // "sub_year_without_trial" and ordinal 3 gives "sub_week"; any ordinal outside
                    // the listed ones throws NoWhenBranchMatchedException.
                    switch (selectedPlan.ordinal()) {
                        case 1:
                        case 6:
                        case 10:
                        case 12:
                            btnText = "sub_month";
                            break;
                        case 5:
                            btnText = "sub_year_without_trial";
                            break;
                        case 2:
                        case 3:
                            btnText = "sub_week";
                            break;
                        case 0:
                        case 4:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                            btnText = "sub_year";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    Context context = Analytics.appContext;
                    // The event bundle pairs the button label with the screen's source, so both
                    // values land in one ChristmasPage_onClick event.
                    Bundle params = BundleHelper.withString("btn_text", btnText);
                    params.putString("from", owner.getFromSource());
                    Unit unit = Unit.INSTANCE;

                    Analytics.Tracker.reportEvent(params, "ChristmasPage_onClick");
                }
                break;
            }
            case 6: {
                CoinBonusActivity owner = (CoinBonusActivity) this.target;
                String label = CoinBonusActivity.TAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Claims the bonus with false as its argument before reporting, so the event is
                // sent even if claiming has no visible effect.
                owner.claimCoins(false);
                Context context = Analytics.appContext;
                Bundle params = BundleHelper.withString("button", "claim");
                // BONUS_SIZE is a static constant, so every claim reports the same size value.
                params.putInt("size", CoinBonusActivity.BONUS_SIZE);
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(params, "TaskFinishedActivity_CoinBonus_onClick");
                break;
            }
            case 7: {
                CropActivity owner = (CropActivity) this.target;
                Bitmap.CompressFormat format = CropActivity.COMPRESS_FORMAT;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                GestureCropImageView cropView = owner.mGestureCropImageView;
                if (cropView != null) {
                    // Rotates the crop image a quarter turn; setImageToWrapCropBounds(true) then
                    // brings the rotated image back to cover the crop frame.
                    cropView.postRotate(90);
                    // The field is read again after rotating and must still be set, or the
                    // unset-property exception is thrown.
                    GestureCropImageView cropView2 = owner.mGestureCropImageView;
                    if (cropView2 != null) {
                        cropView2.setImageToWrapCropBounds(true);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                    throw null;
                }
            }
            case 8: {
                DialogStylePromotionStoreActivity owner = (DialogStylePromotionStoreActivity) this.target;
                int constant = DialogStylePromotionStoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                try {
                    // Opens a fixed web page in whatever app handles ACTION_VIEW for that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://doc.example/coloring_kids_privacy.html"));
                    startActivityTracked(owner, intent);
                } catch (ActivityNotFoundException e) {
                    int taskLog = ToastUtils.taskLog;
                    ToastUtils.instance.makeText(owner, R.string.toast_message_no_browser, 0).show();
                }
                break;
            }
            case 9: {
                CheckInViewHolder owner = (CheckInViewHolder) this.target;
                Triple<Integer, Integer, Integer> dayCountOverride = CheckInViewHolder.dayCountOverride;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Disabled buttons are ignored, so a reward can only be claimed while its button
                // is enabled; view must be non-null here.
                if (view.isEnabled()) {
                    CheckInAdapter.CheckInListener listener = owner.listener;
                    if (listener != null) {
                        // The listener is optional, but the claim is recorded and the buttons
                        // refreshed even without one.
                        listener.onClaim();
                    }
                    // Records the "7_days" reward as claimed before updateRewardButtons, so the
                    // refresh sees the new state.
                    owner.addRewardClaimed("7_days");
                    owner.updateRewardButtons();
                }
                break;
            }
            case 11: {
                HalloweenPromotionActivity owner = (HalloweenPromotionActivity) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Selects the discounted monthly plan and reports it under the same event name as
                // case 4, with "month" as the label.
                owner.selectPlan(SubscriptionPlan.MONTHLY_DISCOUNT);
                Context context = Analytics.appContext;
                Bundle params = BundleHelper.withString("btn_text", "month");
                params.putString("from", owner.getFromSource());
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(params, "ChristmasPage_onClick");
                break;
            }
            case 12: {
                HalloweenPromotionStoreActivity owner = (HalloweenPromotionStoreActivity) this.target;
                int defaultValue = HalloweenPromotionStoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Delegates opening the terms page to the activity's own openUrl rather than
                // startActivityTracked.
                owner.openUrl("https://doc.example/coloring_kids_terms.html");
                break;
            }
            case 16: {
                PuzzleEventActivity owner = (PuzzleEventActivity) this.target;
                int constant = PuzzleEventActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Only a click on a PuzzleEventTaskView opens a task; any other view leaves
                // taskView null and the branch ends.
                if (view instanceof PuzzleEventTaskView) {
                    taskView = (PuzzleEventTaskView) view;
                }
                if (taskView != null) {
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    if (taskBrief != null) {
                        // With no event info, or an event without an id, the click is ignored and
                        // no task is opened, e.g. an id of null stops before openTask.
                        PuzzleEventInfo puzzleEventInfo = owner.eventInfo;
                        if (puzzleEventInfo != null) {
                            String eventKey = puzzleEventInfo.getId();
                            if (eventKey == null) {
                                break;
                            }
                            // The task opens before the event is reported, and the report ties the
                            // event id to the clicked card's id.
                            owner.openTask(taskBrief);
                            Context appContext = Analytics.appContext;
                            Bundle params = BundleHelper.withString("eventKey", eventKey);
                            params.putString("cardName", taskBrief.getId());
                            Unit unit = Unit.INSTANCE;
                            Analytics.Tracker.reportEvent(params, "PuzzleEvent_Image_onClick");
                            break;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            case 17: {
                ScratchcardEventActivity owner = (ScratchcardEventActivity) this.target;
                int constant = ScratchcardEventActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ScratchcardScratchAreaView scratchAreaView = owner.scratchAreaView;
                if (scratchAreaView != null) {
                    // Clicks while the user is scratching are dropped, so onGetMore and its event
                    // only fire between scratches.
                    if (!scratchAreaView.isScratching()) {
                        owner.onGetMore();
                        Context appContext = Analytics.appContext;
                        Analytics.Tracker.reportSimpleEvent("HalloweenScratch_GetMoreButton_onClick");
                        break;
                    } else {
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scratchAreaView");
                    throw null;
                }
            }
            case 18: {
                SearchActivity owner = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Treats the click as a back press, so SearchActivity's own back handling decides
                // what closes.
                owner.onBackPressed();
                break;
            }
            case 20: {
                BlackFridayRewardDialog owner = (BlackFridayRewardDialog) this.target;
                int defaultValue = BlackFridayRewardDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Closes the dialog even if its state is already saved, then reports the click.
                owner.dismissAllowingStateLoss();
                Context context = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("BFSale_BenefitClaimDialog_onClick");
                break;
            }
            case 22: {
                CheckInRewardDialog owner = (CheckInRewardDialog) this.target;
                int defaultValue = CheckInRewardDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CheckInRewardDialog.RewardListener listener = owner.listener;
                if (listener != null) {
                    // The listener hears false before the dialog closes; with no listener the
                    // dialog still closes and the event is sent.
                    listener.onResult(false);
                }
                owner.dismissAllowingStateLoss();
                Context context = Analytics.appContext;
                Bundle params = new Bundle();
                // The bundle records which reward type was shown together with the fixed "claim"
                // button name.
                params.putString("type", owner.getRewardType());
                params.putString("button", "claim");
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(params, "CheckinEvent_DailyReward_onClick");
                break;
            }
            case 23: {
                PremiumHintStoreDialog owner = (PremiumHintStoreDialog) this.target;
                String tag = PremiumHintStoreDialog.TAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                PurchaseAcknowledger acknowledger = PurchaseAcknowledger.instance;
                // static call through a typed null reference
                String sku = PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU();
                Merchandise merchandise = MerchandiseLookup.findMerchandise(sku);
                // Buys only when no purchase is under way, the SKU has Merchandise and that item
                // is available; a null in-progress value counts as not in progress.
                if (!Boolean.TRUE.equals(BillingManager.purchaseInProgress.getValue()) && merchandise != null && merchandise.available) {
                    // The unlimited-hints SKU is always requested as an "inapp" purchase.
                    PurchaseRequest request = new PurchaseRequest(sku, "inapp", merchandise);
                    owner.handlePurchase(request);
                }
                break;
            }
            case 24: {
                ConstellationsEventVideoDialog owner = (ConstellationsEventVideoDialog) this.target;
                int defaultValue = ConstellationsEventVideoDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentActivity activity = owner.getActivity();
                // Without an attached activity the click does nothing, since the controller needs
                // one to show its content.
                if (activity != null) {
                    View progressBar = owner.progressBar;
                    if (progressBar != null) {
                        // The progress bar is shown first and stays visible until RewardCallback,
                        // built from the dialog and activity, handles the outcome.
                        progressBar.setVisibility(View.VISIBLE);
                        owner.controller.show(activity, new RewardCallback(owner, activity));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                } else {
                    break;
                }
            }
            case 25: {
                DeleteConfirmDialog owner = (DeleteConfirmDialog) this.target;
                int defaultState = DeleteConfirmDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                DeleteConfirmDialog.DeleteConfirmListener listener = owner.listener;
                if (listener != null) {
                    // Calls onCancel, not a confirm action, before dismissing, so this button
                    // cancels the delete.
                    listener.onCancel();
                }
                owner.dismissAllowingStateLoss();
                break;
            }
            case 27: {
                TabPagerFragment owner = (TabPagerFragment) this.target;
                String tag = TabPagerFragment.TAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String historyTag = CardEventHistoryFragment.TAG;
                boolean showPlayButton = true;
                // Builds the event history dialog with its play button shown.
                BaseDialogFragment2 eventListDialog = CardEventHistoryFragment.Factory.INSTANCE.newInstance(showPlayButton);
                // Using the child fragment manager ties the dialog to this fragment rather than to
                // the activity.
                FragmentManager manager = owner.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                // Shown under the "theme_event_history" tag, which is how the manager can find it
                // again.
                eventListDialog.show(manager, "theme_event_history");
                break;
            }
            case 28: {
                FreeDiamondDialog owner = (FreeDiamondDialog) this.target;
                int defaultValue = FreeDiamondDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Only dismisses; no event or listener call is made.
                owner.dismissAllowingStateLoss();
                break;
            }
            default: {
                // Catches every index not listed above, so a new case added without its own branch
                // lands here and needs a FuriousRacingEventDialog2 target.
                FuriousRacingEventDialog2 owner = (FuriousRacingEventDialog2) this.target;
                String tag = FuriousRacingEventDialog2.TAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismissAllowingStateLoss();
                break;
            }
        }
    }


    /**
     * Logs the call, runs the library's ad-click detection on the Intent, then starts the
     * activity; ActivityNotFoundException is not caught here and reaches the caller, as case 8
     * expects.
     */
    public static void startActivityTracked(Context context, Intent intentObj) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        {
            // A null Intent returns quietly after logging, without starting anything or raising an
            // error.
            if (intentObj == null) {
                return;
            }

            // Detection runs before startActivity, so it sees the Intent even when the launch
            // later fails.
            BrandSafetyUtils.detectAdClick(intentObj, "bolts");
            context.startActivity(intentObj);
        }
    }

}
