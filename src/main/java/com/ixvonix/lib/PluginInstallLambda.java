/*
 * A singleton Kotlin block for plugin installation. Given the plugin's Config, it sets handler to
 * a new PluginHandler(0), replacing any handler already set, and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class PluginInstallLambda extends Lambda implements UnaryFunction {
    public static final PluginInstallLambda INSTANCE = new PluginInstallLambda();

    public PluginInstallLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InstallablePlugin.Config config = (InstallablePlugin.Config) obj;
        Intrinsics.checkNotNullParameter(config, "$this$install");
        config.handler = new PluginHandler(0);
        return Unit.INSTANCE;
    }
}
