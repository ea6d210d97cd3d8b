package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The picture list's "continue" ad callback: the picture opens, as unlocked, once the ad closes.
 */
public final class PaintingTaskUnlockRunnable extends AdManager.AdCallback2 {
    public final PaintingTaskListFragment host;
    public final PaintingTaskBrief brief;

    public PaintingTaskUnlockRunnable(PaintingTaskListFragment host, PaintingTaskBrief brief) {
        this.host = host;
        this.brief = brief;
    }

    @Override
    public final void onAdClosed() {
        this.host.openTask(this.brief, true);
    }
}
