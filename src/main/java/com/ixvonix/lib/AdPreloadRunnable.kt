package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Loads the painting screen's later ads once it has been open a while (posted 5 s after create). */
class AdPreloadRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        if (!AppFlags.enabled) return
        activity.groupListAd.load(activity, null)
        activity.extraAd.load(activity, null)
    }
}
