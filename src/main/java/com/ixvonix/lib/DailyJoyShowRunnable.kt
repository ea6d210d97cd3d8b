package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import kotlin.jvm.internal.Ref

/** Slides the daily joy banner down from hiddenY into place, shimmering; the animator goes to animatorRef. */
class DailyJoyShowRunnable(
    private val container: ShimmerFrameLayout,
    private val animatorRef: Ref.ObjectRef<ObjectAnimator?>,
    private val hiddenY: Float
) : Runnable {
    override fun run() {
        container.translationY = hiddenY
        container.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(container, "translationY", hiddenY, 0.0f)
        animator.duration = 300L
        animatorRef.element = animator
        animator.start()
        container.startShimmer()
    }
}
