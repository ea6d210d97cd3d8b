package com.ixvonix.lib

import android.app.Activity

/** One ad unit of an ad space: loads, tells whether it has an ad, and shows it. */
abstract class BaseAd(@JvmField val adId: String) {
    abstract fun load(activity: Activity, callback: AdManager.AdCallback?)

    abstract fun show(activity: Activity, callback: AdManager.AdCallback?)

    abstract fun isLoaded(): Boolean

    /** Loads again for the same activity, with no one to tell. */
    open fun loadAd(activity: Activity) {
        load(activity, null)
    }
}
