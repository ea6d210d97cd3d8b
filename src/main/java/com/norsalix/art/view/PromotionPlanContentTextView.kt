package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FontHelper
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * A text view whose typeface is set once, at construction, by the first matching flag in
 * FeatureFlags2 and, for some flags, by the view's tag. When nothing matches, the typeface from
 * the layout or theme is kept.
 */
class PromotionPlanContentTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (FeatureFlags2.isLegacyLayout())
            typeface = FontHelper.getTypeface(context, "Exo2-Regular.ttf")
        else if (FeatureFlags2.isCacheWarmup()) {
            // The tag is read here, so only a tag set by XML attributes during construction
            // counts, and a later setTag does not change the font. Because tag is of type Any?, ==
            // is an equals check, and only the String "svip" or "vip" matches.
            if (tag == "svip") {
                // getFont can return null, and then ?.let leaves the current typeface in place.
                ResourcesCompat.getFont(context, R.font.outfit_medium)?.let { typeface = it }
            } else if (tag == "vip") {
                ResourcesCompat.getFont(context, R.font.outfit_light)?.let { typeface = it }
            }
        } else if (FeatureFlags2.isAnalyticsOptIn())
            typeface = FontHelper.getTypeface(context, "Arial-Rounded-MT-Bold.ttf")
        else if (!FeatureFlags2.isFreeTierOnly()) {
            if (tag == "vip") {
                typeface = FontHelper.getTypeface(context, "Exo2-Regular.ttf")
            }
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Never true; measuring is always left to the superclass.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
