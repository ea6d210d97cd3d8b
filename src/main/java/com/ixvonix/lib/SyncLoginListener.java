/*
 * Handles the result of a login sync. On failure it shows a toast and records FAILED as the last
 * sync state. On success it records SYNCED and, only when the activity is the painting task list,
 * starts that activity's login check schedule.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SyncLoginListener implements SyncManager.SyncListener {
    public final FragmentActivity activity;
    public final UgcPreviewDialog context;

    public SyncLoginListener(FragmentActivity activity, UgcPreviewDialog context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The message text is resolved through the dialog, while the toast itself uses the
        // activity as its context.
        ToastHelper.Companion.makeText(this.activity, this.context.getString(R.string.log_in_failed), 1).show();
        SyncManager.setLastSyncState(this.activity, "FAILED");
    }

    @Override
    public final void onSuccess() {
        SyncManager.setLastSyncState(this.activity, "SYNCED");
        FragmentActivity fragmentActivity = this.activity;
        // Any other kind of activity only gets the state saved, with no schedule started.
        PaintingTaskListActivity paintingTaskListActivity = fragmentActivity instanceof PaintingTaskListActivity ? (PaintingTaskListActivity) fragmentActivity : null;
        if (paintingTaskListActivity != null) {
            paintingTaskListActivity.startLoginCheckSchedule();
        }
    }
}
