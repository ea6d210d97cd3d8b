/*
 * Handles taps on a painting task for two screens, chosen by the constructor used. On a lucky-box
 * reward dialog, a tap opens the painting activity for the task, dismisses the dialog and logs a
 * click event. On a daily-task view holder, a tap is routed to the holder's listener according to
 * the task's execution status. The owner and extra fields hold different types per kind, and
 * onClick casts them back to match. startActivityWithAdCheck passes the intent to a brand-safety
 * check before starting it.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class TaskBriefClickListener implements View.OnClickListener {

    // Selects which click body runs: 0 for the reward dialog, otherwise the daily task holder.
    public final int kind;

    public final PaintingTaskBrief taskBrief;

    /**
     * A FragmentActivity for kind 0, and a DailyTodayViewHolder for kind 1.
     */
    public final Object owner;

    /**
     * A LuckyBoxRewardDialog for kind 0. For kind 1 it is an optional Function0 that may be null.
     */
    public final Object extra;

    public TaskBriefClickListener(FragmentActivity fragmentActivity, LuckyBoxRewardDialog luckyBoxRewardDialog, PaintingTaskBrief paintingTaskBrief) {
        this.kind = 0;
        this.owner = fragmentActivity;
        this.taskBrief = paintingTaskBrief;
        this.extra = luckyBoxRewardDialog;
    }

    public TaskBriefClickListener(PaintingTaskBrief paintingTaskBrief, ModuleContentAdapter.DailyTodayViewHolder dailyTodayViewHolder, Function0 function0) {
        this.kind = 1;
        this.taskBrief = paintingTaskBrief;
        this.owner = dailyTodayViewHolder;
        this.extra = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentActivity parentActivity = (FragmentActivity) this.owner;
                PaintingTaskBrief paintingTaskBrief = this.taskBrief;
                BaseDialogFragment dialog = (LuckyBoxRewardDialog) this.extra;
                String tag = LuckyBoxRewardDialog.TAG;
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Either feature flag makes this click throw, so the activity opens only when both
                // flags are off.
                if (FeatureFlags.isAlternateFlow()) {
                    Intrinsics.checkNotNullExpressionValue(parentActivity.getSupportFragmentManager(), "parentActivity.supportFragmentManager");
                    throw new RuntimeException("Should not be here");
                }
                if (FeatureFlags.isSecondaryFlow()) {
                    Intrinsics.checkNotNullParameter(paintingTaskBrief.getId(), "id");
                    throw new RuntimeException("Should not be here");
                }
                int activityFlags = PaintingTaskActivity.ACTIVITY_FLAGS;
                // The activity is started through the dialog before it is dismissed, since
                // Fragment.startActivity needs the fragment still attached to its host.
                startActivityWithAdCheck(dialog,
                        PaintingTaskActivity.Companion.createIntent(parentActivity, paintingTaskBrief.getId(), "prizewheel", null, null, null, null, null, null,
                        1016));
                dialog.dismissAllowingStateLoss();
                Context context = EventTracker.appContext;
                Bundle bundle = BundleUtils.bundleOf("btn_text", "color");
                Unit unit = Unit.INSTANCE;
                // Logged after the dismissal, with btn_text set to color.
                EventTracker.tracker.logEvent(bundle, "PrizeWheel_RewardAnim_onClick");
                return;
            }
            default:
                PaintingTaskBrief paintingTaskBrief = this.taskBrief;
                ModuleContentAdapter.DailyTodayViewHolder dailyTodayViewHolder = (ModuleContentAdapter.DailyTodayViewHolder) this.owner;
                Function0 function0 = (Function0) this.extra;
                int holderFlags = ModuleContentAdapter.DailyTodayViewHolder.HOLDER_FLAGS;
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
                Intrinsics.checkNotNullParameter(dailyTodayViewHolder, "this$0");
                // A finished task opens the designer instead and skips both the callback and
                // onTaskClicked. With a null listener the tap does nothing.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    ModuleContentAdapter.ModuleItemListener moduleItemListener = dailyTodayViewHolder.listener;
                    if (moduleItemListener != null) {
                        moduleItemListener.onDesignerClicked();
                        return;
                    }
                    return;
                }
                // The optional callback runs before the listener hears of the tap. With no
                // listener, only the callback runs.
                if (function0 != null) {
                    function0.invoke();
                }
                ModuleContentAdapter.ModuleItemListener moduleItemListener2 = dailyTodayViewHolder.listener;
                if (moduleItemListener2 != null) {
                    moduleItemListener2.onTaskClicked(paintingTaskBrief);
                    return;
                }
                return;
        }
    }

    /**
     * A null intent is ignored. Otherwise the intent is reported to BrandSafetyUtils.detectAdClick
     * and then started from the fragment.
     */
    public static void startActivityWithAdCheck(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivity(intent);
        }
    }
}
