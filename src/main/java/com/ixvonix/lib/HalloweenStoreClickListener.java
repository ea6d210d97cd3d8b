/*
 * Serves as one click listener for two buttons of HalloweenPromotionStoreActivity, picked by the
 * int given to the constructor. Type 0 closes the screen; any other value selects the monthly
 * discount plan on the activity and reports a subscribe-click analytics event.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.activity.HalloweenPromotionStoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HalloweenStoreClickListener implements View.OnClickListener {
    public final HalloweenPromotionStoreActivity activity;

    public HalloweenStoreClickListener(HalloweenPromotionStoreActivity halloweenPromotionStoreActivity, int i) {
        this.type = i;
        this.activity = halloweenPromotionStoreActivity;
    }

    /**
     * Fixed at construction: 0 for the close action, any other value for the monthly plan button.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HalloweenPromotionStoreActivity this$0 = this.activity;
                int i = HalloweenPromotionStoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Closing logs the cancel first, then finishes the activity.
                this$0.logCancelClick();
                this$0.finish();
                return;
            }
            default: {
                HalloweenPromotionStoreActivity this$0 = this.activity;
                int i = HalloweenPromotionStoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The plan is applied before the event is reported, so the event always follows a
                // selection.
                this$0.applyPlanType(SubscriptionPlan.MONTHLY_DISCOUNT);
                // The bundle carries one pair, key button with value Month, sent with the
                // store_subscribe_onClick event.
                Bundle b = BundleHelper.createBundle("button", "Month");
                Analytics.Tracker.reportEvent(b, "store_subscribe_onClick");
                return;
            }
        }
    }
}
