// Stand-in for Firebase Auth's GoogleAuthProvider (not served): wraps the Google id token.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
