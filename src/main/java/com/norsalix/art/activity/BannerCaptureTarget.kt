/*
 * Receives a bitmap from a Glide load, stretches it onto a fixed 600x800 canvas, and stamps a
 * render of targetView into a band near the bottom. The view is measured and laid out at 528x80
 * before drawing, so it has a size even when it is not attached to a window. The composed bitmap
 * goes to onBitmapReady. A Glide failure, or any exception while composing, goes to onFailed
 * instead; the exception case first runs a sampled crash report.
 */
package com.norsalix.art.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvonix.lib.RandomSource
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class BannerCaptureTarget(
    private val targetView: View,
    private val onBitmapReady: (Bitmap) -> Unit,
    private val onFailed: () -> Unit
) : CustomTarget<Bitmap>() {
    /**
     * No reference to the delivered bitmap is kept, so there is nothing to release when Glide
     * clears the load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onFailed()
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            val bitmapWidth = 600
            val bitmapHeight = 800

            val realWidth = 264 * 2
            val realHeight = 40 * 2

            // EXACTLY specs force the view to 528x80, whatever its layout params ask for.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(realHeight, View.MeasureSpec.EXACTLY)

            targetView.measure(widthMeasureSpec, heightMeasureSpec)

            targetView.layout(0, 0,
                realWidth,
                realHeight
            )

            val finalBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(finalBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // A null source rect takes the whole resource, so it is stretched to 600x800 with no
            // regard for its aspect ratio.
            canvas.drawBitmap(resource, null, Rect(0, 0, finalBitmap.width, finalBitmap.height), paint)

            // Render the laid-out view into its own bitmap, if it has a size
            val viewBitmap = if (targetView.width != 0 && targetView.height != 0) {
                Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888).also {
                    targetView.draw(Canvas(it))
                }
            } else {
                null
            }

            viewBitmap?.let {
                // The target rect spans x 36..564 and y 676..756, exactly 528x80, so the scaled
                // copy keeps the view's laid-out size.
                canvas.drawBitmap(
                    Bitmap.createScaledBitmap(
                        it,
                        realWidth,
                        realHeight,
                        true
                    ), null, Rect(
                        36, 676, 36 + realWidth, 756
                    ), paint
                )
            }

            onBitmapReady(finalBitmap)
        } catch (e: Exception) {
            e.printStackTrace()

            // Report only a sampled share of non-fatal errors
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(
                manager.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            if ((if (ratio <= 0L) 100L else ratio).toInt() > RandomSource.Default.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            onFailed()
        }
    }
}
