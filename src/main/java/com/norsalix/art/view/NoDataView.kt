/*
 * Inflates an empty-state panel into itself, with a title, a subtitle and a clickable button text
 * view. All three are looked up once in init, so they can be used as soon as construction returns.
 * setTexts and setButtonOnClickListener only change those stored views, and each can be called any
 * number of times.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.FeatureFlags2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * JvmOverloads generates constructors taking (context, attrs) and (context, attrs, defStyleAttr).
 * attrs has no default, so no single-argument constructor exists.
 */
class NoDataView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val titleView: AppCompatTextView
    val subtitleView: AppCompatTextView
    val buttonView: AppCompatTextView

    init {
        // attachToRoot is true, so the inflated children become direct children of this layout.
        // The findViewById calls below rely on this step running first.
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true)
        titleView = findViewById(R.id.tv_no_data_title)
        subtitleView = findViewById(R.id.tv_no_data_subtitle)
        buttonView = findViewById<AppCompatTextView>(R.id.tv_no_data_button).apply {
            // The button background is replaced only if FeatureFlags2.isFastPath() returns true at
            // construction time. Otherwise it keeps the background set in the layout.
            if (FeatureFlags2.isFastPath()) {
                setBackgroundResource(R.drawable.bg_no_data_button)
            }
        }
    }

    fun setTexts(
            @StringRes textTitle: Int,
            @StringRes subtitle: Int
    ) {
        // An id of 0 or less skips that view and leaves its current text unchanged. Passing 0 for
        // one argument therefore updates only the other line.
        if (textTitle > 0) {
            titleView.text = context.getString(textTitle)
        }
        if (subtitle > 0) {
            subtitleView.text = context.getString(subtitle)
        }
    }

    fun setButtonOnClickListener(
            listener: View.OnClickListener
    ) {
        buttonView.setOnClickListener(listener)
    }

    /**
     * Each touch event goes to DetectTouchUtils.viewOnTouch before normal dispatch. The superclass
     * result is returned unchanged.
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
