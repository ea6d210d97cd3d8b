/*
 * Computes sessionReplay as externalLinks OR fullscreenVideo OR cloudBackup OR fastPath. All four
 * inits return FALSE, so the result is false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class SessionReplayInit extends Lambda implements NoArgFunction {
    public static final SessionReplayInit instance = new SessionReplayInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isExternalLinks() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isCloudBackup() || FeatureFlags2.isFastPath();
    }

    public SessionReplayInit() {
        super(0);
    }
}
