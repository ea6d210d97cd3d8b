package com.ixvonix.lib;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.PaintingApplication;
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
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.util.HashSet;

// Shared click listener; caseId selects which handler runs on the two captured objects.
public final class DispatchingClickListener2 implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public DispatchingClickListener2(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                CardEventActivity cardEventActivity = (CardEventActivity) this.first;
                CardEventInfo cardEventInfo = (CardEventInfo) this.second;
                String str = CardEventActivity.TAG;
                Intrinsics.checkNotNullParameter(cardEventActivity, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo, "$eventInfo");
                if (!cardEventActivity.isUnlocking) {
                    if (cardEventInfo.isInInterval()) {
                        FirebaseRemoteConfigManager firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance();
                        startActivityFromContext(cardEventActivity, PaintingTaskListActivity.IntentFactory.createSubpageIntent(cardEventActivity, FirebaseRemoteConfigManager.getInstance(cardEventActivity).getDefaultKey()));
                        cardEventActivity.finish();
                    } else {
                        CardEventInfo cardEventInfo2 = cardEventActivity.eventInfo;
                        if (cardEventInfo2 != null) {
                            View view2 = cardEventActivity.loadingView;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                throw null;
                            }
                            view2.setVisibility(0);
                            cardEventActivity.rightFloatAnimator.show(cardEventActivity, new CardEventUnlockListener(cardEventActivity, cardEventInfo2));
                        }
                    }
                    Context context = Analytics.appContext;
                    Bundle bundle = new Bundle();
                    bundle.putString("eventKey", cardEventInfo.getId());
                    final Unit unit = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundle, "CardEvent_GetHearts_onClick");
                    return;
                }
                return;
            case 1:
                BadgeAdapter2.BadgeViewHolder badgeViewHolder = (BadgeAdapter2.BadgeViewHolder) this.first;
                BadgeInfo badgeInfo = (BadgeInfo) this.second;
                int badgeHolderCode = BadgeAdapter2.BadgeViewHolder.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(badgeViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(badgeInfo, "$badgeInfo");
                BadgeAdapter2.BadgeClickListener badgeClickListener = badgeViewHolder.listener;
                if (badgeClickListener != null) {
                    badgeClickListener.onBadgeClicked(badgeInfo);
                    return;
                }
                return;
            case 2:
                CardEventGuideDialog cardEventGuideDialog = (CardEventGuideDialog) this.first;
                CardEventInfo cardEventInfo3 = (CardEventInfo) this.second;
                int guideDialogCode = CardEventGuideDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(cardEventGuideDialog, "this$0");
                Intrinsics.checkNotNullParameter(cardEventInfo3, "$eventInfo");
                FragmentActivity activity = cardEventGuideDialog.getActivity();
                if (activity != null) {
                    CardEventInfo cardEventInfo4 = cardEventGuideDialog.eventInfo;
                    if (cardEventInfo4 != null) {
                        View view3 = cardEventGuideDialog.loadingView;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                            throw null;
                        }
                        view3.setVisibility(0);
                        cardEventGuideDialog.videoLoader.show(activity, new CardEventGuideUnlockListener(cardEventGuideDialog, activity, cardEventInfo4));
                    }
                }
                Context context2 = Analytics.appContext;
                Bundle bundle2 = WindowUtils.bundleOf("button", "go");
                bundle2.putString("eventKey", cardEventInfo3.getId());
                final Unit unit3 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundle2, "CardEvent_VideoDialog_onClick");
                return;
            case 3:
                MyWorksFragment myWorksFragment = (MyWorksFragment) this.first;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String str2 = MyWorksFragment.TAG;
                Intrinsics.checkNotNullParameter(myWorksFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                int achievementCode = AchievementActivity.DEFAULT_CODE;
                Intent intent = new Intent(fragmentActivity, AchievementActivity.class);
                intent.putExtra("key_achievement_type", (Serializable) null);
                startActivityFromFragment(myWorksFragment, intent);
                Context context3 = Analytics.appContext;
                Analytics.Tracker.reportSimpleEvent("MyWorks_Honor_onClick");
                return;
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
            case 5:
                NewDetailSettingsDialog newDetailSettingsDialog = (NewDetailSettingsDialog) this.first;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.second;
                int settingsDialogCode = NewDetailSettingsDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(newDetailSettingsDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                SettingsAnimEffectItem settingsAnimEffectItem = view instanceof SettingsAnimEffectItem ? (SettingsAnimEffectItem) view : null;
                if (settingsAnimEffectItem != null) {
                    newDetailSettingsDialog.animEffectGroup.select((SettingsAnimEffectItem) view);
                    boolean animEffect = settingsAnimEffectItem.getAnimEffect();
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.putBoolean("prefAnimEffectThumbnail", animEffect);
                    } else {
                        SharedPreferences sharedPreferences = fragmentActivity2.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        sharedPreferences.edit().putBoolean("prefAnimEffectThumbnail", animEffect).apply();
                    }
                    newDetailSettingsDialog.settingsChanged = true;
                    Context context5 = Analytics.appContext;
                    Bundle bundleC = WindowUtils.bundleOf("btn_text", "animation");
                    final Unit unit7 = Unit.INSTANCE;
                    Analytics.Tracker.reportEvent(bundleC, "PaintingTaskActivity_SetWindow_onClick");
                    return;
                }
                return;
            case 6:
                SwimEventFragment swimEventFragment = (SwimEventFragment) this.first;
                FragmentActivity fragmentActivity3 = (FragmentActivity) this.second;
                String str4 = SwimEventFragment.TAG;
                Intrinsics.checkNotNullParameter(swimEventFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity3, "$parentActivity");
                if (!swimEventFragment.allTasksUnlocked) {
                    int toastCode = ToastHelper.DEFAULT_CODE;
                    ToastHelper.Companion.makeText(fragmentActivity3, R.string.toast_message_not_enable_buy, 0).show();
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
            case 7:
                FragmentActivity fragmentActivity4 = (FragmentActivity) this.first;
                UgcUploadDialog ugcUploadDialog = (UgcUploadDialog) this.second;
                int uploadDialogCode = UgcUploadDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragmentActivity4, "$parentActivity");
                Intrinsics.checkNotNullParameter(ugcUploadDialog, "this$0");
                String[] permissions = PermissionUtils.PERMISSIONS;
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
            case 9:
                BadgeBannerHolder badgeBannerHolder = (BadgeBannerHolder) this.first;
                BadgeInfo badgeInfo2 = (BadgeInfo) this.second;
                int bannerCode = BadgeBannerHolder.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(badgeBannerHolder, "this$0");
                BadgeTaskAdapter.BadgeTaskListener badgeTaskListener = badgeBannerHolder.listener;
                if (badgeTaskListener != null) {
                    badgeTaskListener.onBadgeTaskClick(badgeInfo2);
                }
                Context context8 = Analytics.appContext;
                Bundle bundleC3 = WindowUtils.bundleOf("from", "category_banner");
                final Unit unit18 = Unit.INSTANCE;
                Analytics.Tracker.reportEvent(bundleC3, "BadgeTask_Entry_onClick");
                return;
            case 10:
                AdAdapter2.TaskViewHolder threeTaskAltViewHolder = (AdAdapter2.ThreeTaskAltViewHolder) this.first;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.second;
                int altHolderCode = AdAdapter2.ThreeTaskAltViewHolder.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(threeTaskAltViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$taskBrief");
                AdAdapter2.TaskViewHolder.TaskClickListener taskClickListener = threeTaskAltViewHolder.taskClickListener;
                if (taskClickListener != null) {
                    taskClickListener.onTaskClick(paintingTaskBrief);
                    return;
                }
                return;
            case 11:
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
                int transferHolderCode = PaintingTaskListAdapter.TransferViewHolder.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(transferViewHolder, "this$0");
                Reference reference = ContextReferenceHolder.reference;
                Context contextA;
                if (reference == null || (contextA = (Context) reference.get()) == null) {
                    contextA = AppContextHolder.getContext();
                }
                if (contextA == null) {
                    contextA = PaintingApplication.instance;
                    Intrinsics.checkNotNull(contextA);
                }
                HashSet<String> hashSetO = CoroutineBuilders.getStringSet(contextA, "prefTransferCancelList");
                hashSetO.add(str5);
                Reference reference2 = ContextReferenceHolder.reference;
                Context contextA2;
                if (reference2 == null || (contextA2 = (Context) reference2.get()) == null) {
                    contextA2 = AppContextHolder.getContext();
                }
                if (contextA2 == null) {
                    contextA2 = PaintingApplication.instance;
                    Intrinsics.checkNotNull(contextA2);
                }
                CoroutineBuilders.putStringSet(contextA2, "prefTransferCancelList", hashSetO);
                PaintingTaskListAdapter.ItemActionListener itemActionListener = transferViewHolder.callbackListener;
                if (itemActionListener != null) {
                    itemActionListener.onTransferCancelled();
                    return;
                }
                return;
            default:
                ScratchcardScratchAreaView scratchcardScratchAreaView = (ScratchcardScratchAreaView) this.first;
                ScratchcardReward scratchcardReward = (ScratchcardReward) this.second;
                int scratchAreaCode = ScratchcardScratchAreaView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(scratchcardScratchAreaView, "this$0");
                Intrinsics.checkNotNullParameter(scratchcardReward, "$reward");
                ScratchcardScratchAreaView.ScratchListener scratchListener = scratchcardScratchAreaView.scratchListener;
                if (scratchListener != null) {
                    scratchListener.onRewardRevealed(scratchcardReward);
                    return;
                }
                return;
        }
    }

    // Lets SafeDK inspect the intent before the activity is started.
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    // Lets SafeDK inspect the intent before the activity is started.
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
