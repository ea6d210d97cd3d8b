/*
 * One View.OnClickListener class serves many click sites across ad views, event screens, dialogs
 * and list adapters. The kind, fixed at construction, selects the handler, and target and payload
 * are cast to the types that branch expects. Most branches null-check both objects, perform the
 * action, then report an analytics event with a Bundle of button or item keys. Kinds 4, 10, 13 and
 * any unlisted value fall to the default branch, so a wrong kind or mismatched object types show
 * up as a ClassCastException only at click time.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PrincessEventInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class ClickListener5 implements View.OnClickListener {

    /**
     * Value captured at the click site, such as an event info, an id, an activity or an item; its
     * type depends on kind.
     */
    public final Object payload;
    /**
     * Set once at construction; it fixes how target and payload are cast.
     */
    public final int kind;
    /**
     * Cast per kind to the owning activity, fragment, dialog, view, view holder or item.
     */
    public final Object target;

    /**
     * In most branches target is the owning screen and payload the captured value. Kind 15
     * reverses this: target is the item, and payload is the adapter.
     */
    public ClickListener5(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // The kind selects which click handler this shared listener runs.
    @Override
    public final void onClick(View view) {
        // Every branch returns after its work, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 only forward target, payload and the clicked view to static
                // helpers in ad SDK classes.
                com.inmobi.media.v7.a((com.inmobi.media.v7) this.target, (com.inmobi.media.j7) this.payload, view);
                return;
            case 1:
                com.ironsource.sdk.nativeAd.f.b((com.ironsource.sdk.nativeAd.f) this.target, (com.ironsource.sdk.nativeAd.f.b) this.payload, view);
                return;
            case 2:
                // Share button on the badge event screen: target is the activity and payload its
                // event info.
                BadgeEventActivity badgeEventActivity = (BadgeEventActivity) this.target;
                BadgeEventInfo badgeEventInfo = (BadgeEventInfo) this.payload;
                int badgeActivityFlag = BadgeEventActivity.DEFAULT_FLAG;
                // These checks throw if either object is null, with the captured variable's name
                // in the message.
                Intrinsics.checkNotNullParameter(badgeEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(badgeEventInfo, "$eventInfo");
                // The poster work runs as a coroutine in the activity's lifecycle scope, so it is
                // cancelled if the activity is destroyed; the analytics event is sent right away
                // without waiting for it.
                CoroutineBuilders.launchCompiled(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(badgeEventActivity), null,
                        (scope, continuation) -> BadgeEventPosterContinuationKt.BadgeEventPosterContinuation(badgeEventActivity, badgeEventInfo, continuation));
                Context context = Analytics.appContext;
                Bundle shareBundle = WindowUtils.bundleOf("button", "share");
                shareBundle.putString("eventKey", badgeEventInfo.getId());
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                Analytics.Tracker.reportEvent(shareBundle, "BadgeEvent_Button_onClick");
                return;
            case 3:
                CardEventActivity cardEventActivity = (CardEventActivity) this.target;
                String eventId = (String) this.payload;
                String cardEventTag = CardEventActivity.TAG;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(eventId, "$eventId");
                // Clicks while an unlock is in progress are ignored, so a second purchase or
                // coupon dialog cannot open.
                if (!cardEventActivity.isUnlocking) {
                    int couponDialogFlag = CardEventUseCouponDialog.DEFAULT_FLAG;
                    // A positive coupon count in preferences offers the coupon dialog; zero or
                    // less goes straight to purchase.
                    if (CoroutineBuilders.getPrefInt(cardEventActivity, "prefCardEventUnlockCoupon") > 0) {
                        AppCompatTextView appCompatTextView = cardEventActivity.tvPrice;
                        if (appCompatTextView != null) {
                            // The price currently shown on screen becomes the dialog's "price"
                            // argument, and the callback is given the activity and the event id.
                            String price = appCompatTextView.getText().toString();
                            Intrinsics.checkNotNullParameter(price, "price");
                            CardEventUseCouponDialog cardEventUseCouponDialog = new CardEventUseCouponDialog();
                            // Not cancelable, so back presses and outside taps do not dismiss it.
                            cardEventUseCouponDialog.setCancelable(false);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("price", price);
                            cardEventUseCouponDialog.setArguments(bundle2);
                            cardEventUseCouponDialog.listener = new CardEventCouponCallback(cardEventActivity, eventId);
                            FragmentManager supportFragmentManager = cardEventActivity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                            cardEventUseCouponDialog.show(supportFragmentManager, "card_event_use_coupon");
                        } else {
                            // tvPrice is a late-initialized view; reaching here before it is set
                            // throws, and the following throw null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("tvPrice");
                            throw null;
                        }
                    } else {
                        cardEventActivity.purchaseEvent(eventId);
                    }
                }
                return;
            case 5:
                // Close button of the badge guide dialog: the dialog dismisses itself and reports
                // the close.
                BadgeEventDialog badgeEventDialog = (BadgeEventDialog) this.target;
                String badgeId = (String) this.payload;
                int badgeDialogValue = BadgeEventDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(badgeEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(badgeId, "$id");
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, at the cost of that dismissal not being restored.
                badgeEventDialog.dismissAllowingStateLoss();
                Context context2 = Analytics.appContext;
                // The close event carries the badge id under "eventKey" beside the "button" key.
                Bundle badgeCloseBundle = BundleFactory.bundleOf("button", "close", "eventKey", badgeId);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                Analytics.Tracker.reportEvent(badgeCloseBundle, "BadgeEvent_GuideDialog_onClick");
                return;
            case 6:
                CardEventGuideDialog cardEventGuideDialog = (CardEventGuideDialog) this.target;
                CardEventInfo cardEventInfo = (CardEventInfo) this.payload;
                int guideDialogFlag = CardEventGuideDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cardEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                // The listener is told to confirm before the dialog closes; with no listener set
                // the dialog still closes and the event is still reported.
                CardEventGuideDialog.Listener guideListener = cardEventGuideDialog.listener;
                if (guideListener != null) {
                    guideListener.onConfirm();
                }
                cardEventGuideDialog.dismissAllowingStateLoss();
                Context context3 = Analytics.appContext;
                Bundle goBundle = WindowUtils.bundleOf("button", "go");
                goBundle.putString("eventKey", cardEventInfo.getId());
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                Analytics.Tracker.reportEvent(goBundle, "CardEvent_GuideDialog_onClick");
                return;
            case 7:
                LuckyBoxDialogFragment luckyBoxDialogFragment = (LuckyBoxDialogFragment) this.target;
                // The parent activity is needed for the play counter and for loading ads, since
                // the dialog fragment is passed separately.
                androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) this.payload;
                Intrinsics.checkNotNullParameter(luckyBoxDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // A spin already running swallows the click, and no event is sent.
                if (luckyBoxDialogFragment.getSpinning()) {
                    return;
                }
                // Today's play count picks the path: 0 gives a free spin, 1 to 4 require a
                // rewarded ad, and any other count does nothing and reports nothing. For example a
                // count of 3 takes the ad path and a count of 5 ends the click.
                int playCount = LuckyBoxDialogFragment.LuckyBoxPlayCounter.INSTANCE.getTodayPlayCount(fragmentActivity);
                if (playCount == 0) {
                    luckyBoxDialogFragment.spinWheel();
                    Context context5 = Analytics.appContext;
                    Bundle freePlayBundle = WindowUtils.bundleOf("btn_text", "freeplay");
                    kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(freePlayBundle, "PrizeWheel_Dialog_onClick");
                } else if (1 <= playCount && 4 >= playCount) {
                    AdLoader.INSTANCE.getClass();
                    // When AdLoader.isEnabled("unlock") is true, AdController4 handles the
                    // rewarded ad; otherwise the fragment's list of ad locations is tried through
                    // AdLoader.
                    if (AdLoader.isEnabled("unlock")) {
                        // Each click gets a fresh ResultHolder that is shared with its listener.
                        ResultHolder resultHolder = new ResultHolder();
                        RewardedUnlockListener rewardedUnlockListener = new RewardedUnlockListener(luckyBoxDialogFragment, resultHolder);
                        // If an ad is ready, the callback is attached before showing so the
                        // listener is in place for the result. Otherwise loading starts, the
                        // callback is attached, a waiter is started and the loading view is shown.
                        if (AdController4.isRewardedReady("unlock")) {
                            AdController4.setAdCallback(rewardedUnlockListener, "unlock");
                            AdController4.showRewardedAd("unlock", null);
                        } else {
                            AdController4.loadRewardedAd(fragmentActivity, "unlock");
                            AdController4.setAdCallback(rewardedUnlockListener, "unlock");
                            new RewardedLoadWaiter(luckyBoxDialogFragment, fragmentActivity).start();
                            luckyBoxDialogFragment.setLoadingVisible(true);
                        }
                    } else {
                        ResultHolder resultHolder2 = new ResultHolder();
                        List<String> list2 = luckyBoxDialogFragment.getUnlockAdLocations();
                        RewardedUnlockListener adUnitUnlockListener = new RewardedUnlockListener(luckyBoxDialogFragment, resultHolder2);
                        // The location-list path follows the same pattern: a loaded ad is shown at
                        // once, or loading for "unlock" starts along with a waiter holding the
                        // same listener, and the loading view is shown.
                        if (AdLoader.hasLoadedAd(fragmentActivity, list2)) {
                            AdLoader.showAd(fragmentActivity, list2, adUnitUnlockListener);
                        } else {
                            AdLoader.loadAd(fragmentActivity, "unlock", list2, false);
                            new AdUnitLoadWaiter(luckyBoxDialogFragment, fragmentActivity, list2, adUnitUnlockListener).start();
                            luckyBoxDialogFragment.setLoadingVisible(true);
                        }
                    }
                    // The "adsplay" event is sent whether the ad was shown immediately or only
                    // requested.
                    Context context6 = Analytics.appContext;
                    Bundle adsPlayBundle = WindowUtils.bundleOf("btn_text", "adsplay");
                    kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(adsPlayBundle, "PrizeWheel_Dialog_onClick");
                    return;
                }
                return;
            case 8:
                PrincessEventFragment princessEventDialog = (PrincessEventFragment) this.target;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.payload;
                String princessTag = PrincessEventFragment.TAG;
                Intrinsics.checkNotNullParameter(princessEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                // Nothing happens while an unlock is running or once every task is unlocked.
                if (!princessEventDialog.isUnlocking && !PrincessEventInfo.Companion.getPrincessEventInfo().isAllUnlocked()) {
                    // With fewer than 300 hearts, only a long toast appears.
                    if (PrincessEventInfo.Companion.getPrincessEventInfo().getHeartCount() >= 300) {
                        Iterable taskIdList = PrincessEventInfo.Companion.getPrincessEventInfo().getTaskIdList();
                        // Collects the task ids not yet in the unlocked list and keeps their
                        // order; for example, tasks [a, b, c] with b unlocked leave [a, c].
                        ArrayList arrayList = new ArrayList();
                        for (Object taskIdItem : taskIdList) {
                            String candidateId = (String) taskIdItem;
                            if (!PrincessEventInfo.Companion.getPrincessEventInfo().getUnlockedTaskIdList().contains(candidateId)) {
                                arrayList.add(taskIdItem);
                            }
                        }
                        // If every id is already unlocked, the click ends here before any heart is
                        // consumed and without the start event.
                        if (!arrayList.isEmpty()) {
                            PrincessEventInfo.Companion.getPrincessEventInfo().consumeHeart();
                            princessEventDialog.updateHeartState();
                            // Two or more candidates start a random-pick timer stored on the
                            // fragment, and isUnlocking blocks further clicks meanwhile. A single
                            // candidate is recorded as unlocked and the fragment is notified
                            // directly, skipping the timer.
                            if (arrayList.size() > 1) {
                                (princessEventDialog.unlockTimer = new RandomUnlockTimer(princessEventDialog, arrayList)).start();
                                princessEventDialog.isUnlocking = true;
                            } else {
                                String unlockedTaskId = (String) ListUtils.firstOrNull(arrayList);
                                if (unlockedTaskId != null) {
                                    PrincessEventInfo.Companion.getPrincessEventInfo().recordTaskUnlocked(unlockedTaskId);
                                    princessEventDialog.onTaskUnlocked(unlockedTaskId);
                                }
                            }
                            Context context7 = Analytics.appContext;
                            // The start event is sent for both the timer path and the
                            // single-candidate path.
                            Analytics.Tracker.reportSimpleEvent("PrincessEvent_Start");
                            return;
                        }
                        return;
                    }
                    int toastFlag = ToastHelper.DEFAULT_FLAG;
                    ToastHelper.Companion.makeText(fragmentActivity2, R.string.princess_event_unlock_not_enough, 1).show();
                    return;
                }
                return;
            case 9:
                PuzzleEventGuideDialog puzzleEventGuideDialog = (PuzzleEventGuideDialog) this.target;
                String puzzleId = (String) this.payload;
                int puzzleDialogType = PuzzleEventGuideDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(puzzleEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(puzzleId, "$id");
                // Same close flow as kind 5, reported under the puzzle event name.
                puzzleEventGuideDialog.dismissAllowingStateLoss();
                Context context8 = Analytics.appContext;
                Bundle puzzleCloseBundle = BundleFactory.bundleOf("button", "close", "eventKey", puzzleId);
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                Analytics.Tracker.reportEvent(puzzleCloseBundle, "PuzzleEvent_GuideDialog_onClick");
                return;
            case 11:
                SwimEventFragment bikiniEventFragment = (SwimEventFragment) this.target;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.payload;
                Intrinsics.checkNotNullParameter(bikiniEventFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(paintingTaskBrief, "paintingTaskBrief");
                // Finished tasks open a detail dialog instead of the task itself.
                if (paintingTaskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                    String id = paintingTaskBrief.getId();
                    // The dialog needs the fragment to be attached, and a task in the executing
                    // set gets no dialog; in either skipped case the click is still reported.
                    if (bikiniEventFragment.isAdded() && !PaintingTaskRepository.PaintingTasks.getExecutingTaskSet().contains(id)) {
                        String taskDetailTag = TaskDetailDialog.TAG;
                        TaskDetailDialog detailDialog = TaskDetailDialog.Companion.newInstance(id, paintingTaskBrief);
                        // Shown as non-cancelable in the fragment's child manager under the tag
                        // "task_detail_dialog".
                        detailDialog.setCancelable(false);
                        FragmentManager childFragmentManager = bikiniEventFragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        detailDialog.show(childFragmentManager, "task_detail_dialog");
                    }
                } else {
                    // Any other status opens the task directly through the fragment.
                    bikiniEventFragment.openTask(paintingTaskBrief);
                }
                // The image click is reported with the task id as "cardName", whatever the status.
                Context context10 = Analytics.appContext;
                Bundle bundle3 = new Bundle();
                bundle3.putString("cardName", paintingTaskBrief.getId());
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle3, "BikiniEvent_Image_onClick");
                return;
            case 12:
                TaskDetailDialog taskDetailDialog = (TaskDetailDialog) this.target;
                String detailTaskId = (String) this.payload;
                String detailTag = TaskDetailDialog.TAG;
                Intrinsics.checkNotNullParameter(taskDetailDialog, "this$0");
                // The feature flag chooses between continuing the dialog's task and closing the
                // dialog.
                if (FeatureFlags.isEnabled()) {
                    taskDetailDialog.openTaskForContinue();
                    return;
                } else {
                    taskDetailDialog.dismissAllowingStateLoss();
                    return;
                }
            case 14:
                DailyListAdapter.ThreeTaskAltViewHolder threeTaskAltViewHolder = (DailyListAdapter.ThreeTaskAltViewHolder) this.target;
                PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) this.payload;
                int viewType = DailyListAdapter.ThreeTaskAltViewHolder.TYPE_TRIPLE_ALT;
                Intrinsics.checkNotNullParameter(threeTaskAltViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief2, "$taskBrief");
                // Forwards the task to the holder's click listener; with none set, the click is
                // dropped.
                DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = threeTaskAltViewHolder.taskClickListener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(paintingTaskBrief2);
                    return;
                }
                return;
            case 15:
                NewsInfo newsInfo = (NewsInfo) this.target;
                NewsAdapter newsAdapter = (NewsAdapter) this.payload;
                Intrinsics.checkNotNullParameter(newsInfo, "$item");
                Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
                // Items whose id is "invalid_id" are not clickable: no link opens and no event is
                // sent.
                if (!Intrinsics.areEqual(newsInfo.getId(), "invalid_id")) {
                    // Opening the link is left to the adapter's listener, which gets the item's
                    // URL; the post id is then reported under "PostKey".
                    newsAdapter.listener.onLinkClicked(newsInfo.getUrl());
                    Context context12 = Analytics.appContext;
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("PostKey", newsInfo.getId());
                    kotlin.Unit unit9 = kotlin.Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle4, "Newspage_post_onClick");
                    return;
                }
                return;
            case 16:
                ScratchcardScratchAreaView scratchcardScratchAreaView = (ScratchcardScratchAreaView) this.target;
                ScratchcardReward scratchcardReward = (ScratchcardReward) this.payload;
                Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(scratchcardReward, "$reward");
                // Forwards the reward to the view's listener if one is set.
                ScratchcardScratchAreaView.Listener scratchListener = scratchcardScratchAreaView.listener;
                if (scratchListener != null) {
                    scratchListener.onRewardClick(scratchcardReward);
                    return;
                }
                return;
            case 17:
                OptionAdapter optionAdapter = (OptionAdapter) this.target;
                OptionItem optionItem = (OptionItem) this.payload;
                Intrinsics.checkNotNullParameter(optionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(optionItem, "$item");
                OptionAdapter.Listener optionListener = optionAdapter.listener;
                if (optionListener != null) {
                    // Only the item's key is passed on, not the item itself.
                    optionListener.onItemClick(optionItem.key);
                    return;
                }
                return;
            default:
                // Casts target and payload to the content-info view and icon action types and
                // passes them, with the clicked view, to Ad.d.
                Ad.d((PNAPIContentInfoView) this.target, (ContentInfoIconAction) this.payload, view);
                return;
        }
    }
}
