/*
 * Runnable that passes the current wall-clock time in milliseconds to the owner's ticker each time
 * it runs.
 */
package com.ixvonix.lib;

public final class ClockTickRunnable implements Runnable {
    public final TickerHost owner;

    public ClockTickRunnable(TickerHost tickerHost) {
        this.owner = tickerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int tickInterval = Constants.tickInterval;
        this.owner.ticker.tick(System.currentTimeMillis());
    }
}
