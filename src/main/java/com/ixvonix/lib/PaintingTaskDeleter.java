/*
 * Single source that removes one painting task's stored data and reports whether any state rows
 * were deleted. It clears execute state, deletes or resets resource state, deletes the task row in
 * a transaction, calls deleteResources and then emits the result.
 */
package com.ixvonix.lib;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.norsalix.art.model.ResourceStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskDeleter implements SingleOnSubscribe<Boolean> {
    public final boolean countOnly;
    public final PaintingTaskResource repository;

    public PaintingTaskDeleter(PaintingTaskResource paintingTaskResource, boolean z) {
        this.repository = paintingTaskResource;
        this.countOnly = z;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> resultSink) {
        long currentTimeMillis = System.currentTimeMillis();
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        int iDeleteExecuteState = PaintingTaskHelper.deleteExecuteState(this.repository.getTaskId());
        int iDeleteResourceState = 0;
        // When countOnly is false the resource status is set to None instead of deleted and the
        // resource count stays 0, so only execute-state rows decide the result.
        if (this.countOnly) {
            iDeleteResourceState = PaintingTaskHelper.deleteResourceState(this.repository.getTaskId());
        } else {
            PaintingTaskHelper.updateResourceStatus(this.repository.getTaskId(), ResourceStatus.None);
        }
        AdUtils.logElapsed(currentTimeMillis, StringBuilders.of("Delete executed data tasks "), " ms", "PaintingTaskResource");
        String taskId = this.repository.getTaskId();
        Intrinsics.checkNotNullParameter(taskId, "id");
        TaskDao dao = AppDatabaseHolder.Companion.getInstance().taskDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByIdStatement.acquire();
        // Binds the id to the first placeholder, because SQLite numbers its parameters from 1.
        statement.bindString(1, taskId);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteByIdStatement.release(statement);
        }
        this.repository.deleteResources();
        // True if either count is positive: 0 execute rows and 3 resource rows give true, while 0
        // and 0 give false.
        resultSink.onSuccess(Boolean.valueOf(iDeleteExecuteState > 0 || iDeleteResourceState > 0));
    }
}
