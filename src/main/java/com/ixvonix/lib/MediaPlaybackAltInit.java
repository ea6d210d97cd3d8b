/*
 * Makes mediaPlaybackAlt a direct copy of crashReporting, whose init returns FALSE, so it reads
 * false, the same as eventBatching.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class MediaPlaybackAltInit extends Lambda implements NoArgFunction {
    public static final MediaPlaybackAltInit instance = new MediaPlaybackAltInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isCrashReporting();
    }

    public MediaPlaybackAltInit() {
        super(0);
    }
}
