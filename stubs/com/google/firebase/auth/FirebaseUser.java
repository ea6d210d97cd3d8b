// Stand-in for Firebase Auth's FirebaseUser (not served): the signed-in user, present only as a test's own
// (FirebaseAuth.setTestUser).
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Uri getPhotoUrl();
}
