/*
 * Click handler for the theme detail screen, where mode picks the action. Mode 0 opens the
 * Christmas promotion screen with source "themepage"; any other value shows the promotion store
 * dialog for "theme" when PromotionStoreDialog allows it. Activities are started through a helper
 * that reports the intent for brand-safety tracking before launching.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeClickListener implements View.OnClickListener {

    public final ModuleDetailActivity activity;
    public final int mode;

    /**
     * mode chooses the branch in onClick; the activity is both the launch context and the host for
     * the dialog.
     */
    public ThemeClickListener(ModuleDetailActivity moduleDetailActivity, int mode) {
        this.mode = mode;
        this.activity = moduleDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ModuleDetailActivity detailActivity = this.activity;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                startActivityWithBrandSafety(detailActivity, ChristmasPromotionActivity.IntentBuilder.buildIntent(detailActivity, false, null, null, "themepage"));
                return;
            default:
                FragmentActivity hostActivity = this.activity;
                Intrinsics.checkNotNullParameter(hostActivity, "this$0");
                String storeDialogTag = PromotionStoreDialog.TAG;
                // When canShow is false, the click does nothing.
                if (PromotionStoreDialog.Companion.canShow(hostActivity)) {
                    FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                    PromotionStoreDialog.Companion.newInstance("theme").show(supportFragmentManager, "promotion_store_dialog");
                    return;
                }
                return;
        }
    }

    /**
     * A null intent is skipped entirely; otherwise detectAdClick sees the intent, tagged "bolts",
     * before startActivity runs. The log line is written in both cases.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }
}
