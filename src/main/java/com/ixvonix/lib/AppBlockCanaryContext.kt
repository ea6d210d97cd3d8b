/*
 * Supplies an ANR watchdog with settings and a handler, building on BaseAdController. It is
 * available only when reader mode is off. It raises low timeout and interval values to fixed
 * defaults. On a detected ANR it logs, reports an event and ends the process.
 */
package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class AppBlockCanaryContext : BaseAdController() {

    override fun isAvailable(): Boolean {
        return !FeatureFlags.isReaderMode
    }

    override fun getTimeoutMs(): Long {
        var timeout = AnrConfig.timeoutMs
        // A configured 1500 ms falls under the 2000 ms floor and becomes 4000 ms, while 2500 ms is
        // kept.
        if (timeout < 2000L) {
            timeout = 4000L
        }
        return timeout
    }

    override fun getRetryDelayMs(): Long {
        var outDelay = AnrConfig.intervalMs
        // An interval of 50 becomes 500 ms; 100 or more is kept.
        if (outDelay < 100) {
            outDelay = 500L
        }
        return outDelay
    }

    override fun isBeforeOreo(): Boolean {
        return false
    }

    override fun onANR() {
        "AppBlockCanaryContext".logDebug("ANR DETECTED")
        Analytics.Tracker.reportSimpleEvent("BlockCanary_Blocked")

        CoroutineScope(yf4.c()).launch {
            // The exit with status 100 comes 100 ms after the report call.
            delay(100)
            exitProcess(100)
        }
    }
}
