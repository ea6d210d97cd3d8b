package com.ixvonix.lib

import android.transition.Transition
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Starts the finish screen's own enter animation when the shared picture has flown in. */
class EnterTransitionListener(private val activity: TaskFinishedWithRecommendListActivity) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        activity.playEnterAnimation()
    }

    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
