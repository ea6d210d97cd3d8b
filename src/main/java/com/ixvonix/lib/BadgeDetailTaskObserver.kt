package com.ixvonix.lib

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.norsalix.art.model.Badge

/**
 * Follows the load of a badge's tasks for the detail dialog: the loading cover shows while it
 * runs; once loaded, the tasks are listed as the stored badge progress allows (BadgeObserver).
 */
class BadgeDetailTaskObserver(
    private val fragment: BadgeQuestDetailFragment,
    private val badgeId: String
) : Observer<Resource<Badge>> {
    override fun onChanged(value: Resource<Badge>) {
        fragment.loadingView.isVisible = value.isLoading()
        val badge = value.data ?: return
        if (value.isSuccess()) {
            PaintingTaskHelper.observeBadge(badgeId)
                .observe(fragment.viewLifecycleOwner, BadgeObserver<BadgeInfo>(badge, fragment))
        }
    }
}
