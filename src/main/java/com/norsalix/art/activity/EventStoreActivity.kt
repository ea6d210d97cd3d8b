package com.norsalix.art.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.IabRepository
import com.ixvonix.lib.ProductDetails
import com.ixvonix.lib.PurchaseAcknowledger
import com.ixvonix.lib.SPManager
import com.ixvonix.lib.SubscriptionPlan
import com.norsalix.art.view.EventStorePropsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The event store: card props for the card events, hints, and the monthly or yearly plan. Offers
 * that are owned for good (unlimited props, unlimited hints) are locked.
 */
class EventStoreActivity : HintStoreBaseActivity() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    @JvmField var props2000View: EventStorePropsView? = null
    @JvmField var props5000View: EventStorePropsView? = null
    @JvmField var props50000View: EventStorePropsView? = null
    @JvmField var propsUnlimitedView: EventStorePropsView? = null
    /** The hints offers: 50 hints and unlimited hints. */
    @JvmField var primaryPropsView: EventStorePropsView? = null
    @JvmField var secondaryPropsView: EventStorePropsView? = null
    @JvmField var monthlyView: View? = null
    @JvmField var yearlyView: View? = null
    @JvmField var selectedSku: String = SubscriptionPlan.YEARLY_DISCOUNT.sku
    private var propsCountView: TextView? = null

    private val offers = LinkedHashMap<String, EventStorePropsView?>()
    /** The plans' price views, by the plan's sku. */
    private val planPrices = mapOf(SubscriptionPlan.MONTHLY_DISCOUNT.sku to R.id.tv_plan_month_price, SubscriptionPlan.YEARLY_DISCOUNT.sku to R.id.tv_plan_year_price)

    private val priceListener = object : HintResultCallback() {
        override fun onSkusLoaded(map: HashMap<String, ProductDetails>) {
            for ((sku, details) in map) {
                offers[sku]?.setPrice(details.formattedPrice)
                planPrices[sku]?.let { findViewById<TextView>(it).text = details.formattedPrice }
            }
        }
    }

    override fun getResultCallback(): HintResultCallback = priceListener

    override fun getFromSource(): String? = null

    override fun getEventPrefix(): String = "EventStore"

    override fun setupViews() {
        setContentView(R.layout.activity_event_store)
        findViewById<View>(R.id.iv_close_btn).setOnClickListener {
            logCancelClick()
            finish()
        }
        propsCountView = findViewById(R.id.tv_props_count)
        props2000View = offer(R.id.props_2000, "0.99_2000cardprops", getString(R.string.event_store_card_props_n, "2000"))
        props5000View = offer(R.id.props_5000, "1.99_5000cardprops", getString(R.string.event_store_card_props_n, "5000"))
        props50000View = offer(R.id.props_50000, "6.99_50000cardprops", getString(R.string.event_store_card_props_n, "50000"))
        propsUnlimitedView = offer(R.id.props_unlimited, "9.99_unlimitedcardprops", getString(R.string.event_store_card_props_unlimited))
        primaryPropsView = offer(R.id.props_hints_50, "5.99usd_50hints", getString(R.string.store_hints_50))
        secondaryPropsView = offer(
            R.id.props_hints_unlimited, PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU(),
            getString(R.string.store_hints_unlimited)
        )
        monthlyView = findViewById<View>(R.id.plan_month).apply { setOnClickListener(ClickListener(this@EventStoreActivity, 11)) }
        yearlyView = findViewById<View>(R.id.plan_year).apply {
            isSelected = true
            setOnClickListener {
                monthlyView?.isSelected = false
                selectMonthly(false)
            }
        }
        findViewById<View>(R.id.cl_subscribe_button).setOnClickListener { subscription(this, selectedSku, eventPrefix) }
        // Unlimited hints lock the hints offers, the same as the purchase flows report them.
        mBillingViewModel.unlimitedHintsSource.liveData.observe(this) { owned ->
            launchJob(EventStorePropsLockJob(this, owned, null))
        }
        // Each granted purchase (props, hints) shows at once.
        IabRepository.factory.getInstance(this).purchaseEvents.observe(this) {
            launchJob(EventStoreRefreshJob(this, null))
        }
        updateViews()
    }

    private fun offer(id: Int, sku: String, title: CharSequence): EventStorePropsView? {
        val view = findViewById<EventStorePropsView>(id) ?: return null
        view.setTitle(title)
        offers[sku] = view
        bindMerchandiseView(view, sku, "inapp", null)
        return view
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchJob(job: Any) {
        lifecycleScope.launch(block = job as suspend CoroutineScope.() -> Unit)
    }

    /** The monthly plan when monthly is chosen, otherwise the yearly one. */
    fun selectMonthly(monthly: Boolean) {
        yearlyView?.isSelected = !monthly
        // The chosen plan shows so.
        monthlyView?.setBackgroundResource(if (monthly) R.drawable.bg_store_plan_selected else R.drawable.bg_store_plan_normal)
        yearlyView?.setBackgroundResource(if (monthly) R.drawable.bg_store_plan_normal else R.drawable.bg_store_plan_selected)
        selectedSku = if (monthly) SubscriptionPlan.MONTHLY_DISCOUNT.sku else SubscriptionPlan.YEARLY_DISCOUNT.sku
    }

    /** The props count the user holds, and the props offers locked once props are unlimited. */
    fun updateViews() {
        val prefs = SPManager.getPrefs()
        propsCountView?.text = prefs.getInt("prefEventsPropsCount", 0).toString()
        if (prefs.getBoolean("prefIsUnlimitedPropsCount", false)) {
            launchJob(EventStoreLockCoroutine(this, null))
        }
    }

    override fun onHintsGranted(hints: Int) {
        updateViews()
    }

    /** A purchase flow's callback: once it ran, the store shows what was granted. */
    class RefreshOnUnlockChange(private val activity: EventStoreActivity) : (Boolean) -> Unit {
        override fun invoke(started: Boolean) {
            activity.updateViews()
        }
    }
}
