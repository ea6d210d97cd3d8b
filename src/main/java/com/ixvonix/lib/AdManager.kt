package com.ixvonix.lib

/** The app's ad switchboard. */
object AdManager {

    @JvmStatic
    val instance: AdManager get() = this

    /** Told how a full-screen ad ended. */
    abstract class RewardedAdCallback {
        open fun onRewarded() {}

        open fun onAdClosed() {}
    }

    /** Turns every ad off for this run. */
    fun disableAds() {
        AppFlags.enabled = false
    }
}
