/*
 * An open text view class that renders in Roboto Medium loaded through FontHelper. The typeface is
 * cached in a companion WeakReference shared by all instances, so the font file is loaded again
 * only after the cached object has been collected. It is applied by plain property assignment,
 * without re-applying the existing style. Touches are reported to DetectTouchUtils before normal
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

open class RobotoMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This cache is separate from the other Roboto views' caches, since each class has its own
         * companion.
         */
        private var typefaceRef: WeakReference<Typeface>? = null
    }

    init {
        val cachedTypeface = typefaceRef?.get()
        if (cachedTypeface != null) {
            // Property assignment calls the one-argument setTypeface, so no style is passed in the
            // way the Black and Regular variants pass theirs.
            typeface = cachedTypeface
        } else {
            typeface =
                FontHelper.getTypeface(
                    context,
                    "Roboto-Medium.ttf"
                )
            // The view's typeface is read back after assignment, and that value is what gets
            // cached.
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
