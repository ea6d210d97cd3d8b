package com.norsalix.art.activity

import com.ixvonix.lib.DensityUtils
import com.norsalix.art.view.ItemClickCollectView
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.checkDeviceInfo
import com.ixvonix.lib.LoginHelper
import com.ixvonix.lib.OwnerChangeObserver
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.RunnableDispatcher
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.TabListManager
import com.ixvonix.lib.TabView
import com.ixvonix.lib.TaskTabInfo
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventPageFragment
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.Module
import com.norsalix.art.view.RewardNotifyView
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * The main screen: a row of tabs at the bottom, each showing one page. The tabs come from
 * TabListManager; a page is made the first time its tab is chosen and kept, hidden, afterwards.
 */
class PaintingTaskListActivity : SplashAdBaseActivity() {

    lateinit var llTabContainer: LinearLayout
    lateinit var rewardNotifyView: RewardNotifyView
    val tabViewList = lazy { ArrayList<TabView>() }
    @JvmField
    var currentTab: TaskTabInfo? = null
    @JvmField
    var currentFragment: BaseFragment? = null
    var halloweenDialogShown = false
    var logInCheckTimer: Timer? = null
    /** The subscription state the screen last saw. */
    @JvmField
    var periodicFillEnabled = false
    lateinit var adTicketViewModel: AdTicketViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        llTabContainer = findViewById(R.id.ll_tab_container)
        rewardNotifyView = findViewById(R.id.reward_notify)
        adTicketViewModel = ViewModelProvider(this, AdTicketViewModelFactory(application, 0))[AdTicketViewModel::class.java]
        mBillingViewModel.isSubscribedLiveData.observe(this, StateObserver(this, 4))
        lifecycle.addObserver(HalloweenDailyLifecycleObserver(this))
        TabListManager.tabsLiveData.observe(this, OwnerChangeObserver(this, 4))
        TabListManager.refreshTabs()
    }

    /** Back from another screen (a painting, its finish): the lists show the progress made there. */
    override fun onRestart() {
        super.onRestart()
        llTabContainer.post(RunnableDispatcher(this, 3))
    }

    /** Back from Settings (request 113, My Works' settings button): a changed "show completed" shows in every list. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 113) loadTasks(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Locks and ad rows follow the premium state: every list the pages show is bound again. */
    fun refreshViews() = rebind(findViewById(R.id.fragment_container))

    private fun rebind(view: View) {
        // The pager's own list holds the pages (fragments, never bound again): only the lists in them are.
        if (view is RecyclerView && view.parent !is ViewPager2) {
            view.adapter?.notifyDataSetChanged()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) rebind(view.getChildAt(i))
        }
    }

    /** Shows count won hints, flashing, then fades the notice out. */
    fun showRewardNotify(count: Int) {
        rewardNotifyView.visibility = View.VISIBLE
        rewardNotifyView.alpha = 1f
        rewardNotifyView.setNotifyCount(count)
        rewardNotifyView.playFlashAnimation { hideRewardNotify() }
    }

    /** Fades the notice out over 500 ms; a notice not laid out yet just goes. */
    private fun hideRewardNotify() {
        if (rewardNotifyView.width == 0) {
            rewardNotifyView.visibility = View.GONE
            return
        }
        ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f)).apply {
            repeatCount = 0
            duration = 500L
            interpolator = LinearInterpolator()
            addListener(RewardNotifyHideListener(this@PaintingTaskListActivity))
            start()
        }
    }

    /**
     * While an account is logged in, checks now and every LOGIN_CHECK_PERIOD_MS whether it was
     * logged in on another device. PaintingApplication cancels the timer when the screen stops.
     */
    fun startLoginCheckSchedule() {
        logInCheckTimer?.cancel()
        logInCheckTimer = null
        if (!LoginHelper.isLoggedIn(this)) return
        logInCheckTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        SyncManager.checkDeviceInfo(this@PaintingTaskListActivity, DifferentDeviceLoginListener(this@PaintingTaskListActivity))
                    }
                }
            }, 0L, LOGIN_CHECK_PERIOD_MS)
        }
    }

    /** Loads every picture list again; with forceUpdate from their first page. */
    /** Plays the collect heart where a card was touched (raw screen coordinates), as the theme list does. */
    fun playCollectAnimation(x: Float, y: Float) {
        val heart = findViewById<ItemClickCollectView>(R.id.collect_view) ?: return
        val half = DensityUtils.dpToPx(52.0f) / 2
        heart.x = x - half + DensityUtils.dpToPx(13.0f)
        heart.y = y - half + DensityUtils.dpToPx(13.0f)
        heart.visibility = View.VISIBLE
        heart.progress = 0f
        heart.playAnimation()
        heart.postDelayed({
            heart.visibility = View.GONE
            heart.cancelAnimation()
        }, 500L)
    }

    fun loadTasks(forceUpdate: Boolean) {
        PaintingTaskRepository.taskListStates.values.forEach { it.refreshTaskList(forceUpdate) }
        if (PaintingTaskRepository.moduleListLazy.isInitialized()) PaintingTaskRepository.moduleListRepo().refreshTaskList(forceUpdate)
    }

    /** A tap on the shown tab is passed to its page as a reselect. */
    fun onTabClick(tabInfo: TaskTabInfo) {
        if (currentTab == tabInfo) {
            currentFragment?.onTabReselected()
        } else {
            switchTab(tabInfo, null, true)
        }
    }

    fun findTabView(tabInfo: TaskTabInfo): TabView? =
        tabViewList.value.find { it.tabInfoOrdinal == tabInfo.ordinal }

    /**
     * Shows the page of tabInfo, hiding the one shown before. A tab that is not in the bar is
     * ignored. The arguments reach the page: a new page gets them as its arguments, a kept page
     * has them merged in. With commitNow the page is in place when this returns.
     */
    fun switchTab(tabInfo: TaskTabInfo, arguments: Bundle? = null, commitNow: Boolean = true) {
        val tabView = findTabView(tabInfo) ?: return
        val tag = tabInfo.name
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // A hidden page is paused and the shown one resumed, so the pages' resume and pause hooks run on a tab switch.
        currentFragment?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        var fragment = manager.findFragmentByTag(tag) as BaseFragment?
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(classLoader, pageClassName(tabInfo)) as BaseFragment
            fragment.arguments = arguments
            // The first new-event tab lists the card events, the second the theme events.
            if (tabInfo == TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST) {
                fragment.arguments = Bundle(arguments ?: Bundle()).apply { putBoolean(EventPageFragment.KEY_IS_CARD_EVENT, true) }
            }
            transaction.add(R.id.fragment_container, fragment, tag)
        } else {
            if (arguments != null) {
                (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putAll(arguments)
            }
            transaction.show(fragment)
        }
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        if (commitNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
        tabViewList.value.forEach { it.isActivated = it === tabView }
        currentTab = tabInfo
        currentFragment = fragment
        getSharedPreferences("misc_prefs", MODE_PRIVATE).edit().putLong(openedKey(tabInfo), System.currentTimeMillis()).apply()
        tabView.setRedDotVisibility(View.GONE)
        tabView.setNewLabelVisibility(View.GONE)
        tabView.setDailyGiftVisibility(View.GONE)
    }

    private fun openedKey(tabInfo: TaskTabInfo) = "prefTabOpenedAt" + tabInfo.eventName

    /** When tabInfo's page was last opened (0: never); the page shown now (selected) counts as opened now. */
    private fun openedAt(tabInfo: TaskTabInfo, selected: Boolean): Calendar = Calendar.getInstance().apply {
        if (!selected) timeInMillis = getSharedPreferences("misc_prefs", MODE_PRIVATE).getLong(openedKey(tabInfo), 0L)
    }

    private fun shownUnlessOpenedToday(tabInfo: TaskTabInfo, selected: Boolean): Int =
        if (isSameDay(Calendar.getInstance(), openedAt(tabInfo, selected))) View.GONE else View.VISIBLE

    /** The daily tab has a red dot until it is opened on the day. */
    fun updateDailyRedDot(selected: Boolean) {
        findTabView(TaskTabInfo.TAB_INFO_DAILY)?.setRedDotVisibility(shownUnlessOpenedToday(TaskTabInfo.TAB_INFO_DAILY, selected))
    }

    /** The themes tab has a red dot until it is opened on the day. */
    fun updateModuleRedDot(selected: Boolean) {
        findTabView(TaskTabInfo.TAB_INFO_MODULE)?.setRedDotVisibility(shownUnlessOpenedToday(TaskTabInfo.TAB_INFO_MODULE, selected))
    }

    /** The events tab has a red dot while an event runs or is to come, until it is opened on the day. */
    fun updateEventRedDot(selected: Boolean) {
        val opened = openedAt(TaskTabInfo.TAB_INFO_EVENT, selected)
        ViewModelProvider(this, ViewModelFactory(application, 1))[EventListViewModel::class.java].eventListLiveData()
            .observe(this, EventRedDotObserver(findTabView(TaskTabInfo.TAB_INFO_EVENT), Calendar.getInstance(), opened))
    }

    /** My works shows the widget tips until the widget page has been opened. */
    fun updateWidgetTips() {
        val opened = getSharedPreferences("misc_prefs", MODE_PRIVATE).getBoolean("prefIsOpenWidgetPage", false)
        findTabView(TaskTabInfo.TAB_INFO_LAST)?.setWidgetTipsVisibility(if (opened) View.GONE else View.VISIBLE)
    }

    /** The daily tab is labelled new until it is first opened. */
    fun updateDailyNewLabel(selected: Boolean) {
        val daily = if (findTabView(TaskTabInfo.TAB_INFO_DAILY) != null) TaskTabInfo.TAB_INFO_DAILY else TaskTabInfo.TAB_INFO_DAILY_ALTERNATE
        findTabView(daily)?.setNewLabelVisibility(if (!selected && openedAt(daily, false).timeInMillis == 0L) View.VISIBLE else View.GONE)
    }

    /** The colorize daily tab shows its gift until it is opened on the day. */
    fun updateDailyGiftLabel() {
        findTabView(TaskTabInfo.TAB_INFO_DAILY_ALTERNATE)?.setDailyGiftVisibility(shownUnlessOpenedToday(TaskTabInfo.TAB_INFO_DAILY_ALTERNATE, false))
    }

    /**
     * "key_move_to_page" picks a tab by its place in the bar. The other extras go to that tab's
     * page, and the key is removed so a later call does not switch again.
     */
    fun handleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        if (!extras.containsKey(KEY_MOVE_TO_PAGE)) return
        val page = extras.getInt(KEY_MOVE_TO_PAGE, -1)
        intent.removeExtra(KEY_MOVE_TO_PAGE)
        val tabs = TabListManager.tabsLiveData.value ?: return
        if (page in tabs.indices) {
            extras.remove(KEY_MOVE_TO_PAGE)
            switchTab(tabs[page], extras, true)
        }
    }

    companion object IntentFactory {
        const val KEY_MOVE_TO_PAGE = "key_move_to_page"
        const val KEY_MOVE_TO_SUBPAGE_KEY = "key_move_to_subpage_key"
        const val KEY_FROM = "key_from"
        private const val LOGIN_CHECK_PERIOD_MS = 5 * 60 * 1000L

        /** The page each tab shows, by class name. */
        private fun pageClassName(tabInfo: TaskTabInfo): String = when (tabInfo) {
            TaskTabInfo.TAB_INFO_LIBRARY -> "com.ixvonix.lib.BannerFragment"
            TaskTabInfo.TAB_INFO_DAILY -> "com.ixvonix.lib.DailyListFragment"
            TaskTabInfo.TAB_INFO_DAILY_ALTERNATE -> "com.ixvonix.lib.DailyListFragment"
            TaskTabInfo.TAB_INFO_MODULE -> "com.ixvonix.lib.ModuleFragment"
            TaskTabInfo.TAB_INFO_RANKING -> "com.norsalix.art.activity.fragment.RankingFragment"
            TaskTabInfo.TAB_INFO_EXTRA -> "com.ixvonix.lib.UgcListFragment"
            TaskTabInfo.TAB_INFO_EASTER -> "com.ixvonix.lib.EasterEventFragment"
            TaskTabInfo.TAB_INFO_EVENT -> "com.ixvonix.lib.TabPagerFragment"
            TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST, TaskTabInfo.TAB_INFO_NEW_EVENT_SECOND -> "com.ixvonix.lib.EventPageFragment"
            TaskTabInfo.TAB_INFO_NEWS_MODULE -> "com.ixvonix.lib.NewsFragment"
            TaskTabInfo.TAB_INFO_DISCOVER -> "com.ixvonix.lib.DiscoverFragment"
            TaskTabInfo.TAB_INFO_LAST -> "com.ixvonix.lib.MyWorksFragment"
        }

        /** True when both calendars fall on the same day of the same year. */
        @JvmStatic
        fun isSameDay(c1: Calendar, c2: Calendar): Boolean =
            c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)

        /** Opens the main screen on the tab at place page in the bar. */
        @JvmStatic
        fun createTabIntent(context: Context, page: Int): Intent =
            Intent(context, PaintingTaskListActivity::class.java).putExtra(KEY_MOVE_TO_PAGE, page)

        private fun createIntent(context: Context, tabInfo: TaskTabInfo, subpageKey: String?, from: String?): Intent {
            val page = TabListManager.tabsLiveData.value?.indexOf(tabInfo) ?: -1
            return createTabIntent(context, page).apply {
                subpageKey?.let { putExtra(KEY_MOVE_TO_SUBPAGE_KEY, it) }
                from?.let { putExtra(KEY_FROM, it) }
            }
        }

        /** The themes tab, opened on the theme or module of key. */
        @JvmStatic
        @JvmOverloads
        fun createSubpageIntent(context: Context, key: String, from: String? = null): Intent =
            createIntent(context, TaskTabInfo.TAB_INFO_MODULE, key, from)

        /** The library tab, opened on the category of key. */
        @JvmStatic
        @JvmOverloads
        fun createCategoryIntent(context: Context, key: String, from: String? = null): Intent =
            createIntent(context, TaskTabInfo.TAB_INFO_LIBRARY, key, from)

        /** The daily tab, opened on the picture of taskId when one is given. */
        @JvmStatic
        @JvmOverloads
        fun createDailyIntent(context: Context, taskId: String? = null): Intent =
            createIntent(context, TaskTabInfo.TAB_INFO_DAILY, taskId, null)

        /**
         * The intents that open the module of moduleKey from the themes tab: Direct opens its page,
         * Process opens it on the theme of themeKey. Empty when no module of the list has that key.
         */
        @JvmStatic
        fun buildThemeIntentMap(activity: FragmentActivity, modules: List<Module>, themeKey: String?,
                                moduleKey: String?): LinkedHashMap<GoToThemeIntentType, Intent> {
            val intents = LinkedHashMap<GoToThemeIntentType, Intent>()
            val module = modules.firstOrNull { it.id == moduleKey } ?: return intents
            intents[GoToThemeIntentType.Direct] = ModuleThemeActivity.IntentBuilder.createIntent(activity, module)
            intents[GoToThemeIntentType.Process] = ModuleThemeActivity.IntentBuilder.createIntent(activity, module, themeKey)
            return intents
        }

        /** The events tab, opened on the event of eventId. */
        @JvmStatic
        fun createEventIntent(context: Context, from: String, eventId: String?): Intent =
            createIntent(context, TaskTabInfo.TAB_INFO_EVENT, eventId, from)
    }
}
