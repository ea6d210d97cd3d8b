/*
 * Builds a developer test screen that first compares a remote-config "admin_version_code" with the
 * installed version code and closes itself when the remote value is higher. Otherwise, onCreate
 * inflates the layout, binds every widget field and attaches listener objects, most of them built
 * from this activity and a small integer. It then sets each switch and text field from companion
 * flags, EventItem debug state or stored preferences, and starts a background coroutine. The
 * companion holds process-wide flags, some of which seed the switches on every opening. It also
 * has sendTestPush, which builds a notification JSON payload and registers it through
 * PushMsgManager.
 */
package com.norsalix.art.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AppUtils3
import com.ixvonix.lib.ChannelItemSelectedListener
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.CoroutineScopeFactory
import com.ixvonix.lib.CoroutineDispatchers
import com.ixvonix.lib.DebugRewardLongClickListener
import com.ixvonix.lib.DeveloperActionClickListener
import com.ixvonix.lib.DeveloperButtonClickListener
import com.ixvonix.lib.DeveloperCheckedListener
import com.ixvonix.lib.DeveloperCheckedListener2
import com.ixvonix.lib.DeveloperCheckedListener3
import com.ixvonix.lib.DeveloperCheckedListener4
import com.ixvonix.lib.DeveloperClickListener
import com.ixvonix.lib.DeveloperClickListener2
import com.ixvonix.lib.DeveloperClickListener3
import com.ixvonix.lib.DeveloperClickListener4
import com.ixvonix.lib.DeveloperClickListener5
import com.ixvonix.lib.DeveloperClickListener6
import com.ixvonix.lib.DeveloperViewModel
import com.ixvonix.lib.FastFinishCheckedListener
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.ForkTestPushCoroutine
import com.ixvonix.lib.ListKeyTextWatcher
import com.ixvonix.lib.ScratchcardRewardClickListener
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.TestEventCheckedListener
import com.ixvonix.lib.UsernameClickListener
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import java.util.Random

/**
 * Inherits from SplashAdBaseActivity; all behavior added here runs in onCreate and
 * dispatchTouchEvent, plus the static members in the companion.
 */
class DeveloperActivity : SplashAdBaseActivity() {

    companion object {
        /**
         * A static, process-wide flag that keeps its value for the life of the process; nothing in
         * this class writes it.
         */
        @JvmField
        var debugEnabled = false
        /**
         * Restored into switchFastFinish on every onCreate, so the switch shows the value left
         * from an earlier opening within the same process.
         */
        @JvmField
        var isFastFinishEnabled = false
        /** Keeps the ads on for a paid user (BaseActivity), to test them; off unless set. */
        @JvmField
        var isDevFullFreeModeEnabled = false
        /**
         * Set to true at the end of every onCreate, including the early-finish path, so it only
         * means onCreate has run, not that the widgets were bound.
         */
        @JvmField
        var uiReady = false
        /**
         * Set together with uiReady and on the same paths, so the two flags are always equal after
         * any onCreate.
         */
        @JvmField
        var initDone = false
        /**
         * Builds the payload, puts it in a Bundle under "msg" and passes it to
         * PushMsgManager.onAction with "action_reg_msg". The style number goes into both the title
         * text and the numeric "style" field; for example, style 3 gives a title beginning
         * "style3" and "style":3.
         */
        @JvmStatic
        fun sendTestPush(style: Int) {
            val content = "style${style} February Blessings Thread✨🦋💕✨"
            val subTitle = "Click to meet Your Guardian Angel 💘\nClick to meet Your Guardian Angel 💘"
            val startTime = "2020-01-01 00:00:00"
            val endTime = "2030-01-01 00:00:00"
            val targetParams = "Lf_htWWCt6"
            // Gives each call a fresh pubId from nextInt(), which covers the whole Int range and
            // so may be negative.
            val r = Random()
            val icon = "https://cdn.example/terminal/online/20230131/omHwvx7eUq-pre-finish"
            val centerImg = "https://cdn.example/push/online/20230131/C8XRoMGVnw-1675154952.png"
            val img6 = "https://cdn.example/push/online/20230113/PddpPXWsAC-1673607586.png"
            // The JSON is joined by string templates with no escaping, so every value spliced in
            // must already be valid inside a JSON string. img6 uses its own image, and the other
            // six image slots reuse centerImg.
            val richData = "{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"$icon\",\"img1\":\"$centerImg\",\"img2\":\"$centerImg\",\"img3\":\"$centerImg\",\"img4\":\"$centerImg\",\"img5\":\"$centerImg\",\"img6\":\"$img6\",\"img7\":\"$centerImg\",\"remindRing\":0,\"remindShock\":0,\"style\":$style,\"subTitle\":\"$subTitle\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103,\"targetValue\":\"$targetParams\"},\"title\":\"$content\"}},\"endTime\":\"$endTime\",\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":${r.nextInt()},\"startTime\":\"$startTime\",\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}"
            // When FeatureFlags2.isFreeTierOnly() returns true, a fixed payload is sent instead,
            // with a constant pubId and groupId. In that case the style argument and the random
            // pubId have no effect.
            val data = if (FeatureFlags2.isFreeTierOnly()) {
                "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            } else {
                richData
            }
            // Inside apply, "this" is the Bundle, so onAction receives the bundle holding the
            // "msg" string, not the companion.
            Bundle().apply {
                putString("msg", data)
                PushMsgManager.onAction("action_reg_msg", this)
            }
        }
    }

