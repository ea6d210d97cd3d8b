/*
 * Zero-argument function that reads the client's download list from its fetch handler on the
 * calling thread. It then posts a DeliverDownloadsRunnable carrying that list to the client's UI
 * handler and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.tonyodev.fetch2.Download;

import java.util.List;

public final class DownloadListRefresher extends Lambda implements NoArgFunction {
    public final DownloadClient owner;
    public final ValueCallback handler;

    public DownloadListRefresher(DownloadClient client, ValueCallback callback) {
        super(0);
        this.owner = client;
        this.handler = callback;
    }

    @Override
    public final Object invoke() {
        List<Download> downloads = this.owner.fetchHandler.getDownloads();
        this.owner.uiHandler.post(new DeliverDownloadsRunnable(this, downloads));
        return Unit.INSTANCE;
    }
}
