/*
 * Accumulating stopwatch driven by the state string. start records the wall-clock time only from
 * "none" or "stop", and stop adds the time since then to elapsedMs only from "start". Repeated
 * calls therefore do nothing, and elapsedMs sums every start–stop cycle.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class StopwatchTimer {

    public String state = "none";
    public long startMs;
    public long elapsedMs;

    public final void start() {
        if (Intrinsics.areEqual(this.state, "none") || Intrinsics.areEqual(this.state, "stop")) {
            this.state = "start";
            this.startMs = System.currentTimeMillis();
        }
    }

    public final void stop() {
        if (Intrinsics.areEqual(this.state, "start")) {
            this.state = "stop";
            this.elapsedMs = (System.currentTimeMillis() - this.startMs) + this.elapsedMs;
        }
    }
}
