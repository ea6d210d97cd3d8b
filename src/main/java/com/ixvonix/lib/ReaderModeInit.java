/*
 * Makes readerMode a copy of tabletUi, which is FALSE; lowMemoryMode negates this value.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ReaderModeInit extends Lambda implements NoArgFunction {
    public static final ReaderModeInit instance = new ReaderModeInit();

    @Override
    public final Object invoke() {
        return FeatureFlags2.isTabletUi();
    }

    public ReaderModeInit() {
        super(0);
    }
}
