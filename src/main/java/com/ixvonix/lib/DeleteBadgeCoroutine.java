/*
 * Coroutine body that deletes one badge row by id, using the badge DAO's prepared delete statement
 * inside a database transaction. create copies the badge id into a fresh instance for each run,
 * and invoke runs that instance at once. The body has no suspension points, so a single
 * invokeSuspend call finishes it.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.db.SupportSQLiteStatement;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.BadgeQuestRewardFragment$initModel$2", f = "BadgeQuestRewardFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteBadgeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String badgeId;

    public DeleteBadgeCoroutine(String badgeId, Continuation<? super DeleteBadgeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.badgeId = badgeId;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteBadgeCoroutine(this.badgeId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteBadgeCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        String id = this.badgeId;
        Intrinsics.checkNotNullParameter(id, "badgeId");
        BadgeDao badgeDao = AppDatabaseHolder.Companion.getInstance().badgeDao();
        // Room throws here if the call is made inside a suspending transaction.
        badgeDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = badgeDao.deleteStatement.acquire();
        // Binds the id to the statement's first placeholder.
        acquire.bindString(1, id);
        badgeDao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            badgeDao.database.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws. If setTransactionSuccessful was not reached, the
            // delete is rolled back, and the statement always goes back to the DAO for reuse.
            badgeDao.database.endTransaction();
            badgeDao.deleteStatement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
