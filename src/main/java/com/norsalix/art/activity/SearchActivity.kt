/*
 * Runs the search screen. A keyword that is typed, passed in through the intent or tapped in the
 * history goes to SearchViewModel, and the results fill a grid that also lists recent keywords.
 * search throttles and records keywords, then shows the loading view. showEmpty and finishLoading
 * end that loading view, waiting for loadingManager before hiding it. A tap on a result goes to
 * one of three places depending on the picture's state: its detail dialog, the watch-ad unlock
 * dialog answered by PromotionDialogCallback, or enterTask. enterTask may first show the
 * unlock_new ad before launchTask opens the painting screen. Recent keywords are read from and
 * written back to the misc_prefs preferences as a single tab-joined string.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AdLoader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdType
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppUtils3
import com.ixvonix.lib.AppViewModelFactory
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.MiscUtils
import com.ixvonix.lib.NewCardCountdown
import com.ixvonix.lib.SearchRunnable
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.PaintingTaskHost
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PrefsCompat
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.Resource
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.ResultHolder
import com.ixvonix.lib.RewardCountdown
import com.ixvonix.lib.RewardedAdCallbacks
import com.ixvonix.lib.SearchAdapter
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.SearchViewModel
import com.ixvonix.lib.SpecialAdCallback
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskCallback
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.PaintingApplication
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SearchResult
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

class SearchActivity : BaseActivity() {

    private lateinit var ivSearchIcon: AppCompatImageView
    lateinit var etSearchView: AppCompatEditText
    lateinit var mRvSearch: RecyclerView
    private lateinit var mBackBtn: ImageButton
    private lateinit var mError: ConstraintLayout
    private lateinit var loadingView: ConstraintLayout
    private lateinit var mRetry: FrameLayout

    /**
     * Passed with the list and longClickContainer to PaintingTaskHost.toggleOverlay whenever a
     * card's highlight is turned on or off.
     */
    private var notHighlightArea: View? = null
    private lateinit var longClickContainer: ViewGroup

    @JvmField
    var searchAdapter: SearchAdapter? = null

    /**
     * Newest keyword first, cut back to nine entries by search; it is handed to SearchAdapter's
     * constructor and saved tab-joined in onStop.
     */
    private val recentSearches = ArrayList<String>()
    /**
     * Keyword from the intent's KEY_SEARCH extra. When it is empty, the screen opens on the
     * history and loads the keyword list instead of searching.
     */
    private var initialKeyword = ""
    @JvmField
    var lastKeyword = ""

    private lateinit var model: SearchViewModel

    /**
     * How long the ad countdowns wait for an ad to load; they tick every tenth of it, so 7000 / 10
     * = 700 ms.
     */
    private val adTimeoutMillis: Long = 7_000

    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: TicketViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel

    /**
     * Ids that launchTask refuses to open; this class only reads the set and never adds to it.
     */
    @JvmField
    val processingTaskIds = LinkedHashSet<String>()
    private lateinit var mBillingViewModel: BillingViewModel

    /**
     * The picture that onActivityResult opens when request code 102 returns OK. It is set by
     * showUnlockNewAd and by PromotionDialogCallback.
     */
    var pendingTaskId: String? = null
    private var pendingSource: String? = null
    private var pendingPosition: Int = 0
    private var unlockedTask: PaintingTaskBrief? = null

    /**
     * Unlocked pictures from UnlockTaskViewModel. A priced picture whose id appears here opens
     * without the unlock dialog.
     */
    private var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()

    /**
     * Loading animation. While its canHideLoading is false, finishLoading hands the hiding to its
     * hideLoadingListener.
     */
    private val loadingManager = LoadingAnimationItem()


    class KeyboardHelper {
        companion object {
            /**
             * Hides the soft keyboard for the field's window; if the input method service is
             * missing, the safe cast makes this do nothing.
             */
            fun hideKeyboard(context: Context, editText: AppCompatEditText) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }
    }

    /**
     * Set by onResume and cleared by onPause, so the rewarded-ad countdown shows an ad only while
     * the screen is in front.
     */
    private var resumed:Boolean = false 
    /** Waits for the unlock ad to load; cancelled with the screen. */
    private var unlockAdTimer: CountDownTimer? = null

    /**
     * Time of the last search call that passed the throttle; search drops any call made within
     * minTimeBetweenSearches (1000 ms) of it.
     */
    private var lastSearchTime: Long = 0
    private val minTimeBetweenSearches: Long = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        // Both extras are optional: a missing keyword becomes empty, and search stays enabled by
        // default.
        initialKeyword = intent.getStringExtra(KEY_SEARCH) ?: ""
        enableSearch = intent.getBooleanExtra(KEY_ENABLE_SEARCH, true)

        loadingManager.prepare(this)
        mRetry = findViewById(R.id.fl_try_again)
        mError = findViewById(R.id.cl_error)
        loadingView = findViewById(R.id.loading)
        mBackBtn = findViewById(R.id.btn_back)
        mRvSearch = findViewById(R.id.rv_search)
        etSearchView = findViewById(R.id.et_search)
        ivSearchIcon = findViewById(R.id.iv_search)
        notHighlightArea = findViewById(R.id.not_highlight_area)
        longClickContainer = findViewById(R.id.long_click_container)
        mBackBtn.setOnClickListener(RewardClickListener(this, 18))

        etSearchView.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or blank text shows the plain search icon; any other text shows the clear
                // icon.
                if (s?.toString()?.isBlank() != false) {
                    ivSearchIcon.setImageResource(R.drawable.ic_search_colored)
                } else {
                    ivSearchIcon.setImageResource(R.drawable.ic_search_clear)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })


        // Only the keyboard's search action runs a search. Other actions return false, so the
        // system handles them as usual.
        etSearchView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //hide the keyboard
                KeyboardHelper.hideKeyboard(this, etSearchView)
                search(v?.text.toString())
                Analytics.Tracker.reportSimpleEvent("Search_Action_onClick")
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        ivSearchIcon.setOnClickListener(ClickListener(this, 21))

        mRvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Dragging hides the keyboard and moves focus to the list, so the field does
                    // not reopen it while scrolling.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        KeyboardHelper.hideKeyboard(this@SearchActivity, etSearchView)
                        etSearchView.clearFocus()
                        resetFocus()
                    }
                    // Previews are moved only once scrolling has stopped, not on every scrolled
                    // pixel.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        updateVideoPreview()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        mRetry.setOnClickListener(ClickDispatcher2(this, 16))
        val sharedPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)

        // History is stored as one tab-separated string. The empty check matters because splitting
        // an empty string would add one empty keyword.
        val prefSearchRecent = sharedPrefs.getString("prefSearchRecent", "")
        if (!prefSearchRecent.isNullOrEmpty()) {
            recentSearches.addAll(prefSearchRecent.split("\t"))
        }

        // Tablets get four columns and other devices two; the spacing decoration must be given the
        // same count as the layout manager.
        val numOfCol = if (AppUtils3.isTablet(this)) 4 else 2
        searchAdapter = SearchAdapter(this, recentSearches, searchListClickListener)
        mRvSearch.layoutManager = GridLayoutManager(this, numOfCol)
        val hMarginDecorationSize = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
        mRvSearch.addItemDecoration(GridSpacingDecoration(numOfCol, 0, hMarginDecorationSize))
        mRvSearch.adapter = searchAdapter

        model = ViewModelProvider(this, AppViewModelFactory(application, 2)).get(SearchViewModel::class.java)
        model.searchResult.observe(this, StateObserver(this, 5))

        // With a starting keyword, the field is filled and searched at once, and the field and
        // icon are hidden when the intent disables search. In that case keywords stays empty.
        // Otherwise the keyword list is loaded in the background for later searches.
        if (initialKeyword != "") {
            etSearchView.visibility = if (enableSearch.not()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            ivSearchIcon.visibility = if (enableSearch) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            etSearchView.setText(initialKeyword)
            //hide the keyboard
            KeyboardHelper.hideKeyboard(this, etSearchView)
            search(initialKeyword)

        } else {
            // loads the stored keywords in the background and delivers them on the main thread
            Single.create<List<String>>(MiscUtils()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ keywords = it }, { AppLog.error("SearchActivity", "keywords", it) })
        }

        diamondViewModel = ViewModelProvider(this@SearchActivity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(this, AdTicketViewModelFactory(this.application, 0)).get(TicketViewModel::class.java)
        unlockTaskViewModel = ViewModelProvider(this@SearchActivity).get(UnlockTaskViewModel::class.java)
        // Each change of unlocked pictures is copied both here and into the adapter, then the
        // whole grid is redrawn so that the cards reflect it.
        unlockTaskViewModel.unlockTasks.observe(this) {
            unlockTaskInfos = it
            searchAdapter?.unlockTaskInfos = it
            searchAdapter?.notifyDataSetChanged()
        }

        mBillingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // A purchase this screen's dialogs ask for starts Play's flow here.
        mBillingViewModel.purchaseState.observe(this) { request ->
            if (!request.skuId.isNullOrEmpty() && !request.type.isNullOrEmpty()) {
                mBillingViewModel.launchBillingFlow(this, request.skuId, request.type)
            }
        }
        // A subscription unlocks the pictures the list shows locked.
        mBillingViewModel.subscribedLiveData.observe(this) { searchAdapter?.notifyDataSetChanged() }

        val processingTaskSetViewModel =
          ViewModelProvider(this).get(ProcessingTaskSetViewModel::class.java)

        processingTaskSetViewModel.processingTasks.observe(this, ChangeDispatcher(this, 7))

        // The "continue" interstitial is loaded only when remote config enables the enter ad, the
        // same check that enterTask uses.
        if (FirebaseRemoteConfigManager.getInstance(this).isEnterAdEnabled()) {
            AdController4.loadInterstitialAd(this, "continue")
        }
        Analytics.Tracker.reportSimpleEvent("Search_MainPage_onCreate")
    }

    /**
     * Set by a property initializer, so it exists before onCreate hands it to SearchAdapter.
     */
    private val searchListClickListener: SearchAdapter.SearchListener = object : SearchAdapter.SearchListener {
        override fun highlightItem(isVisible: Boolean, v: View?, touchArea: View?) {
            PaintingTaskHost.toggleOverlay(isVisible, v, touchArea, mRvSearch, notHighlightArea, longClickContainer)
        }

        override fun taskUpdated(item: PaintingTaskBrief) {
            PaintingTaskRepository.refreshAll()
        }

        override fun taskLongClick(imagePixels: IntArray, item: PaintingTaskBrief, bgForShare: Bitmap?, shouldRecycle: Boolean) {
            // A null share background ends the call through the return inside the argument list,
            // and no preview is shown. LongClickDestroyObserver lets the host clear the highlight
            // on ON_DESTROY.
            supportFragmentManager?.let { fm ->
                PaintingTaskHost.show(imagePixels, item, 0, false,
                    bgForShare ?: return, shouldRecycle,
                    cardActionListener, LongClickDestroyObserver(this), fm, false)
            }
        }

        override fun taskClick(item: PaintingTaskBrief, from: String) {
            Analytics.Tracker.reportEvent(
                BundleHelper.create("type", from).apply { putString("cardName", item.id) },
                "Search_Image_onClick")
            val taskData = PaintingTaskHelper.observeTaskInfo(item.id)
            // One emission routes one click: a finished work opens its detail, a priced work not yet
            // unlocked asks for the unlock, any other opens.
            taskData.observe(this@SearchActivity, Observer<Any?> {
                // Removing the observers on the first emission handles the click exactly once. The
                // emitted value is not read; routing uses the brief's own status and price.
                taskData.removeObservers(this@SearchActivity)
                when {
                    item.executeStatus == ExecuteStatus.Done ->
                        TaskDetailDialog.newInstance(item.id).show(supportFragmentManager, "task_detail_dialog")
                    // For example, diamondPrice 30 with no matching UnlockTaskInfo shows the
                    // unlock dialog, while price 0 or an unlocked id goes on to enterTask with
                    // position 0.
                    item.diamondPrice > 0 && unlockTaskInfos.none { info -> info.taskId == item.id } -> showUnlockDialog(item)
                    else -> enterTask(item, from, 0)
                }
            })
        }

        override fun onNoResult() {
        }

        override fun keywordClick(keyword: String) {
            etSearchView.setText(keyword)
            search(keyword)
            KeyboardHelper.hideKeyboard(this@SearchActivity, etSearchView)
        }

        // Clears the stored preference, the in-memory list and the adapter's copy, then resets the
        // adapter to show no results.
        override fun clearRecentClick() {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().remove("prefSearchRecent").apply()
            recentSearches.clear()
            searchAdapter?.let {
                it.historyKeywords.clear()
                it.setData(null, null, null)
                it.notifyDataSetChanged()
            }
        }

        // Each dialog gets a new PromotionDialogCallback bound to this brief and to the activity's
        // fragment manager.
        fun showUnlockDialog(brief: PaintingTaskBrief) {
            val fm: FragmentManager = supportFragmentManager
            val promotionStoreDialog = WatchAdDialog.newInstance("unlock_pics").apply {
                this.listener = PromotionDialogCallback(this@SearchActivity, brief, fm)
            }
            promotionStoreDialog.show(fm, "watch_ad_to_unlock")
        }
    }


    /**
     * Uses the same rule as PromotionDialogCallback for non-special ads: with AdLoader's "unlock"
     * flag on, it checks AdController4's rewarded ad, otherwise AdLoader's unlock slots.
     */
    fun isUnlockAdReady(): Boolean {
        return if (AdLoader.isEnabled("unlock")) {
            AdController4.isRewardedReady("unlock")
        } else {
            AdLoader.hasLoadedAd(this, PaintingTaskListFragment.unlockAdLocations)
        }
    }

    // Moves the video previews to the first and last fully visible items that have one
    fun updateVideoPreview() {
        val firstPosition = (mRvSearch.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastPosition = (mRvSearch.layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
        // Returns without changes when no item is fully visible (position -1), when the adapter is
        // not a SearchAdapter, or on low-end devices.
        if (firstPosition == -1 || lastPosition == -1) return
        val adapter = mRvSearch.adapter as? SearchAdapter
        if (adapter == null || PaintingApplication.isLowEndDevice) return

        val visibleItems = ArrayList<Pair<Int, PaintingTaskBrief>>()
        for (position in firstPosition..lastPosition) {
            val brief = adapter.getBriefAt(position)
            if (brief != null) {
                visibleItems.add(Pair(position, brief))
            }
        }
        // Candidates are the visible briefs that have a video preview but no preview path from the
        // adapter; firstOrNull and lastOrNull pick the topmost and bottommost of them.
        val firstCandidate = visibleItems.firstOrNull {
            it.second.hasVideoPreview() && adapter.getPreviewPath(it.second) == null
        }
        var lastCandidate = visibleItems.lastOrNull {
            it.second.hasVideoPreview() && adapter.getPreviewPath(it.second) == null
        }
        // A single candidate is found by both searches; it is kept only as the first, so one card
        // never takes both preview slots.
        if (firstCandidate == lastCandidate) {
            lastCandidate = null
        }
        val firstCandidatePosition = firstCandidate?.first
        val lastCandidatePosition = lastCandidate?.first

        // Old previews whose position is not a new candidate are refreshed, and new candidates not
        // already holding a slot are refreshed too. For example, with old slots at 2 and 5 and new
        // candidates at 5 and 7, position 2 is refreshed, 5 is left alone and 7 is refreshed.
        if (adapter.firstPreview.first != firstCandidatePosition && adapter.firstPreview.first != lastCandidatePosition) {
            val previous = adapter.firstPreview
            adapter.refreshPreview(previous.second, previous.first)
        }
        if (adapter.lastPreview.first != firstCandidatePosition && adapter.lastPreview.first != lastCandidatePosition) {
            val previous = adapter.lastPreview
            adapter.refreshPreview(previous.second, previous.first)
        }
        if (adapter.firstPreview.first != firstCandidatePosition && adapter.lastPreview.first != firstCandidatePosition) {
            adapter.refreshPreview(firstCandidate?.second, firstCandidatePosition)
        }
        if (adapter.firstPreview.first != lastCandidatePosition && adapter.lastPreview.first != lastCandidatePosition) {
            adapter.refreshPreview(lastCandidate?.second, lastCandidatePosition)
        }
        // The slots are stored only after all four checks, so each comparison above sees the
        // previous positions.
        adapter.firstPreview = Pair(firstCandidatePosition, firstCandidate?.second)
        adapter.lastPreview = Pair(lastCandidatePosition, lastCandidate?.second)
    }

    /**
     * When the enter ad is enabled and not yet marked for this picture, an already loaded
     * unlock_new ad is shown and recorded once it shows. Otherwise the ad is requested and
     * NewCardCountdown waits while the loading view is up. Without the enter ad, the picture opens
     * straight away.
     */
    fun enterTask(brief: PaintingTaskBrief, from: String?, position: Int) {
        if (FirebaseRemoteConfigManager.getInstance(this).isEnterAdEnabled() && !hasShownEnterAd(brief.id, false)) {
            val adSlots = AdType.listOf("unlock_new")
            if (AdLoader.hasLoadedAd(this, adSlots)) {
                if (showUnlockNewAd(position, brief.id, from)) {
                    AdHintTracker.track("ad_new_card")
                    markEnterAdShown(brief, false)
                }
            } else {
                AdLoader.loadAd(this, "unlock_new", adSlots, false)
                // 7000 / 10 gives a 700 ms tick for NewCardCountdown.
                val interval = adTimeoutMillis / 10
                NewCardCountdown(this, this, brief, from, position, interval).start()
                showLoading()
            }
        } else {
            launchTask(position, brief.id, from)
        }
    }

    /**
     * With search enabled and a keyword showing, back clears the keyword and returns the grid to
     * the history view instead of leaving. A blank keyword or disabled search leaves as usual.
     */
    override fun onBackPressed() {
        KeyboardHelper.hideKeyboard(this, etSearchView)
        if (enableSearch) {
            val adapter = searchAdapter
            if (adapter != null && !adapter.searchKeyword.isBlank()) {
                etSearchView.setText("", TextView.BufferType.NORMAL)
                searchAdapter?.let {
                    it.historyKeywords.clear()
                    it.historyKeywords.addAll(recentSearches)
                    it.setData(null, null, null)
                    it.notifyDataSetChanged()
                }
                mRvSearch.scrollToPosition(0)
                // Sent straight to the view model, so neither the throttle nor the blank check in
                // search applies to this empty query.
                SearchViewModel.search("", keywords)
                return
            }
        }

        super.onBackPressed()
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Every touch is reported to DetectTouchUtils before normal dispatch; the result of the
        // normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Filled by the background load in onCreate only when there is no starting keyword. It is
     * passed with every query to SearchViewModel.search and stays empty until that load delivers.
     */
    @Suppress("SpellCheckingInspection")
    private var keywords: List<String> = emptyList()

    /**
     * lastSearchTime is updated before the blank check, so even a blank call starts a new
     * one-second window.
     */
    fun search(keyword: String?) {
        val currentTime = System.currentTimeMillis()
        // For example, a call 400 ms after the last accepted one returns here and changes nothing.
        if (currentTime - lastSearchTime < minTimeBetweenSearches) {
            return
        }
        lastSearchTime = currentTime

        val kw = keyword?.trim()
        if (kw.isNullOrEmpty()) return

        etSearchView.clearFocus()

        resetFocus()

        showLoading()
        lastKeyword = kw

        // A repeated keyword moves to the front rather than appearing twice. When a new one makes
        // ten entries, index 9, the oldest, is dropped.
        recentSearches.remove(kw)
        recentSearches.add(0, kw)
        if (recentSearches.size > 9) {
            recentSearches.removeAt(9)
        }

        mRvSearch.scrollToPosition(0)

        SearchViewModel.search(kw, keywords)
    }

    /**
     * Read from the KEY_ENABLE_SEARCH extra in onCreate. When false, back leaves at once, and for
     * a starting keyword the field and icon are hidden.
     */
    private var enableSearch: Boolean = true

    /** Gives the focus to the list, so the search field does not take it back and reopen the keyboard. */
    private fun resetFocus() {
        mRvSearch.requestFocus()
    }

    override fun onStop() {
        super.onStop()

        // Joins the history with tabs, so [cat, dog] becomes "cat\tdog", matching the split in
        // onCreate. An empty list writes nothing, so history removed by clearRecentClick stays
        // removed.
        var compiledKeywords = ""
        for (keyword in recentSearches) {
            if (compiledKeywords.isNotEmpty()) {
                compiledKeywords += '\t'
            }
            compiledKeywords += keyword
        }
        if (compiledKeywords.isNotEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsCompat.putString("misc_prefs", "prefSearchRecent", compiledKeywords)
            } else {
                (applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)).edit()
                    .putString("prefSearchRecent", compiledKeywords).apply()
            }
        }
    }

    /**
     * Shows only the loading view. hideLoading, usually reached through finishLoading, brings back
     * either the list or the error view.
     */
    fun showLoading() {
        loadingManager.start(this)
        loadingView.visibility = View.VISIBLE
        mRvSearch.visibility = View.GONE
        mError.visibility = View.GONE
    }

    /**
     * isError chooses between the error view, which is also reported to analytics, and the list.
     */
    fun hideLoading(isError: Boolean) {
        loadingManager.onLoadingHidden()
        loadingView.visibility = View.GONE
        if (isError) {
            mRvSearch.visibility = View.GONE
            mError.visibility = View.VISIBLE
            Analytics.Tracker.reportSimpleEvent("ErrorMessage_NetworkError_onCreate")
        } else {
            mRvSearch.visibility = View.VISIBLE
            mError.visibility = View.GONE
        }
    }

    /** Nothing found: with a keyword the list shows its no-result title, without one the error view. */
    fun showEmpty(hasKeyword: Boolean) {
        finishLoading(!hasKeyword)
    }

    /**
     * If the animation cannot end yet, hiding is passed to hideLoadingListener; each deferred call
     * assigns a new listener carrying its own forError value.
     */
    fun finishLoading(forError: Boolean) {
        if (loadingManager.canHideLoading) {
            hideLoading(forError)
        } else {
            loadingManager.hideLoadingListener = { hideLoading(forError) }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }


    private fun removeTask(taskId: String) {
        PaintingTaskRepository.deleteTask(taskId, true, false, null)
    }

    /**
     * Looks up the shown-ids set only when AppConfig.enterAdUnlock or isUnlocked is true.
     * Otherwise it returns false, so enterTask treats the enter ad as not yet shown.
     */
    private fun hasShownEnterAd(taskId: String, isUnlocked: Boolean): Boolean {
        if (AppConfig.enterAdUnlock || isUnlocked) {
            val misc = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val shownIds = HashSet(MiscUtils.getStringSetPref(misc, "prefTaskIdSetShownEnterAd"))
            return shownIds.contains(taskId)
        } else {
            return false
        }
    }

    /**
     * Returns early only when enterAdUnlock and isUnlocked are both false and remote config
     * disables the enter ad. Otherwise it adds the id, syncs preferences, and with enterAdUnlock
     * also records the unlock from "ad". For example, enterAdUnlock false with isUnlocked true
     * records the id without unlocking.
     */
    fun markEnterAdShown(item: PaintingTaskBrief, isUnlocked: Boolean) {
        val unlockByAd = AppConfig.enterAdUnlock
        if (!unlockByAd && !isUnlocked) {
            if (!FirebaseRemoteConfigManager.getInstance(this).isEnterAdEnabled()) {
                return
            }
        }
        val taskIdSet = PrefsUtil.getStringSet(this@SearchActivity, "prefTaskIdSetShownEnterAd")
        taskIdSet.add(item.id)
        PrefsUtil.putStringSet(this@SearchActivity, "prefTaskIdSetShownEnterAd", taskIdSet)
        SyncManager.sync(this, "type_shared_preference")
        if (unlockByAd) {
            unlockTask(item, "ad")
        }
    }

    /**
     * Listener for the long-press preview. Only collect and picture taps are handled, both
     * forwarded to searchListClickListener. It is initialized after that listener, which reads it
     * only inside taskLongClick, so it is set by then.
     */
    private val cardActionListener: PaintingTaskListAdapter.ItemActionListener = object : PaintingTaskListAdapter.ItemActionListener {
        override fun onExploreMoreClick() {
        }

        override fun onGiftClick() {
        }

        override fun onHalloweenUnlockClick() {
        }

        override fun onCategoryMoreClick() {
        }

        override fun onLoadMore() {
        }

        override fun onTouchPosition(x: Float, y: Float) {
        }

        override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {
        }

        override fun onTaskCollect(item: PaintingTaskBrief, collected: Boolean) {
            searchListClickListener.taskUpdated(item)
        }

        override fun onTransferClick(position: Int, item: PaintingTaskBrief) {
        }

        // The long-press preview's picture tap
        override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
            // Passes an empty source, so the click event is reported with an empty type and the
            // task is entered with an empty source.
            searchListClickListener.taskClick(task, "")
        }

        override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {
        }
    }

    /**
     * UnlockTaskCallback runs on the io scheduler and its completion arrives on the main thread.
     * On completion the picture is stored and an unlock sync is requested; onError does nothing
     * here.
     */
    private fun unlockTask(task: PaintingTaskBrief, from: String) {
        CompletableObserveOn(CompletableCreate(UnlockTaskCallback(this@SearchActivity, task, from)).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
            .subscribe(object: CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    unlockedTask = task
                    SyncManager.sync(this@SearchActivity, "type_unlock_task")
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * Shows AdController4's rewarded unlock ad now if it is ready. Otherwise it requests the ad
     * and polls every 700 ms for up to 7 s while loading shows. The picture opens only in onClosed
     * after onRewarded has set the flag, so closing early opens nothing.
     */
    fun watchRewardVideo(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false
        val adCalback = object : RewardedAdCallbacks.RewardedAdCallback() {
            override fun onClosed() {
                finishLoading(false)
                if (rewarded) {
                    AdHintTracker.track("ad_special_card")
                    startTask(task.id)
                }
            }

            override fun onRewarded(resultCode: Int, message: String?) {
                rewarded = true
                markEnterAdShown(task, false)
                AdHintTracker.track("ad_special_card")
            }
        }
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.setAdCallback(adCalback, "unlock")
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            AdController4.loadRewardedAd(activity, "unlock")
            AdController4.setAdCallback(adCalback, "unlock")
            val searchActivity = activity as SearchActivity
            // Cancelling the earlier timer keeps a single countdown running, and onDestroy cancels
            // whichever one is current.
            unlockAdTimer?.cancel()
            unlockAdTimer = object : CountDownTimer(adTimeoutMillis, adTimeoutMillis / 10) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks act only while the screen is resumed. The first ready tick shows the
                    // ad, ends loading and cancels, so onFinish does not run.
                    if (resumed && AdController4.isRewardedReady("unlock")) {
                        cancel()
                    }
                    if (resumed && AdController4.isRewardedReady("unlock")) {
                        AdController4.showRewardedAd("unlock")
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        finishLoading(false)
                        cancel()
                    }
                }

                // At the end, a paused screen does nothing more. Otherwise loading ends and the ad
                // shows if it became ready; if not, a failure toast appears and an error event is
                // reported.
                override fun onFinish() {
                    if (!resumed) return
                    finishLoading(false)
                    if (AdController4.isRewardedReady("unlock")) {
                        AdController4.showRewardedAd("unlock")
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastHelper.makeText(searchActivity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()

                        val params = BundleHelper.create("type", "Ad is not ready")
                        Analytics.Tracker.reportEvent(params, "ErrorMessage_onCreate")
                    }
                    cancel()
                }

            }.start()

            showLoading()
        }
    }

    /**
     * Takes the AdLoader path. A loaded unlock ad shows at once with SpecialAdCallback. Otherwise
     * it is requested and RewardCountdown waits 7 s in 700 ms steps, replacing any earlier timer.
     */
    fun watchUnlockAd(activity: SearchActivity, taskBriefId: String) {
        val rewarded = Ref.BooleanRef()
        val adCallback = SpecialAdCallback(this, activity, rewarded, taskBriefId)
        val adSlots = PaintingTaskListFragment.unlockAdLocations
        if (AdLoader.hasLoadedAd(activity, adSlots)) {
            AdLoader.showAd(activity, adSlots, adCallback)
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            AdLoader.loadAd(activity, "unlock", adSlots, false)
            unlockAdTimer?.cancel()
            unlockAdTimer = RewardCountdown(this, activity, adCallback, adTimeoutMillis, adTimeoutMillis / 10).start()

            showLoading()
        }
    }

    /**
     * Stores the id, source and position, which onActivityResult reads for request code 102, and
     * gives the same values to SearchRunnable. It returns whatever AdLoader.showAd returns.
     */
    fun showUnlockNewAd(position: Int, taskId: String, source: String?): Boolean {
        pendingTaskId = taskId
        pendingSource = source
        pendingPosition = position
        return AdLoader.showAd(this, AdType.listOf("unlock_new"), SearchRunnable(this, taskId, source, position))
    }

    /**
     * Opens with position 0 and no source; launchTask turns the null source into "" when it
     * upserts the task.
     */
    fun startTask(taskBriefId: String) {
        launchTask(0, taskBriefId, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 102 with a pending id opens a picture. The id is
        // cleared first, so a repeated result opens nothing; the source and position are left as
        // they were.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            val taskId = pendingTaskId ?: return
            pendingTaskId = null
            val src = pendingSource
            launchTask(pendingPosition, taskId, src)
        }
    }

    /**
     * Skips ids already processing. Otherwise it upserts the task with its source and position,
     * using "" and 0 when the source is null, then opens PaintingTaskActivity with source
     * "search". Reader mode throws instead of opening.
     */
    fun launchTask(position: Int, taskId: String, from: String?) {
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", "SearchActivity")
            return
        }
        if (from != null) {
            PaintingTaskRepository.upsertTask(taskId, from, false, position, false)
        } else {
            PaintingTaskRepository.upsertTask(taskId, "", false, 0, false)
        }

        if (FeatureFlags2.isReaderMode()) {
            throw RuntimeException("Should not be here")
        }
        startActivityTracked(this, PaintingTaskActivity.createIntent(this, taskId, "search"))
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val CLASS_INIT = 0
        /**
         * Intent extra names read in onCreate; only KEY_SEARCH is visible outside this class.
         */
        private const val KEY_ENABLE_SEARCH = "enable_search"
        const val KEY_SEARCH = "keyword"

        // Starts the activity after reporting the intent to the ad safety SDK
        @JvmStatic
        fun startActivityTracked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent gets only the log line above; it is neither reported nor started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * Cancels any ad countdown so it cannot act after the screen is gone. It also sets the shared
     * search result LiveData to ERROR with an empty SearchResult, so the last results are not left
     * there.
     */
    override fun onDestroy() {
        super.onDestroy()
        unlockAdTimer?.cancel()
        PaintingTaskRepository.searchResultRepo().resultLiveData
                .setValue(Resource(LoadStatus.ERROR, SearchResult(""), "Data cleared"))
    }
}
