/*
 * Routes View clicks from many screens through one class. The constructor stores an int selector
 * and two objects, and onClick casts the objects to the types the selected case expects,
 * null-checks them through Intrinsics and forwards to an activity, fragment, adapter, dialog or
 * view callback, often also logging an analytics event. The owning object is second in cases 7, 8,
 * 12 and 13 and first elsewhere. The two static helpers log a SafeDK marker, skip a null intent,
 * pass the intent to BrandSafetyUtils.detectAdClick and only then start the activity.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.HashSet;

// Shared click listener; caseId selects which handler runs on the two captured objects.
public final class DispatchingClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction. Any value without its own branch, such as 2, 5, 9, a negative number
     * or anything above 13, runs the scratchcard branch, so the two objects must then be a
     * ScratchcardScratchAreaView and a ScratchcardReward.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * No checks run here; mismatched or null objects surface only on click, as an exception from a
     * cast or from an Intrinsics null check.
     */
    public DispatchingClickListener2(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            // Card event: while the activity is unlocking nothing happens, analytics included.
            // Inside the event's interval the click opens the task list subpage for the
            // remote-config category key and finishes this activity. Outside it the unlock flow
            // starts, using the activity's own eventInfo field rather than the captured event, and
            // only if that field is set.
            case 0:
                CardEventActivity cardEventActivity = (CardEventActivity) this.first;
                CardEventInfo cardEventInfo = (CardEventInfo) this.second;
                String str = CardEventActivity.TAG;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                if (!cardEventActivity.isUnlocking) {
                    if (cardEventInfo.isInInterval()) {
                        startActivityFromContext(cardEventActivity, PaintingTaskListActivity.IntentFactory.createSubpageIntent(cardEventActivity, FirebaseRemoteConfigManager.getInstance(cardEventActivity).getCategoryKey()));
                        cardEventActivity.finish();
                    } else {
                        CardEventInfo cardEventInfo2 = cardEventActivity.eventInfo;
                        if (cardEventInfo2 != null) {
                            View view2 = cardEventActivity.loadingView;
                            if (view2 == null) {
                                // loadingView must be assigned before a click reaches here;
                                // otherwise this throws UninitializedPropertyAccessException and
                                // the unlock never starts.
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                            // Visibility 0 is View.VISIBLE; the loading view is shown before the
                            // animator starts the unlock with a listener bound to this activity
                            // and event.
                            view2.setVisibility(0);
                            cardEventActivity.rightFloatAnimator.show(cardEventActivity, new CardEventUnlockListener(cardEventActivity, cardEventInfo2));
                        }
                    }
                    // Reported on both the subpage and the unlock path, keyed by the captured
                    // event's id.
                    Context context = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("eventKey", cardEventInfo.getId());
                    final Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "CardEvent_GetHearts_onClick");
                    return;
                }
                return;
            // Badge: forwards the badge to the holder's listener; with no listener set the click
            // is ignored.
            case 1:
                BadgeAdapter2.BadgeViewHolder badgeViewHolder = (BadgeAdapter2.BadgeViewHolder) this.first;
                BadgeInfo badgeInfo = (BadgeInfo) this.second;
                Intrinsics.checkNotNullParameter(badgeViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeAdapter2.BadgeClickListener badgeClickListener = badgeViewHolder.listener;
                if (badgeClickListener != null) {
                    badgeClickListener.onBadgeClicked(badgeInfo);
                    return;
                }
                return;
            // Honor button: opens AchievementActivity with the achievement type extra explicitly
            // null, launched through the fragment helper so the SafeDK check runs, then logs the
            // click.
            case 3:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                int achievementCode = AchievementActivity.DEFAULT_CODE;
                Intent intent = new Intent(fragmentActivity, AchievementActivity.class);
                intent.putExtra("key_achievement_type", (Serializable) null);
                startActivityFromFragment(myWorksFragment, intent);
                Context context3 = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("MyWorks_Honor_onClick");
                return;
            // Gift dialog color button: the listener is optional, but logging and dismissal happen
            // either way. dismissAllowingStateLoss avoids an exception if the host state is
            // already saved.
            case 4:
                PuzzleEventDialog puzzleEventDialog = (PuzzleEventDialog) this.first;
                String str3 = (String) this.second;
                int puzzleDialogCode = PuzzleEventDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(puzzleEventDialog, "this$0");
                Intrinsics.checkNotNullParameter(str3, "$id");
                PuzzleEventDialog.GiftListener giftListener = puzzleEventDialog.giftListener;
                if (giftListener != null) {
                    giftListener.onColorClick();
                }
                Context context4 = Analytics.appContext;
                Bundle bundle3 = BundleFactory.bundleOf("button", "color", "eventKey", str3);
                final Unit unit6 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle3, "PuzzleEvent_GiftDialog_onClick");
                puzzleEventDialog.dismissAllowingStateLoss();
                return;
            // Year subscription button: while tasks remain locked only a toast shows and nothing
            // is logged. Once they are unlocked, the fixed SKU is looked up and bought as a subs
            // purchase if found. The click is logged even when the lookup returns null.
            case 6:
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.first;
                FragmentActivity fragmentActivity3 = (FragmentActivity) this.second;
                String str4 = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity3, "$parentActivity");
                if (!swimEventFragment.allTasksUnlocked) {
                    int toastCode = ToastHelper.DEFAULT_CODE;
                    ToastHelper.makeToast(fragmentActivity3, R.string.toast_message_not_enable_buy, 0).show();
                } else {
                    Merchandise merchandiseU = MerchandiseLookup.find("29.99usd_year_discount");
                    if (merchandiseU != null) {
                        swimEventFragment.onSkuPurchased(new PurchaseRequest("29.99usd_year_discount", "subs", merchandiseU));
                    }
                    Context context6 = Analytics.appContext;
                    Bundle bundleC2 = WindowUtils.bundleOf("Button", "year");
                    final Unit unit11 = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundleC2, "BikiniEvent_BuyButton_onClick");
                }
                return;
            // Upload dialog: if any required permission is missing, this click only logs and
            // requests the permissions under code 1003, and the gallery does not open. The outcome
            // goes to the activity's permission-result callback with that code.
            case 7:
                FragmentActivity fragmentActivity4 = (FragmentActivity) this.first;
                UgcUploadDialog ugcUploadDialog = (UgcUploadDialog) this.second;
                Intrinsics.checkNotNullParameter(fragmentActivity4, "$parentActivity");
                Intrinsics.checkNotNullParameter(ugcUploadDialog, "this$0");
                String[] permissions = PermissionUtils.REQUIRED_PERMISSIONS;
                if (!PermissionUtils.hasPermissions(fragmentActivity4, permissions)) {
                    Context context7 = Analytics.appContext;
                    Analytics.Tracker.reportSimpleEvent("Permissions_show");
                    ActivityCompat.requestPermissions(fragmentActivity4, permissions, 1003);
                    return;
                }
                ugcUploadDialog.pickImageFromGallery();
                return;
            case 8:
                Achievement achievement = (Achievement) this.first;
                AchievementListAdapter achievementListAdapter = (AchievementListAdapter) this.second;
                Intrinsics.checkNotNullParameter(achievement, "$achievement");
                Intrinsics.checkNotNullParameter(achievementListAdapter, "this$0");
                // A fully collected achievement goes to onAchievementClick and any other to
                // onClaimClick. For example, collected 3 of achieve 3 opens the achievement, while
                // collected 2 of 3 claims it. Either call is skipped when no listener is set.
                if (achievement.getCollectedLevel() == achievement.getAchieveLevel()) {
                    AchievementListAdapter.AchievementListener achievementListener = achievementListAdapter.listener;
                    if (achievementListener != null) {
                        achievementListener.onAchievementClick(achievement);
                        return;
                    }
                    return;
                }
                AchievementListAdapter.AchievementListener achievementListener2 = achievementListAdapter.listener;
                if (achievementListener2 != null) {
                    achievementListener2.onClaimClick(achievement);
                    return;
                }
                return;
            case 10:
                // The holder is cast to ThreeTaskAltViewHolder but used through its TaskViewHolder
                // type, whose taskClickListener receives the task; a null listener ignores the
                // click.
                DailyListAdapter.TaskViewHolder threeTaskAltViewHolder = (DailyListAdapter.ThreeTaskAltViewHolder) this.first;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.second;
                Intrinsics.checkNotNullParameter(threeTaskAltViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
                DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = threeTaskAltViewHolder.taskClickListener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(paintingTaskBrief);
                    return;
                }
                return;
            case 11:
                // Same pattern for module cover tiles, with the listener read through
                // getListener().
                ModuleContentAdapter.CoverViewHolder coverViewHolder = (ModuleContentAdapter.CoverViewHolder) this.first;
                PaintingTaskBrief paintingTaskBrief2 = (PaintingTaskBrief) this.second;
                Intrinsics.checkNotNullParameter(coverViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief2, "$taskBrief");
                ModuleContentAdapter.ModuleItemListener moduleItemListener = coverViewHolder.getListener();
                if (moduleItemListener != null) {
                    moduleItemListener.onTaskClicked(paintingTaskBrief2);
                    return;
                }
                return;
            case 12:
                NewsInfo newsInfo = (NewsInfo) this.first;
                NewsAdapter newsAdapter = (NewsAdapter) this.second;
                Intrinsics.checkNotNullParameter(newsInfo, "$item");
                Intrinsics.checkNotNullParameter(newsAdapter, "this$0");
                // Items whose id equals the sentinel invalid_id do nothing. Others pass the
                // reference key, not the id, to the adapter's listener, which is called without a
                // null check and so must be set. The id is then logged as PostKey.
                if (!Intrinsics.areEqual(newsInfo.getId(), "invalid_id")) {
                    newsAdapter.listener.onEventClicked(newsInfo.getReferenceKey());
                    Context context9 = Analytics.appContext;
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("PostKey", newsInfo.getId());
                    final Unit unit20 = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle4, "Newspage_post_onClick");
                    return;
                }
                return;
            case 13:
                String str5 = (String) this.first;
                PaintingTaskListAdapter.TransferViewHolder transferViewHolder = (PaintingTaskListAdapter.TransferViewHolder) this.second;
                // Only the holder is null-checked; the id in first is added as is. The saved set
                // is read, extended and written back whole, so re-adding an id already present
                // leaves the set unchanged.
                Intrinsics.checkNotNullParameter(transferViewHolder, "this$0");
                Context contextA = transferViewHolder.itemView.getContext();
                HashSet<String> hashSetO = CoroutineBuilders.getStringSet(contextA, "prefTransferCancelList");
                hashSetO.add(str5);
                CoroutineBuilders.putStringSet(contextA, "prefTransferCancelList", hashSetO);
                // The next list build leaves the card out (TransferInfo reads the cancel list);
                // this one hides it now.
                transferViewHolder.itemView.setVisibility(View.GONE);
                return;
            // Reached for every caseId not listed above; forwards the reward to the scratch view's
            // listener when one is set.
            default:
                ScratchcardScratchAreaView scratchcardScratchAreaView = (ScratchcardScratchAreaView) this.first;
                ScratchcardReward scratchcardReward = (ScratchcardReward) this.second;
                Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(scratchcardReward, "$reward");
                ScratchcardScratchAreaView.Listener scratchListener = scratchcardScratchAreaView.listener;
                if (scratchListener != null) {
                    scratchListener.onRewardClick(scratchcardReward);
                    return;
                }
                return;
        }
    }

    // Lets SafeDK inspect the intent before the activity is started.
    public static void startActivityFromContext(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes to detectAdClick with the tag bolts first and is then started from the
        // given context.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    // Lets SafeDK inspect the intent before the activity is started.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // Same flow as the Context variant. Fragment.startActivity needs the fragment attached to
        // a host, or it throws IllegalStateException.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
