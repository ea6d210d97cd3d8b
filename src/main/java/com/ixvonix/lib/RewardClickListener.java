package com.ixvonix.lib;

import kotlin.Triple;
import kotlin.Unit;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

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
 * One click listener serves many screens: caseIndex picks the handler, and target must be the
 * exact type that case casts to, or the click throws ClassCastException.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Values 0 to 28 each have their own case; any other value, negatives included, falls to the
     * default branch.
     */
    public final int caseIndex; // selects which handler onClick runs

    public RewardClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 3: {
                AddWidgetActivity owner = (AddWidgetActivity) this.target;
                int initialState = AddWidgetActivity.INITIAL_STATE;
                Intrinsics.f(owner, "this$0");
                owner.showAdRewardDialog();
                break;
            }
            case 6: {
                CoinBonusActivity owner = (CoinBonusActivity) this.target;
                String label = CoinBonusActivity.TAG;
                Intrinsics.f(owner, "this$0");
                owner.claimCoins(false);
                Context context = Analytics.appContext;
                Bundle params = BundleHelper.withString("button", "claim");
                params.putInt("size", CoinBonusActivity.BONUS_SIZE);
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(params, "TaskFinishedActivity_CoinBonus_onClick");
                break;
            }
            case 7: {
                CropActivity owner = (CropActivity) this.target;
                Bitmap.CompressFormat format = CropActivity.COMPRESS_FORMAT;
                Intrinsics.f(owner, "this$0");
                GestureCropImageView cropView = owner.mGestureCropImageView;
                if (cropView != null) {
                    // The rotation has to come before the wrap call, so that the image is refitted
                    // to the crop bounds at its new angle.
                    cropView.postRotate(90);
                    // The field is read again after rotating and must still be non-null, or the
                    // click aborts.
                    GestureCropImageView cropView2 = owner.mGestureCropImageView;
                    if (cropView2 != null) {
                        cropView2.setImageToWrapCropBounds(true);
                        break;
                    } else {
                        Intrinsics.n("mGestureCropImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.n("mGestureCropImageView");
                    throw null;
                }
            }
            case 9: {
                CheckInViewHolder owner = (CheckInViewHolder) this.target;
                Triple<Integer, Integer, Integer> dayCountOverride = CheckInViewHolder.dayCountOverride;
                Intrinsics.f(owner, "this$0");
                // Disabled buttons ignore the click. The listener is optional, but the reward is
                // recorded and the buttons refreshed either way.
                if (view.isEnabled()) {
                    CheckInAdapter.CheckInListener listener = owner.listener;
                    if (listener != null) {
                        listener.onClaim();
                    }
                    owner.addRewardClaimed("7_days");
                    // Runs after addRewardClaimed, so the buttons reflect the reward just
                    // recorded.
                    owner.updateRewardButtons();
                }
                break;
            }
            case 11: {
                HalloweenPromotionActivity owner = (HalloweenPromotionActivity) this.target;
                Intrinsics.f(owner, "this$0");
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
                Intrinsics.f(owner, "this$0");
                owner.openUrl("https://doc.example/coloring_kids_terms.html");
                break;
            }
            case 17: {
                ScratchcardEventActivity owner = (ScratchcardEventActivity) this.target;
                int constant = ScratchcardEventActivity.DEFAULT_VALUE;
                Intrinsics.f(owner, "this$0");
                ScratchcardScratchAreaView scratchAreaView = owner.scratchAreaView;
                if (scratchAreaView != null) {
                    // Get More is ignored while a scratch is in progress.
                    if (!scratchAreaView.isScratching()) {
                        owner.onGetMore();
                        Context appContext = Analytics.appContext;
                        Analytics.Tracker.reportSimpleEvent("HalloweenScratch_GetMoreButton_onClick");
                        break;
                    } else {
                        break;
                    }
                } else {
                    Intrinsics.n("scratchAreaView");
                    throw null;
                }
            }
            case 18: {
                SearchActivity owner = (SearchActivity) this.target;
                Intrinsics.f(owner, "this$0");
                owner.onBackPressed();
                break;
            }
            case 22: {
                CheckInRewardDialog owner = (CheckInRewardDialog) this.target;
                int defaultValue = CheckInRewardDialog.DEFAULT_VALUE;
                Intrinsics.f(owner, "this$0");
                CheckInRewardDialog.RewardListener listener = owner.listener;
                if (listener != null) {
                    // The listener gets false before the dialog is dismissed; the claim event is
                    // reported afterwards.
                    listener.onResult(false);
                }
                owner.dismissAllowingStateLoss();
                Context context = Analytics.appContext;
                Bundle params = new Bundle();
                params.putString("type", owner.getRewardType());
                params.putString("button", "claim");
                Unit unit = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(params, "CheckinEvent_DailyReward_onClick");
                break;
            }
            case 28: {
                FreeDiamondDialog owner = (FreeDiamondDialog) this.target;
                int defaultValue = FreeDiamondDialog.DEFAULT_VALUE;
                Intrinsics.f(owner, "this$0");
                owner.dismissAllowingStateLoss();
                break;
            }
            default: {
                // Handles every caseIndex without its own case, so the target must be a
                // FuriousRacingEventDialog2.
                FuriousRacingEventDialog2 owner = (FuriousRacingEventDialog2) this.target;
                String tag = FuriousRacingEventDialog2.TAG;
                Intrinsics.f(owner, "this$0");
                owner.dismissAllowingStateLoss();
                break;
            }
        }
    }


    /**
     * Starts the intent after passing it to BrandSafetyUtils.detectAdClick;
     * ActivityNotFoundException reaches the caller.
     */
    public static void startActivityTracked(Context context, Intent intentObj) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        {
            // A null intent starts nothing and is not passed on.
            if (intentObj == null) {
                return;
            }

            // Runs before startActivity, so the intent is recorded even if no activity can handle
            // it.
            BrandSafetyUtils.detectAdClick(intentObj, "bolts");
            context.startActivity(intentObj);
        }
    }

}
