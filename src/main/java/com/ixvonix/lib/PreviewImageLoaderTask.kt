/*
 * Loads a preview image into one of two task item views with Glide, sized to the view. Type 0
 * treats item as a ConstellationsTaskView and any other type as an EasterTaskView, each with its
 * own listener. The request is skipped when the view's activity is no longer valid.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norsalix.art.view.ConstellationsTaskView
import com.norsalix.art.view.EasterTaskView
import kotlin.math.min

class PreviewImageLoaderTask(
    val item: ConstraintLayout,
    val fullRatio: Int,
    val previewPath: String,
    val skipCache: Boolean,
    val type: Int
) : Runnable {
    override fun run() {
        // Height is 16:9 of the width when fullRatio is 1, square otherwise
        val tallRatio = 1.7777778f
        // Width is the view's width capped at 512, or 512 when the view has no width yet. E.g.
        // width 300 with fullRatio 1 gives height (300 * 1.7777778).toInt() = 533.
        var width = 512
        when (type) {
            0 -> {
                val view = item as ConstellationsTaskView
                if (ActivityUtils.isActivityValid(view.previewImage.context)) {
                    if (view.previewImage.width > 0) {
                        width = min(view.previewImage.width, 512)
                    }
                    val height = (width * (if (fullRatio != 1) 1.0f else tallRatio)).toInt()
                    // skipCache turns off both memory and disk caching, and override fixes the
                    // decoded size to width by height.
                    CommonHelpers.prepare(CommonHelpers.load(view.previewImage, previewPath))
                        .addListener(ConstellationsImageListener(view))
                        .skipMemoryCache(skipCache)
                        .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                        .override(width, height)
                        .into(view.previewImage)
                }
            }
            else -> {
                val view = item as EasterTaskView
                // This branch returns early for a destroyed or finishing activity before sizing,
                // then also applies the shared validity check.
                if (view.previewImage.context is Activity) {
                    if ((view.previewImage.context as Activity).isDestroyed) return
                    if ((view.previewImage.context as Activity).isFinishing) return
                }
                if (view.previewImage.width > 0) {
                    width = min(view.previewImage.width, 512)
                }
                val height = (width * (if (fullRatio != 1) 1.0f else tallRatio)).toInt()
                if (ActivityUtils.isActivityValid(view.previewImage.context)) {
                    CommonHelpers.prepare(CommonHelpers.load(view.previewImage, previewPath))
                        .addListener(EasterImageListener(view))
                        .skipMemoryCache(skipCache)
                        .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                        .override(width, height)
                        .into(view.previewImage)
                }
            }
        }
    }
}
