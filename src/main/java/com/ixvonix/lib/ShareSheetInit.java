/*
 * Returns FALSE for FeatureFlags2's shareSheet holder, which isShareSheet reads; mediaPlayback
 * negates it, and ORs include it.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ShareSheetInit extends Lambda implements NoArgFunction {
    public static final ShareSheetInit instance = new ShareSheetInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public ShareSheetInit() {
        super(0);
    }
}
