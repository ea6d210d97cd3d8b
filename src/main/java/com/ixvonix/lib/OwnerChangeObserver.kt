/*
 * Sends each value from one androidx Observer to one of several activities, fragments, dialogs or
 * an adapter, picked by the integer type given at construction. onChanged casts owner and data to
 * the pair that type expects. It then updates that owner's views, lists or flags directly through
 * its members. The observer keeps no state of its own. The only state it changes is each owner's
 * fields, such as selection sets, adapters and refresh flags. A type paired with an owner of
 * another class makes the owner cast throw a ClassCastException, so whoever creates the observer
 * must match type, owner and observed data.
 */
package com.ixvonix.lib

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.RankingFragment
import com.norsalix.art.model.FbEventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.RankingTaskList
import com.norsalix.art.model.ResourceStatus
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Shared observer: [type] selects which kind of [owner] the observed value is applied to.
 */
class OwnerChangeObserver(val owner: Any, val type: Int) : Observer<Any?> {
    /**
     * The return statements inside the apply blocks below leave onChanged itself, because apply is
     * inline. They also skip every later step of that branch.
     */
    override fun onChanged(data: Any?) {
        when (type) {
            // Type 0 acts only when the purchase and its SKU list are both non-null. It records
            // whether any SKU is a yearly one and redraws the whole adapter. A null purchase
            // leaves the flag and the adapter as they were.
            0 -> (owner as AchievementActivity).apply {
                val purchase = data as Purchase3?
                purchase?.skus?.let { skus ->
                    hasYearlySku = skus.any {
                        PurchaseAcknowledger.instance.run {
                            isYearlySku(it)
                        }
                    }
                    // Reward diamonds show if either flag is set. For example, hasDiamondReward
                    // false and one yearly SKU among three gives true.
                    achievementAdapter.showRewardDiamonds = hasDiamondReward || hasYearlySku
                    achievementAdapter.notifyDataSetChanged()
                }
            }
            // Type 1 acts only on a SUCCESS resource that has data. LOADING, ERROR and null values
            // do nothing here.
            1 -> (owner as HalloweenPromotionActivity).apply {
                val taskListRes = data as Resource<List<LibraryTaskData?>>?
                if (taskListRes?.status == LoadStatus.SUCCESS) {
                    taskListRes?.data?.let {
                        // Only the first entry's key is used; an empty result adds no fragment.
                        it.firstOrNull()?.resolveKey()?.let { key ->
                            supportFragmentManager.beginTransaction().apply {
                                // The container id is looked up by resource name at run time. The
                                // fragment receives the key through its arguments bundle under
                                // "task_key".
                                val taskId = resources.getIdentifier(
                                    "task_list_fragment", "id", packageName
                                )
                                val fragment = HorizontalTaskListFragment().apply {
                                    arguments = Bundle().apply {
                                        putString("task_key", key)
                                    }
                                }
                                // add is used rather than replace, so each successful value with a
                                // key adds another fragment instance to the container.
                                add(taskId, fragment)
                            }.commit()
                        }
                    }
                }
            }
            // Type 2 clears before addAll, so processingTaskIds holds exactly the observed ids.
            // Ids missing from the new set are dropped, and an empty set empties it.
            2 -> (owner as ModuleDetailActivity).apply {
                val set = data as Set<String>
                processingTaskIds.clear()
                processingTaskIds.addAll(set)
            }
            // Type 4 rebuilds the tab strip in llTabContainer from the observed list, one TabView
            // per entry. It then picks a starting tab and refreshes badges and labels.
            4 -> (owner as PaintingTaskListActivity).apply {
                val tabInfoList = data as List<TaskTabInfo>
                // Nothing to rebuild when the existing tabs already match the list
                if (tabInfoList.size == llTabContainer.childCount &&
                    tabInfoList.indices.all {
                        (llTabContainer.getChildAt(it) as TabView).tabInfoOrdinal == tabInfoList[it].ordinal
                    }
                ) {
                    // For example, existing children with ordinals 0, 2, 5 and a list with
                    // ordinals 0, 2, 5 return here. A list of 0, 2, 5, 6, or the same ordinals in
                    // another order such as 0, 5, 2, rebuilds everything.
                    return
                }
                llTabContainer.removeAllViews()
                // tabViewList.value is cleared along with the views so that it keeps one entry per
                // child view, in the same order. Each new TabView is added back to it as it is
                // built.
                tabViewList.value.clear()
                tabInfoList.forEach { tabInfo ->
                    val tabView = TabView(this).apply {
                        tabInfoOrdinal = tabInfo.ordinal
                        // Width 0 with weight 1 splits the container width evenly, so four tabs
                        // each take a quarter.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                        val activatedIconRes = tabInfo.activatedIconRes
                        val inactivatedIconRes = tabInfo.inactivatedIconRes
                        tabIconResource = activatedIconRes
                        activatedIcon.setImageResource(activatedIconRes)
                        inactivatedIcon.setImageResource(inactivatedIconRes)
                        if (FeatureFlags2.isExternalLinks()) {
                            // The background drawable is chosen by the activated icon and resolved
                            // by name. Any icon other than the library and my-works ones gets the
                            // event background.
                            val bg = when (activatedIconRes) {
                                R.drawable.tab_library_activated -> "tab_library_background"
                                R.drawable.tab_my_works_activated -> "tab_my_work_background"
                                else -> "tab_event_background"
                            }
                            setBackgroundResource(
                                resources.getIdentifier(bg, "drawable", context.packageName)
                            )
                        }
                        setTabActivatedLottie(tabInfo.activatedLottie)
                        setTabText(tabInfo)

                        val activatedTextColorId = tabInfo.activatedTextColor
                        val normalTextColorId = tabInfo.normalTextColor
                        val textView = tabText
                        // An ActivatableTextView is only given its normal color here. Every other
                        // text view gets the ColorStateList built below.
                        if (textView is ActivatableTextView) {
                            textView.setNormalTextColor(ContextCompat.getColor(context, normalTextColorId))
                        } else {
                            val activatedTextColor = ContextCompat.getColor(context, activatedTextColorId)
                            val normalTextColor = ContextCompat.getColor(context, normalTextColorId)
                            // The order of states matters. ColorStateList uses the first spec that
                            // matches, and the empty spec matches every state, so the activated
                            // entry must come first or its color would never show.
                            val states = arrayOf(
                                intArrayOf(android.R.attr.state_activated),
                                intArrayOf()
                            )

                            textColors = intArrayOf(activatedTextColor, normalTextColor)
                            val myList = ColorStateList(states, textColors)

                            tabText.setTextColor(myList)
                        }
                        // Each listener captures its own tabInfo, so clicking a tab switches to
                        // that tab's info.
                        setOnClickListener {
                            onTabClick(tabInfo)
                        }
                    }.apply {
                        tabViewList.value.add(this)
                    }
                    llTabContainer.addView(tabView)
                }
                // switchTab is posted, so it runs on a later pass of the main loop after the new
                // views are attached. Home wins over discover when both are present. With neither
                // present, nothing is posted here.
                if (tabInfoList.contains(TaskTabInfo.TAB_INFO_HOME)) {
                    llTabContainer.post {
                        switchTab(TaskTabInfo.TAB_INFO_HOME, null, true)
                    }
                } else if (tabInfoList.contains(TaskTabInfo.TAB_INFO_DISCOVER)) {
                    llTabContainer.post {
                        switchTab(TaskTabInfo.TAB_INFO_DISCOVER, null, true)
                    }
                }
                // These badge and label updates run at once, with currentTab as it was before any
                // posted switch has run.
                updateDailyRedDot(currentTab == TaskTabInfo.TAB_INFO_DAILY)
                updateModuleRedDot(currentTab == TaskTabInfo.TAB_INFO_MODULE)
                updateEventRedDot(currentTab == TaskTabInfo.TAB_INFO_EVENT)
                updateWidgetTips()
                // The daily new label compares currentTab with the home tab when
                // isEncryptedStorage is on, and with the daily tab otherwise.
                updateDailyNewLabel(
                    currentTab == if (FeatureFlags2.isEncryptedStorage()) {
                        TaskTabInfo.TAB_INFO_HOME
                    } else {
                        TaskTabInfo.TAB_INFO_DAILY
                    }
                )
                updateDailyGiftLabel()
                // This runs only when no listed tab has an activated view. A tab for which
                // findTabView returns null counts as not activated.
                if (tabInfoList.all {
                        !(findTabView(it)?.isActivated ?: false)
                    }) {
                    // The module tab is opened, tagged with key_from "default", only when the days
                    // since install are above zero, modules are enabled and the remote tab config
                    // returns an empty string. Otherwise the library tab is opened.
                    if (PaintingApplication.getDaysSinceInstall() > 0 &&
                        FeatureFlags.enableModule &&
                        FirebaseRemoteConfigManager.getInstance(this).getTabConfig() == ""
                    ) {
                        switchTab(
                            TaskTabInfo.TAB_INFO_MODULE,
                            Bundle().apply { putString("key_from", "default") },
                            true
                        )
                    } else {
                        switchTab(TaskTabInfo.TAB_INFO_LIBRARY, null, true)
                    }
                }
                // The activity's intent is handled last, after the tabs exist and a default tab
                // may have been chosen.
                handleIntent(intent)
            }
            // Type 6 logs every value, then acts on its status. SUCCESS with a non-empty paged
            // list shows the list and hides the loading and empty views. SUCCESS with an empty or
            // null list, and ERROR, both show the empty state. A null value or null status does
            // nothing.
            6 -> (owner as FbEventListFragment).apply {
                val resource = data as Resource<PagedList<FbEventItem>>?
                AppLogger.log(
                    FbEventListFragment.tag,
                    "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${resource?.data?.size}"
                )
                resource?.let { res ->
                    res.status?.let {
                        when (it) {
                            LoadStatus.SUCCESS -> {
                                if (res.data?.isNotEmpty() == true) {
                                    fbEventListAdapter.submitList(res.data)
                                    rvFbEventList.visibility = View.VISIBLE
                                    loadingView.visibility = View.GONE
                                    emptyView.visibility = View.GONE
                                    swipeLayout.isRefreshing = false
                                    // The swipe layout is also disabled here. refreshing is reset,
                                    // so later LOADING values show the loading view again.
                                    swipeLayout.isEnabled = false
                                    refreshing = false
                                } else {
                                    showEmptyState()
                                }
                            }
                            LoadStatus.ERROR -> {
                                showEmptyState()
                            }
                            // While loading, the list area stays visible and the loading view
                            // appears only when refreshing is false.
                            LoadStatus.LOADING -> {
                                rvFbEventList.visibility = View.VISIBLE
                                emptyView.visibility = View.GONE
                                if (!refreshing) {
                                    loadingView.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }
            // Type 7 clears and refills in the same way as type 2, so selectedIds mirrors the
            // observed set exactly.
            7 -> (owner as PaintingTaskListFragment).apply {
                val set = data as Set<String>
                selectedIds.clear()
                selectedIds.addAll(set)
            }
            // Type 8 writes localized prices into the store dialog's views. It returns early when
            // the dialog has no activity.
            8 -> (owner as PromotionStoreDialog).apply {
                val map = data as HashMap<String, ProductDetails>?
                if (activity == null) return
                isBillingObserved = false
                // Each entry's key picks one price view. A null map or an unlisted key changes
                // nothing, and a view that is null is skipped.
                map?.entries?.forEach { entry ->
                    val sku = entry.key
                    val skuEntity = entry.value
                    when (sku) {
                        "5.99usd_2000coins" -> coins2000PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "3.99usd_1000coins" -> coins1000PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "1.99usd_400coins" -> coins400PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "1.99usd_300diamonds" -> diamonds300PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "0.99usd_100diamonds" -> diamonds100PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "3.99usd_800diamonds" -> diamonds800PriceView?.let {
                            it.text = skuEntity.getFormattedPrice()
                        }
                        "4.99usd_unlimitedhint",
                        "9.99usd_unlimitedhints",
                        "6.99usd_unlimitedhints_xmas",
                        "3.99usd_unlimitedhints" -> {
                            // Of the four unlimited-hint SKUs, only the one equal to
                            // UNLIMITED_HINTS_SKU() updates the views. The other three are
                            // ignored.
                            if (sku == PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU()) {
                                unlimitedHintsPriceView?.run {
                                    text = skuEntity.getFormattedPrice()
                                }

                                // Original price is three times the whole-unit price
                                val priceAmountStr =
                                    if (skuEntity.getPriceCurrencyCode() == "USD") getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                    else HintStoreBaseActivity.StoreUtils.formatPrice(
                                        skuEntity.getPriceCurrencyCode(),
                                        (3 * ((skuEntity.getPriceAmountMicros() ?: 0L) / 1000000L)).toFloat()
                                    )
                                // For a non-USD currency, integer division drops the fraction
                                // before tripling. For 3,990,000 micros, 3,990,000 / 1,000,000
                                // gives 3, times 3 gives 9, formatted as 9.0 in that currency.
                                // Null micros give 0.
                                unlimitedHintsOriginPriceView?.run {
                                    text = priceAmountStr
                                }
                                // When the formatted text is empty, the USD original-price string
                                // is shown instead.
                                if (priceAmountStr.isEmpty()) {
                                    unlimitedHintsOriginPriceView?.run {
                                        text = getString(R.string.promotion_store_unlimited_hints_original_price_USD)
                                    }
                                }

                                // The unlimited hints offer is visible only while the billing view
                                // model reports no purchase.
                                if (!mBillingViewModel.isPurchased()) {
                                    unlimitedHintsContainer?.run {
                                        visibility = View.VISIBLE
                                    }
                                } else {
                                    unlimitedHintsContainer?.run {
                                        visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Type 9 does nothing for a null value or a null status. LOADING shows the spinner.
            // SUCCESS with a non-empty resource list hides it and passes the list to the adapter.
            // Any other case, such as SUCCESS with an empty list or ERROR, only hides the spinner.
            9 -> (owner as RankingFragment).apply {
                val taskListRes = data as Resource<RankingTaskList>?
                val status = taskListRes?.status
                if (status != null) {
                    val resources = taskListRes?.data?.resources
                    when {
                        status == LoadStatus.LOADING -> showLoading(true)
                        status == LoadStatus.SUCCESS && !resources.isNullOrEmpty() -> {
                            showLoading(false)
                            rankingContentAdapter.updateTaskList(resources)
                        }
                        else -> showLoading(false)
                    }
                }
            }
            // Type 10 handles a progress value for the preview dialog. It does nothing once the
            // dialog has no activity.
            10 -> (owner as UgcPreviewDialog).apply {
                val progress = data as Int
                val context = activity
                if (context != null) {
                    // While below 100 and not Ready or Downloaded, the percentage comes from the
                    // task's resource load, not from the observed value, and is 0 when none runs.
                    // The return skips the completion handling below.
                    if (progress < 100 && status != ResourceStatus.Ready
                        && status != ResourceStatus.Downloaded
                    ) {
                        val p = task?.let { PaintingTaskRepository.paintingTasks[it.id] }?.progressLiveData?.value ?: 0
                        tvProgress.text = getString(R.string.n_percentage, p)
                        return
                    }
                    // Reaching here means progress is at least 100, or the status is Ready or
                    // Downloaded. When downloading is set, the listener's action runs and the
                    // dialog closes. dismissAllowingStateLoss is used so the dismissal does not
                    // throw after the state has been saved.
                    if (downloading) {
                        listener?.onAction()
                        dismissAllowingStateLoss()
                    } else {
                        // Otherwise the label changes to the play text. A download of the task
                        // starts on the IO dispatcher only when the status is None or Downloading.
                        // A Ready or Downloaded status starts nothing.
                        tvProgress.text = context.getString(R.string.ugc_preview_play)
                        if (status == ResourceStatus.None || status == ResourceStatus.Downloading) {
                            activity?.let {
                                task?.let { task ->
                                    CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
                                        download(task, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Type 11 logs every value, then acts on its status. SUCCESS submits the paged list,
            // redraws and clears needsRefresh, or shows the empty state when data is null. ERROR
            // shows the empty state and sets needsRefresh. LOADING shows the list area, shows the
            // loading view only when isLoading is false, and clears needsRefresh.
            11 -> (owner as UgcListFragment).apply {
                val resource = data as Resource<PagedList<PaintingTaskBrief>>?
                AppLogger.log(
                    UgcListFragment.TAG,
                    "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${resource?.data?.size}"
                )
                resource?.let { res ->
                    res.status?.let {
                        when (it) {
                            LoadStatus.SUCCESS -> {
                                res.data?.let {
                                    ugcListAdapter.submitList(res.data)
                                    ugcListAdapter.notifyDataSetChanged()
                                    showContent(false)
                                } ?: showContent(true)
                                needsRefresh = false
                            }
                            LoadStatus.ERROR -> {
                                showContent(true)
                                needsRefresh = true
                            }
                            LoadStatus.LOADING -> {
                                rvUgcList.visibility = View.VISIBLE
                                emptyView.visibility = View.GONE
                                if (!isLoading) {
                                    loadingView.visibility = View.VISIBLE
                                }
                                needsRefresh = false
                            }
                        }
                    }
                }
            }
            else -> (owner as PaintingTaskListAdapter).apply {
                // Every type not matched above, including 3 and 5, lands in this branch. The value
                // is cast to LoadStatus and passed to the adapter's callback when one is set.
                val value = data as LoadStatus
                callback?.onStatusChanged(value)
            }
        }
    }
}
