/*
 * Observes LiveData for TaskListContainerFragment, with kind deciding what each value means. Kind
 * 0 receives a Resource and, on SUCCESS, stores the loaded ModuleList's modules in the fragment.
 * Any other kind receives the playing time in minutes and updates the fragment's guide widgets.
 * Once the task's target minutes are reached, the guide is hidden and its animator cancelled.
 * Below the target, the guide is shown with its progress and time text.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.ModuleList;

public final class TaskDataObserver implements Observer {

    /**
     * 0 selects module-list handling; every other value selects playing-time handling.
     */
    public final int kind;

    public final TaskListContainerFragment owner;

    public TaskDataObserver(TaskListContainerFragment taskListContainerFragment, int i) {
        this.kind = i;
        this.owner = taskListContainerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(this.kind) {
            case 0: {
                TaskListContainerFragment owner = this.owner;
                Resource resource = (Resource) obj;
                if (resource != null) {
                    LoadStatus status = resource.status;
                    // Loading or failed states leave modulesList unchanged, while a successful
                    // load with null data sets it to null.
                    if (status != null && status == LoadStatus.SUCCESS) {
                        ModuleList moduleList = (ModuleList) resource.data;
                        owner.modulesList = moduleList != null ? moduleList.getModulesList() : null;
                    }
                }
                return;
            }
            default: {
                TaskListContainerFragment owner = this.owner;
                Integer timeInMinutes = (Integer) obj;
                // Example: with a target of 30, a value of 30 or 45 hides the guide, and 12 shows
                // it with progress 12. A null value would throw on unboxing.
                if (timeInMinutes.intValue()
                        >= PlayingTimeExtensions.getTaskConfig(PlayingTimeManager.INSTANCE).targetMinutes) {
                    View guideView = owner.guideView;
                    if (guideView != null) {
                        // 8 is View.GONE and 0 below is View.VISIBLE; each fragment field is
                        // null-checked because it may be unset.
                        guideView.setVisibility(8);
                    }
                    ValueAnimator guideAnimator = owner.guideAnimator;
                    if (guideAnimator != null) {
                        guideAnimator.cancel();
                    }
                } else {
                    ProgressBar guideProgressBar = owner.guideProgressBar;
                    if (guideProgressBar != null) {
                        guideProgressBar.setProgress(timeInMinutes.intValue());
                    }
                    // The formatted string is parsed as HTML by HtmlCompat before display.
                    String text = owner.getResources().getString(R.string.playing_time_task_guide_time, timeInMinutes);
                    TextView guideTimeText = owner.guideTimeText;
                    if (guideTimeText != null) {
                        guideTimeText.setText(HtmlCompat.fromHtml(text, 0));
                    }
                    View guideView = owner.guideView;
                    if (guideView != null) {
                        guideView.setVisibility(0);
                    }
                    // The event is logged on every update below the target, not just the first
                    // one.
                    EventLogger.Events.logEvent("TimeSpend_GuideIcon_onCreate");
                }
                return;
            }
        }
    }
}
