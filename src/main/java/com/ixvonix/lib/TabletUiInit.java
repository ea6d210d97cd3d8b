/*
 * Always returns FALSE for FeatureFlags2's tabletUi holder; readerMode copies it, so lowMemoryMode
 * sees readerMode off.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class TabletUiInit extends Lambda implements NoArgFunction {
    public static final TabletUiInit instance = new TabletUiInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public TabletUiInit() {
        super(0);
    }
}
