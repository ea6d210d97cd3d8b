/*
 * Options callback with one step, setting modifiers to NameRendering.QUALIFIED on the builder it
 * receives; NoDefaultsOptions and TypeNamesOptions end with the same call after their other
 * changes.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class QualifiedTypesOptions extends Lambda implements UnaryFunction {
    public static final QualifiedTypesOptions INSTANCE = new QualifiedTypesOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.setModifiers(NameRendering.QUALIFIED);
        return Unit.INSTANCE;
    }

    public QualifiedTypesOptions() {
        super(1);
    }
}
