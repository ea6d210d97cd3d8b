/*
 * Routes clicks from many unrelated screens through one listener: the integer type picks a branch,
 * and that branch casts owner and payload to the objects it expects before acting. Most branches
 * forward the click to a listener or callback on the owner, start an activity or dismiss a dialog,
 * then report an analytics event. No state is kept between clicks; each click uses only the three
 * constructor values and the clicked view. Callers must pair each type with matching owner and
 * payload classes, because a mismatch throws ClassCastException when the click happens.
 */
package com.ixvonix.lib

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.coloring.book.paint.by.number.sing2.R
import com.paintColor.calendarview.weiget.CalendarView
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.LogInActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.ScratchcardReward
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.view.CheckInDayView
import com.norsalix.art.view.ScratchcardScratchAreaView
import java.util.Calendar
import net.pubnative.lite.sdk.models.Ad
import net.pubnative.lite.sdk.models.ContentInfoIconAction
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

/**
 * owner and payload mean only what the chosen branch casts them to, and may be null only where
 * that branch casts to a nullable type.
 */
class TypedClickListener(val type: Int, val owner: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val viewHolder = owner as CheckInViewHolder
                val itemView = payload as View
                // The clicked view must be a CheckInDayView, and its status picks the action: 1
                // shows the checked-in toast, 2 checks in that day through the view holder, 3
                // shows the future toast with the day count, and 0 asks the holder's listener to
                // make up the day; any other status does nothing.
                when ((v as CheckInDayView).status) {
                    1 -> {
                        ToastUtils.makeToast(itemView.context, itemView.context.getString(R.string.check_in_checked_in_toast), Toast.LENGTH_LONG).show()
                        Analytics.Tracker.reportEvent(bundleOf("button" to "check"), "CheckinEvent_onClick")
                    }
                    2 -> {
                        viewHolder.onDayChecked(v.dayCount)
                        Analytics.Tracker.reportEvent(bundleOf("button" to "check"), "CheckinEvent_onClick")
                    }
                    3 -> {
                        ToastUtils.makeToast(itemView.context, itemView.context.getString(R.string.check_in_future_toast, v.dayCount), Toast.LENGTH_LONG).show()
                    }
                    0 -> {
                        viewHolder.listener?.onMakeUpClick(v.dayCount)
                        Analytics.Tracker.reportEvent(bundleOf("button" to "make up"), "CheckinEvent_onClick")
                    }
                }
            }
            1 -> {
                val activity = owner as TaskFinishedWithRecommendListActivity
                val record = payload as TaskFinishRecord?
                if (FeatureFlags2.isExternalLinks()) {
                    activity.startActivity(PaintingTaskListActivity.createDailyIntent(activity))
                } else {
                    activity.startActivity(PaintingTaskListActivity.createDailyIntent(activity, record?.taskId))
                }
                Analytics.Tracker.reportSimpleEvent("TaskFinish_DailyNotify_onClick")
            }
            2 -> {
                val activity = owner as TaskFinishedWithRecommendListActivity
                val taskId = payload as String
                // With the flag on, the clicked task id goes to the share greeting dialog;
                // otherwise the id is unused and the activity's own share handler runs.
                if (FeatureFlags2.isExternalLinks()) {
                    activity.showShareGreetDialog(activity.taskType, taskId)
                } else {
                    activity.onShareClick()
                }
            }
            3 -> {
                val bottomSheet = owner as CalendarBottomSheet
                val viewPager2: ViewPager = payload as CalendarView
                Analytics.Tracker.reportEvent(bundleOf("button" to "Page"), "Daily_Calendar_GuideDialog_onClick")
                // Pages forward only while the displayed month is behind the Calendar.MONTH value:
                // displayMonth 4 against month 6 in the same year gives 5 <= 6 and advances, while
                // displayMonth 6 gives 7 <= 6 and stays. An earlier displayYear always advances.
                if ((bottomSheet.displayMonth + 1 <= bottomSheet.calendar.get(Calendar.MONTH)) || bottomSheet.displayYear < bottomSheet.calendar.get(Calendar.YEAR)) {
                    viewPager2.setCurrentItem(viewPager2.currentItem + 1, true)
                }
            }
            4 -> {
                val activity = owner as FragmentActivity
                val fragment = payload as CardEventUnlockDialog
                val key = "prefCardEventUnlockCoupon"
                // Each use spends one coupon. A stored count of 3 becomes 2 and the task_id
                // argument is selected. A count of 0 gives -1, so nothing is written and no task
                // is selected, but the dialog still closes and the event is still reported.
                val num = PrefsUtil.getInt(activity, 0, key) - 1
                if (num >= 0) {
                    PrefsUtil.putInt(activity, num, key)
                    fragment.arguments?.getString("task_id")?.let { fragment.listener?.onTaskSelected(it) }
                }
                fragment.dismissAllowingStateLoss()
                Analytics.Tracker.reportEvent(bundleOf("button" to "use"), "CardEvent_UnlockDialog_show")
            }
            5 -> {
                val fragment = owner as MyWorksFragment
                val fragmentActivity = payload as FragmentActivity
                // Ignores the click while a login is running or the sync status is SYNCING; only
                // the LoginHelper path sets isLoggingIn, and both paths use request code 9002.
                if (!fragment.isLoggingIn && SyncManager.syncStatusHolder.state.value?.status != "SYNCING") {
                    if (FeatureFlags2.isHasPremiumPass()) {
                        fragment.isLoggingIn = true
                        LoginHelper.login(fragment, fragmentActivity, 9002)
                    } else {
                        fragment.startActivityForResult(Intent(fragmentActivity, LogInActivity::class.java), 9002)
                    }
                    Analytics.Tracker.reportSimpleEvent("Login_MyWorkButton_onClick")
                }
            }
            6 -> {
                val brief = owner as PaintingTaskBrief?
                val fragment = payload as BaseDialogFragment
                // A null brief is reported as ordinary and is not saved.
                if (brief?.isRare == true) {
                    Analytics.Tracker.reportEvent(bundleOf("button" to "add to collect page"), "Discover_Flop_Result_RareCard_onCreate")
                } else {
                    Analytics.Tracker.reportEvent(bundleOf("button" to "add to collect page"), "Discover_Flop_OrdinaryCard_onCreate")
                }
                if (brief != null) {
                    // The save runs on the computation scheduler, and the dialog is dismissed on
                    // the main thread only after the save completes.
                    Completable.fromAction { PaintingTaskHelper.saveCollectedBrief(1, brief) }
                        .subscribeOn(ComputationScheduler.scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { fragment.dismissAllowingStateLoss() }
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            }
            7 -> {
                val fragment = owner as PaintingTaskState
                val activity = payload as FragmentActivity
                fragment.showCalendar(activity, "")
                Analytics.Tracker.reportSimpleEvent("Daily_Calendar_onClick")
            }
            8 -> {
                val activity = owner as FragmentActivity
                val fragment = payload as BannerFragment
                // Starting from the fragment sends the result for request code 101 to that
                // fragment rather than to the activity.
                fragment.startActivityForResult(ChristmasPromotionActivity.buildIntent(activity, false, null, from = "main"), 101)
                Analytics.Tracker.reportSimpleEvent("library_store_onClick")
            }
            9 -> {
                val activity = owner as FragmentActivity
                val store = payload as PromotionStoreDialog
                // No activity starts when createStoreIntent returns null, yet the click is still
                // reported under an event name built from storeName.
                HintStoreBaseActivity.StoreUtils.createStoreIntent(activity, false)?.let {
                    activity.startActivity(it)
                }
                Analytics.Tracker.reportEvent(bundleOf("btn" to "premium"), "${store.storeName}_onClick")
            }
            10 -> {
                val dialog = owner as PushPreviewDialog
                val pushId = payload as String
                Analytics.Tracker.reportEvent(bundleOf("push_id" to pushId), "Push_Window_ColorButton_onClick")
                dialog.listener?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val activity = owner as FragmentActivity
                val fragment = payload as ReceiveNotificationDialog
                val intent = Intent()
                // Opens the app's notification settings. The package is carried under the
                // app_package and app_uid extras and also under Settings.EXTRA_APP_PACKAGE, and
                // the dialog is closed afterwards.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                fragment.startActivity(intent)
                fragment.dismissAllowingStateLoss()
            }
            12 -> {
                val fragment = owner as SwimEventFragment
                val fragmentActivity = payload as FragmentActivity
                // Does nothing once hasShownEvent is set. While the event is inactive, an
                // AdDialogFragment is shown whose dismissal runs UnlockAdRunnable. Otherwise a
                // PaintingTaskListActivity switches to the swim event tab and this fragment
                // closes.
                if (!fragment.hasShownEvent) {
                    Analytics.Tracker.reportSimpleEvent("BikiniEvent_GetShells_onClick")
                    if (!SwimEventFragment.isEventActive()) {
                        val dialog = AdDialogFragment()
                        dialog.onDismissCallback = UnlockAdRunnable(fragment, dialog, fragmentActivity)
                        dialog.show(fragment.childFragmentManager, "swim_event_guide")
                    } else {
                        if (fragmentActivity is PaintingTaskListActivity) {
                            fragmentActivity.switchTab(TaskTabInfo.SWIM_EVENT)
                        }
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
            13 -> {
                val viewHolder = owner as BadgeQuestDetailHeaderViewHolder
                val badgeInfo = payload as BadgeInfo
                viewHolder.callback?.onAdRewardClick(badgeInfo.adRewardCount)
                Analytics.Tracker.reportEvent(bundleOf("button" to "ad_reward").apply {
                    putString("badgeKey", viewHolder.label)
                }, "BadgeDetailPage_Button_onClick")
            }
            15 -> {
                // Types 15 and 16 differ only in the view holder class whose task listener
                // receives the brief.
                val viewHolder = owner as DailyListAdapter.ThreeTaskViewHolder
                viewHolder.taskClickListener?.onTaskClick(payload as PaintingTaskBrief)
            }
            16 -> {
                val viewHolder = owner as DailyListAdapter.FourTaskViewHolder
                viewHolder.taskClickListener?.onTaskClick(payload as PaintingTaskBrief)
            }
            17 -> {
                val adapter = owner as EventListAdapter
                adapter.onItemClickListener.onEventItem(payload as EventItem)
            }
            18 -> {
                val newsInfo = owner as NewsInfo
                val adapter = payload as NewsAdapter
                // Items with the id invalid_id neither notify the listener nor report an event;
                // the listener gets referenceKey while the analytics event gets the id.
                if (newsInfo.id != "invalid_id") {
                    adapter.listener.onEventClicked(newsInfo.referenceKey)
                    Analytics.Tracker.reportEvent(Bundle().apply {
                        putString("PostKey", newsInfo.id)
                    }, "Newspage_post_onClick")
                }
            }
            19 -> {
                val areaView = owner as ScratchcardScratchAreaView
                val reward = payload as ScratchcardReward
                areaView.listener?.onRewardClick(reward)
            }
            else -> {
                // Every type without its own branch, including 14, lands here and casts owner and
                // payload to the content info view and icon action.
                Ad.b(owner as PNAPIContentInfoView, payload as ContentInfoIconAction, v)
            }
        }

    }
}
