/*
 * Zero-argument Kotlin function that, when invoked, passes a painting-task brief to the host's
 * listener.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.ixvonix.lib.PaintingTaskListAdapter.PaintingTaskListener;
import com.norsalix.art.model.PaintingTaskBrief;

public final class BriefSelectedAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        PaintingTaskListener listener = host.listener;
        if (listener != null) {
            // source is reduced to a flag: 1 gives true and any other value gives false. A null
            // listener turns the call into a no-op.
            listener.onBriefSelected(brief, source == 1);
        }
        return Unit.INSTANCE;
    }

    public BriefSelectedAction(PaintingTaskHost host, PaintingTaskBrief brief, int source) {
        super(0);
        this.host = host;
        this.brief = brief;
        this.source = source;
    }

    public final PaintingTaskHost host;
    public final PaintingTaskBrief brief;
    public final int source;
}
