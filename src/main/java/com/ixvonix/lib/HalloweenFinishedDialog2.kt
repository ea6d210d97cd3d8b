/*
 * Fills a completion dialog's title, subtitle and description once the base class reports the view
 * ready, putting the title of the seasonal event found under the "key" argument into the
 * description, and logs a creation event carrying that same key as themeName.
 */
package com.ixvonix.lib

import android.os.Bundle
import com.coloring.book.paint.by.number.sing2.R

class HalloweenFinishedDialog2: BaseHintDialogFragment() {
    override val layoutResId: Int
        get() = R.layout.dialog_halloween_finished

    init {
        name="HalloweenJourney"
    }

    override fun onDialogReady() {
        titleView?.text=resources.getString(R.string.plus_three)
        // A missing key is looked up as an empty string, and if no event matches, the
        // description's placeholder gets an empty title.
        val event=SeasonalEvent.EventFinder.findByKey(arguments?.getString("key")?:"")
        descView?.text= String.format(resources.getString(R.string.halloween_completed_theme),event?.title?:"")
        subtitleView?.text=resources.getString(R.string.daily_quest_achieved_title)
    }

    override fun logCreateEvent() {
        Analytics.Tracker.reportEvent(
            Bundle().apply {
                putString("themeName", arguments?.getString("key") ?: "")
            }, "${name}${eventPrefix}_onCreate"
        )
    }

    private val cache = mutableMapOf<String, Any>()
    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
