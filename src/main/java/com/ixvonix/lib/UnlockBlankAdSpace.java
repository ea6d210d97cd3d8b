package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

/**
 * Uses a StubAdAdapter (the unit of an ad library the app does not have) as the only adapter,
 * under "ad_space_unlock". The registry does not store it.
 */
public final class UnlockBlankAdSpace extends Lambda implements NoArgFunction {
    public static final UnlockBlankAdSpace INSTANCE = new UnlockBlankAdSpace();

    @Override
    public final Object invoke() {
        StubAdAdapter adapter = new StubAdAdapter();
        List list = CoroutineBuilders.listOf(adapter);
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public UnlockBlankAdSpace() {
        super(0);
    }
}
