/*
 * Picks at most one card, puzzle or badge event whose guide dialog has not yet been shown, then
 * shows that event's guide dialog. shouldRun clears and refills the shared fields eventType and
 * pendingEvent, and run reads them, so shouldRun must precede run. Candidates must have started
 * after a cutoff of availablePeriod days ago, and the newest one wins. run waits for the guide
 * image to load, then shows the dialog, records it as shown and refreshes the event hint. If
 * nothing was chosen, run moves the task queue on instead.
 */
package com.ixvonix.lib

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventType
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

/**
 * activity supplies the view model, the current tab and the fragment manager; secondActivity is
 * only passed to hasOtherDialogShowing.
 */
class EventGuideTask(val activity : PaintingTaskListActivity, val secondActivity : PaintingTaskListActivity) : ScheduledTask {
    @JvmField
    var eventType = 0
    @JvmField
    var pendingEvent :Any? = null

    override fun getPriority(): Int {
        return 4
    }

    override fun shouldRun(isAnyDialogVisible: Boolean): Boolean {
        try {
            // Reset first, so an early false return leaves no choice from an earlier call for run
            // to act on.
            eventType = 0
            pendingEvent = null
            if (isAnyDialogVisible) {
                return false
            }
            if (WatchAdDialog.sIsShowing) {
                return false
            }
            // only makes sure the lazy view model is created
            activity.lkViewModel.value!!
            // When the view model refuses dialogs on the current tab, control skips to the false
            // return below.
            if (activity.taskListViewModel!!.canShowDialog(activity.currentTab)) {
                if (activity.taskListViewModel!!.hasOtherDialogShowing(secondActivity)) {
                    return false
                }
                val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                if (!remoteConfig.isEventGuideEnabled()) {
                    return false
                }
                var curTimestamp =
                    System.currentTimeMillis() / 1000
                // latestStartAt starts as the cutoff in epoch seconds: with availablePeriod 7 it
                // is now minus 604800, so an event that started 8 days ago is never chosen;
                // startAt is compared as seconds.
                var latestStartAt =
                    curTimestamp - activity.taskListViewModel!!.availablePeriod * 24 * 60 * 60
                val needShowGuideEvents =
                    CardEventInfo.cardInfoMap.values.toList().filter { !it.cardEventSaveInfo.shownGuideDialog }
                // A null startAt counts as 0, so such an event never passes the cutoff.
                val latestCard = needShowGuideEvents.maxByOrNull { it.startAt ?: 0L }
                latestCard?.let {
                    // Strict comparison: an event must start later than the cutoff and later than
                    // any winner from an earlier category.
                    if ((it.startAt ?: 0L) > latestStartAt) {
                        latestStartAt = it.startAt ?: 0L
                        eventType = EventType.CARD.type
                        pendingEvent = it
                    }
                }
                val needShowGuidePuzzleEvents =
                    PuzzleEventInfo.puzzleInfoMap.values.toList().filter { it.isFromServer && !it.puzzleEventSaveInfo.shownGuideDialog }
                val latestPuzzle = needShowGuidePuzzleEvents.maxByOrNull { it.startAt ?: 0L }
                latestPuzzle?.let {
                    // Ties keep the earlier category: a card and a puzzle both starting at 1000
                    // leave the card chosen, because the card is checked first.
                    if ((it.startAt ?: 0L) > latestStartAt) {
                        latestStartAt = it.startAt ?: 0L
                        eventType = EventType.PUZZLE.type
                        pendingEvent = it
                    }
                }
                val needShowGuideBadgeEvents =
                    BadgeEventInfo.badgeInfoMap.values.toList().filter { !it.badgeEventSaveInfo.shownGuideDialog }
                val latestBadge = needShowGuideBadgeEvents.maxByOrNull { it.startAt ?: 0L }
                latestBadge?.let {
                    if ((it.startAt ?: 0L) > latestStartAt) {
                        latestStartAt = it.startAt ?: 0L
                        eventType = EventType.BADGE.type
                        pendingEvent = it
                    }
                }

                // Both fields are set together in each branch above, so this is true exactly when
                // some category won.
                if (eventType != 0 && pendingEvent != null) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaultValues["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            // ratio is a percentage: 30 reports when nextInt gives 0..29, about 30% of the time; 0
            // or less becomes 100, and since nextInt never exceeds 99, every failure is then
            // reported.
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return false
    }
    override fun run() {
        when(eventType) {
            EventType.CARD.type -> {
                val info = pendingEvent as? CardEventInfo
                if (info != null) {
                    // A null id returns from run itself, which skips the field reset at the end;
                    // the next shouldRun clears the fields anyway.
                    val id = info.id ?: return
                    // The callback may run after run has returned and the fields are cleared, so
                    // it relies only on the captured id and activity; if the image did not load,
                    // nothing is shown or recorded.
                    info.checkGuideDialogImageLoaded(activity) { loaded ->
                        if (loaded) {
                            CardEventDialogs.newGuideInstance(id).apply {
                                listener = CardEventGuideListener(activity, id)
                                onDismiss = CardEventGuideDismissAction()
                            }.show(activity.supportFragmentManager, "card_event_guide")
                            EventType.CARD.recordShownGuideDialog()
                            activity.taskListViewModel.refreshEventHint()
                        }
                    }
                }
            }
            EventType.PUZZLE.type -> {
                val info = pendingEvent as? PuzzleEventInfo
                if (info != null) {
                    val id = info.id ?: return
                    info.checkGuideDialogImageLoaded(activity) { loaded ->
                        if (loaded) {
                            PuzzleEventGuideDialog().apply {
                                isCancelable = false
                                arguments = Bundle().apply {
                                    putString("id", id)
                                }
                                listener = PuzzleEventGuideListener(activity, id)
                                onDismiss = PuzzleEventGuideDismissAction()
                            }
                                .show(activity.supportFragmentManager, "puzzle_event_guide")
                            EventType.PUZZLE.recordShownGuideDialog()
                            activity.taskListViewModel.refreshEventHint()
                        }
                    }
                }
            }
            EventType.BADGE.type -> {
                val info = pendingEvent as? BadgeEventInfo
                if (info != null) {
                    val id = info.id ?: return
                    info.checkGuideDialogImageLoaded(activity) { loaded ->
                        if (loaded) {
                            BadgeEventDialogs.newGuideInstance(id).apply {
                                listener = BadgeEventGuideListener(activity, id)
                                onDismiss = BadgeEventGuideDismissAction()
                            }
                                .show(activity.supportFragmentManager, "badge_event_guide")
                            activity.taskListViewModel.refreshEventHint()
                            EventType.BADGE.recordShownGuideDialog()
                        }
                    }
                }
            }
            else -> {
                // Only this branch advances the queue here; the event branches start a dialog
                // instead.
                TaskQueueHolder.queue.next()
            }
        }
        // The chosen event is consumed once dispatched, so a repeated run without a new shouldRun
        // goes to the else branch.
        eventType = 0
        pendingEvent = null
    }

}
