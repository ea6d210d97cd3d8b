package com.ixvonix.lib

import android.app.Activity

/** A rewarded ad unit: its callbacks hear of the reward (onRewarded) before the close. */
abstract class RewardedAdBase(@JvmField val adUnitId: String) : BaseAd(adUnitId) {
    abstract fun load(activity: Activity, callback: RewardedAdCallbacks.RewardedAdCallback?)

    /** A unit that shows each ad as soon as it arrives loads one to show. */
    open fun show(activity: Activity, callback: RewardedAdCallbacks.RewardedAdCallback?) {
        loadWithListener(activity, callback)
    }

    /** Whether the SDK has told of a ready ad since the last show or reset. */
    @JvmField
    var isReady = false

    open fun onAdReady() {
        isReady = true
    }

    open fun onAdShown() {
        isReady = false
    }

    open fun resetState() {
        isReady = false
    }

    /** Forgets the held ad, so that the next load requests a new one. */
    open fun clear() {
        resetState()
    }

    open fun notifyLoadFailed(activity: Activity, message: String?, callback: RewardedAdCallbacks.RewardedAdCallback?) {
        resetState()
        callback?.onAdFailed(message)
    }

    /** A watched ad is gone: the next one loads at once. */
    open fun onShowCompleted(activity: Activity) {
        reloadAd(activity)
    }

    override fun load(activity: Activity, callback: AdManager.AdCallback?) {
        load(activity, forward(callback))
    }

    override fun show(activity: Activity, callback: AdManager.AdCallback?) {
        show(activity, forward(callback))
    }

    /** Loads a new ad even when one is held. */
    open fun reload(activity: Activity) {
        load(activity, null as RewardedAdCallbacks.RewardedAdCallback?)
    }

    open fun reloadAd(activity: Activity) {
        reload(activity)
    }

    open fun loadWithListener(activity: Activity, callback: RewardedAdCallbacks.RewardedAdCallback?) {
        load(activity, callback)
    }

    private fun forward(callback: AdManager.AdCallback?): RewardedAdCallbacks.RewardedAdCallback? =
        callback as? RewardedAdCallbacks.RewardedAdCallback ?: callback?.let { target ->
            object : RewardedAdCallbacks.RewardedAdCallback() {
                override fun onLoaded(ad: Any?) = target.onLoaded(ad)
                override fun onFailed(message: String?) = target.onFailed(message)
                override fun onShown() = target.onShown()
                override fun onClicked() = target.onClicked()
                override fun onImpression() = target.onImpression()
                override fun onRewarded(amount: Int, type: String?) = target.onRewarded(amount, type)
                override fun onClosed() = target.onClosed()
                override fun onAdFinished() = target.onAdFinished()
            }
        }
}
