/*
 * Drives the "my works" screen: a ViewPager of task-list pages, a row of tab views that mirror the
 * current page, an optional account and sync panel, and a strip of achievement badges.
 * onViewCreated does all the wiring. It binds views, installs the pager adapter whose lock
 * callback freezes paging and shows overlay views, and subscribes to LiveData from
 * LocalTaskViewModel, SyncViewModel and AchievementManager. A page change goes through
 * onPageSelected into selectTab and updateScrollToTopButton. Sign-in results arrive in
 * onActivityResult and go to the nested callback classes, which upload or sync data through
 * SyncManager by way of the companion helpers.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.auth.FirebaseAuth
import com.norsalix.art.activity.AchievementActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.fragment.LocalTaskListFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.Achievement
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.view.CustomViewPager
import java.io.Serializable

/**
 * Most view fields are lateinit and bound in onViewCreated. The nullable ones are bound only when
 * a feature flag or the login check allows it, so code that touches them uses safe calls.
 */
class MyWorksFragment : BaseFragment() {
    lateinit var pager: ViewPager
    lateinit var pagerAdapter: TaskListPagerAdapter
    lateinit var tabInProgress: ConstraintLayout
    lateinit var tabInProgressLabel: AppCompatTextView
    lateinit var tabDone: ConstraintLayout
    lateinit var tabDoneLabel: AppCompatTextView
    lateinit var tabDoneCount: AppCompatTextView
    /**
     * Shown while the pager adapter reports a lock and hidden again on unlock. The same holds for
     * notHighlightAreaTab below.
     */
    var notHighlightArea: View? = null
    var notHighlightAreaTab: View? = null
    lateinit var tabCollection: ConstraintLayout
    lateinit var tabCollectionLabel: AppCompatTextView
    lateinit var tabUpload: ConstraintLayout
    lateinit var tabUploadLabel: AppCompatTextView
    lateinit var topView: View
    lateinit var topSpace: View
    lateinit var scrollToTopButton: AppCompatImageView
    /**
     * Toggled opposite to scrollToTopButton: visible when the scroll button is hidden, and the
     * reverse.
     */
    var newBadgeIcon: AppCompatImageView? = null

    /**
     * Set from cl_container in onViewCreated. The onCreateView parameter with the same name
     * shadows this field and is never stored into it.
     */
    var container: ViewGroup? = null

    /**
     * This field and the account and sync views down to loggingOutAccountName are bound only when
     * SyncManager.isLogInEnabled() is true; otherwise they stay null.
     */
    var accountImage: AppCompatImageView? = null
    var notLoggedInLayout: LinearLayout? = null
    var loggingInLayout: LinearLayout? = null
    var syncingAccountName: AppCompatTextView? = null
    var syncingDescription: AppCompatTextView? = null
    var clickToSyncLabel: AppCompatTextView? = null
    var logInSyncedLayout: ConstraintLayout? = null
    var syncedAccountName: AppCompatTextView? = null
    var syncedFinishedPicturesValue: AppCompatTextView? = null
    var syncedBadgeCount: AppCompatTextView? = null
    var syncedBadgeCountValue: AppCompatTextView? = null
    var syncedLastSyncTime: AppCompatTextView? = null
    var syncedLastSyncTimeValue: AppCompatTextView? = null
    var loggingOutLayout: LinearLayout? = null
    var loggingOutAccountName: AppCompatTextView? = null
    var achievementBadgeList: ConstraintLayout? = null
    var achievementBadgeRecycler: RecyclerView? = null
    /**
     * Bound only when the smart-routing flag is on and the layout has a view_widget id. Its
     * visibility follows the prefIsOpenWidgetPage preference.
     */
    var widgetView: View? = null

    lateinit var achievementAdapter: AchievementBadgeAdapter

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume calls tasks()
     * on it.
     */
    lateinit var model: LocalTaskViewModel

    var syncViewModel: SyncViewModel? = null

    /**
     * Cleared by LoginResultListener after both a failed and a successful sign-in.
     */
    var isLoggingIn = false

