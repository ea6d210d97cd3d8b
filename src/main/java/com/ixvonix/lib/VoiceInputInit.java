/*
 * Always-FALSE init for FeatureFlags2's voiceInput holder, which isVoiceInput and many derived
 * flags read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class VoiceInputInit extends Lambda implements NoArgFunction {
    public static final VoiceInputInit instance = new VoiceInputInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public VoiceInputInit() {
        super(0);
    }
}
