// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served): no token can be had, so
// the token task always fails and nothing that needs a token is sent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("Firebase Cloud Messaging is not available"));
    }
}
