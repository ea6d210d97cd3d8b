/*
 * Runnable that performs one of two deferred calls on an MRAIDView, chosen by the action fixed at
 * construction. Action 0 closes the view, and any other value passes it to the static MRAIDView.f.
 */
package com.ixvonix.lib;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class MraidViewRunnable implements Runnable {
    public final int action;
    public final MRAIDView view;

    public MraidViewRunnable(MRAIDView view, int action) {
        super();
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                this.view.close();
                return;
            }
            default: {
                MRAIDView.f(this.view);
                return;
            }
        }
    }
}
