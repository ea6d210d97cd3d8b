/*
 * Applies each frame of a ValueAnimator to a target picked by aType, casting the untyped context
 * to the class that type expects, so a context that does not match its aType throws
 * ClassCastException. Types 0, 3 and 4 copy the animated Float into both scale axes of their
 * views. Type 1 scales by one minus that value, and type 2 or any other unlisted value only
 * redraws a PaintingTaskView.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.DiamondRewardFinishActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.view.CheckInDayView
import com.norsalix.art.view.PaintingTaskView

class AnimationUpdateListener3(
    val context: Any,
    val aType: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (aType) {
            0 -> {
                // The safe calls skip any of the three views that is still null, while the others
                // are scaled.
                val s = (context as DiamondRewardFinishActivity)
                val f = (animation.animatedValue as Float)
                s.descriptionView?.scaleX = f
                s.descriptionView?.scaleY = f
                s.lightImage?.scaleX = f
                s.lightImage?.scaleY = f
                s.diamondImage?.scaleX = f
                s.diamondImage?.scaleY = f
            }
            1 -> {
                val s = (context as FeedbackActivity)
                // An animated value of 0.25 gives a scale of 0.75, so the coin counter shrinks as
                // the animator's value rises.
                val f = (1 - (animation.animatedValue as Float))
                s.tvRewardTotalCoinCount.scaleX = f
                s.tvRewardTotalCoinCount.scaleY = f
            }
            3 -> {
                val s = (context as PrincessEventFragment)
                val f = (animation.animatedValue as Float)
                s.vgStart.scaleX = f
                s.vgStart.scaleY = f
            }
            4 -> {
                val s = (context as CheckInDayView)
                val f = (animation.animatedValue as Float)
                // Both pivot coordinates come from the width, so scaling is about the point half
                // the width in from the left and top edges.
                s.pivotX = s.width / 2f
                s.pivotY = s.width / 2f
                s.scaleX = f
                s.scaleY = f
            }
            else -> {
                val s = (context as PaintingTaskView)
                s.invalidate()
            }
        }

    }

}
