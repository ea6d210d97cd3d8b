/*
 * Runnable that performs one of two deferred calls on the held object: action 0 passes it to the
 * static o, and any other action calls its te.
 */
package com.ixvonix.lib;

public final class AppLovinCloseTask implements Runnable {
    public final int action;
    public final com.applovin.impl.adview.activity.b.e activity;

    public AppLovinCloseTask(com.applovin.impl.adview.activity.b.e activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Every value other than 0, negative ones included, takes the default branch.
        switch(this.action) {
            case 0: {
                com.applovin.impl.adview.activity.b.e.o(this.activity);
                return;
            }
            default: {
                this.activity.te();
                return;
            }
        }
    }
}
