/*
 * Builds and drives a promotional store screen that offers weekly, monthly and yearly
 * subscriptions, hint packs and ad removal, then fills in live prices when product details arrive.
 * setupViews picks one of two layouts, looks up every plan view, wires click listeners, chooses an
 * initial plan and applies feature-flag and calendar-based styling. PriceUpdateListener is handed
 * to the base class through getResultCallback, and its onSkusLoaded writes each formatted price
 * into the views setupViews stored. applyPlanType toggles the normal and selected variants of each
 * plan card by plan group. The nested observer and callbacks feed paged painting tasks into an
 * auto-scrolling gallery when the promotion layout is used.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.AppUtils3
import com.ixvonix.lib.AutoScrollAdapter
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.FontHelper
import com.ixvonix.lib.HalloweenStoreClickListener
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.LoadingHelper
import com.ixvonix.lib.PagedListUtils
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ProductDetails
import com.ixvonix.lib.PurchaseAcknowledger
import com.ixvonix.lib.RecommendConfig
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.Resource
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.RunnableDispatcher
import com.ixvonix.lib.StoreActionClickListener
import com.ixvonix.lib.SubscriptionPlan
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.SubmitClickListener
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.AutoScrollRecyclerView
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.HalloweenPromotionStoreHintsPlanView
import com.norsalix.art.view.PromotionRemoveAdsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.util.Calendar
import java.util.Date

/**
 * Open store activity whose view fields are filled by setupViews and later read by applyPlanType
 * and PriceUpdateListener, so setupViews must run before either of them touches the lateinit
 * fields.
 */
