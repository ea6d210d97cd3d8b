package com.ixvonix.lib;

public final class CompletionRelay implements PaintingTaskManager.DeleteCallback {
    public final DownloadManager target;
    public final PaintingTaskManager.DeleteCallback listener;

    public CompletionRelay(DownloadManager downloadManager, PaintingTaskManager.DeleteCallback deleteCallback) {
        this.target = downloadManager;
        this.listener = deleteCallback;
    }

    /**
     * The download manager is refreshed first, whatever z is. A null listener simply skips
     * forwarding.
     */
    @Override
    public final void onCompleted(boolean z) {
        this.target.refresh();
        PaintingTaskManager.DeleteCallback deleteCallback = this.listener;
        if (deleteCallback != null) {
            deleteCallback.onCompleted(z);
        }
    }
}
