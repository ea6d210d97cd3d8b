/*
 * Runs a Task2 and returns its result; meant for worker threads.
 */
package com.ixvonix.lib;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface BlockingRunner {

    public interface Task2<T> {
        T execute();
    }

    <T> T runTask(Task2<T> task);
}
