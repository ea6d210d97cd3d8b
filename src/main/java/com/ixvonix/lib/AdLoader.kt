package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Loads full-screen ads for ad locations. Each location's ad unit comes from adConfigMap, which
 * the app fills at start; a location without a unit loads nothing.
 */
object AdLoader {

    /** The ad locations whose unit the app reads at start. */
    @JvmField
    val keys = listOf("ad_location_enter_list_activity")

    /** Whether the placement's ads come through AppLovin MAX ("max_enable_<placement>") rather than AdMob. */
    @JvmStatic
    fun isEnabled(placement: String): Boolean =
        FirebaseRemoteConfigManager.getInstance().getBoolean("max_enable_$placement", false)

    /** The ad unit id the remote config gives under the key; empty when none. */
    @JvmStatic
    fun getAdId(key: String): String = FirebaseRemoteConfigManager.getInstance().getString(key, "")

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
                    settle()
                }

                override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
                    loading.remove(key)
                    settle()
                }
            })
        }
    }

    /** An AdType location is keyed by its adId, any other by its text. */
    private fun keyOf(location: Any?): String = (location as? AdType)?.adId ?: location.toString()

    /** Loads as above, then tells the callback onLoaded, or onFailed when no location filled. */
    @JvmStatic
    fun loadAd(context: Context, placement: String, locations: List<*>, callback: AdManager.AdCallback) {
        if (hasLoadedAd(context, locations)) {
            callback.onLoaded(null)
            return
        }
        loadAd(context, placement, locations, false)
        waiting.add(Waiting(locations.map { keyOf(it) }, callback))
        settle()
    }

    /** Callbacks waiting for one of their locations to load. */
    private class Waiting(val keys: List<String>, val callback: AdManager.AdCallback)

    private val waiting = ArrayList<Waiting>()

    /** A location finished loading: tell the waiting callbacks whose locations are all done. */
    private fun settle() {
        val done = waiting.filter { w -> w.keys.any { it in loadedAds } || w.keys.none { it in loading } }
        waiting.removeAll(done)
        for (w in done) {
            if (w.keys.any { it in loadedAds }) w.callback.onLoaded(null) else w.callback.onFailed("no fill")
        }
    }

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
        showAd(activity, locations, object : AdManager.AdCallback() {
            override fun onClosed() = closed()
        })

    /**
     * Shows a loaded ad of the first location that has one, telling the callback when it shows,
     * rewards and closes (a failed show counts as closed); answers false when none has.
     */
    @JvmStatic
    fun showAd(activity: Activity, locations: List<*>, callback: AdManager.AdCallback): Boolean {
        val key = locations.map { keyOf(it) }.firstOrNull { it in loadedAds } ?: return false
        val ad = loadedAds.remove(key) ?: return false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback.onShown()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onClosed()
                callback.onAdFinished()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback.onFailed(error.message)
                callback.onClosed()
                callback.onAdFinished()
            }
        })
        ad.show(activity) { reward -> callback.onRewarded(reward.amount, reward.type) }
        return true
    }
}
