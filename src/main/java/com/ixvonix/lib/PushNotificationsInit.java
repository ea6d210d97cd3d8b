package com.ixvonix.lib;

public final class PushNotificationsInit extends LambdaBase implements NoArgFunction {
    public static final PushNotificationsInit instance = new PushNotificationsInit();

    @Override
    public final Object invoke() {
        // Constant false. It appears in most of the long OR chains without effect.
        return Boolean.FALSE;
    }

    public PushNotificationsInit() {
        super(0);
    }
}
