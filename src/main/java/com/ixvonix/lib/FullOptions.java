/*
 * Options callback for the widest preset. It sets modifiers to an empty set, lets all annotations
 * through, turns synthesis filtering off, removes constants, and switches on rendering, special
 * types, named arguments and star projection.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class FullOptions extends Lambda implements UnaryFunction {
    public static final FullOptions INSTANCE = new FullOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        // Called on the fresh builder from withOptions before it is locked; clearModifiers comes
        // first, so setModifiers then gives the final modifier value.
        rendererOptionsDsl.clearModifiers();
        rendererOptionsDsl.setModifiers(EmptySetValue.INSTANCE);
        rendererOptionsDsl.setAnnotationFilter(AnnotationFilter.ALL.INSTANCE);
        rendererOptionsDsl.enableRendering();
        rendererOptionsDsl.setSynthesisFilterMode(SynthesisFilterMode.NONE);
        rendererOptionsDsl.enableSpecialTypes();
        rendererOptionsDsl.enableNamedArgs();
        rendererOptionsDsl.removeConstants();
        rendererOptionsDsl.enableStarProjection();
        return Unit.INSTANCE;
    }

    public FullOptions() {
        super(1);
    }
}
