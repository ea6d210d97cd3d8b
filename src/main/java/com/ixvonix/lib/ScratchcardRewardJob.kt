/*
 * Hides the scratchcard activity's reward view two seconds after run() is called, suspending
 * rather than blocking while it waits.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.ScratchcardEventActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScratchcardRewardJob(private val activity: ScratchcardEventActivity) {

    suspend fun run() {
        // If the calling coroutine is cancelled during this wait, delay throws and the view stays
        // visible.
        delay(2000L)
        // The view change is moved to the main thread, so callers may start run() on any
        // dispatcher.
        withContext(Dispatchers.Main) {
            activity.vReward.visibility = View.GONE
        }
    }
}
