package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import kotlin.jvm.internal.Ref.FloatRef

/** After the gift flies in, its pulse plays; a cancelled gift is hidden instead. */
class GiftFlyInEndListener(private val owner: GiftAnimationHolder, private val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.isCancelled) owner.clContainer.visibility = View.GONE else next.start()
    }
}

/** Pulses the gift container around its centre. */
class GiftPulseUpdateListener(private val owner: GiftAnimationHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        owner.clContainer.pivotX = owner.clContainer.width / 2.0f
        owner.clContainer.pivotY = owner.clContainer.height / 2.0f
        owner.clContainer.scaleX = value
        owner.clContainer.scaleY = value
    }
}

/** After the pulse the gift opens and flies out; a cancelled gift is hidden instead. */
class GiftPulseEndListener(private val owner: GiftAnimationHolder, private val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.isCancelled) {
            owner.clContainer.visibility = View.GONE
            return
        }
        owner.openGiftView.playAnimation()
        next.start()
    }
}

/**
 * Shrinks and fades the gift while moving it onto the double-hints button; the centres are taken
 * once, on the first frame, into the shared refs.
 */
class GiftFlyOutUpdateListener(
    private val owner: GiftAnimationHolder,
    private val fromX: FloatRef,
    private val fromY: FloatRef,
    private val toX: FloatRef,
    private val toY: FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        flyOut(owner.clContainer, owner.clDoubleHints, value, fromX, fromY, toX, toY)
    }
}

/** In the scale-reward flavour the fly-out follows the scale-in directly. */
class GiftScaleInListener(
    private val activity: Activity,
    private val owner: GiftAnimationHolder,
    private val next: ValueAnimator
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (owner.isCancelled || activity.isFinishing) owner.clContainer.visibility = View.GONE else next.start()
    }
}

/** Alpha and scale follow value (1 to 0) while the container moves from its place onto target. */
internal fun flyOut(container: View, target: View, value: Float, fromX: FloatRef, fromY: FloatRef, toX: FloatRef, toY: FloatRef) {
    if (fromX.element == 0.0f && fromY.element == 0.0f) {
        fromX.element = container.x + container.width / 2
        fromY.element = container.y + container.height / 2
        toX.element = target.x + target.width / 2
        toY.element = target.y + target.height / 2
    }
    container.alpha = value
    container.pivotX = container.width / 2.0f
    container.pivotY = container.height / 2.0f
    container.scaleX = value
    container.scaleY = value
    container.translationX = (toX.element - fromX.element) * (1 - value)
    container.translationY = (toY.element - fromY.element) * (1 - value)
}
