/*
 * Runs once app settings have loaded. With settings present, it starts two tasks, one logging app
 * exception events and one sending stored reports, and returns a task that completes when both
 * finish. With null settings, it logs a warning and returns a task that is already complete.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class SettingsSuccessContinuation implements SuccessContinuation {

    public final ReportTrigger reportingController;
    public final Executor executor;
    public final String reportKey;

    public SettingsSuccessContinuation(ReportTrigger reportingController, Executor executor, String reportKey) {
        this.reportingController = reportingController;
        this.executor = executor;
        this.reportKey = reportKey;
    }

    @Override
    @NonNull
    public final Task then(@Nullable Object obj) throws Exception {
        Task task;
        String keyToSend;
        Task[] tasks;
        AppSettings settings = (AppSettings) obj;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        // The report key is sent only when the trigger's useReportKey flag is set; otherwise
        // sendReports receives null.
        if (this.reportingController.useReportKey) {
            keyToSend = this.reportKey;
        } else {
            keyToSend = null;
        }
        tasks = new Task[2];
        tasks[0] = ReportController.logAppExceptionEvents(this.reportingController.controller);
        tasks[1] = this.reportingController.controller.reportingCoordinator.sendReports(keyToSend, this.executor);
        // Tasks.whenAll fails if either task fails, so one failing step fails the combined task.
        task = Tasks.whenAll(tasks);
        return task;
    }
}
