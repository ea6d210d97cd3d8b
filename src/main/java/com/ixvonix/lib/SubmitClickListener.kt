/*
 * Routes a View click to one of many screen-specific handlers. Each SubmitClickListener pairs a
 * target object with an integer action, and onClick casts the target to the type that action
 * expects, then calls the matching private handler in the companion object. The handlers keep no
 * state of their own: they read and change fields of the target, report analytics through
 * trackEvent, dismiss dialogs, and start purchases, ads or activities. Target and action must be
 * chosen together, because a mismatched pair fails at the cast. The settings handler starts its
 * activity through the companion's startActivityForResult wrapper, which logs the call and
 * inspects the intent first.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.CropActivity
import com.norsalix.art.activity.DialogStylePromotionActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.HintsStoreActivity
import com.norsalix.art.activity.LogInActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.SettingsActivity
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

// Shared click listener; the action id selects which screen's handler runs.
class SubmitClickListener(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The when has no branch for 1, 2 or 22, so those ids fall into else like any other unlisted
     * value and treat the target as a PrincessGuideDialog. A target of any other type makes that
     * cast throw ClassCastException. Every branch returns right after its handler, so exactly one
     * handler runs per click.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Action 0 passes the cast target and the clicked view straight to an external
                // static method; nothing else in this class takes part.
                com.applovin.impl.a.a.b.a.c.a(target as com.applovin.impl.a.a.b.a.c, v)
                return
            }
            3 -> {
                handleBadgeQuestClick(target as BadgeQuestActivity, v)
                return
            }
            4 -> {
                handleCropRatioClick(target as CropActivity, v)
                return
            }
            5 -> {
                handleDialogPromotionClick(target as DialogStylePromotionActivity, v)
                return
            }
            6 -> {
                handleEventStoreClick(target as EventStoreActivity, v)
                return
            }
            7 -> {
                handleFeedbackSubmitClick(target as FeedbackActivity, v)
                return
            }
            8 -> {
                handleHalloweenTermsClick(target as HalloweenPromotionActivity, v)
                return
            }
            9 -> {
                handleHalloweenStoreClick(target as HalloweenPromotionStoreActivity, v)
                return
            }
            10 -> {
                handleHintsStoreClick(target as HintsStoreActivity, v)
                return
            }
            11 -> {
                handleLogInClick(target as LogInActivity, v)
                return
            }
            12 -> {
                handleModuleDetailClick(target as ModuleDetailActivity, v)
                return
            }
            13 -> {
                handlePaintingHintClick(target as PaintingTaskActivity, v)
                return
            }
            14 -> {
                handlePuzzleEventClick(target as PuzzleEventActivity, v)
                return
            }
            15 -> {
                handleDialogActionsClick(target as ApplySkinDialog, v)
                return
            }
            16 -> {
                handleAdDialogClick(target as AdDialogFragment, v)
                return
            }
            17 -> {
                handleCalendarDialogClick(target as CalendarDialog, v)
                return
            }
            18 -> {
                handlePremiumHintStoreClick(target as PremiumHintStoreDialog, v)
                return
            }
            19 -> {
                handleConstellationFinishClick(target as ConstellationFinishDialog, v)
                return
            }
            20 -> {
                handleDailyTaskClick(target as PaintingTaskState, v)
                return
            }
            21 -> {
                handleDailyTaskListClick(target as DailyListFragment, v)
                return
            }
            23 -> {
                handleRacingEventClick(target as FuriousRacingEventDialog, v)
                return
            }
            24 -> {
                handleTaskFinishedShareClick(target as TaskFinishedShareDialog, v)
                return
            }
            25 -> {
                handleSimpleDialogClick(target as SimpleDialog, v)
                return
            }
            26 -> {
                handleNetworkErrorClick(target as NetworkErrorDialog, v)
                return
            }
            27 -> {
                handleRewardDialogClick(target as RewardDialogFactory, v)
                return
            }
            28 -> {
                handleSettingsClick(target as FragmentActivity, v)
                return
            }
            else -> {
                handlePrincessGuideClick(target as PrincessGuideDialog, v)
                return
            }
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable as a plain static method from Java callers as well as from
         * the handlers below.
         */
        @JvmStatic
        fun safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
            componentActivity: ComponentActivity,
            intent: Intent?,
            i: Int
        ) {
            // Every call is logged first, including calls whose intent turns out to be null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // With a null intent nothing is inspected or started, so the caller gets no result
            // callback for this request code.
            if (intent == null) {
                return
            }
            // The intent is handed to the SafeDK brand-safety check with the tag "bolts" before
            // the launch. The request code i then reaches the activity's result callback
            // unchanged.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            componentActivity.startActivityForResult(intent, i)
        }

        /**
         * Reports one analytics event whose bundle carries a single string pair. value may be null
         * and is passed along as given; every dialog handler below logs its button press through
         * here.
         */
        private fun trackEvent(eventName: String, key: String, value: String?) {
            val bundle = BundleHelper.singleStringBundle(key, value)
            Analytics.Tracker.reportEvent(bundle, eventName)
        }

        /**
         * Switches the pager to page 1 with a smooth scroll. If page 1 is already showing, the
         * click does nothing.
         */
        private fun handleBadgeQuestClick(target: BadgeQuestActivity, v: View) {
            if (target.pager.currentItem != 1) {
                target.pager.setCurrentItem(1, true)
            }
        }

        /**
         * Acts only when the 1:1 label is not yet selected, so repeated clicks are ignored. It
         * selects 1:1, clears 4:3, and then simulates a click on the first aspect-ratio view to
         * apply the ratio.
         */
        private fun handleCropRatioClick(target: CropActivity, v: View) {
            if (!target.tvRatio1_1.isSelected) {
                target.tvRatio1_1.isSelected = true
                target.tvRatio4_3.isSelected = false
                (ListUtils.getOrNull(0, target.aspectRatioViews) as ViewGroup?)?.performClick()
            }
        }

        /**
         * A purchase is only attempted when the user owns no SKU and no purchase is pending; this
         * blocks a second request while one is in flight. Without a selected plan the click is
         * ignored.
         */
        private fun handleDialogPromotionClick(target: DialogStylePromotionActivity, v: View) {
            if (!target.hasAnySku() && !target.purchasePending) {
                val plan = target.selectedPlan ?: return
                // If the lookup finds no merchandise for the plan's SKU, nothing happens.
                // Otherwise the SKU, its type and the found item go to handleSkuPurchased together
                // with a null second argument.
                MerchandiseLookup.find(plan.sku)?.let {
                    target.handleSkuPurchased(
                        PurchaseRequest(
                            plan.sku,
                            plan.type,
                            it
                        ), null
                    )
                }
            }
        }

        /**
         * Starts the in-app purchase only when the 5000-props view exists and is not already
         * purchased, so a bought item cannot be bought twice from here. RefreshOnUnlockChange
         * receives the result so the store can update afterwards.
         */
        private fun handleEventStoreClick(target: EventStoreActivity, v: View) {
            target.props5000View?.let {
                if (!it.isPurchased()) {
                    target.mBillingViewModel.launchPurchase(
                        target,
                        "1.99_5000cardprops",
                        "inapp",
                        EventStoreActivity.RefreshOnUnlockChange(target)
                    )
                }
            }
        }

        /**
         * The selected feedback items are copied to a list and sorted with a comparator built from
         * the adapter. If nothing is selected, the handler does nothing at all.
         */
        private fun handleFeedbackSubmitClick(target: FeedbackActivity, v: View) {
            val sortedWith = FeedbackSortComparator(target.adapter)
            val itemList = ListUtils.toList(target.adapter.selectedItems)
            val orange: List<FeedbackItem> =
                ListUtils.sortedWith(sortedWith, itemList)
            if (orange.isNotEmpty()) {
                // Reports one event per selected item, labelled with a fixed English text for its
                // string resource. Any resource not listed is reported with an empty label.
                orange.forEach { feedItem: FeedbackItem ->
                    trackEvent(
                        "Feedback_CheckboxSubmit_onClick",
                        "btn_text", when (feedItem.textRes) {
                            R.string.feedback_have_ad_after_subscribe -> "Still have ads after subscribing"
                            R.string.feedback_too_many_ads -> "Too many ads"
                            R.string.feedback_subscription_price_too_high -> "Subscription price is too high"
                            R.string.feedback_ad_not_reward -> "No hints/coins after watching ads"
                            R.string.feedback_no_promotional_pics -> "Cannot find the promotional pictures"
                            R.string.feedback_pics_not_attractive -> "Pictures are not attractive"
                            R.string.feedback_pics_not_enough -> "Not enough pictures"
                            R.string.feedback_crash_anr -> "App crash or screen freeze"
                            R.string.feedback_jigsaw_pieces_missing -> "Puzzle pieces missing"
                            R.string.feedback_progress_cannot_save -> "Progress cannot be saved"
                            R.string.feedback_others -> "Others"
                            else -> ""
                        }
                    )
                }
                // Toast duration 0 is Toast.LENGTH_SHORT; the toast appears on every submit with
                // at least one item.
                ToastUtils.makeText(target, R.string.feedback_submit_toast, 0).show()
                var rewardShown = false
                // The flag is set before any reward is granted, so a reward is tried at most once
                // while the preference persists. A later submit skips straight to the mail step.
                if (!PrefsUtil.getBoolean(target, "pref_feedback_rewarded", false)) {
                    PrefsUtil.putBoolean(target, "pref_feedback_rewarded", true)
                    // Rewards are skipped only when the build is both the simple APK and
                    // free-tier-only; every other combination gets a reward.
                    if (!FeatureFlags2.isSimpleApk() || !FeatureFlags2.isFreeTierOnly()) {
                        val hintCount = HintsManager.rewardHints
                        // Hints take priority: diamonds are tried only when the configured hint
                        // reward is zero or negative. When both counts are zero or less, nothing
                        // is granted and rewardShown stays false.
                        if (hintCount > 0) {
                            val hintViewModel = ViewModelProvider(
                                target,
                                ViewModelFactory(target.application, 1)
                            ).get(HintRewardViewModel::class.java)
                            hintViewModel.grantHints(hintCount)
                            // The notify view is reset to visible (0 is View.VISIBLE), fully
                            // opaque, unmoved and unscaled before its flash plays. This keeps a
                            // half-finished earlier animation from leaking into this one.
                            target.rewardNotifyView.apply {
                                this.visibility = 0
                                alpha = 1.0f
                                translationX = 0.0f
                                translationY = 0.0f
                                scaleX = 1.0f
                                scaleY = 1.0f
                                setNotifyCount(hintCount)
                                playFlashAnimation(
                                    ActionRunnable(
                                        target,
                                        6
                                    )
                                )
                            }
                            rewardShown = true
                        } else {
                            val diamondCount = DiamondsManager.diamondReward
                            if (diamondCount > 0) {
                                val diamondViewModel = ViewModelProvider(
                                    target,
                                    ViewModelFactory(target.application, 1)
                                ).get(DiamondViewModel::class.java)
                                diamondViewModel.grant(diamondCount)
                                // The coin label is reset and shows the granted amount through the
                                // add_n format string, for example 50 diamonds.
                                target.tvRewardTotalCoinCount.apply {
                                    this.visibility = 0
                                    scaleX = 1.0f
                                    scaleY = 1.0f
                                    translationX = 0.0f
                                    translationY = 0.0f
                                    text = target.getString(R.string.add_n, diamondCount)
                                }
                                // The 0-to-1 animation starts after 2000 ms and runs 500 ms, so it
                                // finishes at 2500 ms. That matches the delay used for the
                                // feedback mail below.
                                ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                                    addUpdateListener(
                                        AnimationUpdateListener3(
                                            target,
                                            1
                                        )
                                    )
                                    duration = 500
                                    startDelay = 2000
                                    start()
                                }
                                rewardShown = true
                            }
                        }
                    }
                }
                // A mail is composed only when at least one selected item sets needsMail.
                // Otherwise the flow ends after the toast and reward.
                if (orange.any { i: FeedbackItem -> i.needsMail }) {
                    // The body starts with six blank lines, followed by one "- " line per selected
                    // item in sorted order.
                    val sb = StringBuilder("\n\n\n\n\n\n")
                    orange.forEach { feedItem: FeedbackItem ->
                        sb.append("- ").append(target.getString(feedItem.textRes)).append("\n")
                    }
                    var str: String? = ""
                    // If the package cannot be found, the version stays "". A null versionName is
                    // appended by StringBuilder as the text "null".
                    try {
                        val packageInfo = target.packageManager.getPackageInfo(
                            target.packageName,
                            0
                        )
                        str = packageInfo.versionName
                    } catch (unused: PackageManager.NameNotFoundException) {
                    }
                    val str2 = DeviceUtils.getUID(target)
                    // Density times DENSITY_DEFAULT (160) gives the dpi. For example, density 2.75
                    // yields 440; toInt truncates any fraction.
                    val i2 =
                        (target.resources.displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT).toInt()
                    val displayMetrics = DisplayMetrics()
                    // Width and height come from the default display's metrics, which may leave
                    // out system bars.
                    target.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val i3 = displayMetrics.widthPixels
                    val i4 = displayMetrics.heightPixels
                    // Appends two prompt lines and then a block between "============" markers.
                    // The block holds the brand and model, the Android release with its SDK level,
                    // the app version, the device UID, the dpi and the pixel size.
                    sb.append("\n* ")
                        .append(target.getString(R.string.feedback_mail_provide_order_number))
                        .append("\n\n\n\n* ")
                        .append(target.getString(R.string.feedback_mail_dont_delete)).append("\n============")
                        .append("\n").append(Build.BRAND).append(" ").append(Build.MODEL)
                        .append("\n").append("Android ").append(Build.VERSION.RELEASE).append(" ")
                        .append("(").append(Build.VERSION.SDK_INT).append(")").append("\n")
                        .append("App ").append(str).append("\nuuId ").append(str2).append("\nDpi ")
                        .append(i2).append("\nWidth * height ").append(i3).append(" * ")
                        .append(i4).append("\n============")
                    val sb2 = sb.toString()
                    // Reads the "apk_name" entry from the manifest meta-data. It is used only in
                    // the title branch for simple, free-tier-only builds.
                    val str3 = target.packageManager.getApplicationInfo(
                        target.packageName, PackageManager.GET_META_DATA
                    ).metaData?.getString("apk_name")
                    val title =
                        if (!FeatureFlags2.isSimpleApk() || !FeatureFlags2.isFreeTierOnly()) {
                            target.feedbackTitle
                        } else {
                            str3 + " Feedback"
                        }
                    // When a reward animation was started, the mail intent waits 2500 ms so the
                    // animation can finish first. Handler() binds to the current thread's Looper,
                    // here the main thread of the click.
                    if (rewardShown) {
                        Handler().postDelayed({
                            target.sendFeedbackEmail(FeedbackActivity.SUPPORT_EMAIL, title, sb2)
                        }, 2500)
                    } else {
                        target.sendFeedbackEmail(FeedbackActivity.SUPPORT_EMAIL, title, sb2)
                    }
                }
            }
        }

        private fun handleHalloweenTermsClick(target: HalloweenPromotionActivity, v: View) {
            // Opens the fixed terms page through the activity's own openUrl.
            target.openUrl("https://docs.example/coloring_kids_terms.html")
        }

        private fun handleHalloweenStoreClick(target: HalloweenPromotionStoreActivity, v: View) {
            // Selecting the store button always applies the YEARLY_DISCOUNT_3999 plan.
            target.applyPlanType(SubscriptionPlan.YEARLY_DISCOUNT_3999)
        }

        private fun handleHintsStoreClick(target: HintsStoreActivity, v: View) {
            // The cancel click is logged before finish, while the activity is still alive.
            target.logCancelClick()
            target.finish()
        }

        private fun handleLogInClick(target: LogInActivity, v: View) {
            target.finish()
        }

        private fun handleModuleDetailClick(target: ModuleDetailActivity, v: View) {
            // The price label must hold a plain integer; toInt throws NumberFormatException for
            // any other text, such as a formatted price.
            val amount = target.tvSubscribePrice.text.toString().toInt()
            val diamondViewModel = target.diamondViewModel
            // With enough diamonds, a confirm dialog is shown and ThemeUnlockAllListener receives
            // the amount; the early return skips the insufficient-balance toast. A null view model
            // counts as not affordable.
            if (diamondViewModel != null && diamondViewModel.canAfford(amount)) {
                val newInstance = DiamondConfirmDialog.newInstance(amount)
                newInstance.listener = ThemeUnlockAllListener(target, amount)
                newInstance.show(target.supportFragmentManager, "diamond_confirm")
                return
            }
            // When diamonds are sold by in-app purchase, a promotion store dialog opens. The
            // insufficient toast below still shows (long duration, 1) whether or not that dialog
            // opened.
            if (PromotionStoreDialog.isIabDiamond(target)) {
                val supportFragmentManager = target.supportFragmentManager
                PromotionStoreDialog.newInstance("theme").show(supportFragmentManager, "promotion_store_dialog")
            }
            ToastUtils.makeText(target, R.string.diamond_insufficient, 1).show()
        }

        private fun handlePaintingHintClick(target: PaintingTaskActivity, v: View) {
            var hintType = ""
            // Clicks are ignored while the loading overlay is visible, so no hint is spent or
            // event logged during loading.
            if (!target.isLoadingVisible) {
                Analytics.Tracker.reportCardEvent(
                    "PaintingTaskActivity_Hint_onClick",
                    target.intent.getStringExtra("extra_id") + "_" + Analytics.newUserType
                )
                val guideView = target.guideAnchorView
                if (guideView != null && guideView.visibility == 0) {
                    Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_HintGuide_onClick")
                }
                // Below API 26 the guide-shown flag goes through EventTracker. From API 26 on it
                // is written to the "misc_prefs" SharedPreferences, and in both cases it is
                // followed by a sync of the preferences.
                if (Build.VERSION.SDK_INT < 26) {
                    EventTracker.setFlag(
                        "prefHintGuideShown", true
                    )
                } else {
                    target.applicationContext.getSharedPreferences(
                        "misc_prefs", 0
                    ).edit().putBoolean(
                        "prefHintGuideShown", true
                    ).apply()
                }
                SyncManager.checkAndUploadDataWithDialog(
                    target,
                    "type_shared_preference"
                )
                // Ends the guide animation and hides its anchor (8 is View.GONE), so the guide
                // disappears once a hint is requested.
                target.guideAnimator?.end()
                target.guideAnchorView?.visibility = 8
                // A free hint is used when hints are unlimited or the reward count is positive. If
                // no unexecuted section remains, nothing is zoomed or spent and hintType stays
                // empty.
                if (target.hasUnlimitedHints || target.hintRewardCount > 0) {
                    target.currentTask?.let {
                        it.randomlySelectUnexecutedSection()?.let { section ->
                            val width =
                                (target.editSession?.task?.getWidth() ?: 2048).toFloat()
                            // Zooms to scale 8 around that point; the animation cannot be
                            // interrupted by touch.
                            target.taskView.animateScaleAndCenter(
                                8f, PointF(
                                    section.labelPos.x * target.taskView.coordSize.x.toFloat() / width,
                                    section.labelPos.y * target.taskView.coordSize.x.toFloat() / width
                                )
                            )?.withInterruptible(false)?.withOnAnimationEventListener(
                                SubsamplingScaleImageView.DefaultOnAnimationEventListener()
                            )?.start()
                            // Unlimited hints are never decremented. Otherwise the count drops by
                            // one but not below zero; a missing value counts as 0.
                            target.hintRewardViewModel.let { hrVm ->
                                if (hrVm.unlimitedLiveData.value != true) {
                                    val i3 = hrVm.hintCountLiveData.value ?: 0
                                    if (i3 > 0) {
                                        hrVm.setHintCount(i3 - 1)
                                    }
                                }
                            }
                            val stringExtra = target.intent.getStringExtra("extra_id")
                            val bundle = BundleHelper.singleStringBundle("cardName", stringExtra)
                            // The location string joins card id, section id and label x and y with
                            // hyphens.
                            bundle.putString(
                                "hint_location",
                                "$stringExtra-${section.id}-${section.labelPos.x}-${section.labelPos.y}"
                            )
                            Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_HintGuide_Location")
                            hintType = "_HintUse"
                        }
                    }
                } else if (AdHintTracker.getBoolean(target, "ad_hint", true)) {
                    // The watch-ad dialog is shown unless the painting reward dialog was already
                    // shown once and an interstitial is loaded. In that case the hint reward ad is
                    // loaded directly instead.
                    if (!PrefsUtil.getBoolean(
                            target, "prefRewardLoadingDialogWhenPaintingShown", false
                        ) || !target.isInterstitialLoaded()
                    ) {
                        WatchAdDialog.newInstance("get_hint_when_painting").apply {
                            listener = HintVideoDialogListener(target)
                            show(target.supportFragmentManager, "hint")
                        }
                        // The first time the dialog appears, its flag is stored and preferences
                        // are synced, so later clicks can take the direct ad path.
                        if (!PrefsUtil.getBoolean(
                                target, "prefRewardLoadingDialogWhenPaintingShown", false
                            )
                        ) {
                            PrefsUtil.putBoolean(
                                target, "prefRewardLoadingDialogWhenPaintingShown", true
                            )
                            SyncManager.checkAndUploadDataWithDialog(
                                target,
                                "type_shared_preference"
                            )
                        }
                    } else {
                        target.loadHintRewardAd(HintsManager.hintRewardCount)
                    }
                    hintType = "_HintVideo"
                } else {
                    // With ads turned off, hints are granted directly. A pending refresh is
                    // marked, and hintType stays empty, so no second event is reported.
                    target.hasPendingHintRefresh = true
                    target.hintRewardViewModel.grantHints(HintsManager.hintRewardCount)
                    target.showRewardOrAd(HintsManager.hintRewardCount)
                }
                // The second event is reported only for the free-hint and ad paths, as
                // PaintingTaskActivity_HintUse_onClick or _HintVideo_onClick.
                if (hintType.isNotEmpty()) {
                    Analytics.Tracker.reportCardEvent(
                        "PaintingTaskActivity" + hintType + "_onClick",
                        target.intent.getStringExtra("extra_id") + "_" + Analytics.newUserType
                    )
                }
            }
        }

        private fun handlePuzzleEventClick(target: PuzzleEventActivity, v: View) {
            target.onColorButtonClick()
        }

        private fun handleDialogActionsClick(target: ApplySkinDialog, view: View) {
            // An applicable skin is confirmed through the result listener and logged as "apply";
            // the return keeps the watch-ad path and its log from running.
            if (target.canApply) {
                target.resultListener?.onFinished()
                val logName = ApplySkinDialog.buildLogName(target.canApply, true)
                val bundle = Bundle()
                bundle.putString("from", target.fromSource)
                bundle.putString("btn_text", "apply")
                Analytics.Tracker.reportEvent(bundle, logName)
                return
            }
            // The ad flow needs the host activity, so a detached dialog skips it. It still logs
            // "watch" below.
            target.activity?.let {
                // Two ad paths exist. With "unlock" enabled, AdController4 shows a ready rewarded
                // ad or loads one, sets the callback and starts a countdown while the loading view
                // shows. Otherwise AdLoader uses the dialog's adLocations in the same show-or-load
                // pattern.
                if (AdLoader.isEnabled("unlock")) {
                    val obj = ResultHolder()
                    val abVar =
                        HalloweenRewardCallback(
                            target, obj, it
                        )
                    if (AdController4.isRewardedReady("unlock")) {
                        // The callback is set before showing, so the reward result reaches
                        // HalloweenRewardCallback.
                        AdController4.setAdCallback(abVar, "unlock")
                        AdController4.showRewardedAd("unlock")
                    } else {
                        AdController4.loadRewardedAd(
                            it, "unlock"
                        )
                        AdController4.setAdCallback(abVar, "unlock")
                        UnlockCountdownTimer3(target, it).start()
                        target.setLoadingVisible(true)
                    }
                } else {
                    val obj = ResultHolder()
                    val list = target.adLocations
                    val unlockResultCallback =
                        HalloweenRewardCallback(target, obj, it)
                    if (AdLoader.hasLoadedAd(it, list)) {
                        AdLoader.showAd(it, list, unlockResultCallback)
                    } else {
                        AdLoader.loadAd(it, "unlock", list, false)
                        // AdLoadingTimer receives the same callback, so a late-loading ad can
                        // still report through it.
                        AdLoadingTimer(target, it, list, unlockResultCallback).start()
                        target.setLoadingVisible(true)
                    }
                }
            }
            // canApply is false here, so the log name is built for the watch case.
            val logName = ApplySkinDialog.buildLogName(target.canApply, true)
            val bundle = Bundle()
            bundle.putString("from", target.fromSource)
            bundle.putString("btn_text", "watch")
            Analytics.Tracker.reportEvent(bundle, logName)
        }

        private fun handleAdDialogClick(target: AdDialogFragment, v: View) {
            // The dismiss callback runs before the dialog is dismissed. dismissAllowingStateLoss
            // also works after the host state has been saved.
            target.onDismissCallback?.invoke()
            target.dismissAllowingStateLoss()
        }

        private fun handleCalendarDialogClick(target: CalendarDialog, v: View) {
            trackEvent(
                "Daily_Calendar_GuideDialog_onClick", "button", "Close"
            )
            target.dismissAllowingStateLoss()
        }

        private fun handlePremiumHintStoreClick(target: PremiumHintStoreDialog, v: View) {
            target.dismissAllowingStateLoss()
        }

        private fun handleConstellationFinishClick(target: ConstellationFinishDialog, v: View) {
            // The listener may be null, and then only the event is logged; the dialog is not
            // dismissed here.
            target.listener?.onConfirm()
            trackEvent(
                "GachaEvent_GetGiftDialog_onClick", "button", "download"
            )
        }

        /**
         * Scrolls to the top and logs it under the page name "daily".
         */
        private fun handleDailyTaskClick(target: PaintingTaskState, view: View) {
            target.scrollToTop()
            trackEvent(
                "ScrollToTop_Button_onClick", "page", "daily"
            )
        }

        /**
         * Uses the same event and page label as the task-state handler, so the two are not told
         * apart in analytics.
         */
        private fun handleDailyTaskListClick(target: DailyListFragment, view: View) {
            target.scrollToTop()
            trackEvent(
                "ScrollToTop_Button_onClick", "page", "daily"
            )
        }

        private fun handleRacingEventClick(target: FuriousRacingEventDialog, v: View) {
            // When all tasks are finished, the confirm listener runs and "color" is logged.
            // Otherwise only "continue" is logged. The dialog is dismissed in both cases.
            if (target.finishedAllTasks) {
                target.actionListener?.onConfirm()
                trackEvent(
                    "RacingEvent_GiftDialog_onClick", "button", "color"
                )
            } else {
                trackEvent(
                    "RacingEvent_UnlockDialog_onClick", "button", "continue"
                )
            }
            target.dismissAllowingStateLoss()
        }

        private fun handleTaskFinishedShareClick(target: TaskFinishedShareDialog, v: View) {
            trackEvent(
                "TaskFinishedActivity_ShareDialog_onClick", "button", "check"
            )
            // The listener is non-null here and is called after the event is logged, before the
            // dismiss.
            target.listener.onConfirm()
            target.dismissAllowingStateLoss()
        }

        private fun handleSimpleDialogClick(target: SimpleDialog, v: View) {
            target.dismissAllowingStateLoss()
        }

        private fun handleNetworkErrorClick(target: NetworkErrorDialog, v: View) {
            // Cancelling notifies the listener if present; the dialog itself is not dismissed
            // here.
            target.listener?.onCancel()
            trackEvent(
                "PaintingTaskActivity_LoadWindow_onClick", "btn_text", "cancel"
            )
        }

        private fun handleRewardDialogClick(target: RewardDialogFactory, v: View) {
            target.dismissAllowingStateLoss()
        }

        /**
         * Opens SettingsActivity through the wrapper above. Request code 113 identifies the result
         * when it returns to the target.
         */
        private fun handleSettingsClick(target: FragmentActivity, v: View) {
            safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(
                target,
                Intent(
                    target, SettingsActivity::class.java
                ),
                113
            )
        }

        private fun handlePrincessGuideClick(target: PrincessGuideDialog, view: View) {
            // The loading view appears (0 is View.VISIBLE) and the rewarded ad starts loading only
            // while the dialog is attached. The "go" event is logged even when it is not.
            target.activity?.let {
                target.loadingView.visibility = 0
                target.rewardLoader.load(
                    it, RewardAdCallback(
                        target, it
                    )
                )
            }
            trackEvent(
                "PrincessEvent_VideoDialog_onClick", "button", "go"
            )
        }
    }
}
