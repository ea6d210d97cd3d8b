/*
 * Always returns FALSE as the init of FeatureFlags2's pushNotifications holder, which derived
 * flags read through isPushNotifications.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class PushNotificationsInit extends Lambda implements NoArgFunction {
    public static final PushNotificationsInit instance = new PushNotificationsInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public PushNotificationsInit() {
        super(0);
    }
}
