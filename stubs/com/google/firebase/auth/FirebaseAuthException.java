// Stand-in for Firebase Auth's FirebaseAuthException (not served): the error a failed sign-in gives.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
