// Stand-in for Firebase Auth's AuthCredential (not served): the Google id token the app signs in with; the sign-in
// succeeds only as a test's user (FirebaseAuth.setTestUser).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
