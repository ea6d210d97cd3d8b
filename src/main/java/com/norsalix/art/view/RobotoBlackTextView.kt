/*
 * A text view that renders in Roboto Black loaded through FontHelper. The resulting typeface is
 * cached in a companion-level WeakReference shared by every instance, so later views reuse it
 * while it is still reachable and reload the file once it has been collected. Each application
 * keeps the style the view already has. Touches are reported to DetectTouchUtils before normal
 * dispatch.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.ixvonix.lib.FontHelper
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import java.lang.ref.WeakReference

class RobotoBlackTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The reference is weak so the cache never keeps the typeface alive by itself. It is null
         * until the first instance is built.
         */
        private var typefaceRef: WeakReference<Typeface>? = null
    }

    init {
        val cachedTypeface = typefaceRef?.get()
        if (cachedTypeface != null) {
            // Passing the current typeface's style keeps any bold or italic style the view already
            // has.
            setTypeface(cachedTypeface, typeface.style)
        } else {
            setTypeface(
                FontHelper.getTypeface(
                    context,
                    "Roboto-Black.ttf"
                ),
                typeface.style
            )
            // The cache holds the view's resulting typeface after setTypeface, which can be a
            // styled derivative rather than the raw loaded font.
            typefaceRef = WeakReference(typeface)
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
