/*
 * A promotion dialog for unlimited hints. On view creation it wires the close and buy buttons and
 * strikes through the original price. It marks the promotion as shown, takes activity-scoped view
 * models, and observes billing state. A non-null value from unlimitedHintsSource is saved through
 * HintsManager, and true also dismisses the dialog. mBillingViewModel and buyButton are set only
 * in onViewCreated, after the activity check. onDestroy later reads mBillingViewModel to remove
 * the observer.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.coloring.book.paint.by.number.sing2.R

/**
 * 无限道具促销dialog
 */
class UnlimitedHintDialog : BaseDialogFragment2() {

    companion object {
        @JvmField
        val TAG: String = UnlimitedHintDialog::class.java.simpleName
    }

    private val cache: MutableMap<Any?, Any> = mutableMapOf()

    private lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var mBillingViewModel: BillingViewModel
    private lateinit var buyButton: View

    @JvmField
    var activityReady = false

    /**
     * A null value is ignored; false is stored and leaves the dialog open.
     */
    private inner class UnlimitedHintObserver : Observer<Boolean?> {

        override fun onChanged(it: Boolean?) {
            if (it != null) {
                HintsManager.setUnlimitedHints(hintRewardViewModel.getApplication(), it)
                if (it) {
                    // 购买成功后关闭dialog
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The same instance is passed to observe and to removeObserver, so removal matches it.
     */
    private val rewardObserver = UnlimitedHintObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()

        Analytics.Tracker.reportSimpleEvent("UnlimitedHint_Window_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_unlimited_hints_promotion, container)
        dialog?.window?.let { WindowUtils.applyFlags(0, it, 1) }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mBillingViewModel.unlimitedHintsSource.liveData.removeObserver(rewardObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity, none of the listeners, preferences or view models below are set up.
        val activity = activity ?: return

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            // 关闭
            dismissAllowingStateLoss()
        }

        // Assigned before the state observer below, which reads it.
        buyButton = view.findViewById(R.id.cl_button)

        // Each tap starts an in-app purchase flow for the unlimited-hints SKU on the activity
        // captured above.
        buyButton.setOnClickListener {
            mBillingViewModel.purchase(
                    activity,
                    PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU(),
                    BillingClient.SkuType.INAPP
            )
        }

        val tvPrice: AppCompatTextView = view.findViewById(R.id.tv_price)

        // Strike-through is added to the paint's existing flags.
        view.findViewById<AppCompatTextView>(R.id.tv_original_price)
                .paint
                .let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        // 设置已展示标志
        view.run {
            // Below API 26 the flag goes through PrefsUtil; from API 26 it is written straight to
            // misc_prefs with apply, which writes asynchronously.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {// API 26
                PrefsUtil.putBoolean(
                        "prefUnlimitedHintsPromotionDialogShown",
                        true
                )
            } else {
                activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("prefUnlimitedHintsPromotionDialogShown", true)
                        .apply()
            }
        }

        activity.run {
            activityReady = true
            // The activity is the ViewModelProvider owner, so these view models outlive the
            // dialog. The observers below use the fragment's lifecycle, so they stop with it.
            hintRewardViewModel = ViewModelProvider(
                    owner = this,
                    factory = ViewModelFactory(application, 1),
            )[HintRewardViewModel::class.java]
            mBillingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
            mBillingViewModel.unlimitedHintsSource.liveData.observe(this@UnlimitedHintDialog, rewardObserver)
            // While a purchase flow runs the buy button takes no second tap.
            mBillingViewModel.stateLiveData.observe(this@UnlimitedHintDialog) { running ->
                buyButton.isEnabled = running != true
            }
        }

        // Runs after the shown flag is written above, passing the shared-preference type.
        SyncManager.checkAndUploadData(activity, "type_shared_preference")

    }

    override fun clearViewCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
