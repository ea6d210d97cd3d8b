/*
 * Queues a task for the application id on the Facebook SDK executor at most once per process. It
 * does so only when the config has h set and the SDK reports codeless setup as enabled. A null
 * config counts as disabled.
 */
package com.ixvonix.lib;

import com.facebook.FacebookSdk;

public final class CodelessEventCheck implements p75.a {
    public final l71 config;
    public final String applicationId;

    public CodelessEventCheck(l71 l, String s) {
        this.config = l;
        this.applicationId = s;
    }

    public final void a() {
        l71 localConfig = this.config;
        boolean codelessEventsEnabled = localConfig != null && localConfig.h;
        boolean codelessSetupEnabled = !FacebookSdk.getCodelessSetupEnabled() ? false : true;
        if (codelessEventsEnabled && codelessSetupEnabled) {
            String applicationId = this.applicationId;
            Class guardedClass = g40.class;
            // The work runs only while uc0.b returns false for g40; any Throwable goes to uc0.a
            // instead of propagating.
            if (!uc0.b(guardedClass)) {
                try {
                    if (!uc0.b(guardedClass)) {
                        try {
                            // g40.g is set before the task is queued, so later calls skip it even
                            // if the task has not run yet.
                            if (!g40.g) {
                                g40.g = Boolean.TRUE;
                                FacebookSdk.getExecutor().execute(new f40(applicationId));
                            }
                        } catch (Throwable e) {
                            uc0.a(guardedClass, e);
                        }
                    }
                } catch (Throwable e) {
                    uc0.a(guardedClass, e);
                }
            }
        }
    }
}
