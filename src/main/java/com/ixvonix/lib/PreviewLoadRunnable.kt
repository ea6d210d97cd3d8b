package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import kotlin.math.min

/**
 * Loads path into an image view, or into an event task tile's preview (iv_preview), and hides its loading view
 * (animation_view) once the picture is ready. A wallpaper task (taskType 1) is 16:9, others square.
 * skipCache is set for a local progress file, which changes between loads.
 */
class PreviewLoadRunnable(
    val taskView: View,
    val taskType: Int,
    val path: String?,
    val skipCache: Boolean = false
) : Runnable {
    override fun run() {
        val image = taskView as? ImageView ?: taskView.findViewById(R.id.iv_preview) ?: return
        if (!ActivityUtils.isContextValid(image.context)) return
        val width = if (image.width > 0) min(image.width, 512) else 512
        val height = (width * (if (taskType == 1) 1.7777778f else 1.0f)).toInt()
        CommonHelpers.loadImage(image, path)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    taskView.findViewById<View>(R.id.animation_view)?.visibility = View.GONE
                    return false
                }
            })
            .skipMemoryCache(skipCache)
            .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
            .override(width, height)
            .into(image)
    }
}
