/*
 * Opens the given task on ThemeDetailActivity when a rewarded ad closes, passing true to openTask.
 * onAdClosed is the only callback overridden here, and it reads no reward state, so the task opens
 * on every close.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.RewardedAdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * 任务广告回调
 */
public final class ThemeDetailTaskCallback extends RewardedAdCallbacks.AdCallback2 {
    public final PaintingTaskBrief brief;
    public final ThemeDetailActivity activity;

    /**
     * 任务广告回调
     */
    public ThemeDetailTaskCallback(com.norsalix.art.activity.ThemeDetailActivity activity, com.norsalix.art.model.PaintingTaskBrief brief) {
        super();
        this.activity = activity;
        this.brief = brief;
    }

    /**
     * 任务广告回调
     */
    @java.lang.Override()
    public void onAdClosed() {
        ThemeDetailActivity activity = this.activity;
        PaintingTaskBrief brief = this.brief;
        activity.openTask(brief, true);
    }
}
