/*
 * Platform random whose implementation is per thread: each thread gets its own Random from
 * RandomThreadLocal, so threads never share one generator.
 */
package com.ixvonix.lib;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends AbstractPlatformRandom {

    public final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public final Random getImpl() {
        Object obj = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
