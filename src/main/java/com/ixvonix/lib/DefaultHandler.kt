package com.ixvonix.lib

/** Logs an error that no RxJava subscriber took, instead of letting it crash the app. */
object DefaultHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = AppLog.error("RxJavaPlugins", t.message, t)
}
