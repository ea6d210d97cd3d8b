/*
 * Options callback that lets every annotation through with AnnotationFilter.ALL and sets the
 * synthesis filter mode to ONLY_NON_SYNTHESIZED. Unlike NonSynthesizedOnlyOptions it makes no
 * modifier call, so the builder keeps its modifier value.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class NonSynthesizedAnnotationsOptions extends Lambda implements UnaryFunction {
    public static final NonSynthesizedAnnotationsOptions INSTANCE = new NonSynthesizedAnnotationsOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.setAnnotationFilter(AnnotationFilter.ALL.INSTANCE);
        rendererOptionsDsl.setSynthesisFilterMode(SynthesisFilterMode.ONLY_NON_SYNTHESIZED);
        return Unit.INSTANCE;
    }

    public NonSynthesizedAnnotationsOptions() {
        super(1);
    }
}
