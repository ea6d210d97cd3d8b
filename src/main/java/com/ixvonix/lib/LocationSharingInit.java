/*
 * Computes locationSharing as sandboxMode OR externalLinks. Both inits return FALSE, so the flag
 * evaluates false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class LocationSharingInit extends Lambda implements NoArgFunction {
    public static final LocationSharingInit instance = new LocationSharingInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isSandboxMode() || FeatureFlags2.isExternalLinks();
    }

    public LocationSharingInit() {
        super(0);
    }
}
