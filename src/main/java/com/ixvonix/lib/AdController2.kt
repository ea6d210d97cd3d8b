package com.ixvonix.lib

import android.app.Activity

/**
 * One ad space ("ad_space_hint", "ad_space_continue", ...): its ad units in order of preference,
 * loaded one after another until one has an ad, and shown as config allows. While inactive
 * (destroyed) nothing loads or shows.
 */
class AdController2(
    @JvmField val spaceName: String,
    adapters: List<*>,
    frequency: ShowFrequency,
    dailyLimit: Int?
) {
    private val ads: List<BaseAd> = adapters.filterIsInstance<BaseAd>()

    @JvmField
    val config = AdShowConfig(spaceName, frequency, dailyLimit)

    @JvmField
    var isActive = true

    /** Loads the first unit that fills; the callback hears of that ad, or of the last failure. */
    fun load(activity: Activity, callback: AdManager.AdCallback?) {
        if (!isActive) {
            return
        }
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            callback?.onFailed("ads are off")
            return
        }
        loadFrom(0, activity, callback)
    }

    private fun loadFrom(index: Int, activity: Activity, callback: AdManager.AdCallback?) {
        val ad = ads.getOrNull(index)
        if (ad == null) {
            callback?.onFailed("no ad unit of $spaceName filled")
            return
        }
        ad.load(activity, object : AdManager.AdCallback() {
            override fun onLoaded(ad: Any?) {
                callback?.onLoaded(ad)
            }

            override fun onFailed(message: String?) {
                if (isActive) {
                    loadFrom(index + 1, activity, callback)
                }
            }
        })
    }

    fun isLoaded(): Boolean = isActive && ads.any { it.isLoaded() }

    /**
     * Shows the first loaded unit's ad and loads the next one once it closes; answers false (and
     * tells the callback onFailed) when none has an ad.
     */
    fun show(activity: Activity, callback: AdManager.AdCallback?): Boolean {
        val ad = if (isActive) ads.firstOrNull { it.isLoaded() } else null
        if (ad == null) {
            callback?.onFailed("no ad of $spaceName loaded")
            return false
        }
        config.recordShown()
        ad.show(activity, object : AdManager.AdCallback() {
            override fun onShown() {
                callback?.onShown()
            }

            override fun onClicked() {
                callback?.onClicked()
            }

            override fun onImpression() {
                callback?.onImpression()
            }

            override fun onRewarded(amount: Int, type: String?) {
                callback?.onRewarded(amount, type)
            }

            override fun onFailed(message: String?) {
                callback?.onFailed(message)
            }

            override fun onClosed() {
                callback?.onClosed()
                callback?.onAdFinished()
                load(activity, null)
            }
        })
        return true
    }

    /** Shows an ad now if one is loaded, else loads one and shows it as soon as it arrives. */
    fun requestReward(activity: Activity, callback: AdManager.AdCallback?) {
        if (isLoaded()) {
            show(activity, callback)
            return
        }
        load(activity, object : AdManager.AdCallback() {
            override fun onLoaded(ad: Any?) {
                show(activity, callback)
            }

            override fun onFailed(message: String?) {
                callback?.onFailed(message)
            }
        })
    }

    /** The screen is gone: nothing more loads or shows for it. */
    fun destroy() {
        isActive = false
    }
}
