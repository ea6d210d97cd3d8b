/*
 * Applies a result to a task sheet, refreshes the painting view, then starts the sheet again.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.PaintingTaskView;

public final class PaintingTaskResultListener implements ResultListener {

    @Override
    public final void onResult(Object it) {
        // Assumes every delivered result is a TaskResult; the view refreshes after the result is
        // applied, so it shows the new state.
        this.taskSheet.applyResult((TaskResult) it);
        this.taskView.refresh();
        this.taskSheet.start();
    }

    public final TaskSheet taskSheet;
    public final PaintingTaskView taskView;

    public PaintingTaskResultListener(TaskSheet taskSheet, PaintingTaskView taskView) {
        this.taskSheet = taskSheet;
        this.taskView = taskView;
    }

}
