package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The promotion store's banner: shows the finished artwork of the first picture of the store's
 * category; the host activity's lifecycle drops the image when it is destroyed.
 */
class StoreBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_CODE) :
    AppCompatImageView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    fun setTasks(tasks: List<PaintingTaskBrief>) {
        val preview = tasks.firstNotNullOfOrNull { it.previewFinish } ?: return
        Glide.with(this).load(preview).into(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Glide.with(this).clear(this)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
