package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen: 1 opens or closes the wallpaper menu; 0 (the watermark) hides the watermark of the picture shown. */
class MoreActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            activity.setMenuExpanded(activity.downloadText?.visibility != View.VISIBLE)
        } else {
            activity.watermarkImage?.visibility = View.GONE
        }
    }
}
