/*
 * Reacts to the user confirming a push image preview: if the fragment is still attached, it
 * prefetches the promotion for the stored image URL and reports an Image_onClick event tagged
 * from=push.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import android.content.Context;
import android.os.Bundle;

public final class ImageClickCallback implements PushPreviewDialog.PushPreviewListener {
    public final TaskListContainerFragment fragment;
    public final String imageUrl;

    public ImageClickCallback(TaskListContainerFragment taskListContainerFragment, String str) {
        this.fragment = taskListContainerFragment;
        this.imageUrl = str;
    }

    @Override
    public final void onConfirm() {
        TaskListContainerFragment taskListContainerFragment = this.fragment;
        // Skips the work once the fragment is detached, since the dialog can outlive it.
        if (taskListContainerFragment.isAdded()) {
            TaskListContainerFragment.prefetchPromotion(taskListContainerFragment, this.imageUrl);
            Context appContext = Analytics.appContext;
            Bundle createBundle = WindowUtils.createBundle("from", "push");
            Unit unit = Unit.INSTANCE;
            Analytics.Tracker.reportEvent(createBundle, "Image_onClick");
        }
    }

    /**
     * Dismissing the preview has no effect.
     */
    @Override
    public final void onDismiss() {
    }
}
