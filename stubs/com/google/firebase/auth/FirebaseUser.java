// Stand-in for Firebase Auth's FirebaseUser (not served): the signed-in user, never present here.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract Uri getPhotoUrl();
}
