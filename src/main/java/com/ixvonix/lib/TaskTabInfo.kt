package com.ixvonix.lib

import com.coloring.book.paint.by.number.sing2.R

/**
 * The tabs of the main screen. TabListManager picks which of them show, and in what order;
 * eventName names the tab in the "Tab<eventName>_onClick" event.
 */
enum class TaskTabInfo(
    @JvmField val title: Int,
    @JvmField val activatedIconRes: Int,
    @JvmField val inactivatedIconRes: Int,
    @JvmField val eventName: String,
    @JvmField val iconRes: Int? = null,
    @JvmField val activatedLottie: String? = null,
    @JvmField val activatedTextColor: Int = R.color.tab_text_activated,
    @JvmField val normalTextColor: Int = R.color.tab_text_normal
) {
    TAB_INFO_LIBRARY(R.string.task_list_container_tab_library, R.drawable.tab_library_activated, R.drawable.tab_library_inactivated, "Gallery"),
    TAB_INFO_DAILY(R.string.task_list_container_tab_daily, R.drawable.tab_daily_activated, R.drawable.tab_daily_inactivated, "Daily"),
    TAB_INFO_DAILY_ALTERNATE(R.string.task_list_container_tab_daily, R.drawable.tab_daily_activated, R.drawable.tab_daily_inactivated, "ColorizeDaily"),
    TAB_INFO_MODULE(R.string.task_list_container_tab_module, R.drawable.tab_module_activated, R.drawable.tab_module_inactivated, "Module"),
    TAB_INFO_RANKING(R.string.task_list_container_tab_ranking, R.drawable.tab_ranking_activated, R.drawable.tab_ranking_inactivated, "Ranking"),
    TAB_INFO_EXTRA(R.string.task_list_container_tab_ugc, R.drawable.tab_ugc_activated, R.drawable.tab_ugc_inactivated, "Ugc"),
    TAB_INFO_EASTER(R.string.task_list_container_tab_easter, R.drawable.tab_event_activated, R.drawable.tab_event_inactivated, "Easter"),
    TAB_INFO_NEW_EVENT_FIRST(R.string.task_list_container_tab_card_events, R.drawable.tab_event_activated, R.drawable.tab_event_inactivated, "NewEvent"),
    TAB_INFO_NEW_EVENT_SECOND(R.string.task_list_container_tab_puzzle_events, R.drawable.tab_event_activated, R.drawable.tab_event_inactivated, "SwimEvent"),
    TAB_INFO_NEWS_MODULE(R.string.task_list_container_tab_news, R.drawable.tab_news_activated, R.drawable.tab_news_inactivated, "News"),
    TAB_INFO_EVENT(R.string.task_list_container_tab_events, R.drawable.tab_event_activated, R.drawable.tab_event_inactivated, "Event"),
    TAB_INFO_DISCOVER(R.string.task_list_container_tab_discover, R.drawable.tab_discover_activated, R.drawable.tab_discover_inactivated, "Discover"),
    TAB_INFO_LAST(R.string.task_list_container_tab_my_works, R.drawable.tab_my_works_activated, R.drawable.tab_my_works_inactivated, "MyWorks");

    companion object {
        /** The library is the home tab: the one the main screen opens on. */
        @JvmField
        val TAB_INFO_HOME = TAB_INFO_LIBRARY

        /** The swim event lives on the second new-event tab. */
        @JvmField
        val SWIM_EVENT = TAB_INFO_NEW_EVENT_SECOND
    }
}
