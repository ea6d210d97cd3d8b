package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

/** The ad before a swim task: once it is gone (or could not show) the task opens. */
class SwimUnlockListener(private val fragment: SwimEventFragment, private val brief: PaintingTaskBrief) :
    AdManager.AdCallback() {

    override fun onClosed() {
        fragment.recordEnterAdShown(brief.id)
        fragment.openTask(brief)
    }

    override fun onFailed(message: String?) = fragment.openTask(brief)
}
