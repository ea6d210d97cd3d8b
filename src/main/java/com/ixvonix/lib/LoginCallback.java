/*
 * Reacts to the outcome of a sync. On failure it shows a toast and records FAILED. On success it
 * records SYNCED and, if the host activity is a PaintingTaskListActivity, starts that activity's
 * login check schedule.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements SyncManager.SyncListener {
    public final FragmentActivity activity;
    public final UgcListFragment ugcListFragment;

    public LoginCallback(FragmentActivity activity, UgcListFragment ugcListFragment) {
        this.activity = activity;
        this.ugcListFragment = ugcListFragment;
    }

    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The message comes from the fragment's resources, so the fragment must still be attached
        // when this callback runs.
        ToastHelper.Companion.makeText(this.activity, this.ugcListFragment.getString(R.string.log_in_failed), 1).show();
        SyncManager.INSTANCE.setLastSyncState(this.activity, "FAILED");
    }

    @Override
    public final void onSuccess() {
        SyncManager.INSTANCE.setLastSyncState(this.activity, "SYNCED");
        // For any other activity type, the schedule step is skipped.
        PaintingTaskListActivity activity = this.activity instanceof PaintingTaskListActivity ? (PaintingTaskListActivity)this.activity : null;
        if (activity != null) {
            activity.startLoginCheckSchedule();
        }

    }
}
