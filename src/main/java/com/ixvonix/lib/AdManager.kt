package com.ixvonix.lib

/** The app's ad switchboard. */
object AdManager {

    @JvmField
    val instance: AdManager = this

    /** The ad for returns from the background (the "continue" interstitial, as ShowFullScreenAdActivity shows). */
    @JvmField
    val lifecycleAd = LifecycleAd("continue")

    /**
     * Told how one ad of an ad space (AdController2 and its adapters) loads and shows; each step
     * is optional to handle. onComplete follows onClosed when a shown ad is gone.
     */
    open class AdCallback {
        open fun onLoaded(ad: Any?) {}

        open fun onFailed(message: String?) {}

        open fun onShown() {}

        open fun onClicked() {}

        open fun onImpression() {}

        open fun onRewarded(amount: Int, type: String?) {}

        open fun onClosed() {}

        open fun onComplete() {}
    }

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