open class HalloweenPromotionStoreActivity : HintStoreBaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_VALUE = 0
        /**
         * Builds a plan price label by joining the currency code and the Float price. With
         * experimentalApi on, the result has no suffix; otherwise the weekly string resource is
         * appended. For example, "USD" and 1.13f give "USD1.13" followed by the weekly text. The
         * price is printed with Float's own toString, so 2.5f prints as "2.5", not "2.50".
         */
        fun formatPlanPrice(
            activity: HalloweenPromotionStoreActivity,
            currencyCode: String,
            price: Float
        ): String {
            return if (FeatureFlags.experimentalApi) {
                "%s%s".format(currencyCode, price)
            } else {
                "%s%s%s".format(currencyCode, price, activity.getString(R.string.weekly))
            }
        }
    }

    /**
     * Full-screen loading overlay; onAfterReward shows it and hideProgress hides it again.
     */
    lateinit var loadingView: View
    /**
     * Evaluated once, when the activity instance is created. Every later visibility and price
     * choice that reads this field uses that snapshot rather than asking again.
     */
    var inHalloweenIapInterval = HalloweenActivityInterval.isInHalloweenIAPInterval()
    override fun finish() {
        super.finish()
    }

    /**
     * Undoes onAfterReward by hiding the overlay view and dismissing the loader helper that it
     * attached and showed.
     */
    override fun hideProgress() {
        loadingView.visibility = View.GONE
        promotionLoader.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        // The halloweenPromotion flag selects the layout. Many lookups below go by resource name
        // and are null-checked because only one of the two layouts contains those views.
        if (halloweenPromotion) {
            setContentView(R.layout.activity_halloween_promotion_store_test)
        } else {
            setContentView(R.layout.activity_halloween_promotion_store)
        }
        closeButton = findViewById(R.id.iv_close_btn)
        closeButton.setOnClickListener(HalloweenStoreClickListener(this, 0))
        // The remove-ads view exists only in the non-promotion layout and only when the debug
        // overlay flag is on. Its id is resolved by name so that a layout without it yields null
        // instead of failing to compile.
        if (FeatureFlags2.isDebugOverlay() && !halloweenPromotion) {
            removeAdsView = findViewById(
                resources.getIdentifier(
                    "remove_ad",
                    "id",
                    packageName
                )
            )
            if (removeAdsView != null) {
                removeAdsView!!.setOnClickListener(
                    DispatchingClickListener(
                        this,
                        9
                    )
                )
            }
            // The purchase LiveData is bound to this activity's lifecycle, so the observer the
            // view supplies stops receiving updates once the activity is destroyed.
            val viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
            if (removeAdsView != null) {
                viewModel.purchasedLiveData.observe(this, removeAdsView!!.getRemoveAdObserver(viewModel))
            }
        }
        if (halloweenPromotion) {
            val description = findViewById<TextView>(
                resources.getIdentifier(
                    "tv_unlock_and_unlimited_hints_description",
                    "id",
                    packageName
                )
            )
            if (description != null) {
                // Starts from the string resource and swaps one fixed color code inside its HTML
                // markup. Only the first flag that is true in this chain applies; if none is true,
                // the original color stays.
                var text = description.resources.getString(R.string.unlock_pics_and_unlimited_hints_description)
                if (FeatureFlags2.isCacheWarmup()) {
                    text = text.replace("#F85D74", "#D23210")
                } else if (FeatureFlags.withAdsModel) {
                    text = text.replace("#F85D74", "#F63769")
                } else if (FeatureFlags2.isAnalyticsOptIn()) {
                    text = text.replace("#F85D74", "#FF568F")
                } else if (FeatureFlags2.isDebugOverlay()) {
                    text = text.replace("#F85D74", "#D13C3D")
                } else if (FeatureFlags.moreCurrency) {
                    text = text.replace("#F85D74", "#FDC769")
                } else if (FeatureFlags2.isPushNotifications()) {
                    text = text.replace("#F85D74", "#FFEF7D")
                } else if (FeatureFlags.isAvif) {
                    text = text.replace("#F85D74", "#60FFDF")
                } else if (FeatureFlags.isFcmProxyRouting) {
                    text = text.replace("#F85D74", "#FFEF7D")
                } else if (FeatureFlags.newCrashReportingFlag) {
                    text = text.replace("#F85D74", "#FF97BE")
                } else if (FeatureFlags.isDarkTheme) {
                    text = text.replace("#F85D74", "#FF0000")
                } else if (FeatureFlags2.isLegacyLayout()) {
                    text = text.replace("#F85D74", "#FFF754")
                } else if (FeatureFlags.isPurchase) {
                    text = text.replace("#F85D74", "#FEE1A9")
                } else if (FeatureFlags.isShowNative) {
                    text = text.replace("#F85D74", "#FFEF7D")
                } else if (FeatureFlags.isFlatIncentivizedAd) {
                    text = text.replace("#F85D74", "#FD0AD6")
                } else if (FeatureFlags.isVibrationFeedback) {
                    text = text.replace("#F85D74", "#F13D3D")
                } else if (FeatureFlags.isRewardedVideo) {
                    text = text.replace("#F85D74", "#F13D3D")
                } else if (FeatureFlags.isGlowEffects) {
                    text = text.replace("#F85D74", "#F13D3D")
                } else if (FeatureFlags.isGestureNav) {
                    text = text.replace("#F85D74", "#B963F0")
                } else if (FeatureFlags2.isExternalLinks()) {
                    text = text.replace("#F85D74", "#FF730D")
                } else if (FeatureFlags.isSandboxMode) {
                    text = text.replace("#F85D74", "#DC1E0B")
                } else if (FeatureFlags.isWifiOnlySync) {
                    text = text.replace("#F85D74", "#F13D3D")
                }
                // The color is replaced in the raw text before HTML parsing, so it ends up in the
                // font color markup that fromHtml turns into spans.
                description.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val autoScroll = findViewById<AutoScrollRecyclerView>(
                resources.getIdentifier(
                    "rv_auto_scroll",
                    "id",
                    packageName
                )
            )
            // One adapter is shared by the auto-scroll strip and the gallery, so a list submitted
            // once is shown in both. The first-bind callback starts auto-scrolling only after
            // items are actually bound.
            val autoScrollAdapter = AutoScrollAdapter(this)
            autoScrollAdapter.listener = AutoScrollCallback(autoScroll)
            autoScroll.setAdapter(autoScrollAdapter)
            val gallery = findViewById<GalleryRecyclerView>(
                resources.getIdentifier(
                    "rv_gallery",
                    "id",
                    packageName
                )
            )
            if (gallery != null) {
                // A negative left offset of 44.5 dp, converted to pixels, shifts gallery items to
                // the left.
                val ensureVisibleDecoration = GalleryRecyclerView.OffsetDecoration()
                ensureVisibleDecoration.leftOffset = -AppUtils.dpToPx(44.5f).toInt()
                ensureVisibleDecoration.rightOffset = 0
                gallery.addItemDecoration(ensureVisibleDecoration)
                gallery.setAdapter(autoScrollAdapter)
            }
            // When no recommended user id is configured, the first true flag in this chain
            // supplies a fixed id; if none is true, an empty string is used. The result is
            // therefore never null by the time of the non-null assertion below.
            var userId = RecommendConfig.userId
            if (userId == null) {
                if (FeatureFlags2.isCacheWarmup()) {
                    userId = "KPfOWLlVH2"
                } else if (FeatureFlags.withAdsModel) {
                    userId = "PH4sBenYH3"
                } else if (FeatureFlags2.isAnalyticsOptIn()) {
                    userId = "uZN6LTvkbP"
                } else if (FeatureFlags2.isDebugOverlay()) {
                    userId = "MJiCFULJO8"
                } else if (FeatureFlags.moreCurrency) {
                    userId = "DVT239SymF"
                } else if (FeatureFlags2.isPushNotifications()) {
                    userId = "D7lLHJwiDN"
                } else if (FeatureFlags.isAvif) {
                    userId = "jqYorpSRzk"
                } else if (FeatureFlags.isFcmProxyRouting) {
                    userId = "8iUa7Df31O"
                } else if (FeatureFlags.newCrashReportingFlag) {
                    userId = "ca2LfDZFtY"
                } else if (FeatureFlags.isDarkTheme) {
                    userId = "-XNrPSpKeu"
                } else if (FeatureFlags2.isLegacyLayout()) {
                    userId = "ULypFlA-Zr"
                } else if (FeatureFlags.isShowNative) {
                    userId = "0zBHo6DD7G"
                } else if (FeatureFlags.isPurchase) {
                    userId = "RZ9-ogT8GB"
                } else if (FeatureFlags.isFlatIncentivizedAd) {
                    userId = "z8Z31hKTcV"
                } else if (FeatureFlags.isVibrationFeedback) {
                    userId = "r-UI1Oew7f"
                } else if (FeatureFlags.isRewardedVideo) {
                    userId = "TWB7b08sbn"
                } else if (FeatureFlags.isGlowEffects) {
                    userId = "F-bie3BHQz"
                } else {
                    userId = ""
                }
            }
            val factory = TaskListViewModelFactory(
                application, userId!!, "store"
            )
            // The factory passes the id and the "store" source into the view model. Paged task
            // results reach PagedListObserver, which submits them to the shared adapter.
            val viewModel = ViewModelProvider(this, factory).get(TaskListViewModel::class.java)
            viewModel.getTaskPages().observe(this, PagedListObserver<Any?>(gallery, autoScrollAdapter))
        }
        topTitleShadow = findViewById(R.id.tv_top_title_shadow)
        topTitle = findViewById(R.id.tv_top_title)
        // The custom font is skipped when the analytics opt-in flag is on. The runnable is posted
        // to the title view, so it runs on the main thread after the view's pending layout work.
        if (!FeatureFlags2.isAnalyticsOptIn()) {
            topTitle.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
            topTitle.post(RunnableDispatcher(this, 2))
            topTitleShadow?.typeface = FontHelper.getTypeface(this, "Exo2-Black.ttf")
        }

        dateText = findViewById(R.id.tv_date)
        weeklyContent = findViewById(R.id.cl_plan_content_week)
        monthlyContent = findViewById(R.id.cl_plan_content_month)
        yearlyContent = findViewById(R.id.cl_plan_content_year)
        weeklyPlan = findViewById(R.id.layout_plan_week)
        // Each plan container holds both a normal and a selected variant with the same child ids.
        // Searching inside the container keeps the weekly, yearly and monthly lookups from
        // colliding.
        weeklyNormal = weeklyPlan?.findViewById(R.id.cl_week_normal)
        weeklySelected = weeklyPlan?.findViewById(R.id.cl_week_selected)
        weeklyPriceNormal = weeklyPlan?.findViewById(R.id.tv_price_normal)
        weeklyPriceSelected = weeklyPlan?.findViewById(R.id.tv_price_selected)
        weeklyPlan?.setOnClickListener(ClickListener(this, 14))

        yearlyPlan = findViewById(R.id.layout_plan_year)
        yearlyNormal = yearlyPlan?.findViewById(R.id.cl_year_normal)
        yearlySelected = yearlyPlan?.findViewById(R.id.cl_year_selected)
        yearlyPriceNormal = yearlyPlan?.findViewById(R.id.tv_price_normal)
        yearlyPriceSelected = yearlyPlan?.findViewById(R.id.tv_price_selected)
        yearlyOriginalPriceNormal = yearlyPlan?.findViewById(R.id.tv_original_price_normal)
        yearlyOriginalPriceSelected = yearlyPlan?.findViewById(R.id.tv_original_price_selected)

        yearlyPlan?.setOnClickListener(
            ClickDispatcher2(
                this,
                12
            )
        )
        // ORing in the strike-through flag keeps any paint flags already set while crossing out
        // the original price.
        yearlyOriginalPriceNormal?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        yearlyOriginalPriceSelected?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Alternative yearly card for the promotion interval. It reuses the same child ids as the
        // regular yearly card and receives the "39.99usd_year_xmas" prices.
        halloweenYearPlan = findViewById(R.id.layout_plan_year_halloween)
        halloweenYearNormal = halloweenYearPlan?.findViewById(R.id.cl_year_normal)
        halloweenYearSelected = halloweenYearPlan?.findViewById(R.id.cl_year_selected)
        halloweenYearPriceNormal = halloweenYearPlan?.findViewById(R.id.tv_price_normal)
        halloweenYearPriceSelected = halloweenYearPlan?.findViewById(R.id.tv_price_selected)
        halloweenYearOriginalPriceNormal = halloweenYearPlan?.findViewById(R.id.tv_original_price_normal)
        halloweenYearOriginalPriceSelected = halloweenYearPlan?.findViewById(R.id.tv_original_price_selected)
        halloweenYearPlan?.setOnClickListener(SubmitClickListener(this, 9))
        halloweenYearOriginalPriceSelected?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        halloweenYearOriginalPriceNormal?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        monthlyPlan = findViewById(R.id.layout_plan_month)
        monthlyNormal = monthlyPlan.findViewById(R.id.cl_month_normal)
        monthlySelected = monthlyPlan.findViewById(R.id.cl_month_selected)
        monthlyPriceNormal = monthlyPlan.findViewById(R.id.tv_price_normal)
        monthlyPriceSelected = monthlyPlan.findViewById(R.id.tv_price_selected)
        monthlyOriginalPriceNormal = monthlyPlan.findViewById(R.id.tv_original_price_normal)
        monthlyOriginalPriceSelected = monthlyPlan.findViewById(R.id.tv_original_price_selected)
        monthlyOriginalPriceNormal?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        monthlyOriginalPriceSelected?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // The per-day price views are optional. getIdentifier returns 0 when no view with that
        // name exists, and the check keeps the day-price fields null in that case so
        // PriceUpdateListener's safe calls skip them.
        if (FeatureFlags.isSyncQueue) {
            var monthId = resources.getIdentifier("tv_price_select_day", "id", packageName)
            if (monthId != 0) {
                monthlyDayPriceSelected = monthlyPlan.findViewById(monthId)
                yearlyDayPriceSelected = yearlyPlan?.findViewById(monthId)
            }
            monthId = resources.getIdentifier("tv_price_normal_day", "id", packageName)
            if (monthId != 0) {
                monthlyDayPriceNormal = monthlyPlan.findViewById(monthId)
                yearlyDayPriceNormal = yearlyPlan?.findViewById(monthId)
            }
        }
        monthlyPlan.setOnClickListener(HalloweenStoreClickListener(this, 1))

        // Only one of the two yearly cards is visible. INVISIBLE rather than GONE keeps the hidden
        // card's space, so the other cards don't move.
        if (inHalloweenIapInterval) {
            yearlyPlan?.visibility = View.INVISIBLE
            halloweenYearPlan?.visibility = View.VISIBLE
        } else {
            yearlyPlan?.visibility = View.VISIBLE
            halloweenYearPlan?.visibility = View.INVISIBLE
        }
        weeklyPlan?.visibility = View.VISIBLE
        monthlyPlan.visibility = View.VISIBLE

        subscribeButton = findViewById(R.id.cl_subscribe_button)
        subscribeButton.setOnClickListener(StoreActionClickListener(this, 1))
        subscribeButtonText = findViewById(R.id.tv_subscribe_button_text)
        subscribeDescription = findViewById(R.id.tv_subscribe_description)
        renewalDescription = findViewById(R.id.iv_subscribe_renewal_description)
        // Uses a hard-coded amount until product details arrive. PriceUpdateListener later
        // overwrites this text with the real price for whichever yearly product applies.
        subscribeDescription?.text =
            getString(getSubscribeTextResId(), if (inHalloweenIapInterval) "$39.99" else "$59.99")

        hintPlan12 = findViewById(R.id.hint_plan12)
        hintPlan50 = findViewById(R.id.hint_plan50)
        hintPlanUnlimited = findViewById(R.id.hint_plan_unlimited)
        hintPlanAd = findViewById(R.id.hint_plan_ad)
        hintPlan12Action = hintPlan12?.findViewById(R.id.tv_action)
        hintPlan50Action = hintPlan50.findViewById(R.id.tv_action)
        hintPlanUnlimitedAction = hintPlanUnlimited.findViewById(R.id.tv_action)
        saleIcon = hintPlanUnlimited.findViewById(R.id.iv_sale)
        // Hides the sale badge when the premium pass flag is on and shows it otherwise.
        if (FeatureFlags2.isHasPremiumPass()) {
            saleIcon?.visibility = View.GONE
        } else {
            saleIcon?.visibility = View.VISIBLE
        }
        unlimitedOriginalPrice = hintPlanUnlimited.findViewById(R.id.tv_uh_original_price)
        if (!FeatureFlags2.isAnalyticsOptIn()) {
            unlimitedOriginalPrice?.visibility = View.VISIBLE
        }
        saleIcon?.visibility = View.VISIBLE

        unlimitedOriginalPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Starts with the USD original price; the unlimited-hints branch of onSkusLoaded may
        // replace it with a figure in the user's currency.
        unlimitedOriginalPrice?.text =
            getString(R.string.promotion_store_unlimited_hints_original_price_USD)

        hintPlanRemoveAd = findViewById(R.id.hint_plan_remove_ad)
        removeAdsAction = hintPlanRemoveAd?.findViewById(R.id.tv_action)
        // Binds each hint plan view to its product id and product type. The ad-watching plan gets
        // no product, and the matching prices come back through onSkusLoaded under the same ids.
        bindMerchandiseView(
            hintPlanUnlimited,
            PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU(),
            "inapp", null
        )
        bindMerchandiseView(hintPlan50, "5.99usd_50hints", "inapp", null)
        bindMerchandiseView(hintPlan12, "1.99usd_12hints", "inapp", null)
        bindMerchandiseView(hintPlanAd, null, null, null)
        bindMerchandiseView(
            hintPlanRemoveAd,
            "6.99_remove_ads",
            "inapp", null
        )

        loadingView = findViewById(R.id.loading)
        // Returning true consumes every touch on the overlay, so taps on it don't reach the views
        // underneath while it is shown.
        loadingView.setOnTouchListener { _, _ -> true }

        findViewById<AppCompatTextView>(R.id.tv_terms_of_service)
            .setOnClickListener(RewardClickListener(this, 12))
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy)
            .setOnClickListener(StoreActionClickListener(this, 0))

        hintImage = findViewById(R.id.light)
        hintAnimation = findViewById(R.id.hint_animation)
        hintCountText = findViewById(R.id.tv_hint_count)
        PurchaseAcknowledger.SkuCatalog.YEARLY_SKU()
        // Selects the initial plan, which differs inside and outside the promotion interval. This
        // runs after all plan views are found, because applyPlanType dereferences the monthly
        // lateinit views.
        applyPlanType(
            if (inHalloweenIapInterval) SubscriptionPlan.YEARLY_DISCOUNT_3999 else SubscriptionPlan.YEARLY_DISCOUNT
        )

        if (FeatureFlags2.isFreeTierOnly()) {
            // Calendar.set is called through Kotlin's indexed-set operator, so the assigned 0
            // becomes the seconds field. Milliseconds keep the value from getInstance.
            val startCal = Calendar.getInstance()
            startCal[2021, Calendar.DECEMBER, 1, 0, 0] = 0
            val endCal = Calendar.getInstance()
            endCal[2022, Calendar.JANUARY, 6, 0, 0] = 0
            val current = Date()
            val checkDate = endCal.time
            val startDate = startCal.time
            // The themed backgrounds apply only when the current time is strictly after the start
            // and strictly before the end. Being at or past the end, or at or before the start,
            // skips them.
            if (!((checkDate != null && !current.before(checkDate))
                        || (startDate != null && !startDate.before(current)))
            ) {
                closeButton.setImageResource(R.drawable.ic_cancel_premium_christmas)
                findViewById<ConstraintLayout>(R.id.cl_container)
                    .setBackgroundResource(R.drawable.bg_promotion_christmas)
                findViewById<AppCompatImageView>(R.id.iv_top_banner)
                    .setImageResource(R.drawable.img_promotion_top_bg_christmas)
                findViewById<ConstraintLayout>(R.id.plan_btn_container)
                    .setBackgroundResource(R.drawable.christmas_promotion_section_background_img)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_unlimited)
                    .setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan50)
                    .setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan12)
                    .setBackground(R.drawable.btn_bg_small_christmas)
                findViewById<HalloweenPromotionStoreHintsPlanView>(R.id.hint_plan_ad)
                    .setBackground(R.drawable.btn_bg_small_christmas)
            }
        }
        // Queries the interval again instead of reading inHalloweenIapInterval, and switches both
        // title views and shows the date line.
        if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            topTitle.text = getString(R.string.halloween_promotion_store_premium)
            topTitleShadow?.text = getString(R.string.halloween_promotion_store_premium)
            dateText?.visibility = View.VISIBLE
        }
        // Records that the promotion page has been shown. Below API 26 this goes through
        // PrefsUtil; on newer versions it is written straight to the "misc_prefs" file with an
        // asynchronous apply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsUtil.putBoolean(
                "prefHalloweenPromotionShownWhenLaunchApp",
                true
            )
        } else {
            applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            ).edit()
                .putBoolean(
                    "prefHalloweenPromotionShownWhenLaunchApp",
                    true
                )
                .apply()
        }
        // Two animators scale the button between 1.0 and 1.1 on each axis. They use the same 1500
        // ms duration and interpolator so they stay in step, and they repeat without end.
        if (FeatureFlags.isFcmProxyRouting) {
            // pulse the subscribe button
            val scaleXAnimator = ObjectAnimator.ofFloat(subscribeButton, "scaleX", 1.0f, 1.1f, 1.0f)
            scaleXAnimator.repeatCount = ValueAnimator.INFINITE
            scaleXAnimator.repeatMode = ValueAnimator.REVERSE
            scaleXAnimator.duration = 1500
            scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()

            val scaleYAnimator = ObjectAnimator.ofFloat(subscribeButton, "scaleY", 1.0f, 1.1f, 1.0f)
            scaleYAnimator.repeatCount = ValueAnimator.INFINITE
            scaleYAnimator.repeatMode = ValueAnimator.REVERSE
            scaleYAnimator.duration = 1500
            scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()

            scaleXAnimator.start()
            scaleYAnimator.start()
        }
        // Reported once per call to setupViews, after all views are set up.
        Analytics.Tracker.reportSimpleEvent("store_page_show")
    }

    /**
     * Logs the cancel click before closing, so pressing back is recorded the same way as a cancel
     * action.
     */
    override fun onBackPressed() {
        logCancelClick()
        finish()
    }

    /**
     * Holds the last plan passed to applyPlanType, including plans whose ordinal matches no group
     * there.
     */
    var lastPlanType: SubscriptionPlan? = null
    lateinit var hintImage: ImageView
    lateinit var hintAnimation: RelativeLayout
    lateinit var hintCountText: AppCompatTextView

    var weeklyPlan: View? = null
    var weeklyNormal: View? = null
    var weeklySelected: View? = null
    var weeklyPriceNormal: AppCompatTextView? = null
    var weeklyPriceSelected: AppCompatTextView? = null

    var yearlyPlan: View? = null
    var yearlyNormal: View? = null
    var yearlySelected: View? = null
    var yearlyPriceNormal: AppCompatTextView? = null
    var yearlyPriceSelected: AppCompatTextView? = null
    var yearlyOriginalPriceNormal: AppCompatTextView? = null
    var yearlyOriginalPriceSelected: AppCompatTextView? = null

    var halloweenYearPlan: View? = null
    var halloweenYearNormal: View? = null
    var halloweenYearSelected: View? = null
    var halloweenYearPriceNormal: AppCompatTextView? = null
    var halloweenYearPriceSelected: AppCompatTextView? = null
    var yearlyDayPriceNormal: AppCompatTextView? = null
    var yearlyDayPriceSelected: AppCompatTextView? = null
    var halloweenYearOriginalPriceNormal: AppCompatTextView? = null
    var halloweenYearOriginalPriceSelected: AppCompatTextView? = null

    lateinit var monthlyPlan: View
    lateinit var monthlyNormal: View
    lateinit var monthlySelected: View
    lateinit var monthlyPriceNormal: AppCompatTextView
    lateinit var monthlyPriceSelected: AppCompatTextView
    var monthlyDayPriceNormal: AppCompatTextView? = null
    var monthlyDayPriceSelected: AppCompatTextView? = null
    var monthlyOriginalPriceNormal: AppCompatTextView? = null
    var monthlyOriginalPriceSelected: AppCompatTextView? = null

    /**
     * Subscribe button container; setupViews may also attach the pulsing scale animators to it.
     */
    lateinit var subscribeButton: ShimmerFrameLayout
    var subscribeButtonText: AppCompatTextView? = null

    var weeklyContent: View? = null

    var monthlyContent: View? = null

    var yearlyContent: View? = null
    var subscribeDescription: AppCompatTextView? = null
    var renewalDescription: AppCompatTextView? = null

    var hintPlan12: HalloweenPromotionStoreHintsPlanView? = null
    lateinit var hintPlan50: HalloweenPromotionStoreHintsPlanView
    lateinit var hintPlanUnlimited: HalloweenPromotionStoreHintsPlanView
    var hintPlan12Action: AppCompatTextView? = null
    lateinit var hintPlan50Action: AppCompatTextView
    lateinit var hintPlanUnlimitedAction: AppCompatTextView
    var unlimitedOriginalPrice: AppCompatTextView? = null
    var saleIcon: AppCompatImageView? = null
    var hintPlanAd: HalloweenPromotionStoreHintsPlanView? = null
    /**
     * Loader helper shown together with loadingView in onAfterReward and dismissed in
     * hideProgress.
     */
    var promotionLoader = LoadingHelper()

    lateinit var closeButton: AppCompatImageView
    var removeAdsView: PromotionRemoveAdsView? = null
    var hintPlanRemoveAd: HalloweenPromotionStoreHintsPlanView? = null
    var removeAdsAction: AppCompatTextView? = null

    lateinit var topTitle: AppCompatTextView
    var topTitleShadow: AppCompatTextView? = null

    var dateText: AppCompatTextView? = null

    /**
     * The resource id is chosen on first access from isSyncQueue and isStoreYearSubscribe and then
     * cached. Later flag changes don't alter it for this activity instance.
     */
    private val subscribeTextResLazy = lazy {
        if (FeatureFlags.isSyncQueue) {
            if (FeatureFlags.isStoreYearSubscribe) {
                R.string.store_year_subscribe
            } else {
                R.string.dialog_promotion_subscribe_price
            }
        } else {
            R.string.christmas_promotion_store_btn_subscribe_description
        }
    }

    /**
     * Single callback instance, so the base class always gets the same listener from
     * getResultCallback.
     */
    val priceListener: PriceUpdateListener = PriceUpdateListener()

    override fun getResultCallback(): HintStoreBaseActivity.HintResultCallback = priceListener

    /**
     * Inner class so that it can write directly into the activity's view fields and read
     * halloweenPromotion and the feature flags.
     */
    inner class PriceUpdateListener : HintStoreBaseActivity.HintResultCallback() {

        /**
         * Walks every product id in the map and updates only the views tied to that id. Ids with
         * no matching branch are ignored, and the map's iteration order decides which write wins
         * when two branches touch the same view.
         */
        override fun onSkusLoaded(skuDetailsMap: HashMap<String, ProductDetails>) {
            for ((key, value) in skuDetailsMap) {
                when (key) {
                    "5.99usd_50hints" -> {
                        hintPlan50Action.text = value.getFormattedPrice()
                    }
                    "6.99_remove_ads" -> {
                        // In the promotion layout the price goes into the remove-ads plan text.
                        // Otherwise, with the debug overlay on, inside the interval this price is
                        // shown as the crossed-out original, and "5.99usd_removeads" supplies the
                        // current price.
                        if (halloweenPromotion) {
                            removeAdsAction?.text = value.getFormattedPrice()
                        } else if (FeatureFlags2.isDebugOverlay()) {
                            if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                                removeAdsView?.originalPrice = value.getFormattedPrice()
                            } else {
                                removeAdsView?.price = value.getFormattedPrice()
                            }
                        }
                    }
                    "12.99usd_month" -> {
                        // The regular monthly price is shown as the struck-through original, with
                        // the monthly suffix appended.
                        monthlyOriginalPriceNormal?.text =
                            "%s%s".format(value.getFormattedPrice(), getString(R.string.monthly))
                        monthlyOriginalPriceSelected?.text =
                            "%s%s".format(value.getFormattedPrice(), getString(R.string.monthly))
                    }
                    "89.99usd_year" -> {
                        // The regular yearly price is the struck-through original on both the
                        // regular and the promotion yearly cards.
                        yearlyOriginalPriceNormal?.text = "%s%s".format(value.getFormattedPrice(), getString(R.string.yearly))
                        yearlyOriginalPriceSelected?.text = "%s%s".format(value.getFormattedPrice(), getString(R.string.yearly))
                        halloweenYearOriginalPriceNormal?.text = "%s%s".format(value.getFormattedPrice(), getString(R.string.yearly))
                        halloweenYearOriginalPriceSelected?.text = "%s%s".format(value.getFormattedPrice(), getString(R.string.yearly))
                    }
                    "4.99usd_week" -> {
                        weeklyPriceNormal?.text = value.getFormattedPrice()
                        weeklyPriceSelected?.text = value.getFormattedPrice()
                    }
                    "4.99usd_week_discount" -> {
                        if (halloweenPromotion) {
                            // The micros amount is reduced to whole currency units by Long
                            // division before it becomes a Float. A missing amount gives 0.
                            var weeklyPrice = value.getPriceAmountMicros()?.let { (it / 1_000_000L).toFloat() } ?: 0f
                            // Truncates to two decimals by scaling to hundredths and dropping the
                            // fraction. Amounts of 0.1 or less are left as they are.
                            if (weeklyPrice > 0.1) {
                                weeklyPrice = (weeklyPrice * 100).toInt() / 100f
                            }
                            val discountedPrice = formatPlanPrice(
                                this@HalloweenPromotionStoreActivity,
                                value.getPriceCurrencyCode() ?: "",
                                weeklyPrice
                            )
                            weeklyPriceNormal?.text = discountedPrice
                            weeklyPriceSelected?.text = discountedPrice
                        }
                    }
                    "9.99usd_month_discount" -> {
                        if (halloweenPromotion) {
                            // With experimentalApi on, the full monthly amount is shown. Otherwise
                            // the whole-unit amount is divided by 4 to give a weekly figure,
                            // matching the weekly suffix formatPlanPrice adds in that case. For
                            // example, 9,990,000 micros gives 9, then 2.25.
                            var monthlyPrice = if (FeatureFlags.experimentalApi) {
                                value.getPriceAmountMicros()?.let { it.toFloat() / 1000000f } ?: 0f
                            } else {
                                value.getPriceAmountMicros()?.let { (it / 1_000_000L).toFloat() / 4f } ?: 0f
                            }
                            if (monthlyPrice > 0.1) {
                                monthlyPrice = (monthlyPrice * 100).toInt() / 100f
                            }
                            val discountedPrice = formatPlanPrice(
                                this@HalloweenPromotionStoreActivity,
                                value.getPriceCurrencyCode() ?: "",
                                monthlyPrice
                            )
                            monthlyPriceNormal.text = discountedPrice
                            monthlyPriceSelected.text = discountedPrice
                            // The per-day line is shown only when a micros amount exists;
                            // otherwise both day views are removed from layout.
                            if (value.getPriceAmountMicros() != null) {
                                monthlyDayPriceNormal?.visibility = View.VISIBLE
                                monthlyDayPriceSelected?.visibility = View.VISIBLE
                                // Whole units divided by 30.0 give a Double, for example
                                // 300,000,000 micros gives 300 / 30.0, which formats as "10.00".
                                // The format uses the default locale, so the decimal separator can
                                // vary.
                                val monthDayPrice = (value.getPriceAmountMicros()!! / 1000000).div(30.0)
                                val monthDayPriceFormat = String.format("%.2f", monthDayPrice)
                                monthlyDayPriceNormal?.setText(resources.getString(R.string.one_day,
                                    value.getPriceCurrencyCode() + monthDayPriceFormat))
                                monthlyDayPriceSelected?.setText(resources.getString(R.string.one_day,
                                    value.getPriceCurrencyCode() + monthDayPriceFormat))
                            } else {
                                monthlyDayPriceNormal?.visibility = View.GONE
                                monthlyDayPriceSelected?.visibility = View.GONE
                            }
                        } else {
                            monthlyPriceNormal.text = value.getFormattedPrice()
                            monthlyPriceSelected.text = value.getFormattedPrice()
                        }
                    }
                    "59.99usd_year_discount" -> {
                        if (halloweenPromotion) {
                            // As with the monthly branch, but the non-experimental figure is the
                            // whole-unit yearly amount divided by 52. For example, 59,990,000
                            // micros gives 59 / 52 = 1.1346, which truncates to 1.13.
                            var yearlyPrice = if (FeatureFlags.experimentalApi) {
                                value.getPriceAmountMicros()?.let { it.toFloat() / 1000000f } ?: 0f
                            } else {
                                value.getPriceAmountMicros()?.let { (it / 1_000_000L).toFloat() / 52f } ?: 0f
                            }
                            if (yearlyPrice > 0.1) {
                                yearlyPrice = (yearlyPrice * 100).toInt() / 100f
                            }
                            val discountedPrice = formatPlanPrice(
                                this@HalloweenPromotionStoreActivity,
                                value.getPriceCurrencyCode() ?: "",
                                yearlyPrice
                            )
                            yearlyPriceNormal?.text = discountedPrice
                            yearlyPriceSelected?.text = discountedPrice
                            // The description shows the currency code, the whole-unit yearly
                            // amount and the yearly suffix, taking the place of the hard-coded
                            // amount set in setupViews.
                            subscribeDescription?.text =
                                getString(getSubscribeTextResId(), value.getPriceCurrencyCode() + (value.getPriceAmountMicros()?.div(1_000_000L))
                                        + getString(R.string.yearly))
                            if (value.getPriceAmountMicros() != null) {
                                yearlyDayPriceNormal?.visibility = View.VISIBLE
                                yearlyDayPriceSelected?.visibility = View.VISIBLE
                                // Per-day yearly figure: whole units divided by 365.0, for example
                                // 730,000,000 micros gives "2.00".
                                val yearDayPrice = (value.getPriceAmountMicros()!! / 1000000).div(365.0)
                                val yearDayPriceFormat = String.format("%.2f", yearDayPrice)
                                yearlyDayPriceNormal?.setText(resources.getString(R.string.one_day,
                                    value.getPriceCurrencyCode() + yearDayPriceFormat))
                                yearlyDayPriceSelected?.setText(resources.getString(R.string.one_day,
                                    value.getPriceCurrencyCode() + yearDayPriceFormat))
                            } else {
                                yearlyDayPriceNormal?.visibility = View.GONE
                                yearlyDayPriceSelected?.visibility = View.GONE
                            }

                        } else {
                            yearlyPriceNormal?.text = value.getFormattedPrice()
                            yearlyPriceSelected?.text = value.getFormattedPrice()
                            // Outside the promotion layout, this product drives the description
                            // only outside the interval; inside it, "39.99usd_year_xmas" does that
                            // instead.
                            if (!inHalloweenIapInterval) {
                                subscribeDescription?.text =
                                    getString(getSubscribeTextResId(), value.getFormattedPrice())
                            }
                        }
                    }
                    "39.99usd_year_xmas" -> {
                        halloweenYearPriceNormal?.text = value.getFormattedPrice()
                        halloweenYearPriceSelected?.text = value.getFormattedPrice()
                        // Mirror of the check above, so exactly one yearly product writes the
                        // subscribe description, depending on the interval snapshot.
                        if (inHalloweenIapInterval) {
                            subscribeDescription?.text =
                                getString(getSubscribeTextResId(), value.getFormattedPrice())
                        }
                    }
                    "5.99usd_removeads" -> {
                        // Only inside the interval with the debug overlay on. In that case
                        // "6.99_remove_ads" went to originalPrice, and this id supplies the
                        // current price.
                        if (FeatureFlags2.isDebugOverlay() && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                            removeAdsView?.price = value.getFormattedPrice()
                        }
                    }
                    "4.99usd_unlimitedhint",
                    "9.99usd_unlimitedhints",
                    "6.99usd_unlimitedhints_xmas",
                    "3.99usd_unlimitedhints" -> {
                        // Several unlimited-hints ids share this branch, but only the one equal to
                        // the catalog's current id updates the view. Details for other ids are
                        // ignored.
                        if (PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU() == key) {
                            hintPlanUnlimitedAction.text = value.getFormattedPrice()
                            // For USD the crossed-out price is a fixed string. For other
                            // currencies it is estimated by multiplying the whole-unit amount by a
                            // per-product factor.
                            val originalPrice: String = if (value.getPriceCurrencyCode() == "USD") {
                                getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                            } else {
                                // Factor by product id. For example, a non-USD amount of
                                // 20,000,000 micros on "9.99usd_unlimitedhints" gives 20 × 3.0 =
                                // 60 before formatting, and the xmas id uses 4.29.
                                val multiplication = when (key) {
                                    "4.99usd_unlimitedhint" -> {
                                        1.0f
                                    }
                                    "9.99usd_unlimitedhints" -> {
                                        3.0f
                                    }
                                    "3.99usd_unlimitedhints" -> {
                                        3.0f
                                    }
                                    "6.99usd_unlimitedhints_xmas" -> {
                                        4.29f
                                    }
                                    else -> {
                                        1.0f
                                    }
                                }

                                HintStoreBaseActivity.StoreUtils.formatPrice(
                                    value.getPriceCurrencyCode(),
                                    multiplication * (value.getPriceAmountMicros()?.div(1_000_000L) ?: 0L)
                                )
                            }
                            unlimitedOriginalPrice?.setText(originalPrice)
                            // If formatPrice returns an empty string, the fixed USD original price
                            // is shown instead, so the field is never left blank.
                            if (TextUtils.isEmpty(originalPrice)) {
                                unlimitedOriginalPrice?.setText(getString(R.string.promotion_store_unlimited_hints_original_price_USD))
                            }
                        }
                    }
                    "1.99usd_12hints" -> {
                        hintPlan12Action?.text = value.getFormattedPrice()
                    }
                    "29.99usd_unlimitedhints" -> {
                        // This id has its own branch with no original-price estimate. It only
                        // updates the action price, and only when it is the catalog's current
                        // unlimited-hints id.
                        if (PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU() == key) {
                            hintPlanUnlimitedAction.text = value.getFormattedPrice()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the lazily cached subscribe description resource. Both setupViews and onSkusLoaded
     * pass it to getString with a single price argument.
     */
    fun getSubscribeTextResId(): Int {
        return subscribeTextResLazy.value
    }

    /**
     * Selects a plan group by the enum's ordinal, so reordering SubscriptionPlan changes which
     * group each constant falls in. Ordinals 2–3 select weekly, ordinals 4, 7, 8, 9 and 11 select
     * yearly, and ordinals 6, 10 and 12 select monthly. Any other ordinal changes no visibility
     * but is still relayouted and stored.
     */
    fun applyPlanType(planType: SubscriptionPlan) {
        // plans are grouped by their position in SubscriptionPlan: weekly, yearly or monthly selection
        when (planType.ordinal) {
            // Weekly: the weekly card shows its selected variant. Each yearly card shows its
            // normal variant only if it is the one visible for the current interval snapshot.
            2, 3 -> {
                weeklyNormal?.visibility = View.INVISIBLE
                weeklySelected?.visibility = View.VISIBLE
                yearlyNormal?.visibility = if (inHalloweenIapInterval) View.INVISIBLE else View.VISIBLE
                yearlySelected?.visibility = View.INVISIBLE
                halloweenYearNormal?.visibility = if (inHalloweenIapInterval) View.VISIBLE else View.INVISIBLE
                halloweenYearSelected?.visibility = View.INVISIBLE
                monthlyNormal.visibility = View.VISIBLE
                monthlySelected.visibility = View.INVISIBLE
                weeklyContent?.visibility = View.VISIBLE
                monthlyContent?.visibility = View.INVISIBLE
                yearlyContent?.visibility = View.INVISIBLE
                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_weekly)
                // The subscribe description keeps its space (INVISIBLE) in the regular layout when
                // the analytics flag is off. Otherwise it is removed from layout (GONE).
                subscribeDescription?.visibility = if (!halloweenPromotion && !FeatureFlags2.isAnalyticsOptIn()) View.INVISIBLE else View.GONE
            }
            // Yearly: the selected variant goes to whichever yearly card the interval snapshot
            // shows, and both normal variants are hidden.
            4, 7, 8, 9, 11 -> {
                weeklyNormal?.visibility = View.VISIBLE
                weeklySelected?.visibility = View.INVISIBLE
                yearlyNormal?.visibility = View.INVISIBLE
                yearlySelected?.visibility = if (inHalloweenIapInterval) View.INVISIBLE else View.VISIBLE
                halloweenYearNormal?.visibility = View.INVISIBLE
                halloweenYearSelected?.visibility = if (inHalloweenIapInterval) View.VISIBLE else View.INVISIBLE
                monthlyNormal.visibility = View.VISIBLE
                monthlySelected.visibility = View.INVISIBLE
                weeklyContent?.visibility = View.INVISIBLE
                monthlyContent?.visibility = View.INVISIBLE
                yearlyContent?.visibility = View.VISIBLE
                subscribeButtonText?.text = if (FeatureFlags.isTelemetryLite)
                    getString(R.string.christmas_promotion_btn_subscribe) else
                    getString(R.string.christmas_promotion_store_btn_subscribe_year)
                renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_yearly)
                subscribeDescription?.visibility = View.VISIBLE
            }
            // Monthly: the monthly card shows its selected variant and yearly normal variants
            // follow the interval snapshot. The promotion layout also switches the button text to
            // all caps, which is never reset when switching back to another plan.
            6, 10, 12 -> {
                weeklyNormal?.visibility = View.VISIBLE
                weeklySelected?.visibility = View.INVISIBLE
                yearlyNormal?.visibility = if (inHalloweenIapInterval) View.INVISIBLE else View.VISIBLE
                yearlySelected?.visibility = View.INVISIBLE
                halloweenYearNormal?.visibility = if (inHalloweenIapInterval) View.VISIBLE else View.INVISIBLE
                halloweenYearSelected?.visibility = View.INVISIBLE
                monthlyNormal.visibility = View.INVISIBLE
                monthlySelected.visibility = View.VISIBLE
                weeklyContent?.visibility = View.INVISIBLE
                monthlyContent?.visibility = View.VISIBLE
                yearlyContent?.visibility = View.INVISIBLE
                subscribeButtonText?.text = getString(R.string.christmas_promotion_btn_subscribe)
                if(halloweenPromotion){
                    subscribeButtonText?.isAllCaps = true
                }
                renewalDescription?.setText(R.string.promotion_store_subscribe_button_description_monthly)
                subscribeDescription?.visibility = if (!halloweenPromotion && !FeatureFlags2.isAnalyticsOptIn()) View.INVISIBLE else View.GONE
            }
        }
        // Requests a relayout of each plan container after its children's visibility changes.
        weeklyPlan?.requestLayout()
        yearlyPlan?.requestLayout()
        monthlyPlan.requestLayout()
        halloweenYearPlan?.requestLayout()
        lastPlanType = planType
    }

    /**
     * Passes each touch event to a touch-reporting helper under a fixed tag before normal
     * dispatch, and returns the normal dispatch result unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks portrait orientation on phones; on tablets the orientation is left free.
        if (!AppUtils3.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Shows the granted count, starts the frame animation, and plays a scale animation on the
     * overlay. The overlay hides itself when the scale animation ends. The drawable cast requires
     * the resource to be an AnimationDrawable; otherwise it throws ClassCastException.
     */
    override fun onHintsGranted(hintCount: Int) {
        hintCountText.text = getString(R.string.achievement_task_list_get_hint_animation, hintCount)
        hintImage.setImageResource(R.drawable.hint_animation_change_image)
        val animation = hintImage.drawable as AnimationDrawable
        animation.start()
        hintAnimation.visibility = View.VISIBLE
        val showAnimation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                hintAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        hintAnimation.startAnimation(showAnimation)
    }

    /**
     * Shows the blocking overlay and the loader. The loader is attached before it is shown, and
     * hideProgress reverses both.
     */
    override fun onAfterReward() {
        loadingView.visibility = View.VISIBLE
        promotionLoader.attach(this)
        promotionLoader.show(this)
    }

    /**
     * Returns no source for this store.
     */
    override fun getFromSource(): String? {
        return null
    }

    /**
     * Fixed event prefix used for this store.
     */
    override fun getEventPrefix(): String {
        return "HintStore"
    }

    /**
     * Posted to the gallery after a list is submitted so the default position is set on a later
     * pass of the view's message queue. The gallery must be non-null when it runs.
     */
    class ScrollToDefaultRunnable(private val gallery: GalleryRecyclerView?) : Runnable {
        /**
         * Starts executing the active part of the class' code. This method is
         * called when a thread is started that has been created with a class which
         * implements `Runnable`.
         */
        override fun run() {
            gallery!!.setDefaultPosition(2)
        }
    }

    /**
     * Receives paged task results from TaskListViewModel and submits them to the shared
     * AutoScrollAdapter.
     */
    class PagedListObserver<T>(
        private val galleryView: GalleryRecyclerView?,
        private val adapter: AutoScrollAdapter
    ) : Observer<T> {
        /**
         * Called when the data is changed.
         * @param t  The new data
         */
        override fun onChanged(t: T) {
            // Unchecked cast: every emitted value must be a Resource. Statuses other than SUCCESS,
            // and SUCCESS with null data, leave the adapter untouched.
            val resource = t as Resource<*>
            when (resource.status) {
                LoadStatus.SUCCESS -> {
                    val pagedList = resource.data as PagedList<PaintingTaskBrief>?
                    if (pagedList != null) {
                        // Wallpaper items are filtered out only while the gallery is visible;
                        // otherwise the paged list is submitted unchanged.
                        val list = if (galleryView != null && galleryView.visibility == View.VISIBLE) {
                            // wallpapers are left out of the visible gallery
                            PagedListUtils.filter(pagedList) { _: Int, itemInfo: PaintingTaskBrief ->
                                !itemInfo.isWallPaper
                            }
                        } else {
                            pagedList
                        }
                        adapter.submitList(list)
                        // Posting runs the scroll after the submit call returns rather than inside
                        // it. No post happens when the gallery is null.
                        galleryView?.post(
                            ScrollToDefaultRunnable(
                                galleryView
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Starts auto-scrolling on the first bind, so scrolling begins only after the adapter has
     * bound at least one item. The view must be non-null when the callback fires.
     */
    class AutoScrollCallback(private val view: AutoScrollRecyclerView?) : AutoScrollAdapter.OnFirstBindListener {
        override fun onFirstBind() {
            AutoScrollRecyclerView.startAutoScroll(view!!)
        }
    }
}
