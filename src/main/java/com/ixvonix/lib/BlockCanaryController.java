/*
 * Starts and stops main-thread block monitoring, and sets its timing from JSON. Control.start and
 * Control.stop both lock on Control.class and check the started flag, so a repeated call does
 * nothing. Starting finds an application context, installs the monitor config, hooks the main
 * looper's message logging with MessageMonitor.printer and records an event. Stopping unhooks the
 * logging, stops the samplers that exist and records an event.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Looper;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlockCanaryController {
    /**
     * Drawn once, when the class initialises, from RandomSource.defaultRandom with a bound of
     * 10000.
     */
    public static final int maxDurationMs = RandomSource.defaultRandom.nextInt(10000);
    public static boolean started;
    /**
     * Defaults to 4000 here, with intervalMs at 500; applyConfig may replace either one with any
     * long.
     */
    public static long timeoutMs = 4000;
    public static long intervalMs = 500;

    public static final class Control {
        public static void start() {
            synchronized (Control.class) {
                if (started) {
                    return;
                }
                started = true;
                MainThreadMonitor.Companion companion = MainThreadMonitor.Companion;
                Reference contextRef = AppContextHolder.contextRef;
                Context context;
                // Looks for a context in this order: the held reference, then AppContextProvider,
                // then PaintingApplication.instance. If all three give null, checkNotNull throws.
                if (contextRef == null || (context = (Context) contextRef.get()) == null) {
                    context = AppContextProvider.getContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                    Intrinsics.checkNotNull(context);
                }
                AppMonitorConfig blockCanaryContext = new AppMonitorConfig();
                // Stores the application context of whichever context was found, and does so
                // before the monitor is fetched from the companion.
                MonitorConfig.appContext = context.getApplicationContext();
                MonitorConfig.instance = blockCanaryContext;
                MainThreadMonitor blockCanary = companion.get();
                // The monitoring flag keeps the printer from being installed a second time when
                // the monitor is already running.
                if (!blockCanary.monitoring) {
                    blockCanary.monitoring = true;
                    Looper.getMainLooper().setMessageLogging(MessageMonitor.printer);
                }
                EventTracker.instance.track("BlockCanary_Start");
                return;
            }
        }

        public static void stop() {
            synchronized (Control.class) {
                if (started) {
                    MainThreadMonitor blockCanary = MainThreadMonitor.Companion.get();
                    if (blockCanary.monitoring) {
                        blockCanary.monitoring = false;
                        // Passing null removes any printer on the main looper, not only the one
                        // installed by start.
                        Looper.getMainLooper().setMessageLogging(null);
                        // Each sampler may be null; only the ones present are stopped.
                        Sampler primarySampler = MessageMonitor.primarySampler;
                        if (primarySampler != null) {
                            primarySampler.stop();
                        }
                        Sampler secondarySampler = MessageMonitor.secondarySampler;
                        if (secondarySampler != null) {
                            secondarySampler.stop();
                        }
                        Sampler tertiarySampler = MessageMonitor.tertiarySampler;
                        if (tertiarySampler != null) {
                            tertiarySampler.stop();
                        }
                    }
                    started = false;
                    EventTracker.instance.track("BlockCanary_Stop");
                }
            }
        }

        public static void applyConfig(JSONObject config) throws JSONException {
            // A key missing from config keeps its current value; getLong throws JSONException when
            // a value cannot be read as a long.
            if (config.has("timeout")) {
                timeoutMs = config.getLong("timeout");
            }
            if (config.has("interval")) {
                intervalMs = config.getLong("interval");
            }
        }
    }
}
