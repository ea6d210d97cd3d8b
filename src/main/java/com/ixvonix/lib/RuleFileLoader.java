/*
 * Receives the downloaded model file, parses it into a weight map and builds one RuleModel from
 * it. It then starts one rule-file download per task, and each download is completed by a
 * RuleFileCallback holding that same model. If CrashGuard reports RuleModel as crashing, or
 * parsing or construction fails, the model stays null and no download starts, so no task's onReady
 * runs.
 */
package com.ixvonix.lib;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RuleFileLoader implements RemoteFileLoader.FileCallback {
    public final List tasks;

    public RuleFileLoader(ArrayList arrayList) {
        this.tasks = arrayList;
    }

    @Override
    public final void onFileReady(File file) {
        RuleModel model;
        if (!CrashGuard.isCrashing(RuleModel.class)) {
            try {
                HashMap weights = RuleModel.parse(file);
                try {
                    model = new RuleModel(weights);
                } catch (Exception unused) {
                    model = null;
                }
            } catch (Throwable th) {
                CrashGuard.handle(RuleModel.class, th);
                model = null;
            }
        } else {
            model = null;
        }
        if (model != null) {
            for (RuleModelManager.Task task : (List<RuleModelManager.Task>) this.tasks) {
                // rule file name: <name>_<version>_rule
                String fileName = ListHashUtils.buildWithSuffix(new StringBuilder().append(task.name).append("_"), task.version, "_rule");
                RuleModelManager.Task.download(task.url, fileName, new RuleFileCallback(task, model));
            }
        }
    }
}
