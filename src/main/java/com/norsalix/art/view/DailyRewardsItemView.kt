package com.norsalix.art.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import java.lang.ref.WeakReference

/** A daily reward's picture, which SwitchRunnable case 27 decodes to the view's width. */
class DailyRewardsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField
    val imageView = AppCompatImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /** The decoded picture, held weakly so the view does not keep it alive. */
    @JvmField
    var bitmapRef: WeakReference<Bitmap>? = null
}
