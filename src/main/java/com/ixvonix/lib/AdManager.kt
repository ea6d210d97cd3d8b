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
     * is optional to handle. onAdFinished follows onClosed when a shown ad is gone.
     */
    open class AdCallback {
        open fun onLoaded(ad: Any?) {}

        open fun onFailed(message: String?) {}

        open fun onShown() {}

        open fun onClicked() {}

        open fun onImpression() {}

        open fun onRewarded(amount: Int, type: String?) {}

        open fun onClosed() {}

        open fun onAdFinished() {}
    }

    /** The same callback under its onAd* names, which the AdCallback steps call. */
    abstract class AdCallback2 : AdCallback() {
        open fun onAdLoaded(ad: Any) {}

        open fun onAdFailed(message: String) {}

        open fun onAdShown() {}

        open fun onAdClosed() {}

        override fun onLoaded(ad: Any?) {
            if (ad != null) {
                onAdLoaded(ad)
            }
        }

        override fun onFailed(message: String?) = onAdFailed(message.orEmpty())

        override fun onShown() = onAdShown()

        override fun onClosed() = onAdClosed()
    }

    /** Turns every ad off for this run. */
    fun disableAds() {
        AppFlags.enabled = false
    }
}
