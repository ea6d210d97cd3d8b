/*
 * Carries a VAST show failure as a Runnable so it can be posted, then hands the ad and error to
 * the listener.
 */
package com.ixvonix.lib;

public final class VastShowFailedRunnable implements Runnable {
    public final yo1 error;
    public final t45 listener;
    public final j55 vastAd;

    public VastShowFailedRunnable(j55 vastAd, d55 listener, yo1 error) {
        this.vastAd = vastAd;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        t45 listener = this.listener;
        // With no listener the failure is dropped quietly.
        if (listener != null) {
            listener.onVastShowFailed(this.vastAd, this.error);
        }
    }
}
