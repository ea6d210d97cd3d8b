package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen arrow (kind 4): opens or folds the bottom container and turns the arrow with it. */
class ViewPairClickListener(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val arrow: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val container = activity.bottomContainer ?: return
        val open = container.visibility != View.VISIBLE
        container.visibility = if (open) View.VISIBLE else View.GONE
        arrow.rotation = if (open) 180f else 0f
        if (open) activity.startTileAnimation(activity.task)
    }
}
