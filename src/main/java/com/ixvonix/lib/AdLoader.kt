package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads full-screen ads for ad locations. Each location's ad unit comes from adConfigMap, which
 * the app fills at start; a location without a unit loads nothing.
 */
object AdLoader {

    /** The ad locations whose unit the app reads at start. */
    @JvmField
    val keys = listOf("ad_location_enter_list_activity")

    /** Ad unit id by location. */
    @JvmField
    val adConfigMap = HashMap<String, String>()

    /** Loaded ads by location, until shown. */
    private val loadedAds = HashMap<String, RewardedAd>()

    private val loading = HashSet<String>()

    /** Requests an ad for each location that has none; with force, also for loaded ones. */
    @JvmStatic
    fun loadAd(context: Context, placement: String, locations: List<*>, force: Boolean) {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return
        }
        for (location in locations) {
            val key = keyOf(location)
            val unitId = synchronized(adConfigMap) { adConfigMap[key] } ?: continue
            if (key in loading || (!force && key in loadedAds)) {
                continue
            }
            loading.add(key)
            RewardedAd.load(context, unitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    loading.remove(key)
                    loadedAds[key] = ad
                }

                override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
                    loading.remove(key)
                }
            })
        }
    }

    /** An AdType location is keyed by its adId, any other by its text. */
    private fun keyOf(location: Any?): String = (location as? AdType)?.adId ?: location.toString()

    @JvmStatic
    fun hasLoadedAd(context: Context, locations: List<*>): Boolean =
        locations.any { loadedAds.containsKey(keyOf(it)) }

    /** A loaded ad may be shown while ads are on for this user. */
    @JvmStatic
    fun canShowAd(context: Context, locations: List<*>): Boolean =
        AppFlags.adEnabled && AppFlags.enabled && hasLoadedAd(context, locations)

    @JvmStatic
    fun shouldLoadNativeAd(context: Context, locations: List<*>): Boolean = canShowAd(context, locations)

    /** Shows a loaded ad of the first location that has one; answers false when none has. */
    @JvmStatic
    fun showAd(activity: Activity, locations: List<*>, closed: () -> Unit): Boolean =
        showAd(activity, locations, object : AdManager.AdCallback2() {
            override fun onAdClosed() = closed()
        })

    /**
     * Shows a loaded ad of the first location that has one, telling the callback when it shows,
     * rewards and closes (a failed show counts as closed); answers false when none has.
     */
    @JvmStatic
    fun showAd(activity: Activity, locations: List<*>, callback: AdManager.AdCallback2): Boolean {
        val key = locations.map { keyOf(it) }.firstOrNull { it in loadedAds } ?: return false
        val ad = loadedAds.remove(key) ?: return false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback.onAdShown()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onAdFailed(error.message)
                callback.onAdClosed()
            }
        })
        ad.show(activity) { reward -> callback.onRewarded(reward.amount, reward.type) }
        return true
    }
}
