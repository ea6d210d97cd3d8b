/*
 * Options callback that sets modifiers to an empty set, lets all annotations through and sets the
 * synthesis filter mode to ONLY_NON_SYNTHESIZED. It differs from NonSynthesizedAnnotationsOptions
 * only by the modifier call, and clearModifiers is not called.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class NonSynthesizedOnlyOptions extends Lambda implements UnaryFunction {
    public static final NonSynthesizedOnlyOptions INSTANCE = new NonSynthesizedOnlyOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.setModifiers(EmptySetValue.INSTANCE);
        rendererOptionsDsl.setAnnotationFilter(AnnotationFilter.ALL.INSTANCE);
        rendererOptionsDsl.setSynthesisFilterMode(SynthesisFilterMode.ONLY_NON_SYNTHESIZED);
        return Unit.INSTANCE;
    }

    public NonSynthesizedOnlyOptions() {
        super(1);
    }
}
