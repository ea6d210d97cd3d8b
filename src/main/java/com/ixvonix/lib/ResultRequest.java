/*
 * Lets callers register a callback together with the executor it runs on, and remove a listener.
 */
package com.ixvonix.lib;

import java.util.concurrent.Executor;

public interface ResultRequest {
    void addCallback(Executor executor, ResultCallback callback);

    void removeCallback(ResultListener callback);
}
