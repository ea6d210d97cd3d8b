/*
 * Options callback that clears modifiers, sets them to an empty set and then removes constants. It
 * does what ModifiersOffOptions does plus the removeConstants call, and RendererPresets builds one
 * locked preset from it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ModifiersOffNoConstantsOptions extends Lambda implements UnaryFunction {
    public static final ModifiersOffNoConstantsOptions INSTANCE = new ModifiersOffNoConstantsOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.clearModifiers();
        rendererOptionsDsl.setModifiers(EmptySetValue.INSTANCE);
        rendererOptionsDsl.removeConstants();
        return Unit.INSTANCE;
    }

    public ModifiersOffNoConstantsOptions() {
        super(1);
    }
}
