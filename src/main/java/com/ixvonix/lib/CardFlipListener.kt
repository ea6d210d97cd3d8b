package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.coloring.book.paint.by.number.sing2.R

/**
 * When an unlock dialog's locked card has grown in, it flips over to the picture behind it
 * (flip_out, then flip_in); onTurned runs once the picture has turned.
 */
class CardFlipListener(
    private val front: View,
    private val back: View,
    private val context: Context,
    private val onTurned: () -> Unit
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // Scaled by density so the perspective looks alike on every screen.
        val cameraDistance = 10000 * context.resources.displayMetrics.density
        front.cameraDistance = cameraDistance
        back.cameraDistance = cameraDistance
        val flipIn = AnimatorInflater.loadAnimator(context, R.animator.flip_in).apply {
            setTarget(back)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) = onTurned()
            })
        }
        AnimatorInflater.loadAnimator(context, R.animator.flip_out).apply {
            setTarget(front)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    front.visibility = View.GONE
                    back.visibility = View.VISIBLE
                    flipIn.start()
                }
            })
        }.start()
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
