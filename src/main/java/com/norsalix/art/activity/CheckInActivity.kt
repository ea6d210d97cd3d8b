package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdController2
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.CheckInAdapter
import com.ixvonix.lib.CheckInRewardCallback
import com.ixvonix.lib.CheckInRewardDialog
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.HintsManager
import com.ixvonix.lib.SplashAdBaseActivity

/**
 * The festival check-in page: a day is checked in once for its hint, a missed day after a rewarded
 * ad, and 7, 15 and 25 checked days each give a reward once.
 */
class CheckInActivity : SplashAdBaseActivity(), CheckInAdapter.CheckInListener {
    lateinit var festivalAdapter: CheckInAdapter
    lateinit var loadingView: View
    /** The rewarded ad of a make-up. */
    @JvmField
    val rewardedAd: AdController2 = AdSpaceRegistry.getHintAdSpace()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)
        loadingView = findViewById(R.id.loading_view)
        findViewById<View>(R.id.iv_close).setOnClickListener(DispatchingClickListener(this, 2))
        festivalAdapter = CheckInAdapter(this)
        findViewById<RecyclerView>(R.id.rv_check_in).apply {
            layoutManager = LinearLayoutManager(this@CheckInActivity)
            adapter = festivalAdapter
        }
    }

    override fun onReward(hintCount: Int, picDay: Int) {
        HintsManager.addHints(hintCount)
        CheckInRewardDialog.create(3, null).show(supportFragmentManager, "check_in_reward")
    }

    /** The lowest reached reward not yet claimed: 7 days 5 hints, 15 days 10 hints, 25 days VIP. */
    override fun onClaim() {
        val days = CoroutineBuilders.getStringSet(this, "pref2022XmasCheckInDaySet").size
        val claimed = CoroutineBuilders.getStringSet(this, "pref2022XmasCheckInRewardSet")
        val type = when {
            days >= 7 && !claimed.contains("7_days") -> 0
            days >= 15 && !claimed.contains("15_days") -> 1
            days >= 25 && !claimed.contains("25_days") -> 2
            else -> return
        }
        when (type) {
            0 -> HintsManager.addHints(5)
            1 -> HintsManager.addHints(10)
        }
        CheckInRewardDialog.create(type, null).show(supportFragmentManager, "check_in_reward")
    }

    override fun onMakeUpClick(dayCount: Int) {
        loadingView.visibility = View.VISIBLE
        rewardedAd.load(this, CheckInRewardCallback(this, dayCount))
    }
}
