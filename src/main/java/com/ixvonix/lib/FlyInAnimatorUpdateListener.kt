/*
 * Per animation frame, fades and scales the gift container about its center, using the animated
 * value floored at 0.2. It also slides the container from the gift icon toward its own position.
 * The four FloatRef endpoints are shared with the caller. A pair still at 0,0 is filled in on a
 * later frame from current view positions.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref.FloatRef

class FlyInAnimatorUpdateListener(
    private val owner: GiftAnimationHolder,
    private val flyInSourceX: FloatRef,
    private val flyInSourceY: FloatRef,
    private val flyInTargetX: FloatRef,
    private val flyInTargetY: FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        // Alpha and both scales use the same clamp: a value of 0.1 becomes 0.2, and 0.7 stays 0.7.
        owner.clContainer.alpha = if (value < 0.2f) 0.2f else value
        owner.clContainer.pivotX = owner.clContainer.width / 2.0f
        owner.clContainer.pivotY = owner.clContainer.height / 2.0f
        owner.clContainer.scaleX = if (value < 0.2f) 0.2f else value
        owner.clContainer.scaleY = if (value < 0.2f) 0.2f else value

        if (flyInSourceX.element == 0.0f && flyInSourceY.element == 0.0f) {
            flyInSourceX.element = owner.ivGift.x + owner.ivGift.width / 2
            flyInSourceY.element = owner.ivGift.y + owner.ivGift.height / 2
        }

        if (flyInTargetX.element == 0.0f && flyInTargetY.element == 0.0f) {
            flyInTargetX.element = owner.clContainer.x + owner.clContainer.width / 2
            flyInTargetY.element = owner.clContainer.y + owner.clContainer.height / 2
        }

        // Offset is (source - target) * (1 - value) * 2. For example, source 100, target 300 and
        // value 0.5 give -200. At value 1 the container sits at its laid-out place.
        if (flyInSourceX.element != 0.0f && flyInSourceY.element != 0.0f && flyInTargetX.element != 0.0f && flyInTargetY.element != 0.0f) {
            owner.clContainer.translationX =
                ((flyInSourceX.element - flyInTargetX.element) * (1 - value) * 2)
            owner.clContainer.translationY =
                ((flyInSourceY.element - flyInTargetY.element) * (1 - value) * 2)
        }

    }

}
