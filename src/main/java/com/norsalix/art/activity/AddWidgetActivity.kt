/*
 * Shows the add-widget instruction screen and manages two one-time widget rewards, one for tickets
 * and one for hints. onCreate inflates the layout, formats the HTML step texts and loads each
 * reward's availability flag from the "misc_prefs" preferences into a LiveData held by
 * AddWidgetViewModel. Observers copy those flags into the selected state of the reward views. The
 * two dialog methods read that selected state to decide whether a claim is still open. Claiming a
 * reward credits it through another view model, then writes false to both the preference and the
 * LiveData, which closes the reward for this and later visits.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AddWidgetViewModel
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.RewardClickListener
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.RewardDialog
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StringUtils
import com.ixvonix.lib.SwipeRefreshListener
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ViewModelFactory2
import com.ixvonix.lib.WindowUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class AddWidgetActivity : SplashAdBaseActivity() {
    /**
     * Views are looked up once in onCreate and stay null if the layout lacks the id, which is why
     * every use goes through a safe call.
     */
    private var stepTwoText: AppCompatTextView? = null

    private var stepThreeText: AppCompatTextView? = null

    private var widgetNameText: AppCompatTextView? = null

    private var backIcon: AppCompatImageView? = null

    private var adIcon: AppCompatImageView? = null

    private var adView: View? = null

    private var hintView: View? = null

    @JvmField
    var isPageOpened: Boolean = false

    /**
     * The view model is scoped to this activity, yet onCreate replaces both of its LiveData fields
     * with fresh values read from preferences on every creation.
     */
    private val viewModel : AddWidgetViewModel by viewModels()

    companion object {
        const val DEFAULT_CODE = 0
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_widget)
        stepTwoText = findViewById(R.id.tv_step2)
        stepThreeText = findViewById(R.id.tv_step3)
        widgetNameText = findViewById(R.id.tv_widget_name)
        backIcon = findViewById(R.id.iv_back)
        adView = findViewById(R.id.view_ad)
        hintView = findViewById(R.id.view_hint)
        adIcon = findViewById(R.id.iv_ad)
        hintView = findViewById(R.id.iv_hint)
        val scrollView = findViewById<NestedScrollView>(R.id.view_scroll)
        scrollView?.setOnScrollChangeListener(SwipeRefreshListener(this, 11))

        var string2 = resources.getString(R.string.add_widget_step2_content)
        var string3 = resources.getString(R.string.add_widget_step2_content1)
        // When the flag is on, one hex colour inside the raw HTML markup of both strings is
        // replaced by another before parsing.
        if (FeatureFlags2.isLocaleSwitch()) {
            string2 = StringUtils.replace(string2, "#D4448D", "#A64E4E")
            string3 = StringUtils.replace(string3, "#D4448D", "#A64E4E")
            // getIdentifier returns 0 when no drawable of that name is packaged, so the back icon
            // keeps its layout image unless that drawable exists.
            val resId = resources.getIdentifier("ic_widget_back", "drawable", packageName)
            if (resId != 0) {
                backIcon?.setImageResource(resId)
            }
        }

        // Parsing happens after the colour replacement, so colours written in the markup appear as
        // styled spans in the text views.
        val stepTwoHtml = HtmlCompat.fromHtml(string2, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val stepThreeHtml = HtmlCompat.fromHtml(string3, HtmlCompat.FROM_HTML_MODE_LEGACY)
        stepTwoText?.text = stepTwoHtml
        stepThreeText?.text = stepThreeHtml

        // The title is the app_name string followed by " Widget", so a name "Paint" gives "Paint
        // Widget".
        val builder =
            StringBuilder(resources.getString(com.pubmatic.sdk.omsdk.R.string.app_name)).append(" Widget")
        widgetNameText?.text = builder

        backIcon?.setOnClickListener(ClickHandler(this, 1))

        val adRewardPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // A missing key reads as false, so the ad reward stays unavailable until true is stored
        // under "prefAddWidgetAdReward".
        val adRewardState = MutableLiveData(adRewardPrefs.getBoolean("prefAddWidgetAdReward", false))
        viewModel.adRewardState = adRewardState
        // The observer fires with the current value once the activity starts and again on each
        // setValue, keeping the ad view's selected state equal to the flag.
        adRewardState.observe(this) {
            adView?.isSelected = it
        }

        val hintRewardPrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Same pattern for the hint reward, read from the same preferences file under its own key.
        val hintRewardState = MutableLiveData(hintRewardPrefs.getBoolean("prefAddWidgetHintReward", false))
        viewModel.hintRewardState = hintRewardState
        hintRewardState.observe(this) { b ->
            hintView?.isSelected = b
        }
        // Each reward element gets its own listener built with this activity and code 3.
        adView?.setOnClickListener(RewardClickListener(this, 3))
        hintView?.setOnClickListener(ClickListener(this, 3))
        adIcon?.setOnClickListener(ClickDispatcher2(this, 3))
        // Older devices store the flag through the shared prefs helper
        if (Build.VERSION.SDK_INT < 26) {
            // Either way, the same key in "misc_prefs" ends up recording that the widget page has
            // been opened.
            PrefsUtil.putBoolean("prefIsOpenWidgetPage", true)
        } else {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("prefIsOpenWidgetPage", true).apply()
        }
        // Reported on each creation, so a rotation that recreates the activity reports it again.
        Analytics.Tracker.reportSimpleEvent("AddWidget_Show")

    }

    /**
     * Every touch goes to the touch hook with the tag "bolts" before normal dispatch, and the base
     * result is returned unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }



    fun showAdRewardDialog() {
        // The count is read before the availability check, so it is fetched even when no dialog
        // opens.
        val adTicketCount = FirebaseRemoteConfigManager.getInstance().getWidgetRewardConfig().adRewardCount.toInt()
        // The reward can be claimed only while it is still available
        if (adView?.isSelected == true) {
            // The amount credited is the ticketCount that onReward receives, not adTicketCount
            // directly.
            RewardDialog(
                    "ad",
                    adTicketCount,
                    object : RewardDialog.OnRewardListener {
                        override fun onReward(ticketCount: Int, rewardType: String) {
                            // The provider is scoped to this activity, so repeated claims within
                            // one activity instance reuse the same TicketViewModel.
                            ViewModelProvider(
                                    this@AddWidgetActivity,
                                    AdTicketViewModelFactory(
                                            application,
                                            INITIAL_STATE
                                    )
                            ).get(TicketViewModel::class.java).addTickets(ticketCount)
                            // Clearing the preference keeps the reward claimed across restarts,
                            // since onCreate reads this key again.
                            if (Build.VERSION.SDK_INT < 26) {
                                PrefsUtil.putBoolean("prefAddWidgetAdReward", false)
                            } else {
                                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                    .edit().putBoolean("prefAddWidgetAdReward", false).apply()
                            }
                            // Setting false triggers the onCreate observer, which unselects the ad
                            // view so a later tap no longer opens the dialog.
                            viewModel.adRewardState?.setValue(false)
                        }
                    },
                ).apply {
                    // The dialog cannot be dismissed by back press or an outside tap, so it closes
                    // only through its own controls.
                    isCancelable = false
                }.show(supportFragmentManager, "widget_ad_reward")
        }
        // The click is logged with Button set to "ad" whether or not a dialog was shown.
        Analytics.Tracker.reportEvent(
                WindowUtils.createBundle("Button", "ad"),
                "AddWidget_Reward_onClick"
        )
    }

    /**
     * Mirrors showAdRewardDialog for hints, using the hint view's selection, the hint count from
     * remote config and the "prefAddWidgetHintReward" key.
     */
    fun showHintRewardDialog() {
        val adTicketCount = FirebaseRemoteConfigManager.getInstance().getWidgetRewardConfig().hintRewardCount.toInt()
        // The reward can be claimed only while it is still available
        if (hintView?.isSelected == true) {
            RewardDialog(
                    "hint",
                    adTicketCount,
                    object : RewardDialog.OnRewardListener {
                        override fun onReward(ticketCount: Int, rewardType: String) {
                            // Hints are credited through HintRewardViewModel built by
                            // ViewModelFactory2 with argument 1, again scoped to this activity.
                            ViewModelProvider(this@AddWidgetActivity, ViewModelFactory2(application, 1)).get(
                                    HintRewardViewModel::class.java).addHints(ticketCount)
                            if (Build.VERSION.SDK_INT < 26) {
                                PrefsUtil.putBoolean("prefAddWidgetHintReward", false)
                            } else {
                                applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                                    .edit().putBoolean("prefAddWidgetHintReward", false).apply()
                            }
                            // Clearing the LiveData unselects the hint view through its observer,
                            // closing the hint reward on this screen.
                            viewModel.hintRewardState?.setValue(false)
                        }
                    },
            ).also {
                it.isCancelable = false
            }.show(supportFragmentManager, "widget_hint_reward")
        }
        // Logged under the same event name as the ad reward, told apart only by the Button value
        // "hint".
        Analytics.Tracker.reportEvent(
                WindowUtils.createBundle("Button", "hint"),
                "AddWidget_Reward_onClick"
        )
    }

}
