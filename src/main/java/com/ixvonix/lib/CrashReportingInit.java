/*
 * Always-FALSE init for FeatureFlags2's crashReporting holder, which eventBatching and
 * mediaPlaybackAlt copy directly and other flags OR in.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class CrashReportingInit extends Lambda implements NoArgFunction {
    public static final CrashReportingInit instance = new CrashReportingInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public CrashReportingInit() {
        super(0);
    }
}
