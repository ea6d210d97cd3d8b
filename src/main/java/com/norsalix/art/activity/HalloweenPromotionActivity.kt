/*
 * Runs a promotional subscription store page with weekly, monthly and two alternative yearly plan
 * cards. One of the yearly cards is shown depending on the Halloween-IAP check made when the
 * activity is constructed. setupViews binds every view, picks the initial plan from the launching
 * intent and records preferences. selectPlan then flips the normal/selected halves of each card
 * and the matching detail panel. Store prices arrive later through PriceUpdateListener, which
 * writes into the same views, so setupViews must have run before any prices are delivered.
 * PromotionLaunchCheck decides from feature flags, remote config and a stored preference whether
 * the page should be offered at all.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CategoryBackClickListener
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FontHelper
import com.ixvonix.lib.GenericClickListener
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.LibraryTaskListViewModel
import com.ixvonix.lib.LibraryTaskListViewModelFactory
import com.ixvonix.lib.OwnerChangeObserver
import com.ixvonix.lib.ProductDetails
import com.ixvonix.lib.PromoClickListener
import com.ixvonix.lib.PurchaseAcknowledger
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.SubmitClickListener
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.UiActionRunnable
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.PromotionRemoveAdsView
import com.norsalix.art.view.StoreBannerView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.util.Calendar
import java.util.Date

open class HalloweenPromotionActivity : HintStoreBaseActivity() {
    companion object {
        @JvmField
        var halloweenPromoShown = false

        /**
         * Starts an activity through SafeDK: it logs the call, returns silently on a null intent,
         * and passes the intent to BrandSafetyUtils.detectAdClick before calling
         * context.startActivity.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * All lateinit views are assigned in setupViews; touching any of them earlier, for example
     * from an early price callback or selectPlan, throws UninitializedPropertyAccessException.
     */
    lateinit var tvTopTitle: AppCompatTextView
    lateinit var tvTopTitleShadow: AppCompatTextView
    lateinit var tvDate: AppCompatTextView
    lateinit var weeklyPlan: View
    lateinit var weeklyPlanNormal: View
    lateinit var weeklyPlanSelected: View
    lateinit var tvWeeklyPlanPriceNormal: AppCompatTextView
    lateinit var tvWeeklyPlanPriceSelected: AppCompatTextView
    lateinit var yearlyPlan: View
    lateinit var yearlyPlanNormal: View
    lateinit var yearlyPlanSelected: View
    lateinit var tvYearlyPlanPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanPriceSelected: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanOriginalPriceSelected: AppCompatTextView
    lateinit var yearlyPlanHalloween: View
    lateinit var yearlyPlanHalloweenNormal: View
    lateinit var yearlyPlanHalloweenSelected: View
    lateinit var tvYearlyPlanHalloweenPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanHalloweenPriceSelected: AppCompatTextView
    lateinit var tvYearlyPlanHalloweenOriginalPriceNormal: AppCompatTextView
    lateinit var tvYearlyPlanHalloweenOriginalPriceSelected: AppCompatTextView
    lateinit var monthlyPlan: View
    lateinit var monthlyPlanNormal: View
    lateinit var monthlyPlanSelected: View
    lateinit var tvMonthlyPlanPriceNormal: AppCompatTextView
    lateinit var tvMonthlyPlanPriceSelected: AppCompatTextView
    /**
     * These monthly strike-through and per-day price labels are nullable. The per-day ones are
     * looked up only under the RTL flag, so price writes use ?. and skip a label that was never
     * found.
     */
    var tvMonthlyOriginalPriceNormal: AppCompatTextView? = null
    var tvMonthlyOriginalPriceSelected: AppCompatTextView? = null
    var tvPriceDaysNormal: AppCompatTextView? = null
    var tvPriceDaysSelected: AppCompatTextView? = null
    /**
     * Nullable because setupViews looks it up by resource name. When it is present it is added as
     * a lifecycle observer in setupViews and removed in finish.
     */
    var storeBannerView: StoreBannerView? = null

    /**
     * Only assigned when one of four FeatureFlags2 checks passes in setupViews; the price listener
     * guards its writes to this view with a set of flags that includes only those same four.
     */
    lateinit var removeAdView: PromotionRemoveAdsView
    lateinit var ivCloseBtn: AppCompatImageView
    lateinit var tvSubscribeBtnText: AppCompatTextView
    lateinit var tvSubscribeBtnDescription: AppCompatTextView
    lateinit var tvSubscribeRenewalDescription: AppCompatTextView
    /**
     * Last plan passed to selectPlan, including plans whose ordinal matches no branch there.
     */
    var selectedPlan: SubscriptionPlan? = null
    lateinit var planContentWeek: View
    lateinit var planContentMonth: View
    lateinit var planContentYear: View

    /**
     * Evaluated once per activity instance at construction. It is true inside the Halloween IAP
     * interval or when the offline-mode or rewarded-video flag is on, and it decides which yearly
     * card and which yearly price feed the subscribe description.
     */
    var isHalloweenIap =
        HalloweenActivityInterval.isInHalloweenIAPInterval() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isRewardedVideo()

    val priceListener: PriceUpdateListener = PriceUpdateListener()

    /**
     * Maps each loaded product id to the labels that show its price; ids not listed are ignored.
     * The order of the HashMap is unspecified, so no branch may depend on another having run
     * first.
     */
    inner class PriceUpdateListener() : HintResultCallback() {
        override fun onSkusLoaded(skuDetailMap: HashMap<String, ProductDetails>) {
            for (entry in skuDetailMap.entries) {
                when (entry.key) {
                    "9.99usd_month_discount" -> {
                        tvMonthlyPlanPriceNormal.setText(entry.value.formattedPrice)
                        tvMonthlyPlanPriceSelected.setText(entry.value.formattedPrice)
                        // Per-day price is the micro amount divided by 1,000,000 and by 30,
                        // formatted to two decimals in the default locale; e.g. 9,990,000 micros
                        // gives 9.99 / 30 = 0.333, shown as currency code followed by 0.33. No
                        // per-day text is set when the micros are null.
                        entry.value.priceAmountMicros?.let { priceAmountMicros ->
                            val perDayPriceStr: String =
                                String.format("%.2f", priceAmountMicros / 1000000.0 / 30.0)
                            tvPriceDaysSelected?.text =
                                resources.getString(R.string.one_day, entry.value.priceCurrencyCode + perDayPriceStr)
                            tvPriceDaysNormal?.text =
                                resources.getString(R.string.one_day, entry.value.priceCurrencyCode + perDayPriceStr)
                        }
                    }
                    "59.99usd_year_discount" -> {
                        tvYearlyPlanPriceNormal.setText(entry.value.formattedPrice)
                        tvYearlyPlanPriceSelected.setText(entry.value.formattedPrice)

                        // The description under the subscribe button follows the visible yearly
                        // card, so the regular yearly price writes it only when the Halloween card
                        // is not in use; the 39.99 yearly branch below covers the other case.
                        if (!isHalloweenIap) {
                            tvSubscribeBtnDescription.text = getString(
                                R.string.christmas_promotion_store_btn_subscribe_description,
                                entry.value.formattedPrice
                            )
                        }
                    }
                    "4.99usd_week" -> {
                        tvWeeklyPlanPriceNormal.setText(entry.value.formattedPrice)
                        tvWeeklyPlanPriceSelected.setText(entry.value.formattedPrice)
                    }
                    "6.99_remove_ads" -> if (FeatureFlags2.isLegacyLayout() || FeatureFlags2.isDebugOverlay() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isRewardedVideo()) {
                        // Inside the Halloween interval this product becomes the struck original
                        // price and the discounted product below supplies the price. Outside the
                        // interval it is the price itself, and the discounted product is ignored.
                        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            removeAdView.originalPrice = entry.value.formattedPrice
                        } else {
                            removeAdView.price = entry.value.formattedPrice
                        }
                    }
                    "89.99usd_year" -> {
                        // Appends the yearly suffix string to the price for the regular yearly
                        // card's struck-through original price.
                        tvYearlyPlanOriginalPriceNormal.text = String.format("%s%s", entry.value.formattedPrice, getString(R.string.yearly))

                        tvYearlyPlanOriginalPriceSelected.text = String.format("%s%s", entry.value.formattedPrice, getString(R.string.yearly))
                    }
                    "39.99usd_year" -> {
                        // Feeds the Halloween yearly card; the subscribe description is
                        // overwritten here only when isHalloweenIap is true.
                        tvYearlyPlanHalloweenPriceNormal.setText(entry.value.formattedPrice)
                        tvYearlyPlanHalloweenPriceSelected.setText(entry.value.formattedPrice)

                        if (isHalloweenIap) {
                            tvSubscribeBtnDescription.text = getString(
                                R.string.christmas_promotion_store_btn_subscribe_description,
                                entry.value.formattedPrice
                            )
                        }
                    }
                    "12.99usd_month" -> {
                        // Monthly original prices use ?. because these labels are nullable fields
                        // even though setupViews assigns them.
                        tvMonthlyOriginalPriceNormal?.text = String.format("%s%s", entry.value.formattedPrice, getString(R.string.monthly))
                        tvMonthlyOriginalPriceSelected?.text = String.format("%s%s", entry.value.formattedPrice, getString(R.string.monthly))
                    }
                    "5.99usd_removeads" -> if (FeatureFlags2.isDebugOverlay()) {
                        // Only the debug-overlay flag enables this product, and only inside the
                        // Halloween interval; its price then sits beside the original price set by
                        // the other remove-ads product.
                        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            removeAdView.price = entry.value.formattedPrice
                        }
                    }
                }
            }
        }
    }
    /**
     * Supplies priceListener as this activity's result callback from the base class; onSkusLoaded
     * is what fills in the store prices on screen.
     */
    override fun getResultCallback(): HintResultCallback? {
        return priceListener
    }
    /**
     * Source tag from the "from" extra, or null when the intent or extra is missing; setupViews
     * compares it to decide whether to store the shown-at-launch preference.
     */
    override fun getFromSource(): String? {
        return intent?.getStringExtra("from")
    }
    override fun onHintsGranted(granted: Int) {
    }

    /**
     * super.finish runs first, then the follow-up activity is started, so the task list opens as
     * this page closes.
     */
    override fun finish() {
        super.finish()
        // The task list activity receives every extra of this intent, including this flag itself.
        if (intent.getBooleanExtra("launch_task_list_activity", false)) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                this,
                Intent(this, PaintingTaskListActivity::class.java).putExtras(intent)
            )
        }
        // Balances the addObserver in setupViews so the banner stops receiving this activity's
        // lifecycle events.
        storeBannerView?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun setupViews() {
        // Layout must be inflated before any findViewById below; all later lookups depend on it.
        setContentView(R.layout.activity_halloween_promotion)

        // With the analytics opt-in flag, the activity-scoped LibraryTaskListViewModel's LiveData
        // is observed for the activity's lifecycle.
        if (FeatureFlags2.isAnalyticsOptIn()) {
            ViewModelProvider(this, LibraryTaskListViewModelFactory())[LibraryTaskListViewModel::class.java].getTaskListLiveData().observe(this,
                OwnerChangeObserver(this, 1)
            )
        }
        
        // The close button and the subscribe button both use PromoClickListener with different
        // numeric arguments.
        ivCloseBtn = findViewById(R.id.iv_close_btn)
        ivCloseBtn.setOnClickListener(PromoClickListener(this, 0))
        ivCloseBtn.setImageResource(R.drawable.ic_back_premium_halloween_mirror)
        tvTopTitle = findViewById(R.id.tv_top_title)
        tvTopTitle.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
        
        tvTopTitle.post(UiActionRunnable(this, 0))
        
        tvTopTitleShadow = findViewById(R.id.tv_top_title_shadow)
        tvTopTitleShadow.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
        tvDate = findViewById(R.id.tv_date)
        planContentWeek = findViewById(R.id.cl_plan_content_week)
        planContentMonth = findViewById(R.id.cl_plan_content_month)
        planContentYear = findViewById(R.id.cl_plan_content_year)

        // Looked up by resource name, so the layout can omit the banner and this block is skipped.
        storeBannerView = findViewById(resources.getIdentifier("store_banner_view", "id", packageName))
        storeBannerView?.let {
            // Makes this activity the banner's ViewModelStoreOwner, so the lookup below finds this
            // activity and the ViewModel is shared with the activity scope.
            it.setViewTreeViewModelStoreOwner(this)
            val owner = it.findViewTreeViewModelStoreOwner()
            if (owner != null) {
                val viewModel = ViewModelProvider(owner, LibraryTaskListViewModelFactory())[LibraryTaskListViewModel::class.java]
                // Observation only happens when the banner's context is itself a LifecycleOwner; a
                // wrapped context fails the safe cast and skips it.
                val lifecycleOwner = it.context as? LifecycleOwner
                if (lifecycleOwner != null) {
                    viewModel.getTaskListLiveData().observe(
                        lifecycleOwner,
                        ChangeDispatcher(it, 13)
                    )
                }
            }
            // Registered whether or not the LiveData observer was attached; finish removes it.
            lifecycle.addObserver(it)
        }

        weeklyPlan = findViewById(R.id.layout_plan_week)
        weeklyPlanNormal = weeklyPlan.findViewById(R.id.cl_week_normal)
        weeklyPlanSelected = weeklyPlan.findViewById(R.id.cl_week_selected)
        tvWeeklyPlanPriceNormal = weeklyPlan.findViewById(R.id.tv_price_normal)
        tvWeeklyPlanPriceSelected = weeklyPlan.findViewById(R.id.tv_price_selected)
        weeklyPlan.setOnClickListener(ClickHandler(this, 7))

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyPlanNormal = yearlyPlan.findViewById(R.id.cl_year_normal)
        yearlyPlanSelected = yearlyPlan.findViewById(R.id.cl_year_selected)
        tvYearlyPlanPriceNormal = yearlyPlan.findViewById(R.id.tv_price_normal)
        tvYearlyPlanPriceSelected = yearlyPlan.findViewById(R.id.tv_price_selected)
        tvYearlyPlanOriginalPriceNormal = yearlyPlan.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanOriginalPriceSelected =
            yearlyPlan.findViewById(R.id.tv_original_price_selected)
        yearlyPlan.setOnClickListener(CategoryBackClickListener(this, 9))
        // OR-ing the flag adds strike-through while keeping the paint's existing flags.
        tvYearlyPlanOriginalPriceSelected.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvYearlyPlanOriginalPriceNormal.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        yearlyPlanHalloween = findViewById(R.id.layout_plan_year_halloween)
        yearlyPlanHalloweenNormal = yearlyPlanHalloween.findViewById(R.id.cl_year_normal)
        yearlyPlanHalloweenSelected = yearlyPlanHalloween.findViewById(R.id.cl_year_selected)
        tvYearlyPlanHalloweenPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_price_normal)
        tvYearlyPlanHalloweenPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_price_selected)
        tvYearlyPlanHalloweenOriginalPriceNormal = yearlyPlanHalloween.findViewById(R.id.tv_original_price_normal)
        tvYearlyPlanHalloweenOriginalPriceSelected = yearlyPlanHalloween.findViewById(R.id.tv_original_price_selected)
        yearlyPlanHalloween.setOnClickListener(DispatchingClickListener(this, 8))
        tvYearlyPlanHalloweenOriginalPriceSelected.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvYearlyPlanHalloweenOriginalPriceNormal.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyPlanNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlyPlanSelected = monthlyPlan.findViewById(R.id.cl_month_selected)

        // Under the RTL flag the per-day labels are fetched by name; getIdentifier returns 0 for
        // an unknown name, so the 0 check leaves the fields null instead.
        if (FeatureFlags2.isRtlLayoutOn()) {
            val resId_1 = resources.getIdentifier("tv_price_days_select", "id", packageName)
            if (resId_1 != 0) {
                tvPriceDaysSelected = monthlyPlan.findViewById(resId_1)
            }

            val resId_2 = resources.getIdentifier("tv_price_days_normal", "id", packageName)
            if (resId_2 != 0) {
                tvPriceDaysNormal = monthlyPlan.findViewById(resId_2)
            }
        }

        tvMonthlyPlanPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        tvMonthlyPlanPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        tvMonthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        tvMonthlyOriginalPriceSelected =
            monthlyPlan.findViewById(R.id.tv_original_price_selected)
        // Strike-through is applied only when the monthly original price labels were found.
        tvMonthlyOriginalPriceNormal?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        tvMonthlyOriginalPriceSelected?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        monthlyPlan.setOnClickListener(RewardClickListener(this, 11))
        // INVISIBLE rather than GONE keeps the hidden yearly card's space, so both yearly variants
        // occupy the same slot without shifting the other cards.
        if (isHalloweenIap) {
            yearlyPlan.visibility = View.INVISIBLE
            yearlyPlanHalloween.visibility = View.VISIBLE
        } else {
            yearlyPlan.visibility = View.VISIBLE
            yearlyPlanHalloween.visibility = View.INVISIBLE
        }
        // Under the RTL flag the weekly card keeps whatever visibility the layout gives it.
        if (!FeatureFlags2.isRtlLayoutOn()) {
            weeklyPlan.visibility = View.VISIBLE
        }
        monthlyPlan.visibility = View.VISIBLE

        // Same four flags as the remove-ads guard in PriceUpdateListener; removeAdView is assigned
        // only inside this block.
        if (FeatureFlags2.isDebugOverlay() || FeatureFlags2.isOfflineMode() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isRewardedVideo()) {
            removeAdView =
                findViewById<PromotionRemoveAdsView>(resources.getIdentifier("remove_ad", "id", packageName))

            removeAdView.setOnClickListener(GenericClickListener(this, 1))
            // The remove-ads view observes BillingViewModel purchases through an observer it
            // builds from that ViewModel.
            val iapViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
            iapViewModel.purchasedLiveData.observe(this,
                removeAdView.getRemoveAdObserver(iapViewModel)
            )
        }

        (findViewById<View>(R.id.cl_subscribe_button) as ShimmerFrameLayout).setOnClickListener(PromoClickListener(this, 1))
        tvSubscribeBtnText = findViewById(R.id.tv_subscribe_button_text)
        tvSubscribeBtnDescription = findViewById(R.id.iv_subscribe_description)
        tvSubscribeRenewalDescription = findViewById(R.id.iv_subscribe_renewal_description)

        // Placeholder price chosen by isHalloweenIap. It stays until the matching yearly product
        // is loaded and PriceUpdateListener replaces it with the store-formatted price.
        tvSubscribeBtnDescription.text = getString(
            R.string.christmas_promotion_store_btn_subscribe_description,
            if (isHalloweenIap) "$39.99" else "$59.99"
        )
        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener(SubmitClickListener(this, 8))
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener(GenericClickListener(this, 0))

        // An explicit highlight_sku picks the first selected plan. Any other or missing value
        // falls back to the yearly plan of whichever yearly card is visible.
        when (intent.getStringExtra("highlight_sku")) {
            "4.99usd_week" -> selectPlan(SubscriptionPlan.WEEKLY)
            "5.99usd_month_discount" -> selectPlan(SubscriptionPlan.MONTHLY_XMAS_DISCOUNT)
            "9.99usd_month_discount" -> selectPlan(
                SubscriptionPlan.MONTHLY_DISCOUNT
            )
            "59.99usd_year_discount" -> {
                selectPlan(SubscriptionPlan.YEARLY_DISCOUNT)
            }
            "39.99usd_year_xmas" -> selectPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT_3999)
            "9.99usd_year_discount" -> selectPlan(SubscriptionPlan.YEARLY_XMAS_DISCOUNT)
            "39.99usd_year" -> {
                selectPlan(SubscriptionPlan.YEARLY_DISCOUNT_3999)
            }
            else -> {
                PurchaseAcknowledger.getInstance()
                selectPlan(
                    if (isHalloweenIap) SubscriptionPlan.YEARLY_DISCOUNT_3999 else SubscriptionPlan.YEARLY_DISCOUNT
                )
            }
        }

        // Stores the current time as the last promotion timestamp, then runs a shared-preference
        // sync that may show a dialog.
        CoroutineBuilders.putLongPreference(this, "prefLastChristmasPromotionTimestamp", System.currentTimeMillis())
        SyncManager.checkAndUploadDataWithDialog(this, "type_shared_preference")

        // Only first-open and open-screen entries set this preference; shouldShowPromotion returns
        // false once it reads the same key as true.
        if (getFromSource() == "first_open" || getFromSource() == "openscreen") {
            CoroutineBuilders.putBooleanPreference(
                this,
                "prefHalloweenPromotionShownWhenLaunchApp",
                true
            )
        }

        // allowedDate is true when today is on or after the later calendar date or on or before
        // the earlier one. The Christmas close icon and banner are therefore set only strictly
        // between the two.
        if (FeatureFlags2.isCrashReporting()) {
            // Christmas artwork is shown only between Dec 1, 2021 and Jan 6, 2022
            val allowedDate = run {
                // Calendar.getInstance starts from now, so fields not set here, such as
                // milliseconds, keep the current values.
                val calendarNew: Calendar = Calendar.getInstance()
                calendarNew.set(Calendar.YEAR, 2021)
                calendarNew.set(Calendar.MONTH, Calendar.DECEMBER)
                calendarNew.set(Calendar.DAY_OF_MONTH, 1)
                calendarNew.set(Calendar.HOUR_OF_DAY, 0)
                calendarNew.set(Calendar.MINUTE, 0)
                calendarNew.set(Calendar.SECOND, 0)

                val calendarOld: Calendar = Calendar.getInstance()
                calendarOld.set(Calendar.YEAR, 2022)
                calendarOld.set(Calendar.MONTH, Calendar.JANUARY)
                calendarOld.set(Calendar.DAY_OF_MONTH, 6)
                calendarOld.set(Calendar.HOUR_OF_DAY, 0)
                calendarOld.set(Calendar.MINUTE, 0)
                calendarOld.set(Calendar.SECOND, 0)

                val today = Date()
                val deadlineOld = calendarOld.time
                val deadlineNew = calendarNew.time

                var cond = false
                if (deadlineOld != null) {
                    cond = !today.before(deadlineOld)
                }
                if (deadlineNew != null) {
                    cond = cond || !deadlineNew.before(today)
                }
                cond
            }
            // When the Christmas images are not applied, the Halloween close icon set earlier
            // stays.
            if (!allowedDate) {
                ivCloseBtn.setImageResource(R.drawable.ic_back_premium_christmas)
                findViewById<AppCompatImageView>(R.id.iv_top_banner).setImageResource(R.drawable.img_promotion_top_banner_christmas)
            }
        }

        // Uses the interval check directly rather than isHalloweenIap, so the offline and
        // rewarded-video flags change the yearly card but not the title or date.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            tvTopTitle.text = getString(R.string.halloween_promotion_store_premium)
            tvTopTitleShadow.text = getString(R.string.halloween_promotion_store_premium)
            tvDate.visibility = View.VISIBLE
        }
    }

    override fun getEventPrefix(): String {
        return "ChristmasPage"
    }

    /**
     * With disable_back set, the back key is swallowed and the page stays open.
     */
    override fun onBackPressed() {
        if (!intent.getBooleanExtra("disable_back", false)) {
            super.onBackPressed()
        }
    }

    fun selectPlan(plan: SubscriptionPlan) {
        // Branches on the plan's declaration position in SubscriptionPlan
        when (plan.ordinal) {
            // Ordinal 2 selects the weekly card and panel and hides the subscribe description. The
            // normal half of each yearly card follows isHalloweenIap, so only the visible yearly
            // card shows its unselected state.
            2 -> {
                weeklyPlanNormal.visibility = View.INVISIBLE
                weeklyPlanSelected.visibility = View.VISIBLE
                yearlyPlanNormal.visibility = if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanHalloweenNormal.visibility = if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                yearlyPlanHalloweenSelected.visibility =View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                tvSubscribeBtnDescription.visibility = View.GONE

                planContentWeek.visibility = View.VISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.INVISIBLE

                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_weekly)
            }
            // Ordinal 6 does the same for the monthly card and monthly panel and text.
            6 -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearlyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanHalloweenNormal.visibility = if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                yearlyPlanHalloweenSelected.visibility =View.INVISIBLE
                monthlyPlanNormal.visibility = View.INVISIBLE
                monthlyPlanSelected.visibility = View.VISIBLE
                tvSubscribeBtnDescription.visibility = View.GONE

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.VISIBLE
                planContentYear.visibility = View.INVISIBLE

                tvSubscribeBtnText.text = getString(R.string.christmas_promotion_btn_subscribe)
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_monthly)
            }
            // These ordinals all select the yearly plan. The selected half goes to whichever
            // yearly card isHalloweenIap shows; e.g. with isHalloweenIap true, ordinal 7 leaves
            // yearlyPlanSelected INVISIBLE and yearlyPlanHalloweenSelected VISIBLE, with both
            // normal halves hidden.
            4, 7, 8, 9 -> {
                weeklyPlanNormal.visibility = View.VISIBLE
                weeklyPlanSelected.visibility = View.INVISIBLE
                yearlyPlanNormal.visibility = View.INVISIBLE
                yearlyPlanSelected.visibility = if (isHalloweenIap) View.INVISIBLE else View.VISIBLE
                yearlyPlanHalloweenNormal.visibility = View.INVISIBLE
                yearlyPlanHalloweenSelected.visibility =if (isHalloweenIap) View.VISIBLE else View.INVISIBLE
                monthlyPlanNormal.visibility = View.VISIBLE
                monthlyPlanSelected.visibility = View.INVISIBLE
                // Only the yearly selection shows the price description under the subscribe
                // button.
                tvSubscribeBtnDescription.visibility = View.VISIBLE

                planContentWeek.visibility = View.INVISIBLE
                planContentMonth.visibility = View.INVISIBLE
                planContentYear.visibility = View.VISIBLE

                // The RTL flag switches to the large variant of the yearly subscribe text.
                if (FeatureFlags2.isRtlLayoutOn()) {
                    tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year_large)
                } else {
                    tvSubscribeBtnText.text = getString(R.string.christmas_promotion_store_btn_subscribe_year)
                }
                tvSubscribeRenewalDescription.setText(R.string.promotion_store_subscribe_button_description_yearly)
            }
        }
        // Ordinals without a branch change no visibility, but the relayout and the selectedPlan
        // update below still run.
        weeklyPlan.requestLayout()
        yearlyPlan.requestLayout()
        monthlyPlan.requestLayout()
        yearlyPlanHalloween.requestLayout()
        selectedPlan = plan
    }

    /**
     * Static gate callers can query before launching the page; it needs only a Context.
     */
    class PromotionLaunchCheck {
        companion object {
            @JvmStatic
            fun shouldShowPromotion(context: Context): Boolean {
                // When the new event tab is enabled, a disabled event tab in remote config blocks
                // the promotion before any other check.
                if (FeatureFlags.enableNewEventTab) {
                    val activityIntervalState = FirebaseRemoteConfigManager.getInstance(context)
                    if (!activityIntervalState.isEventTabEnabled()) {
                        return false
                    }
                }
                // The Halloween store flag must be on and the promotion not yet marked shown in
                // this process; otherwise the result is false.
                if (FeatureFlags.halloweenStore && !halloweenPromoShown) {
                    // Reads the shown-at-launch preference from the "misc_prefs" file of the
                    // application context; once it is true the promotion is not offered again.
                    val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    val promotionHasShownWhenLaunchApp = sharedPreferences.getBoolean("prefHalloweenPromotionShownWhenLaunchApp", false)
                    if (promotionHasShownWhenLaunchApp) {
                        return false
                    }

                    // The final answer comes from the remote config Halloween promotion switch.
                    val activityIntervalState = FirebaseRemoteConfigManager.getInstance(context)
                    return activityIntervalState.isHalloweenPromotionEnabled()
                }
                return false
            }
        }
    }

    /**
     * Each touch event is reported to DetectTouchUtils before normal dispatch, and the result of
     * super is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
