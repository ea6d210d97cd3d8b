/*
 * Handles a tap on a store item. A tap is dropped while a purchase is pending; otherwise it is
 * logged and reported to analytics under a button label mapped from the product id, then acted on
 * by the view's tag. The activity, product id, callback and merchandise are captured at
 * construction and read on every click. On a reward tap, the view model that branch uses must
 * already be initialized, or an exception is thrown.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.Merchandise;

/**
 * Store item click. The view's tag decides the action: a PurchaseRequest starts a purchase, and a
 * MerchandiseReward grants hints, either through an ad or directly.
 */
public final class MerchandiseClickListener implements View.OnClickListener {
    /**
     * May be null, which maps to the label video; any id not listed maps to unknown.
     */
    public final String productId;
    /**
     * Passed only to the purchase path; the reward path never calls it.
     */
    public final Function1<? super Boolean, Unit> purchaseCallback;
    /**
     * Put into the result intent only when an immediate result is requested.
     */
    public final Merchandise merchandise;
    public final HintStoreBaseActivity activity;

    public MerchandiseClickListener(HintStoreBaseActivity activity, String productId, Function1<? super Boolean, Unit> purchaseCallback, Merchandise merchandise) {
        this.activity = activity;
        this.productId = productId;
        this.purchaseCallback = purchaseCallback;
        this.merchandise = merchandise;
    }

    @Override
    public final void onClick(View view) {
        HintStoreBaseActivity activity = this.activity;
        String productId = this.productId;
        Function1<? super Boolean, Unit> purchaseCallback = this.purchaseCallback;
        Merchandise merchandise = this.merchandise;
        // These checks throw if the captured activity or merchandise is null, before the tag is
        // read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(merchandise, "$it");
        Object tag = view.getTag();
        // Logged before the early return, so ignored clicks still appear in the log.
        String msg = "onClick merchandise, isPurchasingInProgress: " + activity.purchasePending + ", isPreparingPurchaseInfo: " + activity.hasAnySku() + ", type: " + tag;
        AppLogger.log("fk1", msg);
        // Ignore the click while a purchase is pending. Also ignore a PurchaseRequest tag while
        // hasAnySku() is true, which the log line reports as preparing purchase info.
        if ((tag instanceof PurchaseRequest && activity.hasAnySku()) || activity.purchasePending) {
            return;
        }
        String buttonText;
        if (productId == null) {
            buttonText = "video";
        } else {
            switch (productId) {
                case "1.99usd_week_discount":
                case "4.99usd_week":
                case "4.99usd_week_discount":
                    buttonText = "week";
                    break;
                case "4.99usd_unlimitedhint":
                case "9.99usd_unlimitedhints":
                    buttonText = "unlimitedHints";
                    break;
                // This id and the remove-ads one send an extra store_props_onClick event with
                // their own button name; the unlimited-hints ids get theirs after the switch.
                case "5.99usd_50hints": {
                    Bundle bundle = BundleHelper.bundleOf("button", "Hint x 50");
                    Analytics.Tracker.reportEvent(bundle, "store_props_onClick");
                    buttonText = "50hints";
                    break;
                }
                case "5.99usd_month_discount":
                    buttonText = "month";
                    break;
                case "6.99usd_unlimitedhints_xmas":
                    buttonText = "unlimitedHints";
                    break;
                case "6.99_remove_ads": {
                    Bundle bundle = BundleHelper.bundleOf("button", "Remove all ads");
                    Analytics.Tracker.reportEvent(bundle, "store_props_onClick");
                    buttonText = "remove_ad";
                    break;
                }
                // Several ids share a label; for example, all four year ids report year.
                case "89.99usd_year":
                case "39.99usd_year_xmas":
                case "59.99usd_year_discount":
                case "9.99usd_year_discount":
                    buttonText = "year";
                    break;
                case "":
                case "12.99usd_month":
                    buttonText = "month";
                    break;
                case "1.99usd_12hints":
                    buttonText = "12hints";
                    break;
                case "3.99usd_unlimitedhints":
                case "29.99usd_unlimitedhints":
                    buttonText = "unlimitedHints";
                    break;
                case "5.99usd_removeads":
                    buttonText = "remove_ad";
                    break;
                default:
                    buttonText = "unknown";
                    break;
            }
        }

        // Runs for every id labelled unlimitedHints, so those clicks send two events: this one and
        // the prefixed onClick event.
        if (Intrinsics.areEqual(buttonText, "unlimitedHints")) {
            Bundle bundle = BundleHelper.bundleOf("button", "Unlimited Hints");
            Analytics.Tracker.reportEvent(bundle, "store_props_onClick");
        }

        // If getEventPrefix() returns store, a tap on the 12-hint id sends store_onClick with
        // btn_text 12hints.
        String eventName = activity.getEventPrefix() + "_onClick";
        Bundle bundle = BundleHelper.bundleOf("btn_text", buttonText);
        Analytics.Tracker.reportEvent(bundle, eventName);
        // Reached only when no purchase is pending and hasAnySku() is false; the tag and the
        // callback go to the activity.
        if (tag instanceof PurchaseRequest) {
            Intrinsics.checkNotNullExpressionValue(tag, "tag");
            activity.handleSkuPurchased((PurchaseRequest) tag, purchaseCallback);
        } else if (tag instanceof MerchandiseReward) {
            // The ad_hint flag, which defaults to true, chooses between earning hints through an
            // ad and granting them at once.
            if (AdHintTracker.getBoolean(activity, "ad_hint", true)) {
                BillingViewModel billingViewModel = activity.mBillingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                }

                // A user who already has unlimited hints gets a toast and nothing else.
                if (billingViewModel.hasUnlimitedHints()) {
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_already_unlimited_hints, 0).show();
                } else {
                    // Readiness is judged in one of two ways. With the hint placement enabled, a
                    // rewarded ad must be ready; otherwise an ad must be allowed at the activity's
                    // ad locations. The same enabled check then picks which show method runs.
                    if (AdLoader.isEnabled("hint") ? AdController4.isRewardedReady("hint") : AdLoader.canShowAd(activity, HintStoreBaseActivity.adLocations)) {
                        if (AdLoader.isEnabled("hint")) {
                            Intrinsics.checkNotNullExpressionValue(tag, "tag");
                            activity.showHintRewardVideo((MerchandiseReward) tag);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(tag, "tag");
                            activity.showHintAd((MerchandiseReward) tag);
                        }
                    } else {
                        // With no ad ready, a dialog is shown instead, and its listener receives
                        // the activity and the tag.
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                        WatchAdDialog dialog = WatchAdDialog.Companion.newInstance("hint_store");
                        dialog.setListener(new HintRewardListener(activity, tag));
                        dialog.show(fragmentManager, "hint");
                    }
                }
            } else {
                HintRewardViewModel hintRewardViewModel = activity.hintRewardViewModel;
                if (hintRewardViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                    throw null;
                }

                // Grants the fixed reward count directly, then notifies the activity with the same
                // number.
                int rewardHints = HintsManager.rewardHintCount;
                hintRewardViewModel.addHints(rewardHints);
                activity.onHintsGranted(rewardHints);
                // When the launching intent asks for an immediate result, the activity returns
                // RESULT_OK (-1) with the merchandise and finishes; otherwise it stays open.
                if (activity.getIntent().getBooleanExtra("immediate_result", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("make_reward", true);
                    intent.putExtra("merchandise_info", merchandise);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
            }
        }

    }
}
