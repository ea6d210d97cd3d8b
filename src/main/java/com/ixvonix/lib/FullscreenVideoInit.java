/*
 * Always returns FALSE as the init of FeatureFlags2's fullscreenVideo holder, which
 * isFullscreenVideo casts back to boolean.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class FullscreenVideoInit extends Lambda implements NoArgFunction {
    public static final FullscreenVideoInit instance = new FullscreenVideoInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public FullscreenVideoInit() {
        super(0);
    }
}
