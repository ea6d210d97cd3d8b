/*
 * A remove-ads promotion panel that shows either one price or a discounted price beside a
 * struck-through original price. Setting price or originalPrice reruns updatePriceViews, which
 * chooses between the two displays. The Halloween interval is checked once at construction to pick
 * the icon and background. getRemoveAdObserver hands out a single cached RemoveAdObserver built
 * from this view and a BillingViewModel.
 */
package com.norsalix.art.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.RemoveAdObserver
import com.norsalix.art.model.HalloweenActivityInterval
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class PromotionRemoveAdsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null, defStyleAttr: Int=DEFAULT_VALUE) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var removeAdObserver: RemoveAdObserver? = null

    private val priceView : TextView
    private val discountPriceView : TextView
    private val originalPriceView : TextView

    /**
     * The initial null goes straight into the backing field without running the setter, so
     * updatePriceViews is not called before init has found the views.
     */
    var price: String? = null
        set(value) {
            field = value
            updatePriceViews()
        }
    var originalPrice: String? = null
        set(value) {
            field = value
            updatePriceViews()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.halloween_layout_promotion_remove_ads, this, true)
        val vipIcon = findViewById<AppCompatImageView>(R.id.iv_vip)
        priceView = findViewById(R.id.tv_price)
        discountPriceView = findViewById(R.id.tv_discount_price)
        originalPriceView = findViewById(R.id.tv_original_price)
        // The strike-through flag is OR-ed in, so the paint's other flags stay set.
        originalPriceView.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // This is checked only when the view is built, so a view created before the interval
        // starts keeps the regular background.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            vipIcon.setImageResource(R.drawable.img_remove_ads_vip_premium_halloween)
            setBackgroundResource(R.drawable.bg_remove_ads_vip_premium_halloween)
        } else {
            setBackgroundResource(R.drawable.promotion_section_background)
        }
    }

    /**
     * The observer is created on the first call and reused afterwards. A later call with a
     * different BillingViewModel still returns the observer built from the first one.
     */
    fun getRemoveAdObserver(billingViewModel: BillingViewModel) : Observer<Boolean> {
        if (removeAdObserver == null) {
            removeAdObserver = RemoveAdObserver(this, billingViewModel)
        }
        return removeAdObserver!!
    }

    fun updatePriceViews() {
        // Both prices must be non-null for the discount display. With price "$1.99" and
        // originalPrice null, only priceView shows "$1.99"; with price null, priceView shows empty
        // text.
        if (price != null && originalPrice != null) {
            discountPriceView.text = price
            originalPriceView.text = originalPrice

            priceView.visibility = View.GONE

            discountPriceView.visibility = View.VISIBLE
            originalPriceView.visibility = View.VISIBLE
        } else {
            priceView.text = price
            priceView.visibility = View.VISIBLE

            discountPriceView.visibility = View.GONE
            originalPriceView.visibility = View.GONE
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
