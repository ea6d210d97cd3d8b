// Stand-in for Firebase Auth (not served): signed out until a test sets its own user (setTestUser); a sign-in then
// succeeds as that user, and without one it fails. Signing out keeps the test's user for the next sign-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser testUser;
    private static FirebaseUser currentUser;

    /** A test's own user, signed in at once (null signs out and leaves no user to sign in as); the app never gets one. */
    public static void setTestUser(FirebaseUser user) {
        testUser = user;
        currentUser = user;
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (testUser == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_SIGN_IN_UNAVAILABLE", "Sign-in is not available in this build"));
        }
        currentUser = testUser;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
