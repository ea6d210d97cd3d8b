/*
 * Computes previewBuild as crashReporting OR rtlLayoutOn. Both of those inits return FALSE, so the
 * flag evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class PreviewBuildInit extends Lambda implements NoArgFunction {
    public static final PreviewBuildInit instance = new PreviewBuildInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isCrashReporting() || FeatureFlags2.isRtlLayoutOn();
    }

    public PreviewBuildInit() {
        super(0);
    }
}
