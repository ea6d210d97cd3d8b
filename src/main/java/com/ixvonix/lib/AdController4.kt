package com.ixvonix.lib

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * MAX interstitials by placement ("continue", "unlock", ...). A placement's ad unit is the remote
 * config value "max_ad_id_<placement>"; a placement without one loads nothing.
 */
object AdController4 {
    private val ads = HashMap<String, MaxInterstitialAd>()

    @JvmStatic
    fun loadInterstitialAd(activity: Activity, placement: String) {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return
        }
        val unitId = FirebaseRemoteConfigManager.getInstance().getString("max_ad_id_$placement", "")
        if (unitId.isEmpty()) {
            return
        }
        val ad = ads.getOrPut(placement) { MaxInterstitialAd(unitId, activity) }
        if (!ad.isReady) {
            ad.loadAd()
        }
    }

    @JvmStatic
    fun isAdReady(placement: String): Boolean = ads[placement]?.isReady == true
}