    /**
     * Receives every lock change that the pager adapter reports, before this fragment updates its
     * own overlays.
     */
    var onPagerLockChanged: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_local_task_list_container, container, false)
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes away, so the pager no longer holds it.
        pager.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the pictures painted here, so the done count follows what was painted meanwhile.
        model.tasks()

        // Update widgetView visibility

        val activity = this.activity ?: return
        // Re-read on each resume, so a change to the preference made since the view was created
        // takes effect. A true preference hides the widget.
        widgetView?.apply {
            val sharedPrefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            visibility = if (sharedPrefs.getBoolean("prefIsOpenWidgetPage", false)) View.GONE else View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, but only while achievements are enabled.
        if (FeatureFlags.enableAchievement) {
            Analytics.Tracker.reportSimpleEvent("MyWorks_Honor_show")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = this.activity ?: return
        // Only these two request codes with RESULT_OK do anything; other codes and cancelled
        // results are ignored. The state is stored as SYNCING before checkDeviceInfo runs, and
        // SyncResultCallback later picks the upload or sync path, or stores FAILED.
        if (requestCode == 9000 && resultCode == Activity.RESULT_OK) {
            if (SyncManager.isLogInEnabled()) {
                SyncManager.setLastSyncState(activity, "SYNCING")
                SyncManager.checkDeviceInfo(activity, SyncResultCallback(activity, this))
            }
        } else if (requestCode == 9002 && resultCode == Activity.RESULT_OK) {
            // The raw sign-in result goes to LoginHelper. LoginResultListener then continues with
            // the device check on success.
            LoginHelper.handleSignInResult(activity, data, LoginResultListener(activity, this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity nothing below runs, so the lateinit views stay unset.
        val activity = this.activity ?: return

        container = view.findViewById(R.id.cl_container)

        if (FeatureFlags2.isSmartRouting()) {
            // getIdentifier returns 0 when the layout defines no view_widget id, and widgetView
            // then stays null.
            val identifier = view.resources.getIdentifier("view_widget", "id", activity.packageName)
            if (identifier != 0) {
                widgetView = view.findViewById(identifier)
                widgetView?.apply {
                    val sharedPrefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    visibility = if (sharedPrefs.getBoolean("prefIsOpenWidgetPage", false)) View.GONE else View.VISIBLE
                }
            }
        }

        pager = view.findViewById(R.id.pager)
        pagerAdapter = TaskListPagerAdapter(activity, childFragmentManager)
        // lock = true shows both overlay views and, on a CustomViewPager, turns swiping off; lock
        // = false hides them and turns swiping back on.
        pagerAdapter.stateChangeListener = { lock: Boolean ->
            onPagerLockChanged?.invoke(lock)
            notHighlightArea?.visibility = if (lock) View.VISIBLE else View.GONE
            notHighlightAreaTab?.visibility = if (lock) View.VISIBLE else View.GONE
            if (pager is CustomViewPager) {
                // An explicit cast is needed because a mutable property cannot be smart-cast after
                // the is check.
                val customViewPager = pager as CustomViewPager
                customViewPager.setPageScrollEnabled(!lock)
            }
        }
        pagerAdapter.taskListListener = object : LocalTaskListFragment.TaskListListener {
            override fun onTaskListChanged() {
                // Passes force = false when a child list reports a change, rather than the default
                // true used on page selection.
                updateScrollToTopButton(false)
            }
        }
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                selectTab(position)
                updateScrollToTopButton()

                // The key builds the event name. Position 1 gives "MyWorks_AchievePage_show", and
                // position 3 falls to "" and gives "MyWorks_show".
                val key = when (position) {
                    0 -> "_InprogressPage"
                    1 -> "_AchievePage"
                    2 -> "_CollectPage"
                    else -> ""
                }

                // The collection page reports a different event instead of the key-based name.
                if (position == 2) {
                    Analytics.Tracker.reportSimpleEvent("MyWorks_CollectPage_onCreate")
                } else {
                    Analytics.Tracker.reportSimpleEvent("MyWorks${key}_show")
                }
            }
        })

        tabInProgress = view.findViewById(R.id.tab_in_progress)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)
        notHighlightAreaTab = MiscUtils.findViewByName(activity, resources, "not_highlight_area_tab", "id", view)
        tabDone = view.findViewById(R.id.tab_done)
        tabCollection = view.findViewById(R.id.tab_collection)
        tabUpload = view.findViewById(R.id.tab_upload)
        // Tab clicks only change the pager's current item. The page listener then updates the tab
        // highlight.
        tabInProgress.setOnClickListener { pager.currentItem = 0 }
        tabDone.setOnClickListener { pager.currentItem = 1 }
        if (!FeatureFlags.enableCollection) {
            tabCollection.visibility = View.GONE
        }
        // The collection tab uses a separate listener instead of switching pages like the other
        // tabs.
        tabCollection.setOnClickListener(CategoryBackClickListener(this, 29))
        tabUpload.setOnClickListener { pager.currentItem = 3 }

        tabInProgressLabel = view.findViewById(R.id.tab_in_progress_label)
        tabDoneLabel = view.findViewById(R.id.tab_done_label)
        tabDoneCount = view.findViewById(R.id.tab_done_count)
        tabCollectionLabel = view.findViewById(R.id.tab_collection_label)
        tabUploadLabel = view.findViewById(R.id.tab_upload_label)
        // The label follows the same enableCollection flag that hides the collection tab itself.
        tabCollectionLabel.visibility =
                if (FeatureFlags.enableCollection) View.VISIBLE
                else View.GONE
        // Shows "0" until the task LiveData delivers its first SUCCESS.
        tabDoneCount.text = "0"
        // selectTab and the in-progress event are called directly for the starting page instead of
        // being left to the page listener.
        pager.setCurrentItem(0, false)
        selectTab(0)
        Analytics.Tracker.reportSimpleEvent("MyWorks_InprogressPage_show")

        val settingsButton = view.findViewById<AppCompatImageView>(R.id.iv_settings)
        settingsButton.setOnClickListener(SubmitClickListener(activity, 28))

        topView = view.findViewById(R.id.top_view)
        topSpace = view.findViewById(R.id.top_space)
        // Top view: with pin lock and either cloud backup or fast path it is GONE; with pin lock
        // alone it is INVISIBLE and keeps its space; otherwise it is VISIBLE.
        topSpace.visibility = View.GONE
        if (FeatureFlags2.isPinLock()) {
            if (FeatureFlags2.isCloudBackup() || FeatureFlags2.isFastPath()) {
                topView.visibility = View.GONE
            } else {
                topView.visibility = View.INVISIBLE
            }
        } else {
            topView.visibility = View.VISIBLE
        }

        // The whole account panel is bound and observed only when login is enabled.
        if (SyncManager.isLogInEnabled()) {
            accountImage = view.findViewById(R.id.iv_account_image)
            accountImage?.setOnClickListener { startActivity(Intent(activity, SettingsActivity::class.java)) }
            clickToSyncLabel = view.findViewById(R.id.tv_click_to_sync)
            notLoggedInLayout = view.findViewById(R.id.ll_not_log_in)
            val logInButton = view.findViewById<AppCompatTextView>(R.id.tv_log_in_button)
            logInButton?.setOnClickListener(TypedClickListener(5, this, activity))
            val nonLogInDescription = view.findViewById<AppCompatTextView>(R.id.tv_not_log_in_description)
            loggingInLayout = view.findViewById(R.id.ll_log_in_syncing)
            syncingAccountName = view.findViewById(R.id.tv_syncing_account_name)
            syncingDescription = view.findViewById(R.id.tv_syncing_description)
            // Starts the syncing text at 0; showSyncingState resets it to the same value.
            syncingDescription?.text = getString(R.string.log_in_syncing, 0)
            logInSyncedLayout = view.findViewById(R.id.cl_log_in_synced)
            syncedAccountName = view.findViewById(R.id.tv_synced_account_name)
            val syncedFinishedPictures = view.findViewById<AppCompatTextView>(R.id.tv_synced_finished_pictures)
            syncedFinishedPicturesValue = view.findViewById(R.id.tv_synced_finished_pictures_value)
            syncedBadgeCount = view.findViewById(R.id.tv_synced_badge_count)
            syncedBadgeCountValue = view.findViewById(R.id.tv_synced_badge_count_value)
            // The badge count is hidden when achievements are off or the app is free-tier-only.
            // The last-sync row below is hidden only on free-tier-only.
            if (!FeatureFlags.enableAchievement || FeatureFlags2.isFreeTierOnly()) {
                syncedBadgeCount?.visibility = View.GONE
                syncedBadgeCountValue?.visibility = View.GONE
            }
            syncedLastSyncTime = view.findViewById(R.id.tv_synced_last_sync_time)
            syncedLastSyncTimeValue = view.findViewById(R.id.tv_synced_last_sync_time_value)
            if (FeatureFlags2.isFreeTierOnly()) {
                syncedLastSyncTime?.visibility = View.GONE
                syncedLastSyncTimeValue?.visibility = View.GONE
            }
            loggingOutLayout = view.findViewById(R.id.ll_log_in_logging_out)
            loggingOutAccountName = view.findViewById(R.id.tv_logging_out_account_name)

            // Scoped to this fragment. Its observers use viewLifecycleOwner, so they are dropped
            // when the view is destroyed and added again on the next onViewCreated.
            syncViewModel = ViewModelProviders.of(this,
                    ViewModelFactory(activity.application,
                            1)).get(SyncViewModel::class.java)
            syncViewModel?.loginStatus?.observe(viewLifecycleOwner, SyncStateObserver(activity, this))
            syncViewModel?.syncStatus?.observe(viewLifecycleOwner, ScreenObserver(this, 6))
        }

        achievementBadgeList = view.findViewById(R.id.cl_achievement_badge_list)
        // Hidden on fast path or when achievements are off. The click listener below is still
        // attached either way.
        if (FeatureFlags2.isFastPath() || !FeatureFlags.enableAchievement) {
            achievementBadgeList?.visibility = View.GONE
        }
        achievementBadgeList?.setOnClickListener(DispatchingClickListener2(3, this, activity))

        achievementAdapter = AchievementBadgeAdapter(activity)
        achievementAdapter.onBadgeClickListener = AchievementClickListener(activity, this)
        achievementBadgeRecycler = view.findViewById(R.id.rv_achievement_badge)
        achievementBadgeRecycler?.adapter = achievementAdapter
        achievementBadgeRecycler?.apply {
            // A span count of 1 with horizontal orientation lays the badges out as one row that
            // scrolls sideways.
            layoutManager = GridLayoutManager(activity, 1).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }
        val achievementTitle = view.findViewById<AppCompatTextView>(R.id.tv_achievement_title)
        val achievementMore = view.findViewById<AppCompatImageView>(R.id.iv_achievement_more)
        achievementMore?.setOnClickListener(DispatchingClickListener2(3, this, activity))

        scrollToTopButton = view.findViewById(R.id.iv_scroll_to_top)
        scrollToTopButton.setOnClickListener { scrollToTop() }
        newBadgeIcon = view.findViewById(R.id.iv_new)
        newBadgeIcon?.setOnClickListener(DispatchingClickListener2(3, this, activity))

        // Uses the same fragment scope and factory arguments as the SyncViewModel above.
        model = ViewModelProviders.of(this, ViewModelFactory(activity.application,
                1)).get(LocalTaskViewModel::class.java)
        // The done tab counts the finished pictures painted here.
        model.tasks().observe(viewLifecycleOwner) { resource ->
            if (resource?.status == LoadStatus.SUCCESS) {
                // For example, a fullList of three tasks with two Done gives "2", and null data
                // gives "0". Statuses other than SUCCESS leave the previous count in place.
                tabDoneCount.text = (resource.data?.fullList?.count { it.executeStatus == ExecuteStatus.Done } ?: 0).toString()
            }
        }

        // The observer is tied to the view lifecycle, like the other subscriptions.
        AchievementManager.achievements.value.achievements.observe(viewLifecycleOwner, StateObserver(this, 12))

        arguments?.apply {
            // A caller can open a chosen page through this argument. A missing key reads as 0, the
            // in-progress page.
            pager.setCurrentItem(getInt("key_move_to_subpage_int"), false)
        }

        // Runs last, so paid-tier-only overrides the earlier visibility settings for the
        // collection and upload tabs.
        if (FeatureFlags2.isPaidTierOnly()) {
            tabCollection.visibility = View.GONE
            tabUpload.visibility = View.GONE
        }
    }

    /**
     * Sets isSelected on each tab and label so selectors in their drawables apply. tabDoneCount
     * gets no isSelected update here, so applyTabStyle styles it by the selected state it already
     * has.
     */
    fun selectTab(position: Int) {
        tabInProgress.isSelected = position == 0
        tabDone.isSelected = position == 1
        tabCollection.isSelected = position == 2
        tabUpload.isSelected = position == 3
        tabInProgressLabel.isSelected = position == 0
        tabDoneLabel.isSelected = position == 1
        tabCollectionLabel.isSelected = position == 2
        tabUploadLabel.isSelected = position == 3

        (tabInProgressLabel as? SelectableTabView)?.let { applyTabStyle(it) }
        (tabDoneLabel as? SelectableTabView)?.let { applyTabStyle(it) }
        (tabDoneCount as? SelectableTabView)?.let { applyTabStyle(it) }
        (tabCollectionLabel as? SelectableTabView)?.let { applyTabStyle(it) }
        (tabUploadLabel as? SelectableTabView)?.let { applyTabStyle(it) }

        // The typefaces are changed only when the nightlyBuild flag's value is true.
        if (FeatureFlags2.nightlyBuild.value as Boolean) {
            setTabTextStyle(tabInProgressLabel, position == 0)
            setTabTextStyle(tabDoneLabel, position == 1)
            setTabTextStyle(tabCollectionLabel, position == 2)
            setTabTextStyle(tabUploadLabel, position == 3)
        }
    }

    /**
     * A selected tab gets the Roboto medium font file when ads are enabled, and default bold
     * otherwise. An unselected tab takes its typeface from MineTabDefaultStyle. If the fragment
     * has no context, an unselected tab keeps its current typeface.
     */
    fun setTabTextStyle(tab: AppCompatTextView, isSelected: Boolean) {
        if (isSelected) {
            tab.typeface = if (FeatureFlags2.isAdsEnabled()) {
                FontHelper.getTypeface(tab.context, "Roboto-Medium.ttf")
            } else {
                Typeface.DEFAULT_BOLD
            }
        } else {
            context?.obtainStyledAttributes(R.style.MineTabDefaultStyle, com.norsalix.art.R.styleable.TextAppearance)?.apply {
                tab.typeface = Typeface.create(getString(10), getInt(2, 0))
                // The TypedArray must be recycled once it has been read.
                recycle()
            }
        }
    }

    /**
     * Returns early while the syncing layout is already visible. This avoids clearing the names
     * again and reporting the show event twice. Otherwise it clears both account names and shows
     * only the syncing layout.
     */
    fun showSyncingState() {
        if (loggingInLayout?.visibility == View.VISIBLE) {
            return
        }
        loadAccountImage()
        syncingAccountName?.text = ""
        syncedAccountName?.text = ""
        syncingDescription?.text = getString(R.string.log_in_syncing, 0)
        notLoggedInLayout?.visibility = View.INVISIBLE
        loggingInLayout?.visibility = View.VISIBLE
        logInSyncedLayout?.visibility = View.INVISIBLE
        loggingOutLayout?.visibility = View.INVISIBLE
        clickToSyncLabel?.visibility = View.GONE
        tabDoneCount.visibility = View.VISIBLE
        Analytics.Tracker.reportSimpleEvent("Login_MyWorkButton_onCreate")
    }

    /**
     * The sync time is written even when the synced layout is already showing. The account name
     * and layout switch happen only on the first call.
     */
    fun showSyncedAccount(updateTime: String) {
        val activity = this.activity ?: return
        syncedLastSyncTimeValue?.text = updateTime
        if (logInSyncedLayout?.visibility == View.VISIBLE) {
            return
        }
        loadAccountImage()
        val accountName = LoginHelper.getDisplayName(activity)
        syncedAccountName?.text = accountName
        notLoggedInLayout?.visibility = View.INVISIBLE
        loggingInLayout?.visibility = View.INVISIBLE
        logInSyncedLayout?.visibility = View.VISIBLE
        loggingOutLayout?.visibility = View.INVISIBLE
    }

    /**
     * Loads the signed-in user's photo as a circle. A null URL, including when no user is signed
     * in, falls back to img_account. Nothing loads while ActivityUtils reports the activity as not
     * valid.
     */
    fun loadAccountImage() {
        val activity = this.activity ?: return
        val image = accountImage
        if (image != null && ActivityUtils.isValid(activity)) {
            Glide.with(activity)
                    .load(FirebaseAuth.getInstance().currentUser?.photoUrl)
                    .circleCrop()
                    .fallback(R.drawable.img_account)
                    .into(image)
        }
    }

    fun updateScrollToTopButton(force: Boolean = true) {
        // The threshold in pixels: with the RTL flag on it is the pager height, otherwise 0. For
        // example, with a pager height of 1200 and a scroll offset of 800, the button stays hidden
        // with the flag on and shows with it off.
        val visiblePosition = if (FeatureFlags2.isRtlLayoutOn()) pager.height else 0
        val show = when (val page = pagerAdapter.getItem(pager.currentItem)) {
            is LocalTaskListFragment -> {
                val list: RecyclerView? = page.rvPaintingTaskList
                if (list != null && list.visibility == View.VISIBLE) {
                    page.rvPaintingTaskList.computeVerticalScrollOffset() > visiblePosition
                } else {
                    false
                }
            }

            is PaintingTaskListFragment -> {
                page.taskListView?.let {
                    if (it.visibility == View.VISIBLE) {
                        it.computeVerticalScrollOffset() > visiblePosition
                    } else {
                        false
                    }
                }
            }

            else -> {
                false
            }
        } ?: false

        if (show) {
            newBadgeIcon?.visibility = View.GONE
            scrollToTopButton.visibility = View.VISIBLE
            if (!force && scrollToTopButton.visibility == View.VISIBLE) {
                return
            }
            // Maps the current page to a name for the analytics bundle: 0 gives "in progress", 1
            // gives "achieve", 2 gives "collect", and anything else gives "".
            val countItem = when (pager.currentItem) {
                0 -> "in progress"
                1 -> "achieve"
                2 -> "collect"
                else -> ""
            }
            Analytics.Tracker.reportEvent(BundleHelper.create("page", countItem),
                    "ScrollToTop_Button_show")
        } else {
            // When there is nothing to scroll back to, the new-badge icon takes the button's
            // place.
            newBadgeIcon?.visibility = View.VISIBLE
            scrollToTopButton.visibility = View.GONE
        }
    }

    override fun scrollToTop() {
        // The isInitialized checks make a call that comes before onViewCreated a no-op.
        if (::pagerAdapter.isInitialized && ::scrollToTopButton.isInitialized) {
            val page = pagerAdapter.getItem(pager.currentItem)
            if (page is LocalTaskListFragment) {
                val list: RecyclerView? = page.rvPaintingTaskList
                list?.scrollToPosition(0)
            }
            if (page is PaintingTaskListFragment) {
                page.taskListView?.scrollToPosition(0)
            }
            // Hidden right away rather than waiting for the next updateScrollToTopButton call.
            scrollToTopButton.visibility = View.GONE
        }
    }

    /**
     * Handles the device check after a sign-in result. A first login uploads all local data. A
     * login on the same device or on another one syncs, passing which case it is. An error logs,
     * shows a toast and stores FAILED.
     */
    class SyncResultCallback(
            private val activity: FragmentActivity,
            private val fragment: MyWorksFragment
    ) : SyncManager.CloudSyncCallback {

        override fun onError(e: Throwable) {
            AppLog.error(TAG, "check device info failed: ${e.message}")
            ToastHelper.makeText(activity, activity.getString(R.string.log_in_failed), 1).show()
            SyncManager.setLastSyncState(activity, "FAILED")
        }

        override fun onFirstLogIn() {
            refreshSyncState(fragment)
        }

        override fun onLogInOnSameDevice() {
            startSync(fragment, true)
        }

        override fun onLogInOnAnotherDevice() {
            startSync(fragment, false)
        }
    }

    /**
     * Both outcomes clear isLoggingIn. On success it stores SYNCING and starts the device check.
     */
    class LoginResultListener(
            private val activity: FragmentActivity,
            private val fragment: MyWorksFragment
    ) : LoginHelper.LoginListener {

        override fun onLoginFailed() {
            ToastHelper.makeText(activity, activity.getString(R.string.log_in_failed), 1).show()

            fragment.isLoggingIn = false
        }

        override fun onLoginSuccess() {
            fragment.isLoggingIn = false
            SyncManager.setLastSyncState(activity, "SYNCING")
            SyncManager.checkDeviceInfo(activity, SyncResultCallback(activity, fragment))
        }

        /**
         * Inside LoginResultListener the name SyncResultCallback resolves to this nested class, so
         * onLoginSuccess uses it rather than the outer one. Its handling is the same.
         */
        class SyncResultCallback(
                private val activity: FragmentActivity,
                private val fragment: MyWorksFragment
        ) : SyncManager.CloudSyncCallback {

            override fun onError(e: Throwable) {
                AppLog.error(TAG, "check device info failed: ${e.message}")
                ToastHelper.makeText(activity, activity.getString(R.string.log_in_failed), 1).show()
                SyncManager.setLastSyncState(activity, "FAILED")
            }

            override fun onFirstLogIn() {
                refreshSyncState(fragment)
            }

            override fun onLogInOnSameDevice() {
                startSync(fragment, true)
            }

            override fun onLogInOnAnotherDevice() {
                startSync(fragment, false)
            }
        }
    }

    /**
     * Stores the sync state as NONE once logout completes.
     */
    class LogoutCallback(
            private val activity: FragmentActivity
    ) : LoginHelper.Callback {

        override fun onComplete() {
            SyncManager.setLastSyncState(activity, "NONE")
        }
    }

    class AchievementClickListener(
            private val activity: FragmentActivity,
            private val fragment: MyWorksFragment
    ) : AchievementBadgeAdapter.OnBadgeClickListener {

        /**
         * The clicked achievement is not passed on. The type extra is an explicit null, cast so
         * that putExtra resolves to its Serializable overload.
         */
        override fun onBadgeClick(achievement: Achievement) {
            val intent = Intent(activity, AchievementActivity::class.java)
            intent.putExtra("key_achievement_type", null as Serializable?)
            fragment.startActivity(intent)
            Analytics.Tracker.reportSimpleEvent("MyWorks_Honor_onClick")
        }
    }

    companion object {
        /**
         * JvmField exposes TAG as a static field to Java callers.
         */
        @JvmField
        val TAG: String = MyWorksFragment::class.java.simpleName

        /**
         * Returns without doing anything if the fragment is no longer attached to an activity; the
         * same applies to startSync.
         */
        fun refreshSyncState(fragment: MyWorksFragment) {
            val activity = fragment.activity ?: return
            SyncManager.uploadAllDataToOnline(activity, LoginSyncCallback(activity, fragment))
        }

        fun startSync(fragment: MyWorksFragment, isSameDevice: Boolean) {
            val activity = fragment.activity ?: return
            SyncManager.syncAllData(activity, LoginSyncCallback(activity, fragment), isSameDevice)
        }

        /**
         * Maps the view's selected state onto its own select or deselect call.
         */
        fun applyTabStyle(labelView: SelectableTabView) {
            if (labelView.isSelected()) {
                labelView.select()
            } else {
                labelView.deselect()
            }
        }
    }
}
