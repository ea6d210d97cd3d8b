package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen: 0 is the continue button, any other the save-video button. */
class ContinueActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.onContinueClick(true) else activity.onShareVideoClick()
    }
}
