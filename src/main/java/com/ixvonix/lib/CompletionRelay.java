/*
 * Forwards a delete result only after calling refresh on the DownloadManager, so the manager is
 * refreshed even when no listener was given; a null listener only skips the forwarding.
 */
package com.ixvonix.lib;

public final class CompletionRelay implements PaintingTaskRepository.DeleteCallback {
    public final DownloadManager target;
    public final PaintingTaskRepository.DeleteCallback listener;

    public CompletionRelay(DownloadManager downloadManager, PaintingTaskRepository.DeleteCallback deleteCallback) {
        this.target = downloadManager;
        this.listener = deleteCallback;
    }

    @Override
    public final void onResult(boolean z) {
        this.target.refresh();
        PaintingTaskRepository.DeleteCallback deleteCallback = this.listener;
        if (deleteCallback != null) {
            deleteCallback.onResult(z);
        }
    }
}
