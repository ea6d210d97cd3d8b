/*
 * Hosts a two-page tab screen whose pages come from TabsPagerAdapter, with two text tabs whose
 * selected state follows the pager. onCreate binds the views, wires the adapter, back arrow and
 * tab clicks, then sets up two view models whose LiveData feed the hint and ad ticket labels.
 * Last, it picks the starting page from the boolean extra that createIntent writes. The tab
 * highlight is kept in step through updateTabSelection, which is called by the page-change
 * listener and also directly at startup.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.ScreenObserver
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.TabsPagerAdapter
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ViewModelFactory
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class BadgeQuestActivity : SplashAdBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
        private const val EXTRA_SHOW_COLLECTION = "show_collection"

        /**
         * Passing true opens the screen on page index 1. Passing false, or starting the activity
         * without this extra, opens it on page 0.
         */
        fun createIntent(context: Context, showCollection: Boolean): Intent =
            Intent(context, BadgeQuestActivity::class.java).apply {
                putExtra(EXTRA_SHOW_COLLECTION, showCollection)
            }
    }

    lateinit var ivBack: AppCompatImageView
    lateinit var hintCountText: AppCompatTextView
    lateinit var adTicketCountText: AppCompatTextView
    lateinit var tvTabAll: AppCompatTextView
    lateinit var tvTabCollected: AppCompatTextView
    lateinit var pager: ViewPager
    lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var adTicketViewModel: TicketViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_badge_quest)

        ivBack = findViewById(R.id.iv_back)
        hintCountText = findViewById(R.id.tv_hint_count)
        adTicketCountText = findViewById(R.id.tv_ad_ticket_count)
        tvTabAll = findViewById(R.id.tv_tab_all)
        tvTabCollected = findViewById(R.id.tv_tab_collected)
        pager = findViewById(R.id.view_pager)

        val tabsAdapter = TabsPagerAdapter(this, supportFragmentManager).apply {
            // Any action reported through the adapter closes the whole activity, the same as the
            // back arrow does.
            listener = object : TabsPagerAdapter.OnTabActionListener {
                override fun onAction() {
                    finish()
                }
            }
        }
        pager.adapter = tabsAdapter

        ivBack.setOnClickListener { finish() }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // This runs for swipes and for setCurrentItem calls that change the page, so the
            // highlight follows both.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })

        // The tabs map to the fixed indices 0 and 1, which are the same values updateTabSelection
        // checks.
        tvTabAll.setOnClickListener { pager.setCurrentItem(0, true) }
        tvTabCollected.setOnClickListener { pager.setCurrentItem(1, true) }

        initHintReward()
        initAdTicket()

        // A null intent or a missing extra falls back to false, which means page 0.
        val startOnCollected = intent?.getBooleanExtra(EXTRA_SHOW_COLLECTION, false) ?: false
        // The pager first moves to page 0 without animation. updateTabSelection is then called
        // directly, so the highlight is set even when the pager reports no page change.
        pager.setCurrentItem(0, false)
        if (startOnCollected) {
            updateTabSelection(1)
            pager.setCurrentItem(1, true)
        } else {
            updateTabSelection(0)
            pager.setCurrentItem(0, true)
        }
    }

    private fun initHintReward() {
        hintRewardViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, 1)
        ).get(HintRewardViewModel::class.java)
        // Both observers are tied to this activity's lifecycle, so they stop getting updates once
        // it is destroyed.
        hintRewardViewModel.hintCountLiveData.observe(this, ChangeDispatcher(this, 1))
        hintRewardViewModel.unlimitedLiveData.observe(this, ScreenObserver(this, 0))
    }

    private fun initAdTicket() {
        adTicketViewModel = ViewModelProvider(
            this,
            AdTicketViewModelFactory(application, 0)
        ).get(TicketViewModel::class.java)
        // A null count gives null text, which leaves the label empty.
        adTicketViewModel.ticketCount.observe(this) { count -> adTicketCountText.text = count?.toString() }
        // Only true writes the infinity sign. False leaves the last count in place, and any later
        // count update overwrites the sign.
        adTicketViewModel.unlimitedAdTicket.observe(this) { unlimited -> if (unlimited == true) adTicketCountText.text = "\u221E" }
    }

    /**
     * Any position other than 0 or 1 leaves both tabs deselected.
     */
    fun updateTabSelection(position: Int) {
        tvTabAll.setSelected(position == 0)
        tvTabCollected.setSelected(position == 1)
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }
}
