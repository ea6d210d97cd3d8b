/*
 * Builds an "ad_space_unlock" controller whose only adapter is a new StubAdAdapter, with frequency
 * 1 and limit 7. It reads no flags or remote config, and AdSpaceRegistry wraps it without storing
 * the wrapper.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class UnlockStubAdSpace extends Lambda implements NoArgFunction {
    public static final UnlockStubAdSpace INSTANCE = new UnlockStubAdSpace();

    @Override
    public final Object invoke() {
        StubAdAdapter adapter = new StubAdAdapter();
        List list = CoroutineBuilders.listOf(adapter);
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public UnlockStubAdSpace() {
        super(0);
    }
}
