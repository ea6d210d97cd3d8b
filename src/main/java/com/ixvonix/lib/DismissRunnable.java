/*
 * Closes the given dialog when run, tolerating state loss.
 */
package com.ixvonix.lib;

public final class DismissRunnable implements Runnable {
    public final LuckyFlopDialog dialog;

    public DismissRunnable(LuckyFlopDialog luckyFlopDialog) {
        this.dialog = luckyFlopDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dialog.dismissAllowingStateLoss();
    }
}
