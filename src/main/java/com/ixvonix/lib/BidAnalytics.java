/*
 * Starts the analytics library at most once per process and forwards events to it. initialize
 * claims the shared initialized flag first. It then passes io.bidmachine.analytics.a.b a task that
 * runs initializeInternal with the application context. The optional listener hears back only when
 * both setup calls return.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;
import io.bidmachine.analytics.entity.Event;
import io.bidmachine.analytics.tracker.b;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BidAnalytics {

    @NonNull
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initializeInternal(
            Context context,
            AnalyticsConfig configuration,
            InitializeListener listener) {

        // A Throwable from either setup call is swallowed and skips the rest, so the listener is
        // not called.
        try {
            b.a(context, configuration);
            io.bidmachine.analytics.service.c.a(context, configuration);

            if (listener != null) {
                listener.onInitialized();
            }

        } catch (Throwable e) {
        }
    }

    public static void initialize(@NonNull Context context,
                                  @NonNull AnalyticsConfig configuration) {
        initialize(context, configuration, null);
    }

    public static void initialize(@NonNull Context context,
                                  @NonNull AnalyticsConfig configuration,
                                  @Nullable InitializeListener listener) {
        // The flag is set before any setup runs and is never reset here, so later calls return
        // even if the first setup threw.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        io.bidmachine.analytics.a.b(() -> initializeInternal(appContext, configuration, listener));
    }

    public static void trackEvent(@NonNull Event event) {
        b.a(event);
    }

}
