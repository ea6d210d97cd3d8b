/*
 * Function that returns, on every call, the same bq3 instance it was built with.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ConstantProvider extends Lambda implements Function0 {

    public final bq3 value;

    public ConstantProvider(bq3 bq) {
        super(0);
        this.value = bq;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
