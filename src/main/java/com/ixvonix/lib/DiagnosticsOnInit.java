/*
 * Computes diagnosticsOn as rtlLayoutOn OR externalLinks, both of whose inits return FALSE, so the
 * flag evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class DiagnosticsOnInit extends Lambda implements NoArgFunction {
    public static final DiagnosticsOnInit instance = new DiagnosticsOnInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isExternalLinks();
    }

    public DiagnosticsOnInit() {
        super(0);
    }
}
