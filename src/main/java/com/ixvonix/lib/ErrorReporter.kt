package com.ixvonix.lib

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught error as a non-fatal. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
