package com.ixvonix.lib;

import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.PaintingTaskActivity;

/**
 * Runnable that dispatches on `action`. The runtime type of `target` must match the case, or the
 * cast throws ClassCastException.
 */
public final class CallbackRunner implements Runnable {
    public final int action;
    public final Object target;

    public CallbackRunner(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Case 9 is the painting screen's loading timeout.
        switch (this.action) {
            case 9: {
                final PaintingTaskActivity activity = (PaintingTaskActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any earlier confirm dialog is dismissed first, whether or not a new one is
                // shown.
                activity.dismissConfirmDialog();
                // The network error dialog appears only while the activity is resumed and no task
                // has loaded.
                if (activity.isResumed && activity.currentTask == null) {
                    NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog();
                    // Not cancelable, so back presses and outside taps do not dismiss it.
                    networkErrorDialog.setCancelable(false);
                    // Kept in confirmDialog so a later dismissConfirmDialog can close it.
                    activity.confirmDialog = networkErrorDialog;
                    // Cancel leaves the picture; try again waits another 15 s for the load.
                    networkErrorDialog.setListener(new NetworkErrorDialog.NetworkErrorListener() {
                        @Override
                        public void onCancel() {
                            activity.finish();
                        }

                        @Override
                        public void onTryAgain() {
                            activity.dismissConfirmDialog();
                            activity.handler.postDelayed(activity.getLoadingTimeoutRunnable(), 15000L);
                        }
                    });
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    BaseDialogFragment confirmDialog = activity.confirmDialog;
                    if (confirmDialog != null) {
                        confirmDialog.show(supportFragmentManager, "network_error_dialog");
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                throw new IllegalArgumentException("CallbackRunner has no action " + this.action);
        }
    }
}
