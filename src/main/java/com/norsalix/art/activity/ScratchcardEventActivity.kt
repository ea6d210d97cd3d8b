package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdTicketManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.HintsManager
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.ScratchcardRewardJob
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.ToastHelper
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.ScratchcardReward
import com.norsalix.art.view.ScratchcardScratchAreaView
import kotlinx.coroutines.launch

/**
 * The scratchcard event: each finished picture of the event's list wins a card; scratching one
 * shows a prize that is collected with a click. A winner may leave an email.
 */
class ScratchcardEventActivity : AppCompatActivity(), ScratchcardScratchAreaView.Listener {

    lateinit var vReward: TextView
    lateinit var etCongratulationInput: AppCompatEditText
    lateinit var scratchAreaView: ScratchcardScratchAreaView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scratchcard_event)
        vReward = findViewById(R.id.tv_reward)
        etCongratulationInput = findViewById(R.id.et_congratulation_input)
        scratchAreaView = findViewById(R.id.scratch_area)
        scratchAreaView.listener = this
        scratchAreaView.showCards(ScratchcardInfo.cardCount)
        findViewById<View>(R.id.btn_back).setOnClickListener(ClickHandler(this, 9))
        findViewById<View>(R.id.tv_get_more).setOnClickListener(RewardClickListener(this, 17))
        findViewById<View>(R.id.tv_submit).setOnClickListener(DispatchingClickListener(this, 12))
        // The prizes drawn follow what the user already has for good.
        val billing = ViewModelProvider(this).get(BillingViewModel::class.java)
        billing.unlimitedHintsSource.liveData.observe(this, HintRewardObserver())
        billing.adTicketLiveData.observe(this, AdTicketRewardObserver())
        // The event's pictures (its key's list): the finish screen gives a card for each one finished.
        ViewModelProvider(this, TaskListViewModelFactory(application, ScratchcardInfo.eventItem.id))[TaskListViewModel::class.java]
            .taskPages.observe(this, TaskListUpdateObserver())
        Analytics.Tracker.reportSimpleEvent("HalloweenScratch_show")
    }

    override fun onAreaClick() {
        val reward = ScratchcardReward.draw()
        if (reward == null || !ScratchcardInfo.useCard()) {
            ToastHelper.makeText(this, R.string.scratchcard_no_card, Toast.LENGTH_SHORT).show()
            return
        }
        scratchAreaView.showReward(reward)
    }

    override fun onRewardClick(reward: ScratchcardReward) {
        when (reward.kind) {
            ScratchcardReward.KIND_HINT -> HintsManager.addHints(reward.count)
            ScratchcardReward.KIND_AD_TICKET -> AdTicketManager.addTickets(reward.count)
            else -> CardEventInfo.getLastCollectingEvent()?.addItem(reward.count)
        }
        vReward.text = resources.getStringArray(R.array.scratchcard_reward_kinds)[reward.kind] + " +" + reward.count
        vReward.visibility = View.VISIBLE
        lifecycleScope.launch { ScratchcardRewardJob(this@ScratchcardEventActivity).run() }
        scratchAreaView.showCards(ScratchcardInfo.cardCount)
    }

    /** Cards are won by painting: the pictures are on the main screen. */
    fun onGetMore() {
        startActivity(Intent(this, PaintingTaskListActivity::class.java))
        finish()
    }

    fun onBackClicked() = finish()

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_CODE = 0
    }
}
