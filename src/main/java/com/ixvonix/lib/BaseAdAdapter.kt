package com.ixvonix.lib

import android.app.Activity

/**
 * A full-screen ad unit. With reloadOnClose the next ad loads as soon as the shown one closes;
 * with retryOnFail a failed load is tried once more before the failure is told.
 */
abstract class BaseAdAdapter(adId: String, private val reloadOnClose: Boolean, private val retryOnFail: Boolean) :
    BaseAd(adId) {

    /** Loads since the last ad arrived or showed. */
    private var loadAttempts = 0

    fun onLoadRequested() {
        loadAttempts++
    }

    fun onShowRequested() {
        loadAttempts = 0
    }

    fun onLoadFailed(activity: Activity, message: String?, callback: AdManager.AdCallback?) {
        if (retryOnFail && loadAttempts < 2) {
            loadAd(activity)
        } else {
            callback?.onFailed(message)
        }
    }

    fun onAdClosed(activity: Activity) {
        if (reloadOnClose) {
            loadAd(activity)
        }
    }
}
