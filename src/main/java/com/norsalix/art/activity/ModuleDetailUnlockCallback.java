/*
 * Ad callback that opens the given painting task through the module detail activity, with the
 * second argument true, once the unlock ad closes. It checks no reward state before opening.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AdManager;
import com.norsalix.art.model.PaintingTaskBrief;

public final class ModuleDetailUnlockCallback extends AdManager.AdCallback2 {
    public final ModuleDetailActivity activity;
    public final PaintingTaskBrief brief;

    public ModuleDetailUnlockCallback(ModuleDetailActivity moduleDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = moduleDetailActivity;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onAdClosed() {
        this.activity.openTask(this.brief, true);
    }
}
