package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AchievementAnimationListener
import com.ixvonix.lib.AchievementListAdapter
import com.ixvonix.lib.AchievementManager
import com.ixvonix.lib.AchievementUnfinishedDialog
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.TicketViewModel
import com.norsalix.art.model.Achievement

/**
 * The achievements screen: every achievement with its badge, stars and progress; a reached level's
 * reward is claimed from its row and added to the diamonds, ad tickets or hints.
 */
class AchievementActivity : SplashAdBaseActivity() {
    lateinit var achievementAdapter: AchievementListAdapter
    lateinit var tvDiamondRewardNotifyView: AppCompatTextView
    private lateinit var hintViewModel: HintRewardViewModel

    /** The hint count the header shows; set by the hint count observer. */
    @JvmField
    var currentValue: Int? = null
    @JvmField
    var hasYearlySku = false
    @JvmField
    var hasDiamondReward = FeatureFlags.iabDiamond

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        tvDiamondRewardNotifyView = findViewById(R.id.tv_diamond_reward_notify)
        achievementAdapter = AchievementListAdapter(this).apply {
            showRewardDiamonds = hasDiamondReward || hasYearlySku
            listener = object : AchievementListAdapter.AchievementListener {
                override fun onHeaderBackClick() = finish()

                override fun onHeaderDiamondClick() {
                    PromotionStoreDialog.newInstance("achievement").show(supportFragmentManager, "promotion_store_dialog")
                }

                override fun onHintRewardClick(achievement: Achievement) = claim(achievement)

                override fun onClaimClick(achievement: Achievement) = claim(achievement)

                override fun onAchievementClick(achievement: Achievement) {
                    if (!achievement.isCurrentLevelAchieved()) {
                        AchievementUnfinishedDialog().apply {
                            arguments = Bundle().apply { putInt("achievement_id", achievement.achievementId) }
                        }.show(supportFragmentManager, "achievement_unfinished")
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_achievement).apply {
            layoutManager = LinearLayoutManager(this@AchievementActivity)
            adapter = achievementAdapter
        }
        AchievementManager.achievements.value.achievements.observe(this, Observer { resource ->
            resource?.data?.let {
                achievementAdapter.achievements = it
                achievementAdapter.notifyDataSetChanged()
            }
        })
        ViewModelProvider(this).get(DiamondViewModel::class.java).diamondCount.observe(this, ChangeDispatcher(this, 0))
        hintViewModel = ViewModelProvider(this).get(HintRewardViewModel::class.java)
        hintViewModel.hintCountLiveData.observe(this, StateObserver(this, 0))
    }

    fun updateViews() {
        achievementAdapter.hintCount = currentValue ?: 0
        achievementAdapter.notifyItemChanged(0)
    }

    /** Collects one reached level and grants its reward the way the row shows it. */
    fun claim(achievement: Achievement) {
        val count = achievement.notifyCollectLevel(this)
        if (count <= 0) return
        val diamonds = when (achievement.getTargetRewardType()) {
            Achievement.REWARD_TYPE_DIAMOND -> count
            Achievement.REWARD_TYPE_AD_TICKET -> 0.also { addTickets(count) }
            else -> if (!achievementAdapter.showRewardDiamonds) 0.also { hintViewModel.grantHints(count) }
            else if (FeatureFlags.iabDiamond) count * 10 else 0.also { addTickets(count) }
        }
        if (diamonds > 0) {
            DiamondsManager.addDiamonds(diamonds)
            tvDiamondRewardNotifyView.text = "+$diamonds"
            tvDiamondRewardNotifyView.visibility = View.VISIBLE
            tvDiamondRewardNotifyView.animate().alpha(0f).setStartDelay(1000).setDuration(400)
                .setListener(AchievementAnimationListener(this)).withEndAction { tvDiamondRewardNotifyView.alpha = 1f }
        }
        achievementAdapter.notifyDataSetChanged()
    }

    private fun addTickets(count: Int) = ViewModelProvider(this).get(TicketViewModel::class.java).addTickets(count)

    companion object {
        const val DEFAULT_CODE = 0
        const val CLASS_INIT = 0
    }
}
