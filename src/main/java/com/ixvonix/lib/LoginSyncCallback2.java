/*
 * Reacts to the end of a sync run. On failure it shows a toast with the log-in-failed text and
 * records "FAILED" as the last sync state through SyncManager. On success it records "SYNCED" and,
 * only when the host activity is a PaintingTaskListActivity, starts that activity's login check
 * schedule.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSyncCallback2 implements SyncManager.SyncListener {
    public final FragmentActivity activity;
    public final PaintingTaskListFragment fragment;

    public LoginSyncCallback2(FragmentActivity fragmentActivity, PaintingTaskListFragment paintingTaskListFragment) {
        this.activity = fragmentActivity;
        this.fragment = paintingTaskListFragment;
    }

    @Override // com.ixvonix.lib.SyncManager.SyncListener
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        int i = ToastHelper.$r8$clinit;
        FragmentActivity hostActivity = this.activity;
        // The message text comes from the fragment's resources, while the toast and the stored
        // state use the activity passed in at construction.
        String string = this.fragment.getString(R.string.log_in_failed);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_in_failed)");
        // The toast is shown right away, before the failed state is written.
        ToastHelper.Factory.create(hostActivity, string, 1).show();
        SyncManager syncManager = SyncManager.INSTANCE;
        FragmentActivity syncActivity = this.activity;
        syncManager.getClass();
        SyncManager.setLastSyncState(syncActivity, "FAILED");
    }

    @Override // com.ixvonix.lib.SyncManager.SyncListener
    public final void onSuccess() {
        SyncManager syncManager = SyncManager.INSTANCE;
        FragmentActivity hostActivity = this.activity;
        syncManager.getClass();
        SyncManager.setLastSyncState(hostActivity, "SYNCED");
        FragmentActivity fragmentActivity = this.activity;
        // Any other activity type still gets the "SYNCED" state, but no schedule is started.
        PaintingTaskListActivity paintingTaskListActivity = fragmentActivity instanceof PaintingTaskListActivity ? (PaintingTaskListActivity) fragmentActivity : null;
        if (paintingTaskListActivity != null) {
            paintingTaskListActivity.startLoginCheckSchedule();
        }
    }
}
