/*
 * Supplies FALSE unconditionally as the value of FeatureFlags2's cloudBackup holder, which
 * isCloudBackup unboxes.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class CloudBackupInit extends Lambda implements NoArgFunction {
    public static final CloudBackupInit instance = new CloudBackupInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public CloudBackupInit() {
        super(0);
    }
}
