/*
 * Callback interface that receives a ResultValue. It ships a shared no-op implementation for
 * callers that must supply a listener but ignore the result.
 */
package com.ixvonix.lib;

public interface OnResultListener {
    void onResult(ResultValue task);

    final class NoOpListener implements OnResultListener {
        public static final NoOpListener INSTANCE = new NoOpListener();

        @Override
        public final void onResult(ResultValue task) {
        }
    }
}
