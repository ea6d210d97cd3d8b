/*
 * Constant FALSE init for FeatureFlags2's vibrationFeedback holder, an operand of offlineCache and
 * other derived flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class VibrationFeedbackInit extends Lambda implements NoArgFunction {
    public static final VibrationFeedbackInit instance = new VibrationFeedbackInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public VibrationFeedbackInit() {
        super(0);
    }
}
