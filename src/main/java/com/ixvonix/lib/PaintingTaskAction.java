/*
 * A task chain step that saves a collected painting brief into a numbered slot through
 * PaintingTaskHelper, then reports the step as done. Both variants do the same save. The non-zero
 * variant differs only in first touching the task view holder class.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskAction implements TaskChainStep {
    public final int variant;
    public final PaintingTaskBrief item;
    public final int slot;

    /**
     * The first int is the slot and the second is the variant, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public PaintingTaskAction(int i, int i2, PaintingTaskBrief paintingTaskBrief) {
        this.variant = i2;
        this.item = paintingTaskBrief;
        this.slot = i;
    }

    @Override // com.ixvonix.lib.TaskChainStep
    public final void execute(TaskChain.Callback callback) {
        switch (this.variant) {
            case 0:
                PaintingTaskBrief item = this.item;
                int i = this.slot;
                Intrinsics.checkNotNullParameter(item, "$item");
                PaintingTaskHelper.INSTANCE.saveCollectedBrief(i, item);
                // The step is reported done only after the save call returns, so the chain's next
                // step starts after the save.
                callback.onStepDone();
                return;
            default:
                PaintingTaskBrief item2 = this.item;
                int i2 = this.slot;
                // Touches the holder class so that its static initializer has run
                int i3 = TaskListAdapter.TaskViewHolder.$r8$clinit;
                Intrinsics.checkNotNullParameter(item2, "$item");
                PaintingTaskHelper.INSTANCE.saveCollectedBrief(i2, item2);
                callback.onStepDone();
                return;
        }
    }
}
