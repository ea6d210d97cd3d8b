package com.ixvonix.lib

import android.os.MessageQueue
import com.norsalix.art.activity.PaintingTaskListActivity

/**
 * Once the main thread is idle, builds the intents that open a card's theme (themeKey in the module
 * of moduleKey) and keeps them in the banner's intentCache under "themeKey,moduleKey", where the
 * card's click reads them. Nothing is kept while the module list is not loaded.
 */
class ScrollIdleHandler(
    private val banner: BannerFragment,
    private val themeKey: String,
    private val moduleKey: String
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        val activity = banner.activity ?: return false
        val modules = banner.modulesList ?: return false
        banner.intentCache["$themeKey,$moduleKey"] =
            PaintingTaskListActivity.IntentFactory.buildThemeIntentMap(activity, modules, themeKey, moduleKey)
        return false
    }
}
