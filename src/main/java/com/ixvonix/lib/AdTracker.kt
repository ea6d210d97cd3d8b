package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Follows the user's activity and the ads shown, for the ads that depend on them. */
object AdTracker {

    /**
     * The user is active in the activity. When the app shows the MAX interstitial on coming back
     * from the background ("max_ins_ad"), that ad is loaded now, to be ready at the next return.
     */
    @JvmStatic
    fun onActivityActive(activity: Activity) {
        if (FirebaseRemoteConfigManager.getInstance().surpassAdId == "max_ins_ad") {
            AdController4.loadInterstitialAd(activity, AdManager.lifecycleAd.placement)
        }
    }

    /** The key showed an ad: its frequency count starts again (see AdHintTracker). */
    @JvmStatic
    fun trackAdShown(key: String) {
        AdHintTracker.track(key)
    }
}
