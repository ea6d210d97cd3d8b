/*
 * Text view that sets its typeface from FontHelper, using the file name Outfit-Medium.ttf. The
 * font is shared between instances through a static weak cache. The first view created, or the
 * first one created after the font has been collected, loads it, and later views reuse it.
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

class OutfitTextView : AppCompatTextView {
    companion object {
        /**
         * Static, so every instance shares it. Because it is weak, the Typeface can be collected
         * once no view holds it; the next constructor then finds null and loads the font again.
         */
        var cachedTypeface: WeakReference<Typeface>? = null
    }

    constructor(
            context: Context,
            attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The referent is read once into a local, so the null check and the assignment use the
        // same object even if the cache is cleared in between.
        val cachedFont = cachedTypeface?.get()
        if (cachedFont != null) {
            typeface = cachedFont
        } else {
            typeface = FontHelper.getTypeface(
                context,
                "Outfit-Medium.ttf"
            )
            // Only runs on a cache miss. It stores whatever typeface the view ended up with after
            // the assignment above.
            cachedTypeface = WeakReference(typeface)
        }
    }

    /**
     * Each touch event goes to DetectTouchUtils.viewOnTouch first. The superclass result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring always falls through to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
