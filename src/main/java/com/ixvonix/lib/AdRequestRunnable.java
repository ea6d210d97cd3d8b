/*
 * Wraps a deferred call into the InMobi controller e with a fixed request status, so it can be
 * posted to run later. run passes the controller and status to e.l when mode is 0, and to e.r for
 * any other mode.
 */
package com.ixvonix.lib;

import com.inmobi.ads.InMobiAdRequestStatus;

public final class AdRequestRunnable implements Runnable {
    public final com.inmobi.ads.controllers.e adHandler;
    public final int mode;
    public final InMobiAdRequestStatus status;

    public AdRequestRunnable(com.inmobi.ads.controllers.e eVar, InMobiAdRequestStatus inMobiAdRequestStatus, int i) {
        this.mode = i;
        this.adHandler = eVar;
        this.status = inMobiAdRequestStatus;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.inmobi.ads.controllers.e.l(this.adHandler, this.status);
                return;
            default:
                com.inmobi.ads.controllers.e.r(this.adHandler, this.status);
                return;
        }
    }
}
