package com.ixvonix.lib

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.norsalix.art.ad.AppOpenManager

/**
 * Follows one shown app-open ad: it is used up once shown, and the caller hears when it closes.
 */
class AppOpenAdCallback(
    private val manager: AppOpenManager,
    private val adUnitId: String,
    private val callback: AdManager.AdCallback2?
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
        manager.loadedAds.remove(adUnitId)
        callback?.onAdShown()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.isShowingAd = false
        manager.loadedAds.remove(adUnitId)
        callback?.onAdFailed(adError.message)
        callback?.onAdClosed()
    }

    override fun onAdDismissedFullScreenContent() {
        manager.isShowingAd = false
        callback?.onAdClosed()
        manager.loadAd(null, adUnitId)
    }
}
