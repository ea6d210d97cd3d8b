package com.ixvonix.lib;

/**
 * Background job that marks the task's watermark as removed (PaintingTaskHelper.setResourceBlocked
 * sets removeWatermark on its resource row).
 */
public final class RemoveWatermarkCoroutine implements Runnable {
    public final String id;

    public RemoveWatermarkCoroutine(String str, Object unused) {
        this.id = str;
    }

    @Override
    public final void run() {
        PaintingTaskHelper.setResourceBlocked(this.id);
    }
}
