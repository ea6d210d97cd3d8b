/*
 * Holds the app's tab list as LiveData. The default list is built from feature flags once, when
 * the object is first initialised, because tabsLiveData reads the lazy value right away.
 * refreshTabs filters that list through remote-config switches, moves the event tab to its
 * configured position and publishes the result. It must run on the main thread, because it sets
 * the LiveData value directly.
 */
package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.utils.FirebaseRemoteConfigManager

object TabListManager {

    private val defaultTabsLazy = lazy(DefaultTabsProvider)

    val tabsLiveData = MutableLiveData<List<TaskTabInfo>>(defaultTabsLazy.value)

    /**
     * Tabs are appended in a fixed order ending with TAB_INFO_LAST, then the event and discover
     * tabs are inserted. Take Library, Daily and Last with an event order of 2, so the event index
     * is 1. That gives Library, Event, Daily, Last, and inserting discover at 1 then gives
     * Library, Discover, Event, Daily, Last.
     */
    private object DefaultTabsProvider : () -> ArrayList<TaskTabInfo> {

        override fun invoke(): ArrayList<TaskTabInfo> {
            return ArrayList<TaskTabInfo>().apply {
                add(TaskTabInfo.TAB_INFO_LIBRARY)
                if (FeatureFlags.enableDaily) {
                    if (FeatureFlags2.isEncryptedStorage()) {
                        add(TaskTabInfo.TAB_INFO_DAILY_ALTERNATE)
                    } else {
                        add(TaskTabInfo.TAB_INFO_DAILY)
                    }
                }
                if (FeatureFlags.enableModule) {
                    add(TaskTabInfo.TAB_INFO_MODULE)
                }
                if (FeatureFlags.enableRanking) {
                    add(TaskTabInfo.TAB_INFO_RANKING)
                }
                if (FeatureFlags2.isRtlLayoutOn() || FeatureFlags2.isFastPath()) {
                    add(TaskTabInfo.TAB_INFO_EXTRA)
                }
                if (FeatureFlags.enableEaster) {
                    add(TaskTabInfo.TAB_INFO_EASTER)
                }
                if (FeatureFlags.enableNewEventTab) {
                    add(TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST)
                    add(TaskTabInfo.TAB_INFO_NEW_EVENT_SECOND)
                }
                if (FeatureFlags.enableNewsModule) {
                    add(TaskTabInfo.TAB_INFO_NEWS_MODULE)
                }
                add(TaskTabInfo.TAB_INFO_LAST)
                if (FeatureFlags.enableEvent) {
                    try {
                        // The order is 1-based. An index outside 0..size, such as -1 from an order
                        // of 0, throws, and the catch appends the event tab at the end instead.
                        val eventIndex = FirebaseRemoteConfigManager.eventTabOrder.toInt() - 1
                        add(eventIndex, TaskTabInfo.TAB_INFO_EVENT)
                    } catch (e: Exception) {
                        add(TaskTabInfo.TAB_INFO_EVENT)
                    }
                }
                if (FeatureFlags.enableDiscover) {
                    // Library is always added first, so index 1 always exists.
                    add(1, TaskTabInfo.TAB_INFO_DISCOVER)
                }
            }
        }
    }

    /**
     * This keeps the order of the default list and drops only the event, ranking, news and
     * new-event tabs when their switches are off. Every other tab is always kept.
     */
    fun refreshTabs() {
        val defaultTabs = defaultTabsLazy.value

        val tabs = ArrayList<TaskTabInfo>()
        defaultTabs.forEach {
            val isTabAvailable = when (it) {
                TaskTabInfo.TAB_INFO_EVENT -> {
                    FeatureFlags.enableEvent && FirebaseRemoteConfigManager.getInstance().isEventEnabled()
                }
                TaskTabInfo.TAB_INFO_RANKING -> {
                    FeatureFlags.enableRanking && FirebaseRemoteConfigManager.getInstance().let { manager ->
                        manager.getBoolean("show_ranking_tab", manager.defaults["show_ranking_tab"] as Boolean)
                    }
                }
                TaskTabInfo.TAB_INFO_NEWS_MODULE -> {
                    FeatureFlags.enableNewsModule && FirebaseRemoteConfigManager.getInstance().let { manager ->
                        manager.getBoolean("news_tab_show_enable", manager.defaults["news_tab_show_enable"] as Boolean)
                    }
                }
                TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST, TaskTabInfo.TAB_INFO_NEW_EVENT_SECOND -> {
                    FeatureFlags.enableNewEventTab && FirebaseRemoteConfigManager.getInstance().isEventEnabled()
                }
                else -> {
                    true
                }
            }
            if (isTabAvailable) {
                tabs.add(it)
            }
        }
        val finalTabs = tabs.toMutableList()
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The order is 1-based, so an order of 3 becomes index 2.
        val eventTabOrder = manager.getLong(manager.defaults["event_tab_order"] as Long, "event_tab_order").toInt() - 1
        // The tab is moved only when it is not already in place. Removing it first shrinks the
        // list, so with four tabs, order 4 maps to index 3 and lands at the end. Order 6 maps to
        // index 5, which throws, and the catch appends the tab.
        if (finalTabs.contains(TaskTabInfo.TAB_INFO_EVENT) && finalTabs.indexOf(TaskTabInfo.TAB_INFO_EVENT) != eventTabOrder) {
            finalTabs.remove(TaskTabInfo.TAB_INFO_EVENT)
            try {
                finalTabs.add(eventTabOrder, TaskTabInfo.TAB_INFO_EVENT)
            } catch (e: Exception) {
                finalTabs.add(TaskTabInfo.TAB_INFO_EVENT)
            }
        }
        tabsLiveData.value = finalTabs
    }
}
