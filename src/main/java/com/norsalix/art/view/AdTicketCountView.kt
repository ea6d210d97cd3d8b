/*
 * A ticket-count label whose background, text colour, padding, autosize range and fixed size all
 * follow a style number chosen from feature flags. style is worked out first, and bg and textColor
 * map it to resources. The wide variant is used only when the style-8 flag is set. The view starts
 * GONE, so its owner must make it visible to show a count.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import androidx.core.widget.TextViewCompat
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.MathUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class AdTicketCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RobotoMediumTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        visibility = GONE
        setBackgroundResource(bg)
        setTextColor(textColor)
        // In the wide variant the start padding is AppUtils.dpToPx(48) and the end padding 11;
        // otherwise they are 33 and 3. Each value is rounded through MathUtils.roundToInt.
        setPaddingRelative(MathUtils.roundToInt(AppUtils.dpToPx((if (isWide) 48 else 33).toFloat())), 0, MathUtils
            .roundToInt(AppUtils.dpToPx((if (isWide) 11 else 3).toFloat())), 0)
        // Text shrinks uniformly in 1 sp steps, from a maximum of 18 sp (wide) or 14 sp down to 1
        // sp, so the count fits on its single line inside the fixed size.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, 1, if (isWide) 18 else 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is fixed at 90 by 33 when wide and 70 by 26 otherwise, passed through
        // AppUtils.dpToPx. The parent's specs are overridden after super runs.
        setMeasuredDimension(
            AppUtils.dpToPx((if (isWide) 90 else 70).toFloat()).toInt(),
            AppUtils.dpToPx((if (isWide) 33 else 26).toFloat()).toInt()
        )
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    private val style: Int
        get() = if (FeatureFlags2.isTicketStyle1FlavorA() || FeatureFlags2.isTicketStyle1FlavorB() || FeatureFlags2.isTicketStyle1FlavorC()
            || FeatureFlags2.isTicketStyle1FlavorD() || FeatureFlags2.isTicketStyle1FlavorE()
        ) {
            1
        } else if (FeatureFlags2.isTicketStyle2Flavor()) {
            2
        } else if (FeatureFlags2.isTicketStyle3FlavorA() || FeatureFlags2.isTicketStyle3FlavorB() || FeatureFlags2.isTicketStyle3FlavorC()
            || FeatureFlags2.isTicketStyle3FlavorD() || FeatureFlags2.isTicketStyle3FlavorE() || FeatureFlags2.isTicketStyle3FlavorF()
        ) {
            3
        } else if (FeatureFlags2.isTicketStyle4Flavor()) {
            4
        } else if (FeatureFlags2.isTicketStyle5Flavor()) {
            5
        } else if (FeatureFlags2.isTicketStyle6Flavor()) {
            6
        } else if (FeatureFlags2.isTicketStyle8Flavor()) {
            8
        } else if (FeatureFlags2.isTicketStyle10Flavor()) {
            10
        } else if (FeatureFlags2.isTicketStyle11Flavor()) {
            11
        } else if (FeatureFlags2.isTicketStyle12Flavor()) {
            12
        } else if (FeatureFlags2.isTicketStyle13Flavor()) {
            13
        } else if (FeatureFlags2.isTicketStyle14Flavor()) {
            14
        } else if (FeatureFlags2.isTicketStyle15Flavor()) {
            15
        } else if (FeatureFlags2.isTicketStyle16Flavor()) {
            16
        } else if (FeatureFlags2.isTicketStyle17Flavor()) {
            17
        } else if (FeatureFlags2.isTicketStyle18Flavor()) {
            18
        } else 1

    private val bg: Int
        get() {
            // Several styles share one drawable: 2 and 17 use style_2, and 6, 10 and 14 use
            // style_10.
            return when (style) {
                1 -> R.drawable.bg_ad_ticket_count_style_1
                2, 17 -> R.drawable.bg_ad_ticket_count_style_2
                3 -> R.drawable.bg_ad_ticket_count_style_3
                4 -> R.drawable.bg_ad_ticket_count_style_4
                5 -> R.drawable.bg_ad_ticket_count_style_5
                6, 10, 14 -> R.drawable.bg_ad_ticket_count_style_10
                7 -> R.drawable.bg_ad_ticket_count_style_5
                8 -> R.drawable.bg_ad_ticket_count_style_8
                9 -> R.drawable.bg_ad_ticket_count_style_9
                11 -> R.drawable.bg_ad_ticket_count_style_11
                12 -> R.drawable.bg_ad_ticket_count_style_12
                13 -> R.drawable.bg_ad_ticket_count_style_13
                15 -> R.drawable.bg_ad_ticket_count_style_15
                16 -> R.drawable.bg_ad_ticket_count_style_16
                18 -> R.drawable.bg_ad_ticket_count_style_18
                else -> 0
            }
        }

    private val textColor: Int
        get() = if (style == 1) {
            context.resources.getColor(R.color.default_ticket_count_text_color)
        } else {
            Color.parseColor(
                when (style) {
                    // Styles 6 and 14 share both colour and background, while 10 shares only the
                    // background with them.
                    2 -> "#7874FD"
                    3, 8 -> "#4D2500"
                    4, 17 -> "#333333"
                    5 -> "#20144F"
                    6, 14 -> "#EF1AE1"
                    7 -> "#F94574"
                    9 -> "#016A00"
                    10 -> "#5D0606"
                    11 -> "#0099FF"
                    12 -> "#723408"
                    13 -> "#151515"
                    15 -> "#3B1E14"
                    16 -> "#2460FF"
                    18 -> "#5C2E13"
                    else -> ""
                }
            )
        }

    companion object {
        /**
         * Read once when the class is initialised, so changing the flag later does not change
         * views created afterwards.
         */
        private val isWide = FeatureFlags2.isTicketStyle8Flavor()
    }
}
