/*
 * Records one event timestamp against the static session held in SessionManager. With no current
 * session, the run creates one and starts it in SessionStore. Otherwise it compares this timestamp
 * with the session's last one and either replaces the session after a timeout or counts the event.
 * A run that gets that far then stores the timestamp as the session's last and persists it.
 * SafeRunGuard can skip the run, and it receives any Throwable thrown inside it.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class SessionLogTask implements Runnable {
    public final long timestamp;
    public final String appId;
    public final Context context;

    public SessionLogTask(Context context, String applicationId, long timestamp) {
        this.timestamp = timestamp;
        this.appId = applicationId;
        this.context = context;
    }

    @Override
    public final void run() {
        if (SafeRunGuard.shouldSkip(this)) {
            return;
        }

        try {
            if (SessionManager.currentSession == null) {
                SessionManager.currentSession = new SessionInfo(this.timestamp, null);
                SessionStore.startSession(this.appId, SessionManager.sessionKey, this.context);
            } else {
                Long previousEventTimestamp = SessionManager.currentSession.lastTimestamp;
                // With no previous timestamp nothing is counted; the timestamp is only recorded
                // below.
                if (previousEventTimestamp != null) {
                    long delta = this.timestamp - previousEventTimestamp;
                    // Settings are looked up by FacebookSdk.getApplicationId(), not by appId, and
                    // null settings mean a 60-second timeout.
                    AppSettings settings = AppSettingsRepository.getAppSettings(FacebookSdk.getApplicationId());
                    long sessionTimeoutSeconds = settings == null ? 60 : settings.sessionTimeoutSeconds;

                    // The 1000 factor treats timestamps as milliseconds. With a 60-second timeout,
                    // a gap of 61000 starts a new session, a gap of 5000 adds one event, and a gap
                    // of 800 changes nothing.
                    if (delta > 1000 * sessionTimeoutSeconds) {
                        // Session timed out. End old session and start another
                        SessionInfo sessionInfo = SessionManager.currentSession;
                        String sessionKey = SessionManager.sessionKey;
                        SessionStore.endSession(this.appId, sessionInfo, sessionKey);

                        // The new session is started in SessionStore before currentSession is
                        // replaced.
                        SessionStore.startSession(this.appId, SessionManager.sessionKey, this.context);
                        SessionManager.currentSession = new SessionInfo(this.timestamp, null);
                    } else if (delta > 1000) {
                        // Session not timed out so increment count, unless the
                        // event came less than a second after the last one.
                        SessionManager.currentSession.eventCount++;
                    }
                }
            }

            // Runs on every path, including a new session, so the next run measures its gap from
            // this event.
            SessionManager.currentSession.lastTimestamp = this.timestamp;

            SessionManager.currentSession.persist();
        } catch (Throwable throwable) {
            SafeRunGuard.handleError(this, throwable);
        }
    }
}
