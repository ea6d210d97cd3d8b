/*
 * Always yields FALSE for the offlineMode holder in FeatureFlags2, which derived flags reach
 * through isOfflineMode.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class OfflineModeInit extends Lambda implements NoArgFunction {
    public static final OfflineModeInit instance = new OfflineModeInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public OfflineModeInit() {
        super(0);
    }
}
