/*
 * Receives the purchase result for a card event. On success it refreshes the activity, recomputes
 * the lock of each task view from the saved unlocked-task ids, and reports a success analytics
 * event keyed by the event id. On failure it does nothing.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.CardEventTaskView;

import java.util.List;

public final class PurchaseCallback extends Lambda implements UnaryFunction {

    public final CardEventActivity activity;
    public final CardEventInfo info;

    @Override
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null result fails the Kotlin not-null check instead of being treated as false.
        Intrinsics.checkNotNull(bool, "purchased");
        if (bool.booleanValue()) {
            String tag = CardEventActivity.TAG;
            activity.refreshUi();
            // Checks slots 0 to 9, and a slot that has no view is skipped.
            for (int i = 0; i < 10; i++) {
                CardEventTaskView taskView = activity.getTaskView(i);
                if (taskView != null) {
                    List unlockedTaskIdList = info.getCardEventSaveInfo().getUnlockedTaskIdList();
                    PaintingTaskBrief taskBrief = taskView.getTaskBrief();
                    // A view without a task brief passes null as the id to the contains check.
                    taskView.setLock(!ListUtils.contains(unlockedTaskIdList, taskBrief != null ? taskBrief.getId() : null));
                }
            }
            Context appContext = Analytics.appContext;
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", info.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.Tracker.reportEvent(bundle, "CardEvent_BuyButton_success");
        }
        return Unit.INSTANCE;
    }

    public PurchaseCallback(CardEventActivity cardEventActivity, CardEventInfo cardEventInfo) {
        super(1);
        activity = cardEventActivity;
        info = cardEventInfo;
    }
}
