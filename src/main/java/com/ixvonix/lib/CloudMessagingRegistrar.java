/*
 * Gathers the app instance, the installations provider, the user agent source, and suppliers for
 * heartbeat and user agent values. It also builds an Rpc from the app's application context and
 * only stores these values.
 */
package com.ixvonix.lib;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class CloudMessagingRegistrar {
    public final AppInstance app;
    public final InstallationsProvider installations;
    public final Rpc rpc;
    public final UserAgentSource userAgent;
    public final ValueSupplier<HeartbeatSource> heartbeat;
    public final ValueSupplier<UserAgentProvider2> publisher;

    public CloudMessagingRegistrar(AppInstance app, InstallationsProvider installations, ValueSupplier<UserAgentProvider2> publisher, ValueSupplier<HeartbeatSource> heartbeat, UserAgentSource userAgent) {
        // The app is checked first, before its application context is used to build the Rpc. The
        // fields are assigned only after both steps.
        app.ensureActive();
        Rpc rpc = new Rpc(app.applicationContext);
        this.app = app;
        this.installations = installations;
        this.rpc = rpc;
        this.publisher = publisher;
        this.heartbeat = heartbeat;
        this.userAgent = userAgent;
    }
}
