/*
 * Drives views from a running ValueAnimator: on every frame it reads the animator's current value
 * and writes it straight into the target's views. The animator's value type must therefore match
 * the branch that kind selects.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import com.norsalix.art.activity.ModuleEventFinishActivity

/**
 * kind fixes the target type: 0 is ModuleEventFinishActivity and any other value is
 * ColorizeViewHolder. A mismatched target throws ClassCastException on the
 * first update.
 */
class AnimationUpdateListener2(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val clazz = target as ModuleEventFinishActivity
                // Kind 0 needs a float animator. The same value sets both axes of all three views,
                // so they scale together; for example, 0.5 halves each one.
                val animationValue = valueAnimator.animatedValue as Float
                clazz.tvDescription.scaleX = animationValue
                clazz.tvDescription.scaleY = animationValue
                clazz.ivAnimationLight.scaleX = animationValue
                clazz.ivAnimationLight.scaleY = animationValue
                clazz.ivAnimationDiamond.scaleX = animationValue
                clazz.ivAnimationDiamond.scaleY = animationValue
            }

            else -> {
                val clazz = target as DailyTasksAdapter.ColorizeViewHolder
                // This branch needs an int animator, and each frame's value goes to blindsView as
                // its ratio.
                val newSectionNum = valueAnimator.animatedValue as Int
                clazz.blindsView.ratio = newSectionNum
            }
        }
    }
}
