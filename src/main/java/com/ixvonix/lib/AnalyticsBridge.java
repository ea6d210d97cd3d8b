/*
 * Forwards analytics events to the one listener held by the INSTANCE singleton, and silently drops
 * each event while no listener is set.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

public final class AnalyticsBridge {
    public Listener listener = null;

    /**
     * Reads the listener into a local once, so the null check and the call use the same object;
     * the context argument is not used.
     */
    public static void logEvent(Context context, String category, String action, String label, Bundle bundle) {
        Listener listener = INSTANCE.listener;
        if (listener != null) {
            listener.onEvent(category, action, label, bundle);
        }
    }
    public static final AnalyticsBridge INSTANCE = new AnalyticsBridge();

    public interface Listener {
        void onEvent(String category, String action, String label, Bundle bundle);
    }
}
