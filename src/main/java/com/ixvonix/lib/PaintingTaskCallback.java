/*
 * Ad callback that opens a painting task's detail page only after the ad pays its reward.
 * onRewarded sets the flag and onAdClosed checks it, so closing an ad without a reward leaves the
 * task unopened.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

public final class PaintingTaskCallback extends AdManager.AdCallback2 {
    public final TaskBriefHolder callback;
    public final PaintingTaskBrief brief;
    public boolean rewarded;

    public PaintingTaskCallback(TaskBriefHolder holder, PaintingTaskBrief paintingTaskBrief) {
        this.callback = holder;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onAdClosed() {
        if (this.rewarded) {
            this.callback.openTaskDetail(this.brief);
        }
    }

    @Override
    public final void onRewarded(int i, String str) {
        this.rewarded = true;
    }
}
