package com.ixvonix.lib

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Learns whether the "bonus" deep link's picture was recorded; a failure is reported. */
class DeepLinkPackageObserver(private val bonus: String) : SingleObserver<Boolean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(recorded: Boolean) {
        AppLog.info("DeepLink", "bonus $bonus recorded: $recorded")
    }

    override fun onError(e: Throwable) {
        AppLog.warn("DeepLink", "bonus $bonus not recorded", e)
        ErrorReporter.report(e)
    }
}
