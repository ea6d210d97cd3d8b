// Stand-in for Firebase Auth's AuthResult (not served): the result type of a sign-in task, which always fails here.
package com.google.firebase.auth;

public interface AuthResult {
}
