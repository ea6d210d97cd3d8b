package com.ixvonix.lib

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * MAX interstitials by placement ("continue", "unlock", ...). A placement's ad unit is the remote
 * config value "max_ad_id_<placement>"; a placement without one loads nothing. Rewarded videos of
 * every placement share the unit "max_ad_id_reward_video"; the placement shown tells its callback.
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

    private var rewardedAd: MaxRewardedAd? = null

    /** The callback of the rewarded video on screen. */
    private var rewardedCallback: AdManager.AdCallback? = null

    @JvmStatic
    fun loadRewardedAd(activity: Activity, placement: String) {
        if (!AppFlags.adEnabled || !AppFlags.enabled) {
            return
        }
        val unitId = AdLoader.getAdId("max_ad_id_reward_video")
        if (unitId.isEmpty()) {
            return
        }
        val ad = rewardedAd ?: MaxRewardedAd.getInstance(unitId, activity).also {
            it.setListener(RewardedListener)
            rewardedAd = it
        }
        if (!ad.isReady) {
            ad.loadAd()
        }
    }

    @JvmStatic
    fun isRewardedReady(placement: String): Boolean = rewardedAd?.isReady == true

    /** Callbacks set ahead for the placement's next rewarded show (a timer shows it later). */
    private val pendingCallbacks = HashMap<String, AdManager.AdCallback>()

    @JvmStatic
    fun setAdCallback(callback: AdManager.AdCallback?, placement: String) {
        if (callback == null) {
            pendingCallbacks.remove(placement)
        } else {
            pendingCallbacks[placement] = callback
        }
    }

    /**
     * Shows the ready rewarded video for the placement, telling the callback (or the one set
     * ahead for it); answers false when none is ready.
     */
    @JvmStatic
    @JvmOverloads
    fun showRewardedAd(placement: String, callback: AdManager.AdCallback? = null): Boolean {
        val ad = rewardedAd
        if (ad == null || !ad.isReady) {
            return false
        }
        rewardedCallback = callback ?: pendingCallbacks.remove(placement)
        ad.showAd()
        return true
    }

    private object RewardedListener : MaxRewardedAdListener {
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            rewardedCallback?.onRewarded(reward.amount, reward.label)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            rewardedCallback?.onShown()
        }

        override fun onAdClicked(ad: MaxAd) {
            rewardedCallback?.onClicked()
        }

        override fun onAdHidden(ad: MaxAd) {
            val callback = rewardedCallback
            rewardedCallback = null
            callback?.onClosed()
            callback?.onAdFinished()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val callback = rewardedCallback
            rewardedCallback = null
            callback?.onFailed(error.message)
            callback?.onAdFinished()
        }

        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onRewardedVideoStarted(ad: MaxAd) {}
        override fun onRewardedVideoCompleted(ad: MaxAd) {}
    }

    /** Shows the placement's ready interstitial; the callback hears onClosed then onAdFinished. */
    @JvmStatic
    fun showAd(placement: String, callback: AdManager.AdCallback?): Boolean =
        showAd(placement) {
            callback?.onClosed()
            callback?.onAdFinished()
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
