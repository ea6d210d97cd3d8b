/*
 * Contract for a store of crash sessions addressed by session id. A session is created once with
 * its generator, timestamp and static data, and is later looked up by that id.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface CrashSessionStore {
    void createSession(@NonNull String sessionId, @NonNull String generator, long timestamp,
                       @NonNull StaticSessionData staticSessionData);

    @NonNull
    CrashSession getSession(@NonNull String sessionId);

    boolean hasSessionFiles(@NonNull String sessionId);

    boolean isEnabled();
}
