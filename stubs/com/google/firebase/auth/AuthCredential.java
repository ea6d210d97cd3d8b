// Stand-in for Firebase Auth's AuthCredential (not served): the Google id token the app signs in with; the sign-in
// fails here.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
