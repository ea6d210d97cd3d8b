/*
 * Runs the hints and subscription store. setupViews inflates the layout and binds each product
 * view to a product id and type ("subs" or "inapp") through the base class, and PriceListener
 * later writes the loaded formatted prices into the matching text views. onAfterReward shows a
 * blocking loading overlay and hideProgress removes it, while onHintsGranted plays a flash with a
 * count on the reward view. The base class gets its callback, source name and event prefix from
 * the overrides here.
 */
package com.norsalix.art.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.LoadingHelper
import com.ixvonix.lib.CategoryBackClickListener
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.FontHelper
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.ProductDetails
import com.ixvonix.lib.RewardCompleteRunnable
import com.ixvonix.lib.SubmitClickListener
import com.norsalix.art.view.RewardNotifyView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class HintsStoreActivity : HintStoreBaseActivity() {

    lateinit var hintsPlan50Price: TextView
    lateinit var hintsPlanUnlimitedPrice: TextView
    lateinit var rewardNotifyView: RewardNotifyView
    lateinit var loadView: View
    lateinit var weeklyPlanPrice: TextView
    lateinit var removeAdPrice: TextView
    lateinit var hintsPlan12Price: TextView

    /**
     * Created once with the activity, so getResultCallback returns the same listener on every
     * call.
     */
    private val resultCallback = PriceListener()
    private var billingHelper = LoadingHelper()
    private val rewardCallback = RewardCompleteRunnable(this, 21)
    override fun getResultCallback(): HintStoreBaseActivity.HintResultCallback {
        return resultCallback
    }

    /**
     * Reverses onAfterReward: hides the overlay and dismisses the loading helper it showed.
     */
    override fun hideProgress() {
        loadView.visibility = View.GONE
        billingHelper.dismiss()
    }

    @SuppressLint("WrongViewCast", "ClickableViewAccessibility")
    override fun setupViews() {
        setContentView(R.layout.activity_hints_store)
        val close = findViewById<ImageView?>(R.id.close)
        val hintUnlimited = findViewById<View>(R.id.hint_unlimited)
        val hint12 = findViewById<View>(R.id.hint_12)
        val hint50 = findViewById<View>(R.id.hint_50)
        val adHint = findViewById<View>(R.id.ad_hint)
        val week = findViewById<View>(R.id.week)
        val clRemoveAdContainer = findViewById<View>(R.id.cl_remove_ad_container)
        loadView = findViewById(R.id.loading)
        // Returning true consumes every touch on the overlay, so while it is visible no tap
        // reaches the store buttons beneath it.
        loadView.setOnTouchListener { _, _ -> true }
        rewardNotifyView = findViewById(R.id.reward_notify)
        weeklyPlanPrice = week.findViewById(R.id.week_price)
        removeAdPrice = findViewById(R.id.tv_remove_ad_price)
        hintsPlan12Price = hint12.findViewById(R.id.hint_12_price)
        hintsPlan50Price = hint50.findViewById(R.id.hint_50_price)
        hintsPlanUnlimitedPrice = hintUnlimited.findViewById(R.id.hint_unlimited_price)
        val title = findViewById<TextView>(R.id.title)
        title.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
        close?.setOnClickListener(SubmitClickListener(this, 10))
        findViewById<View>(R.id.tv_privacy_policy).setOnClickListener(
            ClickHandler(this, 8)
        )
        findViewById<View>(R.id.tv_terms_of_service).setOnClickListener(CategoryBackClickListener(this, 10))
        // The product ids bound here must match the keys PriceListener checks, or a price view
        // keeps its layout text; the ad-hint view is bound with no id or type.
        bindMerchandiseView(week, "4.99usd_week", "subs", null)
        bindMerchandiseView(clRemoveAdContainer, "6.99_remove_ads", "inapp", null)
        bindMerchandiseView(hintUnlimited, "29.99usd_unlimitedhints", "inapp", null)
        bindMerchandiseView(hint50, "5.99usd_50hints", "inapp", null)
        bindMerchandiseView(hint12, "1.99usd_12hints", "inapp", null)
        bindMerchandiseView(adHint, null, null, null)
    }

    /**
     * Logs the cancel and finishes directly rather than calling super.
     */
    override fun onBackPressed() {
        logCancelClick()
        finish()
    }

    override fun onHintsGranted(hints: Int) {
        rewardNotifyView.visibility = View.VISIBLE
        // Opacity is reset to full before the flash plays, whatever alpha the view was left at.
        rewardNotifyView.alpha = 1f
        rewardNotifyView.setNotifyCount(hints)
        rewardNotifyView.playFlashAnimation(rewardCallback)
    }

    override fun onAfterReward() {
        loadView.visibility = View.VISIBLE
        billingHelper.attach(this)
        billingHelper.show(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    override fun getFromSource() = "HintsStoreActivity"
    override fun getEventPrefix() = "HintStore"

    inner class PriceListener : HintStoreBaseActivity.HintResultCallback() {
        /**
         * Keys not listed are ignored, and a listed id absent from the map leaves its price view
         * untouched; the weekly price is wrapped in the price_per_week string with the formatted
         * price as its argument.
         */
        override fun onSkusLoaded(map: HashMap<String, ProductDetails>) {
            for ((key, value) in map) {
                when (key) {
                    "1.99usd_12hints" -> {
                        hintsPlan12Price.text = value.formattedPrice
                    }
                    "5.99usd_50hints" -> {
                        hintsPlan50Price.text = value.formattedPrice
                    }
                    "29.99usd_unlimitedhints" -> {
                        hintsPlanUnlimitedPrice.text = value.formattedPrice
                    }
                    "4.99usd_week" -> {
                        weeklyPlanPrice.text = getString(R.string.price_per_week,value.formattedPrice)
                    }
                    "6.99_remove_ads" -> {
                        removeAdPrice.text = value.formattedPrice
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
