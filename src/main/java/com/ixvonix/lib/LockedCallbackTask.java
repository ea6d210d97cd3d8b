/*
 * Runnable that invokes a pending callback while holding the monitor of the owner's taskLog. This
 * serializes the callback with any other code that synchronizes on that same object.
 */
package com.ixvonix.lib;

public final class LockedCallbackTask implements Runnable {
    public final CallbackHost owner;
    public final PendingCallback callback;

    public LockedCallbackTask(CallbackHost owner, PendingCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner.taskLog) {
            this.callback.invoke();
        }
    }
}