    //region widgets
    lateinit var switchTestEvent: SwitchCompat
    /**
     * Every lateinit widget field is assigned only in the normal branch of onCreate; reading one
     * after the early finish() path throws UninitializedPropertyAccessException.
     */
    lateinit var switchFastFinish: SwitchCompat

    lateinit var clPassword: ConstraintLayout
    lateinit var etPassword: AppCompatEditText

    lateinit var tvEnterPassword: AppCompatTextView
    lateinit var tvTestTheme: AppCompatTextView

    lateinit var etThemeId: AppCompatEditText
    lateinit var tvTestCardEvent: AppCompatTextView
    lateinit var switchCardEvent: SwitchCompat
    lateinit var tvTestCardEventAdd: AppCompatTextView
    lateinit var tvTestCardEventAd: AppCompatTextView
    lateinit var tvTestCardEventGuide: AppCompatTextView
    lateinit var tvTestCardEventDone: AppCompatTextView

    lateinit var etCardEventKey: AppCompatEditText
    lateinit var tvTestPuzzleEvent: AppCompatTextView

    lateinit var switchPuzzleEvent: SwitchCompat
    lateinit var etPuzzleEventKey: AppCompatEditText
    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView
    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView
    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView
    lateinit var tvTestPuzzleEventDone: AppCompatTextView

    lateinit var tvTestBadgeEvent: AppCompatTextView
    lateinit var etBadgeEventKey: AppCompatEditText
    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView
    lateinit var tvTestBadgePosterEventAd: AppCompatTextView
    lateinit var tvTestBadgeShareEventAd: AppCompatTextView

    lateinit var tvTestScratchcardEvent: AppCompatTextView
    lateinit var spinnerTestChannel: Spinner

    lateinit var etListKey: AppCompatEditText

    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowAdmobAdInspector: AppCompatTextView

    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvShowPushTaskList: AppCompatTextView
    lateinit var tvTestPushOnline: AppCompatTextView
    lateinit var tvTestPushStyle1: AppCompatTextView
    lateinit var tvTestPushStyle2: AppCompatTextView
    lateinit var tvTestPushStyle3: AppCompatTextView
    lateinit var tvTestPushStyle4: AppCompatTextView
    lateinit var tvTestPushStyle5: AppCompatTextView
    lateinit var tvTestPushStyle7: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetAdTicket: AppCompatTextView
    lateinit var tvTestGetCardEventCoupon: AppCompatTextView
    lateinit var tvTestGetCoin: AppCompatTextView
    lateinit var switchLowDevice: SwitchCompat
    lateinit var switchCheckServerData: SwitchCompat
    lateinit var switchTestList: SwitchCompat
    lateinit var switchPaintGroup: SwitchCompat
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var switchReportEvent: SwitchCompat
    lateinit var tvShowVuid: AppCompatTextView

