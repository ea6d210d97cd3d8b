package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

/**
 * The account the user is signed in with. userId is the Firebase user's id (in a new process too), null while signed out.
 */
class LoginHelper {

    /** Told when a log-in or log-out step has finished. */
    interface Callback {
        fun onComplete()
    }

    /** Told how a sign-in ended. */
    interface LoginListener {
        fun onLoginSuccess()
        fun onLoginFailed()
    }

    interface LoginCallbackInterface : LoginListener

    companion object {
        @JvmStatic
        var userId: String? = null
            get() = field ?: FirebaseAuth.getInstance().currentUser?.uid

        /** Signed in when Firebase has a current user. */
        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = FirebaseAuth.getInstance().currentUser != null

        @JvmStatic
        fun isAccountLoggedIn(context: Context): Boolean = isLoggedIn(context)

        /** Runs the task for the signed-in account; without one there is nothing to sync to. */
        @JvmStatic
        fun runTask(context: Context, task: Runnable) {
            if (isLoggedIn(context)) task.run()
        }

        /** The Google account's name, or empty while signed out. */
        @JvmStatic
        fun getDisplayName(context: Context): String =
            GoogleSignIn.getLastSignedInAccount(context)?.displayName.orEmpty()

        /** Opens Google's account chooser, asking for the id token as the log-in screen does; its result comes back to the fragment under requestCode. */
        @JvmStatic
        fun login(fragment: Fragment, activity: Activity, requestCode: Int) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            fragment.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, requestCode)
        }

        @JvmStatic
        fun startLogin(fragment: Fragment, activity: Activity, requestCode: Int) = login(fragment, activity, requestCode)

        /**
         * Takes the chooser's result: the Google account signs in to Firebase with its id token.
         * Any failure on the way ends in onLoginFailed.
         */
        @JvmStatic
        fun handleSignInResult(activity: Activity, data: Intent?, listener: LoginListener) {
            val account = try {
                GoogleSignIn.getSignedInAccountFromIntent(data).result
            } catch (e: Exception) {
                null
            }
            if (account?.idToken == null) {
                listener.onLoginFailed()
                return
            }
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        userId = FirebaseAuth.getInstance().currentUser?.uid
                        listener.onLoginSuccess()
                    } else {
                        listener.onLoginFailed()
                    }
                }
        }

        @JvmStatic
        fun handleLoginResult(activity: Activity, data: Intent?, listener: LoginListener) =
            handleSignInResult(activity, data, listener)
    }
}
