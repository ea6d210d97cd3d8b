/*
 * Shows a subscription paywall with weekly, yearly and monthly plan cards, and builds the intent
 * that picks which store or promotion screen to open. setupViews binds the views, wires the plan
 * cards to selectPlan, preselects a plan from the "highlight_sku" extra, and records when the page
 * was shown. Prices come in later through resultCallback, which fills the already bound price
 * views, so views must be bound before SKU details arrive. The subscribe button buys the SKU that
 * matches selectedPlan, which selectPlan keeps in step with the visible selection. Launch options
 * travel as intent extras and are read back in finish, onBackPressed and getFromSource.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FontHelper
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ProductDetails
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.FeatureFlags2.isAnalyticsOptIn
import com.ixvonix.lib.FeatureFlags2.isBannerAds
import com.ixvonix.lib.FeatureFlags2.isFreeTierOnly
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

class ChristmasPromotionActivity : HintStoreBaseActivity() {
    companion object IntentBuilder {
        const val DEFAULT_CODE = 0
        const val DEFAULT_VALUE = 0
        @JvmStatic
        @JvmOverloads
        fun buildIntent(
            context: Context,
            disableBack: Boolean,
            highlightSku: String? = null,
            extras: Intent? = null,
            from: String = "vip"
        ): Intent {
            // Branches are checked top to bottom and the first match wins. Only the final branch
            // copies disableBack, from, highlightSku and extras into the intent, so the other
            // screens ignore those arguments.
            val intent = when {
                HintStoreBaseActivity.halloweenPromotion -> {
                    // Both screens here are chosen purely by flags; nothing from the caller is
                    // passed on.
                    if (FeatureFlags.enableNewEventTab) {
                        Intent(context, EventStoreActivity::class.java)
                    } else {
                        Intent(context, HalloweenPromotionStoreActivity::class.java)
                    }
                }
                isAnalyticsOptIn() -> {
                    HintStoreBaseActivity.StoreUtils.createStoreIntent(context, true)
                }
                isBannerAds() -> {
                    // Only "immediate_result" is set, so this store gets no back-disable flag or
                    // highlighted SKU.
                    Intent(
                        context, ChristmasPromotionStoreActivity::class.java
                    ).apply {
                        putExtra("immediate_result", true)
                    }
                }
                else -> {
                    Intent(
                        context, if (FeatureFlags.halloweenStore) {
                            HalloweenPromotionActivity::class.java
                        } else {
                            ChristmasPromotionActivity::class.java
                        }
                    ).apply {
                        putExtra("immediate_result", true)
                        putExtra("disable_back", disableBack)
                        putExtra("from", from)
                        // Defaults to false, but extras are copied in afterwards, so a caller can
                        // turn it on by passing "launch_task_list_activity" = true in extras;
                        // finish reads it.
                        putExtra("launch_task_list_activity", false)
                        if (null != highlightSku) {
                            putExtra("highlight_sku", highlightSku)
                        }
                        // putExtras runs last, so any key in extras overrides the values set
                        // above, such as "from" or "disable_back".
                        extras?.let {
                            putExtras(it)
                        }
                    }
                }
            }
            return intent
        }

        // Reports the launch to the brand safety SDK before starting the activity
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns before reporting, so nothing is logged or started.
            if (intent == null) {
                return
            }
            // The intent is reported before it is started.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * Also passed as the source of every subscription call from the subscribe button.
     */
    override fun getEventPrefix(): String = "ChristmasPage"
    /**
     * Receives SKU details and writes prices into the plan cards. Every lateinit view it touches
     * must already be bound by setupViews, or Kotlin throws UninitializedPropertyAccessException.
     */
    private val resultCallback = object : HintStoreBaseActivity.HintResultCallback() {
        override fun onSkusLoaded(map: HashMap<String, ProductDetails>) {
            // SKU ids are matched against the same literal strings used by the subscribe button
            // and the "highlight_sku" preselection; any other id in the map is ignored.
            map.forEach { (skuId, skuDetails) ->
                when (skuId) {
                    "4.99usd_week" -> {
                        tvWeeklyPlanPriceNormal.text = skuDetails.formattedPrice
                        tvWeeklyPlanPriceSelected.text = skuDetails.formattedPrice
                    }

                    "89.99usd_year" -> {
                        tvYearlyPlanPriceNormal.text = skuDetails.formattedPrice
                        tvYearlyPlanPriceSelected.text = skuDetails.formattedPrice
                        // 折扣
                        val originalPrice = if (isFreeTierOnly()) {
                            val priceOff52Weeks = skuDetails.priceAmountMicros?.let { it / 1_000_000f / 52f }
                            String.format(
                                "%s%.2f%s",
                                skuDetails.priceCurrencyCode,
                                priceOff52Weeks,
                                getString(R.string.weekly)
                            )
                        } else {
                            HintStoreBaseActivity.StoreUtils.getOriginalPriceText(
                                this@ChristmasPromotionActivity, skuDetails.priceCurrencyCode
                            )
                        }
                        tvYearlyPlanOriginalPriceNormal.text = originalPrice
                        tvYearlyPlanOriginalPriceSelected.text = originalPrice
                        // Replaces the fixed price that setupViews puts in this description with
                        // the real yearly price.
                        tvSubscribeBtnDescription.text = getString(
                            R.string.christmas_promotion_store_btn_subscribe_description,
                            skuDetails.formattedPrice
                        )
                    }

                    "12.99usd_month" -> {
                        tvMonthlyPlanPriceNormal.text = skuDetails.formattedPrice
                        tvMonthlyPlanPriceSelected.text = skuDetails.formattedPrice
                        // The monthly original-price views are bound only when isFreeTierOnly
                        // holds, so this check and the safe calls below keep the code from
                        // touching views that stay null.
                        if (isFreeTierOnly()) {
                            // Divides by 4 to give a per-week figure; for example, 12,000,000
                            // micros gives 3.00.
                            val priceOff4Weeks = skuDetails.priceAmountMicros?.let { it / 1_000_000f / 4f }
                            val originPrice = String.format(
                                "%s%.2f%s",
                                skuDetails.priceCurrencyCode,
                                priceOff4Weeks,
                                getString(R.string.weekly)
                            )
                            tvMonthlyPlanOriginalPriceNormal?.text = originPrice
                            tvMonthlyPlanOriginalPriceSelected?.text = originPrice
                        }
                    }
                }
            }
        }
    }

    override fun getFromSource(): String? {
        // Null when the activity was started without a "from" extra.
        return intent?.getStringExtra("from")
    }

    override fun getResultCallback(): HintStoreBaseActivity.HintResultCallback? = resultCallback

    lateinit var tvTopTitle: AppCompatTextView
    lateinit var weeklyPlan: View
    lateinit var weeklyPlanNormal: View
    lateinit var weeklyPlanSelected: View
    lateinit var planContentVip: View
    lateinit var planContentSvip: View
    lateinit var tvWeeklyPlanPriceNormal: AppCompatTextView
    lateinit var tvWeeklyPlanPriceSelected: AppCompatTextView
    lateinit var yearlyPlan: View
    lateinit var yearlyPlanNormal: View
    lateinit var yearlyPlanSelected: View
    lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView
    lateinit var monthlyPlan: View
    lateinit var monthlyPlanNormal: View
    lateinit var monthlyPlanSelected: View
    lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    /**
     * Nullable rather than lateinit because setupViews assigns these only in the isFreeTierOnly
     * case.
     */
    var tvMonthlyPlanOriginalPriceNormal: AppCompatTextView? = null
    var tvMonthlyPlanOriginalPriceSelected: AppCompatTextView? = null
    lateinit var tvSubscribeBtnText: AppCompatTextView
    lateinit var tvSubscribeBtnDescription: AppCompatTextView
    lateinit var tvSubscribeRenewalDescription: AppCompatTextView
    /**
     * Null until the first selectPlan call. While it is null, the subscribe button does nothing.
     */
    var selectedPlan: SubscriptionPlan? = null

    override fun finish() {
        // The follow-up screen is started after this one is marked finishing, and it receives a
        // copy of every extra this activity was launched with.
        super.finish()
        if (intent.getBooleanExtra("launch_task_list_activity", false)) {
            safedkStartActivity(this, Intent(this, PaintingTaskListActivity::class.java).putExtras(intent))
        }
    }

    override fun setupViews() {
        setContentView(R.layout.activity_christmas_promotion)
        // The close button calls finish directly, so it still works when back is disabled, and it
        // also triggers the task-list launch in finish.
        findViewById<AppCompatImageView>(R.id.iv_close_btn).setOnClickListener { finish() }
        tvTopTitle = findViewById(R.id.tv_top_title)
        tvTopTitle.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
        // Posted to the view's queue, so the shader is attached after the current setup pass
        // rather than inline.
        tvTopTitle.post {
            // The gradient runs vertically over the first 50 pixels; CLAMP repeats the end color
            // below that.
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                50f,
                intArrayOf(0xFFFFEA67.toInt(), 0xffffb72c.toInt()),
                null,
                Shader.TileMode.CLAMP
            )
            val paint: TextPaint = tvTopTitle.paint // 获取TextView的画笔
            paint.shader = shader
        }
        findViewById<AppCompatTextView>(R.id.tv_top_title_shadow).apply {
            typeface = FontHelper.getTypeface(this@ChristmasPromotionActivity, "Exo2-Black.ttf")
        }
        // Resolved by resource name at runtime instead of a generated R.id constant.
        planContentVip = findViewById(
            resources.getIdentifier(
                "cl_plan_content_vip",
                "id",
                packageName
            )
        )
        planContentSvip = findViewById(resources.getIdentifier("cl_plan_content_svip", "id", packageName))

        weeklyPlan = findViewById(R.id.layout_plan_week)
        // Each plan card reuses the same child ids, such as tv_price_normal, so lookups are scoped
        // to that card's container to get its own views.
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal)
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected)
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal)
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected)
        weeklyPlan.setOnClickListener {
            selectPlan(SubscriptionPlan.WEEKLY)
        }

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected = yearlyPlan.findViewById(R.id.tv_original_price_selected)
        yearlyPlan.setOnClickListener {
            selectPlan(SubscriptionPlan.YEARLY)
        }
        // Strike-through marks the yearly original price as a crossed-out list price. In
        // isFreeTierOnly mode the field holds a per-week price instead, so it is left plain.
        if (!isFreeTierOnly()) {
            tvYearlyPlanOriginalPriceSelected.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            tvYearlyPlanOriginalPriceNormal.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        if (isFreeTierOnly()) {
            tvMonthlyPlanOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
            tvMonthlyPlanOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        }
        monthlyPlan.setOnClickListener {
            selectPlan(SubscriptionPlan.MONTHLY)
        }

        findViewById<ShimmerFrameLayout>(R.id.cl_subscribe_button).setOnClickListener {
            // Maps the current selection to its SKU; a null selection falls to the empty else
            // branch.
            when (selectedPlan) {
                SubscriptionPlan.WEEKLY -> {
                    subscription(
                        activity = this,
                        sku = "4.99usd_week",
                        source = eventPrefix
                    )
                }

                SubscriptionPlan.YEARLY -> {
                    subscription(
                        activity = this,
                        sku = "89.99usd_year",
                        source = eventPrefix
                    )
                }

                SubscriptionPlan.MONTHLY -> {
                    subscription(
                        activity = this,
                        sku = "12.99usd_month",
                        source = eventPrefix
                    )
                }

                else -> {}
            }
        }
        // These views must be bound before selectPlan runs below, because selectPlan writes to all
        // three.
        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text)
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description)
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
        // Initial text that onSkusLoaded overwrites with the yearly SKU's formatted price once
        // details load.
        tvSubscribeBtnDescription.text = getString(
            R.string.christmas_promotion_store_btn_subscribe_description,
            "$59.99"
        )

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            termsOfService(this)
        }
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            privacyPolicy(this)
        }
        // A missing or unrecognised SKU both preselect the yearly plan, so some plan is always
        // selected after setup.
        val skuId = intent.getStringExtra("highlight_sku")
        if (null != skuId) {
            when (skuId) {
                "89.99usd_year" -> {
                    selectPlan(SubscriptionPlan.YEARLY)
                }

                "4.99usd_week" -> {
                    selectPlan(SubscriptionPlan.WEEKLY)
                }

                "12.99usd_month" -> {
                    selectPlan(SubscriptionPlan.MONTHLY)
                }

                else -> {
                    selectPlan(SubscriptionPlan.YEARLY)
                }
            }
        } else {
            selectPlan(SubscriptionPlan.YEARLY)
        }

        // Records the time this page was shown under one key, written through PrefsUtil below API
        // 26 and straight into the "misc_prefs" file otherwise.
        val currentTimeMillis = System.currentTimeMillis()
        if (Build.VERSION.SDK_INT < 26) {
            PrefsUtil.putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis)
        } else {
            val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putLong("prefLastChristmasPromotionTimestamp", currentTimeMillis).apply()
        }
        SyncManager.checkAndUploadDataWithDialog(this, "type_shared_preference")
    }

    override fun onBackPressed() {
        // When "disable_back" is true, the back press is swallowed, and only the close button
        // leaves the screen.
        if (!intent.getBooleanExtra("disable_back", false)) {
            super.onBackPressed()
        }
    }

    /**
     * Each card has a normal and a selected layer, and exactly one of the two is visible per card.
     * INVISIBLE rather than GONE keeps both layers' space, so cards keep their size when toggled.
     * Only the yearly plan shows the button description and swaps the vip content for svip.
     */
    fun selectPlan(plan: SubscriptionPlan) {
        when(plan) {
            SubscriptionPlan.WEEKLY -> {
                weeklyPlanNormal.visibility = View.INVISIBLE
                weeklyPlanSelected.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                tvSubscribeBtnDescription.visibility = View.GONE
                planContentVip.visibility = View.VISIBLE
                planContentSvip.visibility = View.INVISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly)
            }
            SubscriptionPlan.YEARLY -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = View.VISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE

                tvSubscribeBtnDescription.visibility = View.VISIBLE
                planContentVip.visibility = View.INVISIBLE
                planContentSvip.visibility = View.VISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
            }
            SubscriptionPlan.MONTHLY -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE

                tvSubscribeBtnDescription.visibility = View.GONE
                planContentVip.visibility = View.VISIBLE
                planContentSvip.visibility = View.INVISIBLE
                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
            }
            else -> {}
        }
        // Asks each card to re-measure after its layers changed visibility.
        weeklyPlan.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        // Assigned last, so the subscribe button always buys the plan the cards show as selected.
        selectedPlan = plan
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is reported before normal dispatch, and the result of the normal dispatch is
        // returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Granted hints trigger no action on this screen.
     */
    override fun onHintsGranted(hintsNum: Int) {}
}
