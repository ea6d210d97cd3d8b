/*
 * Options callback behind TYPE_NAMES_OPTIONS. It clears annotations, sets the annotation filter to
 * AnnotationFilter.NONE and sets modifiers to NameRendering.QUALIFIED on the builder that
 * withOptions creates and then locks.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class TypeNamesOptions extends Lambda implements UnaryFunction {
    public static final TypeNamesOptions INSTANCE = new TypeNamesOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.clearAnnotations();
        rendererOptionsDsl.setAnnotationFilter(AnnotationFilter.NONE.INSTANCE);
        rendererOptionsDsl.setModifiers(NameRendering.QUALIFIED);
        return Unit.INSTANCE;
    }

    public TypeNamesOptions() {
        super(1);
    }
}
