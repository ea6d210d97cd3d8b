/*
 * When run, sets the owner's running flag to true, then calls tick with the stored delayMillis,
 * then update, always in that order.
 */
package com.ixvonix.lib;

public final class DelayedStarter implements Runnable {
    public final Ticker owner;
    public final long delayMillis;

    public DelayedStarter(Ticker owner, long delayMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        this.owner.running = true;
        this.owner.tick(delayMillis);
        this.owner.update();
    }
}
