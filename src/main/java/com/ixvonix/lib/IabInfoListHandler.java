/*
 * Rebuilds the app's purchase state from the full list of stored purchase rows on every call. Each
 * row is matched against subscription, unlimited-hint, remove-ads and picture-unlock SKUs, and
 * active rows (purchaseState 1) are acknowledged and set local flags. The results are then
 * published to the static LiveData fields of PaintingTaskHelper. PaintingTaskHelper's static
 * initializer registers INSTANCE with observeForever on a live query of iab_info, so each change
 * to that table reruns the whole pass. Every flag starts false on each call, so a row that
 * disappears clears its flag on the next pass. After publishing, the hint state is updated from
 * the subscription and event-tab results.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Turns the stored purchases into the purchase flags published by {@link PaintingTaskHelper}.
 */
public final class IabInfoListHandler extends Lambda implements Function1 {
    /**
     * Single shared instance, which PaintingTaskHelper subscribes to its iab_info query.
     */
    public static final IabInfoListHandler INSTANCE = new IabInfoListHandler();

    /**
     * Receives the List of IabInfo rows and returns Unit. No state survives between calls, so the
     * result depends only on this list, the feature flag, remote config and the stored reward-week
     * time.
     */
    @Override
    public final Object invoke(Object iabInfoList) {
        Iterable iterable = (List) iabInfoList;
        // A null list fails here with NullPointerException before any flag is published.
        Intrinsics.checkNotNullExpressionValue(iterable, "iabInfoList");
        IabPurchase selected = null;
        IabPurchase highlighted = null;
        boolean weeklySubscribe = false;
        boolean newEventTab = false;
        boolean removeAds = false;
        boolean halloween = false;
        boolean eventPics = false;
        boolean blackFriday = false;
        // Each row takes the first branch that matches and then continues, so one row sets at most
        // one group of flags. When several active subscription rows exist, selected ends as the
        // last one in list order, and highlighted works the same way.
        for (IabInfo info : (Iterable<IabInfo>) iterable) {
            String sku = info.skuId;
            // autoRenewing is stored as an int, and only 1 maps to true.
            IabPurchase purchase = new IabPurchase(java.util.Collections.singletonList(sku), info.purchaseToken, info.autoRenewing == 1,
                    info.purchaseState, 1, info.orderId);
            if (((PurchaseAcknowledger.SkuCatalog) null).getSubscriptionSkus().contains(sku)) {
                if (purchase.purchaseState == 1) {
                    PurchaseAcknowledger.getInstance();
                    PurchaseAcknowledger.acknowledgePurchase(sku);
                    Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;
                    // A null feature flag throws here, in the middle of the loop, so nothing is
                    // published for this pass.
                    Intrinsics.checkNotNullExpressionValue(enableNewEventTab, "enableNewEventTab");
                    // The labelled block lets any rule that grants the event tab skip the
                    // remaining checks. Trace with enableNewEventTab false: the weekly list is
                    // skipped, and a SKU the catalog reports as monthly reaches the yearly test,
                    // is not yearly, and is granted only when the remote weekly switch is on.
                    checkNewEventTab:
                    {
                        if (enableNewEventTab) {
                            if (((PurchaseAcknowledger.SkuCatalog) null).isMonthlySku(sku)) {
                                newEventTab = true;
                                break checkNewEventTab;
                            }
                            boolean weeklySku;
                            // The length check keeps an empty SKU out of the weekly list.
                            if (sku.length() != 0) {
                                switch (sku) {
                                    case "1.99usd_week_discount":
                                    case "4.99usd_week":
                                    case "4.99usd_week_discount":
                                    case "6.99_weekly_subscribe":
                                        weeklySku = true;
                                        break;
                                    default:
                                        weeklySku = false;
                                        break;
                                }
                            } else {
                                weeklySku = false;
                            }
                            if (weeklySku) {
                                newEventTab = true;
                                break checkNewEventTab;
                            }
                        }
                        if (!((PurchaseAcknowledger.SkuCatalog) null).isYearlySku(sku)) {
                            if (FirebaseRemoteConfigManager.getInstance().isWeeklyEnabled()
                                    && ((PurchaseAcknowledger.SkuCatalog) null).isMonthlySku(sku)) {
                                newEventTab = true;
                            }
                        } else {
                            newEventTab = true;
                        }
                    }
                    // weeklySubscribe is set for every active subscription. blackFriday turns on
                    // only for that exact SKU and stays on for the rest of the pass.
                    boolean isBlackFriday = Intrinsics.areEqual(sku, "2023_blackfriday_discount");
                    selected = purchase;
                    weeklySubscribe = true;
                    if (isBlackFriday) {
                        blackFriday = true;
                    }
                }
                continue;
            }
            // Active unlimited-hint purchases grant the event tab and fill highlighted, but leave
            // weeklySubscribe as it is.
            if (((PurchaseAcknowledger.SkuCatalog) null).isUnlimitedHintsSku(sku)) {
                if (purchase.purchaseState == 1) {
                    PurchaseAcknowledger.getInstance();
                    PurchaseAcknowledger.acknowledgePurchase(sku);
                    highlighted = purchase;
                    newEventTab = true;
                }
                continue;
            }
            // These SKUs are matched by exact string, and an empty SKU is set to false before the
            // switch.
            boolean removeAdsSku;
            if (sku.length() != 0) {
                switch (sku) {
                    case "6.99_remove_ads":
                    case "5.99usd_removeads":
                    case "":
                        removeAdsSku = true;
                        break;
                    default:
                        removeAdsSku = false;
                        break;
                }
            } else {
                removeAdsSku = false;
            }
            if (removeAdsSku) {
                if (purchase.purchaseState == 1) {
                    PurchaseAcknowledger.getInstance();
                    PurchaseAcknowledger.acknowledgePurchase(sku);
                    removeAds = true;
                }
                continue;
            }
            if (Intrinsics.areEqual(sku, "3.99usd_unlockhalloweenpics")) {
                if (purchase.purchaseState == 1) {
                    PurchaseAcknowledger.getInstance();
                    PurchaseAcknowledger.acknowledgePurchase(sku);
                    halloween = true;
                }
                continue;
            }
            // Event pictures count only when the purchase is active. Any other SKU passes through
            // the loop without effect.
            if (Intrinsics.areEqual(sku, "1.99_unlock_event_pics") && purchase.purchaseState == 1) {
                eventPics = true;
            }
        }
        // The stored value is a start time in milliseconds, and 0 means none is stored. The week
        // counts while at most 7 days (604,800,000 ms) have passed. For example, a start 3 days
        // back gives 259,200,000, so the weekly SKU is acknowledged and weeklySubscribe turns on
        // without any subscription row. A start in the future gives a negative difference and also
        // counts.
        long lastRewardTime = PrefsUtil.getLong("pref2022XmasCheckInRewardWeekStartTime");
        boolean inRewardWeek = lastRewardTime != 0L
                && System.currentTimeMillis() - lastRewardTime <= TimeUnit.DAYS.toMillis(7L);
        if (inRewardWeek) {
            PurchaseAcknowledger.getInstance();
            PurchaseAcknowledger.acknowledgePurchase("4.99usd_week");
            weeklySubscribe = true;
        }

        // Each setValue notifies that field's observers at once, in this order. An observer of an
        // early field that reads a later field therefore still sees the later field's old value.
        PaintingTaskHelper.selectedIabInfo.setValue(selected);
        PaintingTaskHelper.highlightedIabInfo.setValue(highlighted);
        PaintingTaskHelper.weeklySubscribeFlag.setValue(weeklySubscribe);
        PaintingTaskHelper.newEventTabFlag.setValue(newEventTab);
        PaintingTaskHelper.removeAdsFlag.setValue(removeAds);
        PaintingTaskHelper.halloweenUnlockFlag.setValue(halloween);
        PaintingTaskHelper.eventPicsUnlockFlag.setValue(eventPics);
        PaintingTaskHelper.blackFridayFlag.setValue(blackFriday);
        PurchaseAcknowledger.getInstance();
        // Without weeklySubscribe, the subscription's hints are cleared (the own count stays).
        if (!weeklySubscribe) {
            HintsManager.updateHintCount(0, false);
        }
        // The context comes from the held reference first, then from AppContextHolder, then from
        // the application context. checkNotNull throws if even that is null.
        if (!newEventTab) {
            Reference activityRef = AppContextHolder.contextRef;
            Context context;
            if (activityRef == null || (context = (Context) activityRef.get()) == null) {
                context = AppContextHolder.getContext();
            }
            if (context == null) {
                context = PaintingApplication.appContext;
                Intrinsics.checkNotNull(context);
            }
            HintsManager.showHint(context, false);
        }
        return Unit.INSTANCE;
    }

    public IabInfoListHandler() {
        // Arity 1 matches Function1.
        super(1);
    }
}
