/*
 * Options callback that only sets name rendering to NameRendering.SHORT. RendererPresets turns it
 * into the locked SHORT_NAMES_OPTIONS preset through OptionsFactory.withOptions, running it once
 * when that class loads.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class ShortNamesOptions extends Lambda implements UnaryFunction {
    public static final ShortNamesOptions INSTANCE = new ShortNamesOptions();

    @Override
    public final Object invoke(Object obj) {
        RendererOptionsDsl rendererOptionsDsl = (RendererOptionsDsl) obj;
        Intrinsics.checkNotNullParameter(rendererOptionsDsl, "$this$withOptions");
        rendererOptionsDsl.setNameRendering(NameRendering.SHORT);
        return Unit.INSTANCE;
    }

    public ShortNamesOptions() {
        super(1);
    }
}
