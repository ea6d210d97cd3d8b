/*
 * Runnable that, when run, loads an image URL into one of three task views chosen by taskType, or
 * for any other taskType hands its arguments to InterstitialAdDelegate.o. For the image types,
 * source must be a String and taskView the matching view class. The load is skipped once the
 * view's context is no longer alive. Each request is sized at most 512 pixels wide, with a height
 * equal to that width or, when variant is 1, that width times the stored ratio. Each type attaches
 * its own listener to its request.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsalix.art.view.ConstellationsTaskView
import com.norsalix.art.view.EasterTaskView
import com.norsalix.art.view.PrincessEventTaskView
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate

class ImageLoadTask(
    val variant: Int,
    val taskView: Any,
    val source: Any,
    val taskType: Int
) : Runnable {

    /**
     * Only reorders the arguments into the primary constructor, so this form can serve the image
     * types only when taskView is also the matching task view subclass.
     */
    constructor(taskView: ConstraintLayout, variant: Int, source: String, taskType: Int) : this(
        variant,
        taskView,
        source,
        taskType
    )

    override fun run() {
        // height-to-width ratio used when variant is 1
        val heightRatio = 1.7777778f
        // Used as is when the image view has not been laid out yet and its width is still 0.
        var size = 512
        when (taskType) {
            1 -> {
                val view = (taskView as ConstellationsTaskView)
                val uri = (source as String)
                if (ContextUtils.isContextAlive(view.imageView.context)) {
                    if (view.imageView.width > 0) {
                        // A 300-pixel-wide view gives a size of 300, while an 800-pixel-wide view
                        // is capped at 512.
                        size = minOf(view.imageView.width, 512)
                    }
                    // With a size of 300, variant 1 gives 300 × 1.7777778 = 533.33, which is
                    // truncated to 533. Any other variant gives 300.
                    val height = (size * (if (variant != 1) 1.0f else heightRatio)).toInt()
                    WindowUtils.loadImage(view.imageView, uri)
                        .addListener(ConstellationsImageListener(view))
                        .override(size, height)
                        .into(view.imageView)
                }
            }
            2 -> {
                val view = (taskView as EasterTaskView)
                val uri = (source as String)
                // Unlike type 1, this type also returns early for a destroyed or finishing
                // Activity and measures the view before the alive check.
                if (view.imageView.context is Activity) {
                    if ((view.imageView.context as Activity).isDestroyed)
                        return

                    if ((view.imageView.context as Activity).isFinishing)
                        return
                }
                if (view.imageView.width > 0) {
                    size = minOf(view.imageView.width, 512)
                }
                val height = (size * (if (variant != 1) 1.0f else heightRatio)).toInt()
                if (ContextUtils.isContextAlive(view.imageView.context)) {
                    WindowUtils.loadImage(view.imageView, uri)
                        .addListener(EasterImageListener(view))
                        .override(size, height)
                        .into(view.imageView)
                }
            }
            3 -> {
                val view = (taskView as PrincessEventTaskView)
                val uri = (source as String)
                if (ContextUtils.isContextAlive(view.previewImage.context)) {
                    // The view width is ignored here. Variant 1 gives 512 × 1.7777778 = 910.22,
                    // truncated to 910, and any other variant gives 512.
                    val height = (512 * (if (variant != 1) 1.0f else heightRatio)).toInt()
                    WindowUtils.loadImage(view.previewImage, uri)
                        .addListener(TaskViewImageLoadListener(view))
                        .override(512, height)
                        .into(view.previewImage)
                }
            }
            else -> {
                // taskView must be an InterstitialAdDelegate and source an Activity, and variant
                // is passed through unchanged.
                InterstitialAdDelegate.o(taskView as InterstitialAdDelegate, source as Activity, variant)
            }
        }
    }
}
