/*
 * Click handler for the promotion screen whose mode picks the action. Mode 0 logs a cancel click
 * and closes the activity. Any other mode tries to buy the selected plan and reports an analytics
 * event. That path runs only while hasAnySku is false. A pending purchase blocks a second purchase
 * but not the event. The selected plan must be set before such a click, or an
 * uninitialised-property exception is thrown.
 */
package com.ixvonix.lib;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.Merchandise;

public final class PromoClickListener implements View.OnClickListener {
    public final HalloweenPromotionActivity activity;
    public final int mode;

    public PromoClickListener(HalloweenPromotionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                HalloweenPromotionActivity host = activity;
                boolean promoShown = HalloweenPromotionActivity.halloweenPromoShown;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The cancel is logged before finish closes the screen.
                host.logCancelClick();
                host.finish();
                break;
            }
            default: {
                HalloweenPromotionActivity host = activity;
                boolean promoShown = HalloweenPromotionActivity.halloweenPromoShown;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // When hasAnySku is true, the whole click is ignored, including the analytics
                // event.
                if (!host.hasAnySku()) {
                    // A pending purchase skips only the purchase; the report below still runs, so
                    // taps made while pending are counted.
                    if (!host.purchasePending) {
                        SubscriptionPlan selectedPlan = host.getSelectedPlan();
                        if (selectedPlan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                            throw null;
                        }
                        // A plan whose SKU has no merchandise entry is not purchased, and nothing
                        // is reported for that.
                        Merchandise merchandise = MerchandiseLookup.findMerchandise(selectedPlan.skuId);
                        if (merchandise != null) {
                            SubscriptionPlan plan = host.getSelectedPlan();
                            if (plan == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                                throw null;
                            }
                            PurchaseRequest request = new PurchaseRequest(plan.skuId, plan.type, merchandise);
                            host.handleSkuPurchased(request, null);
                        }
                    }
                    SubscriptionPlan currentPlan = host.getSelectedPlan();
                    if (currentPlan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    String from;
                    // The plan ordinal picks the button label sent to analytics. Ordinals 0, 4, 7,
                    // 8, 9 and 11 give sub_year; 1, 6, 10 and 12 give sub_month; 2 and 3 give
                    // sub_week; 5 gives sub_year_without_trial. Any other ordinal throws
                    // NoWhenBranchMatchedException, so a new plan constant without a label breaks
                    // the click.
                    switch (currentPlan.ordinal()) {
                        case 0:
                        case 4:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                            from = "sub_year";
                            break;
                        case 1:
                        case 6:
                        case 10:
                        case 12:
                            from = "sub_month";
                            break;
                        case 2:
                        case 3:
                            from = "sub_week";
                            break;
                        case 5:
                            from = "sub_year_without_trial";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Context appContext = Analytics.appContext;
                    // The bundle carries btn_text and the screen's from source, while the event
                    // name stays fixed for every plan.
                    Bundle createBundle = BundleHelper.createBundle("btn_text", from);
                    createBundle.putString("from", host.getFromSource());
                    Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(createBundle, "ChristmasPage_onClick");
                }
                break;
            }
        }
    }
}
