/*
 * Kotlin no-argument function that, when invoked, reports a TaskFinishedActivity_onCreate
 * analytics event whose bundle carries the activity's category and the card name given at
 * construction. The category is read when invoke runs, not captured in the constructor, so it
 * reflects the activity's value at that time.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.content.Context;
import android.os.Bundle;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

public final class TaskFinishedEventLogger extends Lambda implements NoArgFunction {
    public final TaskFinishedWithRecommendListActivity activity;
    public final String cardName;

    @Override
    public final Object invoke() {
        Context applicationContext = Analytics.appContext;
        Bundle bundle = new Bundle();
        bundle.putString("category", activity.category);
        bundle.putString("cardName", cardName);
        Unit unit = Unit.INSTANCE;
        Analytics.Tracker.reportEvent(bundle, "TaskFinishedActivity_onCreate");
        return Unit.INSTANCE;
    }

    public TaskFinishedEventLogger(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, String name) {
        super(0);
        activity = taskFinishedWithRecommendListActivity;
        cardName = name;
    }
}
