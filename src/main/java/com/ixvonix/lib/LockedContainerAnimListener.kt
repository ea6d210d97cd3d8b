package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R

/**
 * When the princess unlock dialog's locked card has grown in, it flips over to the unlocked
 * picture; once that has turned, the title and the colour button fade in.
 */
class LockedContainerAnimListener(
    private val dialog: PrincessEventUnlockDialogFragment,
    private val activity: FragmentActivity
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        val locked = dialog.clLockedContainer
        val unlocked = dialog.unlockedContainer
        // Scaled by density so the perspective looks alike on every screen.
        val cameraDistance = 10000 * activity.resources.displayMetrics.density
        locked.cameraDistance = cameraDistance
        unlocked.cameraDistance = cameraDistance
        val flipIn = AnimatorInflater.loadAnimator(activity, R.animator.flip_in).apply {
            setTarget(unlocked)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    dialog.titleContainer?.fadeIn()
                    dialog.btnColor.fadeIn()
                }
            })
        }
        AnimatorInflater.loadAnimator(activity, R.animator.flip_out).apply {
            setTarget(locked)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    locked.visibility = View.GONE
                    unlocked.visibility = View.VISIBLE
                    flipIn.start()
                }
            })
        }.start()
    }

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
