/*
 * Options callback that calls clearDefaults and then sets modifiers to NameRendering.QUALIFIED.
 * QualifiedTypesOptions uses the same setModifiers value without clearing defaults first, and
 * RendererPresets builds a preset from this one.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class NoDefaultsOptions extends Lambda implements UnaryFunction {
    public static final NoDefaultsOptions INSTANCE = new NoDefaultsOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.clearDefaults();
        rendererOptionsDsl.setModifiers(NameRendering.QUALIFIED);
        return Unit.INSTANCE;
    }

    public NoDefaultsOptions() {
        super(1);
    }
}
