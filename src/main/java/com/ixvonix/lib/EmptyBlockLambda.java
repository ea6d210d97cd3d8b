/*
 * A singleton one-argument Kotlin lambda that takes a Ktor DefaultRequestBuilder. It only casts
 * and null-checks the builder, changes nothing on it and returns Unit, so applying it leaves the
 * default request settings as they were.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.client.plugins.DefaultRequest;
public final class EmptyBlockLambda extends Lambda implements UnaryFunction {
    public static final EmptyBlockLambda INSTANCE = new EmptyBlockLambda();

    public EmptyBlockLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DefaultRequest.DefaultRequestBuilder scope = (DefaultRequest.DefaultRequestBuilder) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$null");
        return Unit.INSTANCE;
    }
}
