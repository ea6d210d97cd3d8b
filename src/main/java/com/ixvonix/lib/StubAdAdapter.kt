package com.ixvonix.lib

import android.app.Activity

/** An ad unit with no ad network behind it: it never has an ad, and each load or show fails. */
class StubAdAdapter : BaseAd("") {
    override fun load(activity: Activity, callback: AdManager.AdCallback?) {
        callback?.onFailed("no ad network behind this unit")
    }

    override fun show(activity: Activity, callback: AdManager.AdCallback?) {
        callback?.onFailed("no ad network behind this unit")
    }

    override fun isLoaded(): Boolean = false
}
