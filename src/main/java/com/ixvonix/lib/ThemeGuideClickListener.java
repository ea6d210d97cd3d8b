/*
 * Click handler for the theme guide dialog. It reports an analytics event with the theme name and
 * the explore button, then dismisses the dialog. It then opens a detail screen for the dialog's
 * painting task: the event detail page when the task has no designer, the module detail theme page
 * otherwise. Every launch goes through startActivitySafely, which logs the call, passes the intent
 * to BrandSafetyUtils.detectAdClick and then starts the activity.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeGuideClickListener implements View.OnClickListener {
    public final String moduleKey;

    public final ThemeGuideDialog dialog;

    public final FragmentActivity parentActivity;

    public final String themeKey;

    @Override
    public void onClick(View v) {
        Bundle bundle = BundleHelper.createBundle("themeName", themeKey, "button", "explore");
        Analytics.Tracker.reportEvent(bundle, "Theme_GuideDialog_onCreate");
        // dismissAllowingStateLoss still dismisses after the activity has saved its state, where a
        // plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
        PaintingTaskBrief paintingTask = dialog.getPaintingTaskBrief();
        // A null task means the dialog's lateinit task was never set, so an
        // UninitializedPropertyAccessException is thrown and the throw null is never reached.
        if (paintingTask == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paintingTask");
            throw null;
        }
        // Tasks without a designer open the event detail page
        if (paintingTask.getDesigner() == null) {
            startActivitySafely(parentActivity, ModuleEventDetailActivity.createTaskIntent(parentActivity, moduleKey, paintingTask));
        } else {
            startActivitySafely(parentActivity, ModuleDetailActivity.Companion.createThemeIntent(parentActivity, 9, moduleKey, paintingTask));
        }
    }

    public ThemeGuideClickListener(ThemeGuideDialog dialog, FragmentActivity parentActivity, String moduleKey, String themeKey) {
        this.dialog = dialog;
        this.parentActivity = parentActivity;
        this.moduleKey = moduleKey;
        this.themeKey = themeKey;
    }

    /**
     * Logger.d runs before the null check, so the call is logged even when the intent is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent starts nothing and skips detectAdClick.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        // The context must be able to start activities; here it is always parentActivity.
        context.startActivity(intent);
    }
}
