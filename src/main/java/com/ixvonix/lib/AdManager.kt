package com.ixvonix.lib

/** The app's ad switchboard. */
object AdManager {

    @JvmField
    val instance: AdManager = this

    /** The ad for returns from the background (the "continue" interstitial, as ShowFullScreenAdActivity shows). */
    @JvmField
    val lifecycleAd = LifecycleAd("continue")

    /** Told how an ad's load and show went; each step is optional to handle. */
    abstract class AdCallback2 {
        open fun onAdLoaded(ad: Any) {}

        open fun onAdFailed(message: String) {}

        open fun onAdShown() {}

        open fun onRewarded(amount: Int, type: String?) {}

        open fun onAdClosed() {}
    }

    /** Turns every ad off for this run. */
    fun disableAds() {
        AppFlags.enabled = false
    }
}
