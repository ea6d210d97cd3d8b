/*
 * Shows a dialog that writes the completed and total counts into its message, fades the message in
 * over one second, then fades it out after a one-second pause over 1.5 seconds. The fade-out
 * starts from FadeOutListener, which is attached to the fade-in animation.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R

class HalloweenFinishedDialog: BaseHintDialogFragment() {
    override val layoutResId: Int
        get() = R.layout.dialog_halloween_finished

    init {
        name = "HalloweenTask"
    }

    /**
     * Insertion-ordered map that is emptied by clearCache whenever the dialog's view is destroyed.
     */
    var cache: MutableMap<Any, Any> = LinkedHashMap()


    override fun clearCache() {
        cache.clear()
    }

    override fun onDialogReady() {
        messageText?.also {
            val total = arguments?.getInt("total") ?: 0
            val completed = arguments?.getInt("completed") ?: 0
            // The message's current text is the format template, filled with completed first and
            // total second; either argument that is missing becomes 0.
            it.text = String.format(it.text.toString(), completed, total)

            it.animate().alpha(1.0f).setDuration(1000).also { va ->
                va.setListener(FadeOutListener(va, it))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    class FadeOutListener(
        private val animator: ViewPropertyAnimator,
        private val textView: TextView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // View.animate() hands back the same ViewPropertyAnimator, so if this listener stayed
            // attached, the end of the fade-out would start another fade-out.
            animator.setListener(null)
            textView.animate().alpha(0.0f).setStartDelay(1000).setDuration(1500)
        }
    }
}
