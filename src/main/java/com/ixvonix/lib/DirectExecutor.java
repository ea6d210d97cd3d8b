/*
 * Executor that runs each command synchronously on the calling thread. Both switch branches call
 * run, so mode does not change behavior.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                command.run();
                break;
            default:
                command.run();
                break;
        }
    }
}
