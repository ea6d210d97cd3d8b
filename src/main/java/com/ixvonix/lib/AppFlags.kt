package com.ixvonix.lib

import com.google.android.gms.ads.OnPaidEventListener

/** Switches the app sets while it runs. */
object AppFlags {
    /** Ads are on in this build and remote setup (set at start from FeatureFlags.ad_enable). */
    @JvmField
    var adEnabled = true

    /** Ads are shown to this user: turned off by a subscription, a purchase or disableAds. */
    @JvmField
    var enabled = true

    /** Ads may show now: on in this build and for this user. */
    @JvmStatic
    val isAdEnabled: Boolean
        get() = adEnabled && enabled

    /** Locked pictures can be unlocked by watching an ad. */
    @JvmField
    val isAdUnlockOn = true

    /** Limited-time art can be unlocked. */
    @JvmField
    val UNLOCK_LIMITED_ART_ENABLED = true

    /** A result page shows an ad before it opens. */
    @JvmField
    val resultPageNeedAd = true

    /** Debug: show ad unit ids on screen. */
    @JvmField
    var showAdId = false

    /** Receives the revenue of every paid ad event. */
    @JvmField
    var onPaidEventListener: OnPaidEventListener? = null

    /** The finish list shows the free-theme banner row: not in this build. */
    @JvmField
    val freeThemeEnabled = false
}
