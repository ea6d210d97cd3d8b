/*
 * Decides whether the collect hint may be shown, using feature flags and stored preferences.
 */
package com.norsalix.art.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.norsalix.art.PaintingApplication

class CollectDialogViewModel(private val appContext: Application) : AndroidViewModel(appContext) {
    var notShowing = false
    var startShowing = false

    /**
     * Returns false whenever FeatureFlags2.isPushNotifications() is true. Otherwise it needs
     * enableCollect, then either at least two stored finished-task ids or the upgraded flag, and
     * finally no record that the long-press hint was shown.
     */
    fun canShowCollectHint(): Boolean {
        if (FeatureFlags2.isPushNotifications()) {
            return false
        }
        val prefTaskFinishIdSet = CoroutineBuilders.getStringSet(appContext, "prefTaskFinishIdSet")

        return FeatureFlags.enableCollect
                && (prefTaskFinishIdSet.size >= 2 || PaintingApplication.upgraded)
                && !CoroutineBuilders.getBoolean("prefHasShownLongPressHint", false)
    }
}
