// Stand-in for Firebase Auth (not served): signed out (only a test signs a user in); a sign-in attempt fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser testUser;

    /** A test's own signed-in user (null signs out); the app never gets one. */
    public static void setTestUser(FirebaseUser user) {
        testUser = user;
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return testUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_SIGN_IN_UNAVAILABLE", "Sign-in is not available in this build"));
    }

    public void signOut() {
        testUser = null;
    }
}
