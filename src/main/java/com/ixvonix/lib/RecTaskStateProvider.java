/*
 * Shared zero-argument function that returns the repository recommend module's live data each time
 * it is invoked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

public final class RecTaskStateProvider extends Lambda implements NoArgFunction {

    public static final RecTaskStateProvider INSTANCE = new RecTaskStateProvider();

    @Override
    public final Object invoke() {
        return PaintingTaskRepository.recommendModule().getLiveData();
    }

    public RecTaskStateProvider() {
        super(0);
    }
}
