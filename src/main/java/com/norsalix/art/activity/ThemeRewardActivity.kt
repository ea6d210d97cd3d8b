/*
 * Screen with two sets of reward slot views for the theme passed as extra_theme_id. onCreate binds
 * the slot views first. Only when that extra is present does it build hint, ticket and theme view
 * models, and it observes the theme's reward LiveData through a ThemeRewardObserver that receives
 * this activity and the other two view models. bindRewardSlot fills one slot from a ThemeReward,
 * and a show event is reported on every onCreate.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ThemeRewardObserver
import com.ixvonix.lib.ThemeViewModel
import com.ixvonix.lib.ThemeViewModelFactory
import com.ixvonix.lib.ViewModelFactory2
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ThemeReward
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class ThemeRewardActivity : SplashAdBaseActivity() {

    /**
     * Public lateinit, so code outside the class can bind them. They are assigned in onCreate, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var rewardImage1: AppCompatImageView
    lateinit var rewardImage2: AppCompatImageView
    lateinit var rewardItemImage1: AppCompatImageView
    lateinit var rewardItemImage2: AppCompatImageView
    lateinit var rewardCount1: AppCompatTextView
    lateinit var rewardCount2: AppCompatTextView
    lateinit var description1: AppCompatTextView
    lateinit var description2: AppCompatTextView

    companion object {
        const val UNSET_VALUE = 0

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_theme_reward)

        rewardImage1 = findViewById(R.id.iv_reward_1)
        rewardImage2 = findViewById(R.id.iv_reward_2)
        rewardItemImage1 = findViewById(R.id.iv_reward_item_1)
        rewardItemImage2 = findViewById(R.id.iv_reward_item_2)
        rewardCount1 = findViewById(R.id.tv_reward_count_1)
        rewardCount2 = findViewById(R.id.tv_reward_count_2)
        description1 = findViewById(R.id.tv_description_1)
        description2 = findViewById(R.id.tv_description_2)

        val button: AppCompatTextView = findViewById(R.id.tv_button)
        button.setOnClickListener(ClickHandler(this, 10))

        // Without a theme id no view models are created and nothing is observed, so the slots keep
        // their layout defaults.
        intent.getStringExtra("extra_theme_id")?.let {
            // ViewModelProvider keeps each view model across configuration changes; the factory is
            // used only when no instance exists yet.
            val hintRewardViewModel: HintRewardViewModel = ViewModelProvider(
                this,
                ViewModelFactory2(application, 1)
            ).get(HintRewardViewModel::class.java)
            val ticketViewModel: TicketViewModel = ViewModelProvider(
                this,
                AdTicketViewModelFactory(application, 0)
            ).get(TicketViewModel::class.java)
            val themeViewModel = ViewModelProvider(
                this,
                ThemeViewModelFactory(application, it, 2)
            ).get(
                ThemeViewModel::class.java)
            // LiveData delivers values only while this activity is at least started, by which time
            // the slot fields above are set.
            themeViewModel.rewardLiveData.observe(
                this,
                ThemeRewardObserver(
                    this,
                    hintRewardViewModel,
                    ticketViewModel,
                    1
                )
            )
        }

        Analytics.Tracker.reportEvent(Bundle().apply {
            // The event is reported even without the extra, with an empty themeKey.
            putString("themeKey", intent.getStringExtra("extra_theme_id") ?: "")
        }, "Theme_GiftDialog_show")
    }


    /**
     * Shows the slot's image, description and count, then picks artwork and text by rewardType.
     * Types other than 0, 1 and 2 leave the image and description as they were but still set the
     * count.
     */
    fun bindRewardSlot(
        reward: ThemeReward,
        rewardImage: AppCompatImageView,
        rewardItemImage: AppCompatImageView,
        description: AppCompatTextView,
        rewardCount: AppCompatTextView,
        info: CardEventInfo?
    ) {
        rewardImage.visibility = View.VISIBLE
        description.visibility = View.VISIBLE
        rewardCount.visibility = View.VISIBLE

        when (reward.rewardType) {
            0 -> {
                rewardImage.setImageResource(R.drawable.img_badge_quest_reward_hint)
                description.text = getString(R.string.badge_quest_reward_hint)
            }
            1 -> {
                rewardImage.setImageResource(R.drawable.img_badge_quest_reward_ad_ticket)
                description.text = getString(R.string.reward_remove_ads)
            }
            2 -> {
                rewardImage.setImageResource(R.drawable.img_reward_light)
                // Only type 2 makes the item image visible. Its icon loads only when info and
                // topGatherPropsIcon are both non-null.
                rewardItemImage.visibility = View.VISIBLE
                info?.topGatherPropsIcon?.let {
                    ImageLoader.load(rewardItemImage, it, null)
                }
                description.text = getString(R.string.unlock_card_event)
            }
        }
        // The count is passed as the format argument of add_n.
        rewardCount.text = getString(R.string.add_n, reward.rewardCount)
    }

    /**
     * Hands every touch event to DetectTouchUtils before normal dispatch, and returns the
     * superclass result unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

}
