package com.ixvonix.lib

import com.google.firebase.analytics.FirebaseAnalytics

/** Reports that the user came back the given number of hours after install. */
object RetentionEvents {
    @JvmStatic
    fun log(hours: Int) {
        val context = AppContextHolder.contextRef?.get() ?: return
        FirebaseAnalytics.getInstance(context).logEvent("Retention_${hours}h", null)
    }
}
