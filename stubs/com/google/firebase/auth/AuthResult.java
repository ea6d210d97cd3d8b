// Stand-in for Firebase Auth's AuthResult (not served): the result type of a sign-in task, which succeeds only as a test's user.
package com.google.firebase.auth;

public interface AuthResult {
}
