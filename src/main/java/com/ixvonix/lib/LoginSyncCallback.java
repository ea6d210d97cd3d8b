/*
 * Handles the end of a sync for the my-works screen. A failure shows a toast with the login-failed
 * text and records the state FAILED. A success records SYNCED and, when the host is a
 * PaintingTaskListActivity, starts its login check schedule.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;

public final class LoginSyncCallback implements SyncManager.SyncListener {
    public final FragmentActivity activity;
    public final MyWorksFragment context;

    public LoginSyncCallback(FragmentActivity fragmentActivity, MyWorksFragment myWorksFragment) {
        this.activity = fragmentActivity;
        this.context = myWorksFragment;
    }

    @Override
    public final void onError(Throwable error) {
        FragmentActivity fragmentActivity = this.activity;
        // The text is read from the fragment while the toast and state use the activity, so the
        // fragment must still be attached when an error arrives, or getString throws.
        String string = context.getString(R.string.log_in_failed);
        ToastUtils.Companion.makeText(fragmentActivity, string, 1).show();
        SyncManager.setLastSyncState(this.activity, "FAILED");
    }

    @Override
    public final void onSuccess() {
        SyncManager.setLastSyncState(this.activity, "SYNCED");
        FragmentActivity fragmentActivity = this.activity;
        // Any other host activity still gets SYNCED recorded, but no schedule is started.
        PaintingTaskListActivity paintingTaskListActivity = fragmentActivity instanceof PaintingTaskListActivity ?
                (PaintingTaskListActivity) fragmentActivity : null;
        if (paintingTaskListActivity != null) {
            paintingTaskListActivity.startLoginCheckSchedule();
        }
    }
}
