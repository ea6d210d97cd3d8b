/*
 * Coroutine body that, when $it is true, stores the "prefInAppUnlimitedHints" flag as true and
 * locks both props views of the EventStoreActivity. When $it is false it changes nothing and
 * returns Unit. create copies $it and activity into a fresh instance, and invoke runs that
 * instance's invokeSuspend at once. Each run therefore works on its own object with the same
 * captured values.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import com.ixvonix.lib.EventTracker;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.norsalix.art.view.EventStorePropsView;

@DebugMetadata(c = "com.norsalix.art.activity.EventStoreActivity$setupViews$10$1", f = "EventStoreActivity.kt", l = {}, m = "invokeSuspend")
public final class EventStoreHintsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $it;
    public final EventStoreActivity activity;

    public EventStoreHintsJob(final boolean $it, final com.norsalix.art.activity.EventStoreActivity activity,
            Continuation<? super EventStoreHintsJob> completion) {
        super(2, (Continuation) completion);
        // 参数初始化
        this.$it = $it;
        this.activity = activity;
    }

    @Override
    public java.lang.Object invokeSuspend(java.lang.Object $result) {
        // Rethrows if the coroutine was resumed with a failure, before any flag or view is
        // touched.
        ResultKt.throwOnFailure($result);
        if ($it) {
            Context context = this.activity;
            // Below API 26 the flag goes through EventTracker. From 26 on it is written to the
            // "misc_prefs" shared preferences in private mode, where apply() saves it in the
            // background without blocking.
            if (Build.VERSION.SDK_INT < 26) {
                EventTracker.setFlag("prefInAppUnlimitedHints", true);
            } else {
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                sharedPreferences.edit().putBoolean("prefInAppUnlimitedHints", true).apply();
            }
            // Either view may be null, and a missing one is skipped.
            EventStorePropsView view = this.activity.primaryPropsView;
            if (view != null) {
                view.setLock(true);
            }
            EventStorePropsView view1 = this.activity.secondaryPropsView;
            if (view1 != null) {
                view1.setLock(true);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(java.lang.Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EventStoreHintsJob($it, activity, (Continuation) completion);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((EventStoreHintsJob) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
