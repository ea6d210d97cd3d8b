package com.norsalix.art.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.Constellation
import com.ixvonix.lib.ImageLoader
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The overlay shown when a reward picture is won: the constellation grows, turns into a star and
 * the picture's texts fade in. Tapping it hands the won task to the listener.
 */
class ConstellationsRewardTaskAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Pops the overlay in: it scales from nothing to full size in 500 ms. */
        @JvmStatic
        fun playStartAnimation(view: ConstellationsRewardTaskAnimationView) {
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).setDuration(500).start()
            ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f).setDuration(500).start()
        }
    }

    val background = View(context).apply { setBackgroundColor(0xB3000000.toInt()) }
    val glow = View(context)
    val constellationImage = AppCompatImageView(context)
    val starImage = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val textFirst = AppCompatTextView(context)
    val textSecond = AppCompatTextView(context)

    var constellation: Constellation? = null
        private set

    /** The won task; its preview shows in the star. */
    var task: PaintingTaskBrief? = null
        set(value) {
            field = value
            value?.let { ImageLoader.load(starImage, it.getPreview(false, false), null) }
        }

    val taskBrief: PaintingTaskBrief? get() = task

    init {
        for (child in listOf(background, glow, constellationImage, starImage, textFirst, textSecond)) addView(child)
        visibility = View.GONE
    }

    fun setConstellation(type: Constellation) {
        constellation = type
        textFirst.text = type.name.lowercase().replaceFirstChar { it.uppercase() }
    }

    fun setListener(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }
}
