/*
 * Constant FALSE init for FeatureFlags2's gestureNav holder; derived flags reach it through
 * isGestureNav.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class GestureNavInit extends Lambda implements NoArgFunction {
    public static final GestureNavInit instance = new GestureNavInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public GestureNavInit() {
        super(0);
    }
}
