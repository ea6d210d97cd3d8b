/*
 * Coroutine body that marks the task id held in badgeName as in progress for a badge and saves the
 * badge to the database. invoke builds a fresh copy through create and runs it straight away.
 * invokeSuspend has no suspension points, so it finishes in a single pass. The id list is stored
 * as one comma-joined string in inProgressTaskIdList.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
@DebugMetadata(c = "com.norsalix.art.activity.PaintingTaskActivity$checkBadgeQuest$1$1", f = "PaintingTaskActivity.kt", l = {}, m = "invokeSuspend")
public final class BadgeQuestCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BadgeInfo activity;
    public final String badgeName;

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((BadgeQuestCoroutine) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The opened picture counts as in progress for its badge until it is finished.
        BadgeInfo badge = this.activity;
        java.util.ArrayList inProgress = badge.getInProgressTaskIds();
        // Ids that are already in progress or already finished are skipped, so reopening adds no
        // duplicate and a finished task is not moved back.
        if (!inProgress.contains(this.badgeName) && !badge.getFinishedTaskIds().contains(this.badgeName)) {
            inProgress.add(this.badgeName);
            // The string is rebuilt from the whole list; for example, a list holding a and b plus
            // the new c becomes a,b,c before the badge is inserted.
            badge.inProgressTaskIdList = android.text.TextUtils.join(",", inProgress);
            AppDatabaseHolder.Companion.getInstance().badgeDao().insert(badge);
        }
        return Unit.INSTANCE;
    }

    public BadgeQuestCoroutine(BadgeInfo info, String badgeName, Continuation<? super BadgeQuestCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = info;
        this.badgeName = badgeName;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BadgeQuestCoroutine(this.activity, this.badgeName, (Continuation) continuation);
    }
}
