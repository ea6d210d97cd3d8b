/*
 * Computes encryptedStorage as the OR of externalLinks, sandboxMode, tabletUi, rtlLayoutOn and
 * crashReporting, read left to right with short-circuit. Each of these inits returns FALSE, so the
 * result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class EncryptedStorageInit extends Lambda implements NoArgFunction {
    public static final EncryptedStorageInit instance = new EncryptedStorageInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isExternalLinks() || FeatureFlags2.isSandboxMode() || FeatureFlags2.isTabletUi() || FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isCrashReporting();
    }

    public EncryptedStorageInit() {
        super(0);
    }
}
