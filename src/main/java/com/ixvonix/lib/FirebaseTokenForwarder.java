/*
 * Token listener that passes every token string it receives to method e of the FirebaseMessaging
 * instance given at construction.
 */
package com.ixvonix.lib;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenForwarder implements TokenSource.Listener {
    public final FirebaseMessaging messaging;

    @Override
    public final void onToken(String s) {
        FirebaseMessaging messaging = this.messaging;
        messaging.e(s);
    }

    public FirebaseTokenForwarder(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
}
