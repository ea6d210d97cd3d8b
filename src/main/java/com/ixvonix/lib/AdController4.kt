package com.ixvonix.lib

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * MAX interstitials by placement ("continue", "unlock", ...). A placement's ad unit is the remote
 * config value "max_ad_id_<placement>"; a placement without one loads nothing.
 */
object AdController4 {
    private val ads = HashMap<String, MaxInterstitialAd>()

    /** What to do when the shown ad of a placement goes away. */
    private val onClosed = HashMap<String, () -> Unit>()

    @JvmStatic
    fun loadInterstitialAd(activity: Activity, placement: String) {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return
        }
        val unitId = FirebaseRemoteConfigManager.getInstance().getString("max_ad_id_$placement", "")
        if (unitId.isEmpty()) {
            return
        }
        val ad = ads.getOrPut(placement) {
            MaxInterstitialAd(unitId, activity).apply { setListener(ClosingListener(placement)) }
        }
        if (!ad.isReady) {
            ad.loadAd()
        }
    }

    @JvmStatic
    fun isAdReady(placement: String): Boolean = ads[placement]?.isReady == true

    /** Shows the placement's ready ad; answers false when none is ready. */
    @JvmStatic
    fun showAd(placement: String, closed: () -> Unit): Boolean {
        val ad = ads[placement]
        if (ad == null || !ad.isReady) {
            return false
        }
        onClosed[placement] = closed
        ad.showAd()
        return true
    }

    private class ClosingListener(private val placement: String) : MaxAdListener {
        override fun onAdHidden(ad: MaxAd) {
            onClosed.remove(placement)?.invoke()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            onClosed.remove(placement)?.invoke()
        }

        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    }
}
