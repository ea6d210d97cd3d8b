/*
 * Options callback that clears modifiers and then sets them to an empty set on the builder it
 * receives; RendererPresets passes its shared instance to withOptions during class loading.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ModifiersOffOptions extends Lambda implements UnaryFunction {
    public static final ModifiersOffOptions INSTANCE = new ModifiersOffOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.clearModifiers();
        rendererOptionsDsl.setModifiers(EmptySetValue.INSTANCE);
        return Unit.INSTANCE;
    }

    public ModifiersOffOptions() {
        super(1);
    }
}
