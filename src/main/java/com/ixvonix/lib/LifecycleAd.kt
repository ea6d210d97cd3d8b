package com.ixvonix.lib

/** The full-screen ad shown when the app comes back from the background: a MAX interstitial. */
class LifecycleAd(val placement: String) {
    fun isReady(): Boolean = AdController4.isAdReady(placement)
}
