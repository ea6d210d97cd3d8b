/*
 * Click handler whose behaviour is fixed by actionType. A value of 0 opens the promotion store
 * dialog when allowed and reports a click event. Any other value acts like the back button on the
 * parent activity.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;


public final class RankingClickListener implements View.OnClickListener {
    public final int actionType;
    public final FragmentActivity parentActivity;

    public RankingClickListener(FragmentActivity parentActivity, int actionType) {
        this.actionType = actionType;
        this.parentActivity = parentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                FragmentActivity fragmentActivity = this.parentActivity;
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                String storeTag = PromotionStoreDialog.TAG;
                // The dialog appears only when canShow allows it, but the analytics event below is
                // reported on every click either way.
                boolean canShow = PromotionStoreDialog.Companion.canShow(fragmentActivity);
                if (canShow) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    PromotionStoreDialog.Companion.newInstance("library").show(supportFragmentManager, "promotion_store_dialog");
                }
                Context appContext = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("Ranking_DiamondStore_onClick");
                return;
            default:
                ComponentActivity componentActivity = this.parentActivity;
                Intrinsics.checkNotNullParameter(componentActivity, "$parentActivity");
                // Hands off to the activity's own back handling, so the click behaves like a
                // system back press.
                componentActivity.onBackPressed();
                return;
        }
    }
}
