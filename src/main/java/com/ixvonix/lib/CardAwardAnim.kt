package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref.FloatRef

/**
 * The painting screen's card award: the views its fly-in, turn and fly-out animations move, and who
 * hears when it ends. A cancelled award is not paid out.
 */
class CardAwardAnim {
    interface OnFinishListener {
        fun onFinish()
    }

    lateinit var ivGift: AppCompatImageView
    lateinit var clContainer: ConstraintLayout
    lateinit var clCardAward: ConstraintLayout
    var bgLight: View? = null
    lateinit var ivBg: AppCompatImageView
    lateinit var cardEventCountTV: AppCompatTextView
    lateinit var cardEventCountTipTV: AppCompatTextView
    var activityRef: WeakReference<Activity>? = null
    var listener: OnFinishListener? = null
    var isCancelled = false
}

/** Grows the award in from the gift icon, like the double-hints gift. */
class CardFlyInUpdateListener(
    private val owner: CardAwardAnim,
    private val fromX: FloatRef,
    private val fromY: FloatRef,
    private val toX: FloatRef,
    private val toY: FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The fly-out run backwards: value 0 sits on the gift icon, 1 in the container's place.
        flyOut(owner.clContainer, owner.ivGift, maxOf(animation.animatedValue as Float, 0.2f), fromX, fromY, toX, toY)
    }
}

class CardFlyInEndListener(private val owner: CardAwardAnim, private val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.isCancelled) owner.clContainer.visibility = View.GONE else next.start()
    }
}

/** Turns the card's background light. */
class CardRotateUpdateListener(private val owner: CardAwardAnim) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.ivBg.rotation = animation.animatedValue as Float
    }
}

class CardRotateEndListener(private val owner: CardAwardAnim, private val next: ValueAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.isCancelled) owner.clContainer.visibility = View.GONE else next.start()
    }
}

/** Moves the award onto the card award button while it shrinks away. */
class CardFlyOutUpdateListener(
    private val owner: CardAwardAnim,
    private val fromX: FloatRef,
    private val fromY: FloatRef,
    private val toX: FloatRef,
    private val toY: FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        flyOut(owner.clContainer, owner.clCardAward, animation.animatedValue as Float, fromX, fromY, toX, toY)
    }
}

/** Hides the container, then tells the listener the award has arrived. */
class CardFlyOutEndListener(private val owner: CardAwardAnim) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.clContainer.visibility = View.GONE
        owner.bgLight?.clearAnimation()
        if (!owner.isCancelled) owner.listener?.onFinish()
    }
}

class CardScaleInListener(
    private val activity: Activity,
    private val owner: CardAwardAnim,
    private val next: ValueAnimator
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (owner.isCancelled || activity.isFinishing) owner.clContainer.visibility = View.GONE else next.start()
    }
}
