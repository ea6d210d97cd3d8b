/*
 * Singleton invoker for declarations that cannot be called: it has no member, reports the
 * EmptyBannerTypes.EMPTY parameter list and a void return type, and call always throws
 * UnsupportedOperationException.
 */
package com.ixvonix.lib;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedCallable implements CallInvoker {
    public static final UnsupportedCallable INSTANCE;

    @Override
    public Member getMember() {
        return null;
    }

    @Override
    public Object call(Object[] args) {
        // A null args array fails this check before the unsupported-operation error is raised.
        Intrinsics.checkNotNullParameter(args, "args");
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override
    public List<Type> getParameterTypes() {
        return EmptyBannerTypes.EMPTY;
    }

    @Override
    public Type getReturnType() {
        Class<Void> voidType = Void.TYPE;
        Intrinsics.checkNotNullExpressionValue(voidType, "Void.TYPE");
        return voidType;
    }

    static {
        UnsupportedCallable instance = new UnsupportedCallable();
        INSTANCE = instance;
    }
}
