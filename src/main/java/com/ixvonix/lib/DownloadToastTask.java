/*
 * A Runnable that shows the download-complete toast over the given activity. The type value picks
 * a branch of the switch.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadToastTask implements Runnable {

    public final int type;

    public final Activity activity;

    public DownloadToastTask(final Activity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches show the same toast; type 0 only adds a not-null check of the activity
        // first. Any other value, for example 1, takes the default branch.
        switch (this.type) {
            case 0: {
                Activity $activity = this.activity;
                Intrinsics.checkNotNullParameter($activity, "$activity");
                ToastUtils.makeText($activity, R.string.toast_message_download_complete, 0).show();
                return;
            }
            default: {
                Activity activity = this.activity;
                ToastUtils.makeText(activity, R.string.toast_message_download_complete, 0).show();
                return;
            }
        }
    }
}
