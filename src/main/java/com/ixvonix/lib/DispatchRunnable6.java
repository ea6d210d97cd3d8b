package com.ixvonix.lib;

import android.view.View;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefKt;

/**
 * Work posted to a view's queue; the kind picks it: 1 loads a theme row's picture (the saved
 * preview or contour when there is one, else the server's preview) once the row is laid out.
 */
public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable6(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        BriefListAdapter.BriefViewHolder holder = (BriefListAdapter.BriefViewHolder) target;
        PaintingTaskBrief brief = (PaintingTaskBrief) payload;
        if (holder.previewImage == null || !CommonHelpers.isContextValid(holder.itemView.getContext())) {
            return;
        }
        String path = PaintingTaskBriefKt.getPreviewPath(brief, holder.itemView.getContext());
        Glide.with(holder.itemView.getContext()).load(path != null ? path : brief.getPreview())
                .addListener(new FirstPreviewListener(holder.animationView)).into(holder.previewImage);
    }
}
