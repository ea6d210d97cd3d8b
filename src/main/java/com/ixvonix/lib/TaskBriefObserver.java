/*
 * Observer that fills a theme guide dialog from each painting brief it receives. A null brief
 * dismisses the dialog, allowing state loss. Otherwise the brief is set on the dialog, and the
 * title gets a 20 dp top padding when the brief has no designer. The explore view then gets a
 * ThemeGuideClickListener that carries the dialog, activity, module key and theme key.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class TaskBriefObserver implements Observer {
    public final ThemeGuideDialog dialog;
    public final FragmentActivity parentActivity;
    public final String module;
    public final String theme;

    public TaskBriefObserver(ThemeGuideDialog dialog, FragmentActivity parentActivity, String module, String theme) {
        this.dialog = dialog;
        this.parentActivity = parentActivity;
        this.module = module;
        this.theme = theme;
    }

    @Override
    public final void onChanged(Object value) {
        ThemeGuideDialog guideDialog = this.dialog;
        FragmentActivity activity = this.parentActivity;
        String moduleKey = this.module;
        String themeKey = this.theme;
        PaintingTaskBrief brief = (PaintingTaskBrief) value;
        // These checks run before the null-brief test, so a null captured value throws even when
        // the dialog would only be dismissed.
        Intrinsics.checkNotNullParameter(guideDialog, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$parentActivity");
        Intrinsics.checkNotNullParameter(moduleKey, "$moduleKey");
        Intrinsics.checkNotNullParameter(themeKey, "$themeKey");
        if (brief == null) {
            guideDialog.dismissAllowingStateLoss();
        } else {
            guideDialog.setPaintingTaskBrief(brief);
            if (brief.getDesigner() == null) {
                // Converts 20 dp to pixels; at density 2.75 this is 55.0, which the cast turns
                // into 55 px.
                float topPadding = activity.getResources().getDisplayMetrics().density * 20;
                View title = guideDialog.tvTitle;
                if (title == null) {
                    // An unset tvTitle throws UninitializedPropertyAccessException here, so the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                title.setPadding(title.getPaddingLeft(),
                        (int) topPadding,
                        title.getPaddingRight(),
                        title.getPaddingBottom());
                View titleView = guideDialog.tvTitle;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // requestLayout makes the new padding take effect on the next layout pass.
                titleView.requestLayout();
            }

            View explore = guideDialog.tvExplore;
            if (explore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvExplore");
                throw null;
            }
            explore.setOnClickListener((View.OnClickListener)
                    (new ThemeGuideClickListener(guideDialog, activity, moduleKey,
                            themeKey)));
        }

    }
}
