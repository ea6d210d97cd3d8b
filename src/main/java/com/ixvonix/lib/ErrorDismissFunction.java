/*
 * A one-argument Kotlin lambda that ignores its argument, calls dismiss on its ErrorDismissHost,
 * and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class ErrorDismissFunction extends Lambda implements UnaryFunction {
    public final ErrorDismissHost owner;

    public ErrorDismissFunction(ErrorDismissHost errorF) {
        super(1);
        this.owner = errorF;
    }

    @Override
    public final Object invoke(Object p0) {
        this.owner.dismiss();
        return Unit.INSTANCE;
    }
}
