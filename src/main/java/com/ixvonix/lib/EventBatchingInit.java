/*
 * Makes eventBatching a direct copy of crashReporting, whose init returns FALSE, so it reads false
 * and always matches mediaPlaybackAlt.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class EventBatchingInit extends Lambda implements NoArgFunction {
    public static final EventBatchingInit instance = new EventBatchingInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isCrashReporting();
    }

    public EventBatchingInit() {
        super(0);
    }
}
