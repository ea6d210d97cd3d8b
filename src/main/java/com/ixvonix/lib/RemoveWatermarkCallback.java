package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTask;

public final class RemoveWatermarkCallback extends AdManager.AdCallback2 {

    public final FragmentActivity activity;
    public final TaskDetailDialog dialogFragment;

    public RemoveWatermarkCallback(FragmentActivity activity, TaskDetailDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(String errorMessage) {
        ToastHelper.Companion.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show();
    }

    /**
     * The watermark is hidden and hasUnlockedState is set on every reward, even without a current
     * task or id. The background job runs only when both exist.
     */
    @Override
    public final void onRewarded(int rate, String adSdkName) {
        dialogFragment.ivWaterMark.setVisibility(View.GONE);
        PaintingTask task = dialogFragment.getCurrentTask();
        if (task != null) {
            final String taskId = task.getId();
            if (null != taskId) {
                new Thread(new RemoveWatermarkCoroutine(taskId, null)).start();
            }
        }
        dialogFragment.hasUnlockedState = true;
    }
}
