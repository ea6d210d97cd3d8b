package com.norsalix.art.model

import android.app.Activity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActivityUtils

open class LoadingAnimationItem {
    var initialized = false
    var isAnimating = false
    var onStopCount = 0

    var tvLoadingImage: TextView? = null

    var cvLoadingImage: CardView? = null
    var lavLoading: LottieAnimationView? = null
    var hideLoadingListener: (() -> Unit)? = null
    var ivLoadingImage: ImageView? = null

    var pbLoading: ProgressBar? = null
    var tvLoading: TextView? = null
    var ivProcessCursor: ImageView? = null

    var canHideLoading = true

    var defaultLoadingTime = 500L

    private fun setPreview(uri: String?, isGif: Boolean = false) {
        val imageView = ivLoadingImage ?: return
        if (!ActivityUtils.isContextValid(imageView.context)) return
        val requestManager = Glide.with(imageView.context)

        if (isGif) {
            requestManager
                .asGif()
                .load(uri)
                .into(imageView)
        } else {
            // A theme preview passed to the hosting activity takes precedence over the given uri
            val themePreview = (imageView.context as? Activity)?.intent?.getStringExtra("extra_theme_preivew")

            requestManager
                .load(if (themePreview.isNullOrBlank() || themePreview == uri) uri else themePreview)
                .into(imageView)
        }
    }

    /** Size of the loading image in dp, width and height; a wallpaper preview is portrait. */
    fun getImageSize(): FloatArray = floatArrayOf(180f, 320f)

    /** Readies the loading animation of the activity: it may be hidden only after [start]'s minimum time. */
    fun prepare(activity: Activity) {
        initialized = true
        canHideLoading = defaultLoadingTime <= 0L
    }

    /** Plays the loading animation; after defaultLoadingTime it may hide, and a waiting hide runs. */
    fun start(activity: Activity) {
        isAnimating = true
        lavLoading?.playAnimation()
        activity.window.decorView.postDelayed({
            canHideLoading = true
            val listener = hideLoadingListener
            hideLoadingListener = null
            listener?.invoke()
        }, defaultLoadingTime)
    }

    /** The loading view went away: its animation stops, and a hide still waiting for [start]'s time is dropped. */
    fun onLoadingHidden() {
        isAnimating = false
        hideLoadingListener = null
        onStopCount++
        lavLoading?.cancelAnimation()
    }

    fun loadUri(task: PaintingTaskPreloadItem) = setPreview(
        if (task.gifUri == "") {
            task.imageUri
        } else {
            task.gifUri
        }, task.gifUri != ""
    )


}
