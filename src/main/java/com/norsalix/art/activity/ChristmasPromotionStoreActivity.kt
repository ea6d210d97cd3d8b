package com.norsalix.art.activity

import android.view.View

/**
 * The promotion store as the Christmas promotion opens it: the same plans and hint offers, dressed
 * for the season by the store's own date window.
 */
class ChristmasPromotionStoreActivity : HalloweenPromotionStoreActivity() {
    /** With the trial off, a yearly plan is bought as the plan without trial. */
    @JvmField
    var freeTrialEnabled = true

    /** The store is loading while its loading view covers it. */
    fun isLoading(): Boolean = loadingView.visibility == View.VISIBLE
}
