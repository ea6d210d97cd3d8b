/*
 * Options callback kept as one shared instance. Given the renderer options builder, it only calls
 * clearModifiers and returns Unit, and RendererPresets passes it to withOptions to make one locked
 * preset.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class BareNamesOptions extends Lambda implements UnaryFunction {
    public static final BareNamesOptions INSTANCE = new BareNamesOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.clearModifiers();
        return Unit.INSTANCE;
    }

    public BareNamesOptions() {
        super(1);
    }
}
