/*
 * An event loop tied to a thread, whose scheduleResume passes the time and task on to sj0.i.E0.
 */
package com.ixvonix.lib;

public abstract class ThreadEventLoop extends k01 {

    public abstract Thread getThread();

    public void scheduleResume(long time, l01.c task) {
        sj0.i.E0(time, task);
    }
}
