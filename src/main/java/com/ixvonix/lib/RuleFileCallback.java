/*
 * Finishes one rule task when its rule file arrives: it stores the shared parsed model and the
 * file on the task, then runs the task's onReady callback if one is set.
 */
package com.ixvonix.lib;

import java.io.File;

public final class RuleFileCallback implements RemoteFileLoader.FileCallback {
    public final RuleModelManager.Task task;
    public final RuleModel model;

    public RuleFileCallback(RuleModelManager.Task task, RuleModel model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public final void onFileReady(File file) {
        RuleModelManager.Task task = this.task;
        // The model and the file are both set before onReady runs, so the callback sees a complete
        // task.
        task.model = this.model;
        task.ruleFile = file;
        Runnable onReady = task.onReady;
        if (onReady != null) {
            onReady.run();
        }
    }
}