    lateinit var tvEnableAutoAccomplish: AppCompatTextView

    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    lateinit var tvShowLogOutDialog: AppCompatTextView
    lateinit var tvShowExitDetailDialog: AppCompatTextView
    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView

    lateinit var addEasterEggCount: AppCompatTextView
    //endregion

    var pushMsgItem = PushMsgItem()

    /**
     * Either finishes at once because of the remote version gate, or binds and configures the
     * whole screen. In both cases it ends by setting uiReady and initDone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = FirebaseRemoteConfigManager.getInstance(this)
        // Reads the local default for the key; the cast on the next line requires this map entry
        // to be a non-null Long, or onCreate throws.
        val defaultVersionCode = manager.defaultValues["admin_version_code"]
        // The default value and the key are passed to getLong, and the result is compared with the
        // installed version code. For example, a remote 120 against an installed 118 finishes the
        // screen, while 118 against 118 goes on to set it up.
        if (manager.getLong(defaultVersionCode as Long, "admin_version_code") > AppUtils3.getVersionCode(this)) {
            // finish() does not leave onCreate; control still reaches the flag assignments at the
            // end.
            finish()
        } else {
            setContentView(R.layout.activity_developer)
            // password
            clPassword = findViewById(R.id.cl_password)
            // The password container is shown every time the screen is set up, whatever its
            // visibility in the layout.
            clPassword.visibility = View.VISIBLE
            etPassword = findViewById(R.id.et_password)
            switchTestEvent = findViewById(R.id.switch_test_event)
            switchFastFinish = findViewById(R.id.switch_fast_finish)
            tvEnterPassword = findViewById(R.id.tv_enter_password)
            // theme
            tvTestTheme = findViewById(R.id.tv_test_theme)
            etThemeId = findViewById(R.id.et_theme_id)
            // card event
            tvTestCardEvent = findViewById(R.id.tv_test_card_event)
            switchCardEvent = findViewById(R.id.switch_card_event)
            tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
            tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
            tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
            tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
            etCardEventKey = findViewById(R.id.et_card_event_key)
            // puzzle event
            tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
            switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
            etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
            tvTestPuzzleGuideEventAd = findViewById(R.id.tv_test_puzzle_event_guide)
            tvTestPuzzleUnlockEventAd = findViewById(R.id.tv_test_puzzle_event_unlock)
            tvTestPuzzleRewardEventAd = findViewById(R.id.tv_test_puzzle_event_reward)
            tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)
            // badge event
            tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
            etBadgeEventKey = findViewById(R.id.et_badge_event_key)
            tvTestBadgeGuideEventAd = findViewById(R.id.tv_test_badge_event_guide)
            tvTestBadgePosterEventAd = findViewById(R.id.tv_test_badge_event_poster)
            tvTestBadgeShareEventAd = findViewById(R.id.tv_test_badge_event_share)
            // scratchcard
            tvTestScratchcardEvent = findViewById(R.id.tv_test_scratchcard_event)
            spinnerTestChannel = findViewById(R.id.spinner_test_channel)
            etListKey = findViewById(R.id.et_list_key)
            // misc
            tvShowAdId = findViewById(R.id.tv_show_ad_id)
            // ad inspector
            tvShowAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)
            // firebase
            tvShowFirebase = findViewById(R.id.tv_show_firebase)
            // push
            tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)
            tvTestPushOnline = findViewById(R.id.tv_test_push_online)
            tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
            tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
            tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
            tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
            tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
            tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
            tvTestLocalPush = findViewById(R.id.tv_test_local_push)
            // items
            tvTestGetHint = findViewById(R.id.tv_test_get_hint)
            tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)
            tvTestGetCardEventCoupon = findViewById(R.id.tv_test_get_card_event_coupon)
            tvTestGetCoin = findViewById(R.id.tv_test_get_coin)
            // misc
            switchLowDevice = findViewById(R.id.switch_low_device)
            switchCheckServerData = findViewById(R.id.switch_check_server_data)
            switchTestList = findViewById(R.id.switch_test_list)
            switchPaintGroup = findViewById(R.id.switch_paint_group)
            tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
            switchReportEvent = findViewById(R.id.switch_report_event)
            tvShowVuid = findViewById(R.id.tv_show_vuid)
            tvEnableAutoAccomplish = findViewById(R.id.tv_enable_auto_accomplish)
            // dialogs
            tvShowUnlockRewardLoadingDialog = findViewById(R.id.tv_show_unlock_reward_loading_dialog)
            tvShowHintRewardLoadingDialog = findViewById(R.id.tv_show_hint_reward_loading_dialog)
            tvShowNetworkErrorDialog = findViewById(R.id.tv_show_network_error_dialog)
            tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
            tvShowLogInOnDifferenceDeviceDialog = findViewById(R.id.tv_show_log_in_on_different_device_dialog)
            tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
            // easter egg
            addEasterEggCount = findViewById(R.id.tv_test_get_easter_egg)
            // Within each listener class, the integer passed in onCreate never repeats; for
            // example, DeveloperClickListener4 is given 0 through 7, once each. A new use of a
            // class should therefore keep its number distinct from the others.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener(
                DeveloperButtonClickListener(this, 0)
            )
            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener(
                DeveloperClickListener5(this, 1)
            )
            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener(
                DeveloperClickListener4(this, 3)
            )
            addEasterEggCount.setOnClickListener(
                DeveloperClickListener6(this, 3)
            )
            clPassword.setOnClickListener(
                DeveloperClickListener3()
            )
            tvEnterPassword.setOnClickListener(
                DeveloperClickListener2(this, 6)
            )
            switchTestEvent.setOnCheckedChangeListener(
                TestEventCheckedListener()
            )
            // The listener is attached before the state is set. setChecked calls
            // OnCheckedChangeListener only on a real change, so this line runs the listener only
            // when the switch was checked.
            switchTestEvent.isChecked = false
            switchFastFinish.setOnCheckedChangeListener(
                FastFinishCheckedListener()
            )
            // The listener is attached before the seed here too, so restoring a true flag runs
            // FastFinishCheckedListener once at startup.
            switchFastFinish.isChecked = isFastFinishEnabled
            // theme
            tvTestTheme.setOnClickListener(
                DeveloperActionClickListener(this, 5)
            )
            // card event
            tvTestCardEventAdd.setOnClickListener(
                DeveloperButtonClickListener(this, 6)
            )
            tvTestCardEventAd.setOnClickListener(
                DeveloperClickListener4(this, 0)
            )
            tvTestCardEventGuide.setOnClickListener(
                DeveloperClickListener(this, 0)
            )
            tvTestCardEventDone.setOnClickListener(
                DeveloperClickListener2(this, 0)
            )
            tvTestCardEvent.setOnClickListener(
                DeveloperClickListener5(this, 0)
            )
            switchCardEvent.setOnCheckedChangeListener(
                DeveloperCheckedListener(this, 0)
            )
            // The key text is restored before the switch, and the next line checks the switch only
            // when this key is non-blank. A key made only of spaces leaves the switch off.
            etCardEventKey.setText(EventItem.debuggingCardEventKey)
            // The listener is already attached, so a non-blank stored key makes
            // DeveloperCheckedListener(this, 0) run during onCreate.
            switchCardEvent.isChecked = !EventItem.debuggingCardEventKey.isBlank()
            // puzzle event
            tvTestPuzzleEvent.setOnClickListener(
                UsernameClickListener(0)
            )
            switchPuzzleEvent.setOnCheckedChangeListener(
                DeveloperCheckedListener2(this, 0)
            )
            // The switch is seeded from EventItem.debuggingAllPuzzleEvent after its listener is
            // attached, so a true value runs that listener once.
            switchPuzzleEvent.isChecked = EventItem.debuggingAllPuzzleEvent
            tvTestPuzzleGuideEventAd.setOnClickListener(
                DeveloperClickListener4(this, 1)
            )
            tvTestPuzzleUnlockEventAd.setOnClickListener(
                DeveloperClickListener(this, 1)
            )
            tvTestPuzzleRewardEventAd.setOnClickListener(
                DeveloperClickListener2(this, 1)
            )
            tvTestPuzzleEventDone.setOnClickListener(
                DeveloperClickListener6(this, 0)
            )
            // badge event
            tvTestBadgeEvent.setOnClickListener(
                DeveloperActionClickListener(this, 0)
            )
            tvTestBadgeGuideEventAd.setOnClickListener(
                DeveloperButtonClickListener(this, 1)
            )
            tvTestBadgePosterEventAd.setOnClickListener(
                DeveloperClickListener4(this, 2)
            )
            tvTestBadgeShareEventAd.setOnClickListener(
                DeveloperClickListener(this, 2)
            )
            // scratchcard
            tvTestScratchcardEvent.setOnClickListener(
                ScratchcardRewardClickListener()
            )
            // The scratchcard row carries two handlers: a tap goes to
            // ScratchcardRewardClickListener and a long press to DebugRewardLongClickListener.
            tvTestScratchcardEvent.setOnLongClickListener(
                DebugRewardLongClickListener()
            )
            // misc
            tvShowExitDetailDialog.setOnClickListener(
                DeveloperClickListener6(this, 1)
            )
            // The spinner entries come from the channel_array string-array resource, shown with
            // the platform's simple_spinner_item row layout.
            val adapter = ArrayAdapter.createFromResource( // populate spinner
                this,
                R.array.channel_array,
                android.R.layout.simple_spinner_item
            )
            spinnerTestChannel.adapter = adapter
            // An Android Spinner commonly reports its initial selection once it is laid out, so
            // ChannelItemSelectedListener may run without any user input.
            spinnerTestChannel.onItemSelectedListener = ChannelItemSelectedListener(this)
            // list key
            etListKey.addTextChangedListener(
                ListKeyTextWatcher(this)
            )
            // The fallback is read only when this preference is null. A stored empty string is
            // kept and shown as empty rather than replaced by "fb_list_key".
            var campaignText = CoroutineBuilders.getPrefString("pref_install_campaign")
            if (campaignText == null) {
                val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // This reads "fb_list_key" from the private "misc_prefs" file, with "" as its
                // default, so if both sources are missing the field ends up empty.
                campaignText = sharedPreferences.getString("fb_list_key", "")
            }
            etListKey.setText(campaignText ?: "")
            tvEnableAutoAccomplish.setOnClickListener(
                DeveloperActionClickListener(this, 1)
            )
            val viewModelFactory = ViewModelFactory(application, 3)
            // Gets a DeveloperViewModel scoped to this activity through
            // ViewModelFactory(application, 3); the provider hands back the same instance while
            // the activity's ViewModelStore lives.
            val developerViewModel = ViewModelProviders.of(this, viewModelFactory)[DeveloperViewModel::class.java]
            // show ad id
            tvShowAdId.setOnClickListener(
                DeveloperButtonClickListener(this, 2)
            )

            tvShowAdmobAdInspector.setOnClickListener(
                DeveloperClickListener(this, 3)
            )
            // show firebase config
            tvShowFirebase.setOnClickListener(
                DeveloperClickListener2(this, 2)
            )
            // show push task_list
            tvShowPushTaskList.setOnClickListener(
                DeveloperClickListener5(this, 2)
            )
            // test notification push
            tvTestPushOnline.setOnClickListener(
                DeveloperClickListener6(this, 2)
            )
            tvTestPushStyle1.setOnClickListener(
                DeveloperActionClickListener(this, 2)
            )
            tvTestPushStyle2.setOnClickListener(
                DeveloperButtonClickListener(this, 3)
            )
            tvTestPushStyle3.setOnClickListener(
                DeveloperClickListener4(this, 4)
            )
            tvTestPushStyle4.setOnClickListener(
                DeveloperClickListener(this, 4)
            )
            tvTestPushStyle5.setOnClickListener(
                DeveloperClickListener2(this, 3)
            )
            tvTestPushStyle7.setOnClickListener(
                DeveloperClickListener5(this, 3)
            )
            // local push
            tvTestLocalPush.setOnClickListener(
                DeveloperActionClickListener(this, 3)
            )
            // items
            tvTestGetHint.setOnClickListener(
                DeveloperButtonClickListener(this, 4)
            )
            tvTestGetAdTicket.setOnClickListener(
                DeveloperClickListener4(this, 5)
            )
            tvTestGetCardEventCoupon.setOnClickListener(
                DeveloperClickListener(this, 5)
            )
            tvTestGetCoin.setOnClickListener(
                DeveloperClickListener2(this, 4)
            )
            // misc

            // low end mode
            switchLowDevice.setOnCheckedChangeListener(
                DeveloperCheckedListener3(this, 0)
            )
            switchLowDevice.isChecked = PaintingApplication.isLowEndDevice
            // check server data
            switchCheckServerData.setOnCheckedChangeListener(
                DeveloperCheckedListener(this, 1)
            )
            // Server-data checking defaults to true when no preference is stored. The other
            // switches here default to false.
            switchCheckServerData.isChecked = CoroutineBuilders.getPrefBoolean(this, "prefCheckServerData", true)
            switchTestList.setOnCheckedChangeListener(
                DeveloperCheckedListener4(this, 0)
            )
            switchTestList.isChecked = CoroutineBuilders.getPrefBoolean(this, "prefShowTestList", false)
            // paint group
            switchPaintGroup.setOnCheckedChangeListener(
                DeveloperCheckedListener2(this, 1)
            )
            switchPaintGroup.isChecked = CoroutineBuilders.getPrefBoolean(this, "prefPaintGroup", false)
            // copy fcm id
            tvCopyFcmId.setOnClickListener(
                DeveloperClickListener4(this, 6)
            )
            tvShowVuid.setOnClickListener(
                DeveloperClickListener2(this, 5)
            )
            // event to server
            switchReportEvent.isChecked = CoroutineBuilders.getPrefBoolean(this, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener(DeveloperCheckedListener3(this, 1))
            // dialogs
            tvShowUnlockRewardLoadingDialog.setOnClickListener(
                DeveloperClickListener6(this, 4)
            )
            tvShowHintRewardLoadingDialog.setOnClickListener(
                DeveloperActionClickListener(this, 4)
            )
            tvShowNetworkErrorDialog.setOnClickListener(
                DeveloperButtonClickListener(this, 5)
            )
            tvShowLogOutDialog.setOnClickListener(
                DeveloperClickListener4(this, 7)
            )
            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener(
                DeveloperClickListener(this, 6)
            )
            // Runs ForkTestPushCoroutine(null) on the io dispatcher, in a scope created here from
            // the default context. This happens only when the version gate passes.
            CoroutineBuilders.launch(
                CoroutineScopeFactory.create(CoroutineBuilders.defaultContext()),
                CoroutineDispatchers.io,
                block = ForkTestPushCoroutine(null)
            )
        }

        // Reached on both branches; see the notes on these fields.
        uiReady = true
        initDone = true
    }

    /**
     * Every touch is first passed to DetectTouchUtils.activityOnTouch with the tag "bolts", and
     * then dispatched as usual. The super result is returned unchanged, so whether the event is
     * consumed is decided by normal dispatch alone.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
