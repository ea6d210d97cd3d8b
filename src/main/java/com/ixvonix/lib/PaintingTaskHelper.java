/*
 * Groups the app's Room access for painting resources, execution progress, badges, task info and
 * module events, and holds the purchase flags that IabInfoListHandler fills. Loading the class
 * launches a coroutine on the main dispatcher that subscribes that handler to a live query of
 * iab_info, so the flags follow the table for the life of the process. Most helpers take a DAO
 * from AppDatabaseHolder and run blocking queries or statements inside their own transaction,
 * releasing pooled queries and statements in finally blocks. Two helpers move a read onto RxJava's
 * computation scheduler and report to a ResultCallback on the main thread. The observe methods
 * return LiveData that Room re-queries when their table changes.
 */
package com.ixvonix.lib;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Apart from the static purchase LiveData below, the class keeps no state; each helper fetches the
 * database singleton from AppDatabaseHolder on every call.
 */
public final class PaintingTaskHelper {
    public static final PaintingTaskHelper INSTANCE = new PaintingTaskHelper();
    /**
     * Holds the last active subscription purchase found by IabInfoListHandler, or null when there
     * is none; it stays null until the first pass completes.
     */
    public static final MutableLiveData<IabPurchase> selectedIabInfo = new MutableLiveData<>(null);
    /**
     * Holds the last active unlimited-hint purchase from the same pass, or null.
     */
    public static final MutableLiveData<IabPurchase> highlightedIabInfo = new MutableLiveData<>(null);
    /**
     * These boolean flags start false and are replaced together on each pass of
     * IabInfoListHandler. That pass uses setValue, so it must run on the main thread, as the
     * observer registered below does.
     */
    public static final MutableLiveData<Boolean> weeklySubscribeFlag = new MutableLiveData<>(Boolean.FALSE);
    public static final MutableLiveData<Boolean> newEventTabFlag = new MutableLiveData<>(Boolean.FALSE);
    public static final MutableLiveData<Boolean> removeAdsFlag = new MutableLiveData<>(Boolean.FALSE);
    public static final MutableLiveData<Boolean> halloweenUnlockFlag = new MutableLiveData<>(Boolean.FALSE);
    public static final MutableLiveData<Boolean> eventPicsUnlockFlag = new MutableLiveData<>(Boolean.FALSE);
    public static final MutableLiveData<Boolean> blackFridayFlag = new MutableLiveData<>(Boolean.FALSE);

    // Keeps the purchase flags above in sync with the rows of iab_info.
    static {
        // The scope is not stored, so nothing here cancels the job it starts, and the subscription
        // lives as long as the process.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // Coroutine body written as a local SuspendLambda. It has no suspension points, so
        // invokeSuspend runs to the end in one step. invoke skips create and runs a fresh instance
        // directly.
        @DebugMetadata(c = "com.norsalix.art.manager.PaintingTaskHelper$1", f = "PaintingTaskHelper.kt", l = {}, m = "invokeSuspend")
        final class InvalidationLiveDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                return new InvalidationLiveDataLoader(completion).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // Rethrows if the coroutine was resumed with a failure result, before any query is
                // set up.
                ResultKt.throwOnFailure(result);
                IabInfoDao dao = (IabInfoDao) AppDatabaseHolder.Companion.getInstance().iabInfoDao();
                // The query has zero bind arguments because the handler needs every row, not a
                // filtered set.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM iab_info", 0);
                // With inTransaction true, Room runs IabInfoQueryCallable on its transaction
                // executor. The query runs again each time iab_info is invalidated while the
                // LiveData has an active observer.
                LiveData data = dao.database.getInvalidationTracker()
                        .createLiveData(new String[]{"iab_info"}, true, new IabInfoQueryCallable(dao, query));
                IabInfoListHandler handler = IabInfoListHandler.INSTANCE;
                // observeForever keeps the LiveData active without a lifecycle, so the handler
                // receives the full row list after every write to iab_info. observeForever must be
                // called on the main thread, which the main dispatcher provides.
                data.observeForever(handler::invoke);
                return Unit.INSTANCE;
            }

            public InvalidationLiveDataLoader(Continuation<? super InvalidationLiveDataLoader> continuation) {
                // Arity 2 matches Function2, taking the scope and the continuation.
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new InvalidationLiveDataLoader((Continuation) completion);
            }
        }
        // With the default start mode and the main dispatcher, the body is dispatched to the main
        // thread rather than run during class initialisation. The flags therefore keep their
        // initial values until that task runs and the first query result arrives.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InvalidationLiveDataLoader(null));
    }

    /**
     * Writes a new status name for one resource row through the DAO's prepared update statement,
     * binding the status first and then the id.
     */
    public static void updateResourceStatus(String taskId, ResourceStatus status) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(status, "status");
        ResourceStateDao dao = (ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao();
        String statusName = status.name();
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // write could stall.
        dao.database.assertNotSuspendingTransaction();
        // The statement comes from the DAO's shared holder, and releasing it in finally returns it
        // even when the update throws, so later calls can reuse it.
        SupportSQLiteStatement statement = dao.updateStatusStatement.acquire();
        if (statusName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, statusName);
        }
        statement.bindString(2, taskId);
        // setTransactionSuccessful is reached only if the update returns normally. If the update
        // throws, endTransaction rolls the change back.
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.updateStatusStatement.release(statement);
        }
    }

    /**
     * Deletes the execute-state row with this id and returns the number of rows removed, which is
     * 0 when none matched.
     */
    public static int deleteExecuteState(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ExecuteStateDao dao = (ExecuteStateDao) AppDatabaseHolder.Companion.getInstance().executeStateDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByIdStatement.acquire();
        statement.bindString(1, id);
        dao.database.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteByIdStatement.release(statement);
        }
        return deleted;
    }

    /**
     * Follows the same pattern for resource_status and returns 0 when the id has no row.
     */
    public static int deleteResourceState(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ResourceStateDao dao = (ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteByIdStatement.acquire();
        statement.bindString(1, id);
        dao.database.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.deleteByIdStatement.release(statement);
        }
        return deleted;
    }

    /**
     * Maps each row from queryCollectedResources to its id, keeping the newest-collected-first
     * order, in a list presized to the row count. Example: rows with ids "b" and "a", collected at
     * times 300 and 100, give ["b", "a"]. No matching rows give an empty list.
     */
    public static ArrayList getCollectedIds(int isCollect) {
        ArrayList resources = queryCollectedResources(isCollect);
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resources, 10));
        for (ResourceState state : (ArrayList<ResourceState>) resources) {
            ids.add(state.id);
        }
        return ids;
    }

    /**
     * Runs the SELECT inside a transaction so all rows come from one consistent read. Column
     * positions are looked up once by name, and getColumnIndexOrThrow throws
     * IllegalArgumentException at once if the table lacks a column.
     */
    public static ArrayList queryCollectedResources(int isCollect) {
        ResourceStateDao dao = (ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resource_status WHERE is_collect = ? ORDER BY collect_time DESC",
                1);
        query.bindLong(1, isCollect);
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        ArrayList list;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int previewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                int previewCleanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewClean");
                int previewSquareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewSquare");
                int previewFinishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "previewFinish");
                int finishIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int parentThemeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_theme_id");
                int collectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_collect");
                int collectTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collect_time");
                int subScriptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_script");
                int subNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_new");
                int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_type");
                int previewAnimationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preview_animation");
                int showGrayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_gray");
                int unitPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_price");
                int musicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "music");
                int removeWatermarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remove_watermark");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likes");
                int ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner");
                int ugcReportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_reported");
                int ugcLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_liked");
                int ugcOwnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ugc_own");
                int blindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blind");
                int animUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "anim_url");
                int designerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "designer_name");
                int blockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "block");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                // Presized to the cursor's row count so the list does not regrow.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                    String preview = cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex);
                    String previewClean = cursor.isNull(previewCleanIndex) ? null : cursor.getString(previewCleanIndex);
                    String previewSquare = cursor.isNull(previewSquareIndex) ? null : cursor.getString(previewSquareIndex);
                    String previewFinish = cursor.isNull(previewFinishIndex) ? null : cursor.getString(previewFinishIndex);
                    String finish = cursor.isNull(finishIndex) ? null : cursor.getString(finishIndex);
                    String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    String parentThemeId = cursor.isNull(parentThemeIdIndex) ? null : cursor.getString(parentThemeIdIndex);
                    // A boxed Long keeps SQL NULL distinct from 0 for the collect flag and time.
                    // getPaintingTaskBrief and getCollectedBriefs later fold null into 0.
                    Long collect = cursor.isNull(collectIndex) ? null
                            : Long.valueOf(cursor.getLong(collectIndex));
                    Long collectTime = cursor.isNull(collectTimeIndex) ? null
                            : Long.valueOf(cursor.getLong(collectTimeIndex));
                    int subScript = cursor.getInt(subScriptIndex);
                    int subNew = cursor.getInt(subNewIndex);
                    int taskType = cursor.getInt(taskTypeIndex);
                    String previewAnimation = cursor.isNull(previewAnimationIndex) ? null
                            : cursor.getString(previewAnimationIndex);
                    int showGray = cursor.getInt(showGrayIndex);
                    int unitPrice = cursor.getInt(unitPriceIndex);
                    String music = cursor.isNull(musicIndex) ? null : cursor.getString(musicIndex);
                    // Boolean columns are stored as integers, and any nonzero value reads as true.
                    boolean removeWatermark = cursor.getInt(removeWatermarkIndex) != 0;
                    long createdAt = cursor.getLong(createdAtIndex);
                    int likes = cursor.getInt(likesIndex);
                    // The owner column holds text that Converters.toOwner turns into an Owner
                    // object.
                    String ownerJson = cursor.isNull(ownerIndex) ? null : cursor.getString(ownerIndex);
                    Owner owner = Converters.toOwner(ownerJson);
                    boolean ugcReported = cursor.getInt(ugcReportedIndex) != 0;
                    boolean ugcLiked = cursor.getInt(ugcLikedIndex) != 0;
                    boolean ugcOwn = cursor.getInt(ugcOwnIndex) != 0;
                    int blind = cursor.getInt(blindIndex);
                    String animUrl = cursor.isNull(animUrlIndex) ? null : cursor.getString(animUrlIndex);
                    String designerName = cursor.isNull(designerNameIndex) ? null : cursor.getString(designerNameIndex);
                    int block = cursor.getInt(blockIndex);
                    String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                    // The argument order must match the ResourceState constructor exactly. A swap
                    // between two columns of the same type would still compile but would store
                    // values in the wrong fields.
                    list.add(new ResourceState(id, title, preview, previewClean, previewSquare, previewFinish, finish,
                            url, status, parentThemeId, collect, collectTime, subScript, subNew, taskType,
                            previewAnimation, showGray, unitPrice, music, removeWatermark, createdAt, likes, owner,
                            ugcReported, ugcLiked, ugcOwn, blind, animUrl, designerName, block, date));
                }
                // Reached only after every row is read. An exception while reading leaves the
                // transaction unmarked, so endTransaction rolls it back.
                dao.database.setTransactionSuccessful();
            } finally {
                // The cursor and the pooled query are released before the transaction ends, on
                // success and failure alike.
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        return list;
    }

    /**
     * Parses the comma-separated claimedRewards of one module event into a set of integers.
     * Example: "3, 5,3" splits into "3", " 5" and "3", trims to 3, 5 and 3, and collapses to {3,
     * 5}. An empty string or a missing row gives an empty set. An empty or non-numeric part, as in
     * "1,,2", makes parseInt throw NumberFormatException.
     */
    public static Set getTaskIds(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ModuleEventInfo byId = ((ModuleEventDao2) AppDatabaseHolder.Companion.getInstance().moduleEventDao2()).findById(id);
        if (byId != null) {
            Set taskIds;
            if (byId.claimedRewards.length() == 0) {
                taskIds = EmptySet.INSTANCE;
            } else {
                Iterable parts = StringsKt.split(byId.claimedRewards, new String[]{","}, false, 0);
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    list.add(Integer.valueOf(Integer.parseInt(StringsKt.trim((CharSequence) part).toString())));
                }
                taskIds = CollectionsKt.toSet(list);
            }
            return taskIds;
        }
        return EmptySet.INSTANCE;
    }

    /**
     * Converts one resource row into a PaintingTaskBrief, or returns null when no row has this id.
     */
    public static PaintingTaskBrief getPaintingTaskBrief(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ResourceState byId = ((ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao()).findById(id);
        PaintingTaskBrief paintingTaskBrief;
        if (byId == null) {
            paintingTaskBrief = null;
        } else {
            paintingTaskBrief = new PaintingTaskBrief();
            paintingTaskBrief.setId(byId.id);
            paintingTaskBrief.setTitle(byId.title);
            paintingTaskBrief.setPreview(byId.preview);
            paintingTaskBrief.setPreviewClean(byId.previewClean);
            paintingTaskBrief.setUrl(byId.url);
            paintingTaskBrief.setPreviewSquare(byId.previewSquare);
            paintingTaskBrief.setPreviewFinish(byId.previewFinish);
            paintingTaskBrief.setFinish(byId.finish);
            Long collect = byId.isCollect;
            // A null collect flag or collect time becomes 0, and the flag is narrowed from long to
            // int.
            paintingTaskBrief.setCollect(collect != null ? (int) collect.longValue() : 0);
            Long collectTime = byId.collectTime;
            paintingTaskBrief.setCollectTime(collectTime != null ? collectTime.longValue() : 0L);
            paintingTaskBrief.setSub_script(byId.subScript);
            paintingTaskBrief.setTaskType(byId.taskType);
            paintingTaskBrief.setPreviewAnimation(byId.previewAnimation);
            paintingTaskBrief.setShowGray(byId.showGray);
            paintingTaskBrief.setDiamondPrice(byId.unitPrice);
            paintingTaskBrief.setMusic(byId.music);
            paintingTaskBrief.setCreatedAt(byId.createdAt);
            paintingTaskBrief.setLikes(byId.likes);
            paintingTaskBrief.setOwner(byId.owner);
            paintingTaskBrief.setUgcReported(byId.ugcReported);
            paintingTaskBrief.setUgcLiked(byId.ugcLiked);
            paintingTaskBrief.setUgcOwn(byId.ugcOwn);
            paintingTaskBrief.setBlind(byId.blind);
            paintingTaskBrief.setAnimUrl(byId.animUrl);
            paintingTaskBrief.setSubNew(byId.subNew);
            paintingTaskBrief.setDesignerName(byId.designerName);
        }
        return paintingTaskBrief;
    }

    /**
     * Blocking read of every execute_state row through the DAO.
     */
    public static List getAllExecuteStates() {
        return ((ExecuteStateDao) AppDatabaseHolder.Companion.getInstance().executeStateDao()).findAll();
    }

    /**
     * Runs the work off the main thread and delivers the result on the main thread. The Disposable
     * is not kept, so nothing here can cancel the work. The callback receives exactly one of
     * onSuccess or onError. The work reads the ids of the collected pictures (a List).
     */
    public static void retrieveCollectAndTagList(ResultCallback callback) {
        // SingleFromCallable runs the read only once subscribed, on the computation scheduler.
        // RxJava turns a null result or a thrown exception into onError.
        Single single = new SingleFromCallable<>(() -> getCollectedIds(1)).subscribeOn(Schedulers.computation());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // observeOn moves both outcomes to the main thread before the callback sees them.
        new SingleObserveOn<>(single, mainThread).subscribe(new SingleObserver() {
            @Override
            public final void onError(Throwable e) {
                // The error is logged and then forwarded, so the caller still decides how to
                // recover.
                LogUtils.error("PaintingTaskHelper", "retrieveCollectAndTagListAsync error " + e);
                callback.onError(e);
            }

            @Override
            public final void onSuccess(Object result) {
                List list = (List) result;
                // This check cannot fail here, because a Single does not emit null.
                Intrinsics.checkNotNullParameter(list, "t");
                callback.onSuccess(list);
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        });
    }

    /**
     * Reads at most one badge row: moveToFirst takes the first match and ignores any others.
     * Returns null when the id has no row.
     */
    public static BadgeInfo getBadgeInfo(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        BadgeDao dao = (BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM badge_info WHERE id = ?", 1);
        query.bindString(1, id);
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        BadgeInfo badgeInfo;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
                int img2Index = CursorUtil.getColumnIndexOrThrow(cursor, "img2");
                int openedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "opened_at");
                int hintRewardCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hint_reward_count");
                int hintRewardedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hint_rewarded");
                int adRewardCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_reward_count");
                int adRewardedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_rewarded");
                int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                int inProgressTaskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_progress_task_id_list");
                int finishedTaskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_task_id_list");
                int collectedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collected_time");
                if (cursor.moveToFirst()) {
                    String badgeId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    String img = cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex);
                    String img2 = cursor.isNull(img2Index) ? null : cursor.getString(img2Index);
                    long openedAt = cursor.getLong(openedAtIndex);
                    int hintRewardCount = cursor.getInt(hintRewardCountIndex);
                    int hintRewarded = cursor.getInt(hintRewardedIndex);
                    int adRewardCount = cursor.getInt(adRewardCountIndex);
                    int adRewarded = cursor.getInt(adRewardedIndex);
                    String taskIdList = cursor.isNull(taskIdListIndex) ? null : cursor.getString(taskIdListIndex);
                    String inProgressTaskIdList = cursor.isNull(inProgressTaskIdListIndex) ? null
                            : cursor.getString(inProgressTaskIdListIndex);
                    String finishedTaskIdList = cursor.isNull(finishedTaskIdListIndex) ? null
                            : cursor.getString(finishedTaskIdListIndex);
                    // collectedTime stays null until the badge is collected, and
                    // addFinishedTaskToBadge tests it for that.
                    Long collectedTime = cursor.isNull(collectedTimeIndex) ? null
                            : Long.valueOf(cursor.getLong(collectedTimeIndex));
                    badgeInfo = new BadgeInfo(badgeId, name, description, img, img2, openedAt, hintRewardCount,
                            hintRewarded, adRewardCount, adRewarded, taskIdList, inProgressTaskIdList,
                            finishedTaskIdList, collectedTime);
                } else {
                    badgeInfo = null;
                }
                // The transaction is marked successful for both the found and the not-found case,
                // since the read changes nothing.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        return badgeInfo;
    }

    /**
     * Reads the set of collected picture ids off the main thread and hands it to the callback on
     * the main thread; the screens mark each listed brief collected or not with it. Module and
     * other lists are marked from the same set.
     */
    public static void fetchTasksAsync(boolean isModule, ResultCallback callback) {
        // Copying into a HashSet collapses duplicate ids and gives the callback constant-time
        // contains checks.
        Single single = new SingleFromCallable<>(() -> new HashSet<>(getCollectedIds(1))).subscribeOn(Schedulers.computation());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // CallbackObserver forwards the set unchanged, or logs the error and forwards it.
        new SingleObserveOn<>(single, mainThread).subscribe(new CallbackObserver(callback));
    }

    /**
     * Delegates with isModule false, so the callback gets the same HashSet of collected ids.
     */
    public static void fetchAllAsync(ResultCallback callback) {
        fetchTasksAsync(false, callback);
    }

    /**
     * Returns a live list of all badges, newest opened first. Room runs the query on its own
     * executor when the LiveData becomes active, and again after each change to badge_info.
     */
    public static LiveData observeBadges() {
        BadgeDao dao = (BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM badge_info ORDER BY opened_at DESC", 0);
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"badge_info"}, true,
                new ItemListQuery(dao, query));
    }

    /**
     * Returns a live view of one badge by id. Invalidation works per table, so it re-queries after
     * any change to badge_info, not only to this row.
     */
    public static LiveData observeBadge(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        BadgeDao dao = (BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM badge_info WHERE id = ?", 1);
        query.bindString(1, id);
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"badge_info"}, true,
                new TaskRecordQuery(dao, query));
    }

    /**
     * Uses the same table-level pattern for one task_info row.
     */
    public static LiveData observeTaskInfo(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        TaskDao dao = (TaskDao) AppDatabaseHolder.Companion.getInstance().taskDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_info WHERE id = ?", 1);
        query.bindString(1, id);
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"task_info"}, true,
                new TaskInfoCallable(dao, query));
    }

    /**
     * Returns the execute-state row for this id, or null: state starts null and is set only when
     * moveToFirst finds a row.
     */
    public static ExecuteState getExecuteState(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ExecuteStateDao dao = (ExecuteStateDao) AppDatabaseHolder.Companion.getInstance().executeStateDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM execute_state WHERE id = ?", 1);
        query.bindString(1, id);
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        ExecuteState state;
        try {
            state = null;
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int executedRegionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "executed_regions");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int sectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_count");
                int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int lockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_color");
                if (cursor.moveToFirst()) {
                    String stateId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String executedRegions = cursor.isNull(executedRegionsIndex) ? null
                            : cursor.getString(executedRegionsIndex);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    long updatedTime = cursor.getLong(updatedTimeIndex);
                    int sectionCount = cursor.getInt(sectionCountIndex);
                    int seconds = cursor.getInt(secondsIndex);
                    int lockColor = cursor.getInt(lockColorIndex);
                    // The constructor order is id, executed regions, status, updated time, section
                    // count, seconds and lock color. getExecuteStatesByStatus and
                    // insertExecuteState fill the same slots.
                    state = new ExecuteState(stateId, executedRegions, status, updatedTime, sectionCount, seconds,
                            lockColor);
                }
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        return state;
    }

    /**
     * Matches rows by the enum's name() text and sorts them by id, descending. The list is empty
     * when no row has that status.
     */
    public static ArrayList getExecuteStatesByStatus(ExecuteStatus executeStatus) {
        Intrinsics.checkNotNullParameter(executeStatus, "executeStatus");
        ExecuteStateDao executeStateDao = AppDatabaseHolder.Companion.getInstance().executeStateDao();
        String statusName = executeStatus.name();
        ExecuteStateDao dao = (ExecuteStateDao) executeStateDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM execute_state WHERE status = ? ORDER BY id DESC",
                1);
        if (statusName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, statusName);
        }
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        ArrayList list;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int executedRegionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "executed_regions");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int sectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_count");
                int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int lockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_color");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String stateId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String executedRegions = cursor.isNull(executedRegionsIndex) ? null
                            : cursor.getString(executedRegionsIndex);
                    String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                    long updatedTime = cursor.getLong(updatedTimeIndex);
                    int sectionCount = cursor.getInt(sectionCountIndex);
                    int seconds = cursor.getInt(secondsIndex);
                    int lockColor = cursor.getInt(lockColorIndex);
                    list.add(new ExecuteState(stateId, executedRegions, status, updatedTime, sectionCount, seconds,
                            lockColor));
                }
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        return list;
    }

    /**
     * Converts every row returned by findAll into a brief, in the order findAll returns them.
     */
    public static ArrayList getCollectedBriefs() {
        ArrayList all = ((ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao()).findAll();
        ArrayList arrayList = new ArrayList<>();
        for (ResourceState state : (ArrayList<ResourceState>) all) {
            PaintingTaskBrief brief = new PaintingTaskBrief();
            brief.setId(state.id);
            brief.setTitle(state.title);
            brief.setPreview(state.preview);
            brief.setPreviewClean(state.previewClean);
            brief.setUrl(state.url);
            brief.setPreviewSquare(state.previewSquare);
            brief.setPreviewFinish(state.previewFinish);
            brief.setFinish(state.finish);
            Long collect = state.isCollect;
            // A null collect flag or collect time becomes 0 here as well.
            brief.setCollect(collect != null ? (int) collect.longValue() : 0);
            Long collectTime = state.collectTime;
            brief.setCollectTime(collectTime != null ? collectTime.longValue() : 0L);
            brief.setSub_script(state.subScript);
            brief.setPreviewAnimation(state.previewAnimation);
            brief.setShowGray(state.showGray);
            brief.setTaskType(state.taskType);
            brief.setDiamondPrice(state.unitPrice);
            brief.setMusic(state.music);
            brief.setCreatedAt(state.createdAt);
            brief.setLikes(state.likes);
            brief.setOwner(state.owner);
            brief.setUgcReported(state.ugcReported);
            brief.setUgcLiked(state.ugcLiked);
            brief.setUgcOwn(state.ugcOwn);
            brief.setBlind(state.blind);
            brief.setAnimUrl(state.animUrl);
            brief.setSubNew(state.subNew);
            brief.setDesignerName(state.designerName);
            brief.setBlock(state.block);
            brief.setDate(state.date);
            arrayList.add(brief);
        }
        return arrayList;
    }

    /**
     * Maps the stored status text back to the enum, and a null status or a missing row gives
     * ResourceStatus.None. valueOf throws IllegalArgumentException if the text names no constant.
     */
    public static ResourceStatus getResourceStatus(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ResourceState byId = ((ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao()).findById(id);
        ResourceStatus statusValueOf;
        if (byId != null) {
            String status = byId.status;
            statusValueOf = ResourceStatus.valueOf(status == null ? "None" : status);
        } else {
            statusValueOf = ResourceStatus.None;
        }
        return statusValueOf;
    }

    /**
     * Records that one of the badge's tasks is finished and writes the badge back. A task already
     * listed returns at once with no write. Otherwise the id is appended and the list is rejoined
     * with ", " (limit -1, so nothing is truncated). If the badge is not yet collected and every
     * task id is now in the finished list, collectedTime is set and a completion event is
     * reported. The passed badgeInfo is changed in place.
     */
    public static void addFinishedTaskToBadge(BadgeInfo badgeInfo, String taskId) {
        Intrinsics.checkNotNullParameter(badgeInfo, "badgeInfo");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        String finishedTaskIdList = badgeInfo.finishedTaskIdList;
        if (CollectionsKt.contains(badgeInfo.getFinishedTaskIds(), taskId)) {
            return;
        }
        // A mutable copy receives the new id, and the join below rewrites the stored text from it.
        List finished = CollectionsKt.toMutableList(badgeInfo.getFinishedTaskIds());
        finished.add(taskId);
        badgeInfo.finishedTaskIdList = CollectionsKt.joinToString(finished, ", ", "", "", -1, "...", null);
        if (badgeInfo.collectedTime == null) {
            // The badge is collected once every one of its tasks is finished.
            ArrayList taskIds = badgeInfo.getTaskIds();
            boolean allFinished = true;
            // Stops at the first task id that is not yet finished. Example: with tasks a and b and
            // only a finished, adding b gives the list a, b, so both are found and the badge is
            // collected. An empty task list leaves allFinished true, so the first finished task
            // collects the badge.
            for (Object badgeTaskId : taskIds) {
                if (!finished.contains((String) badgeTaskId)) {
                    allFinished = false;
                    break;
                }
            }
            if (allFinished) {
                // Milliseconds are divided by 1000 to give whole seconds; for example, 5,000,123
                // ms becomes 5,000.
                badgeInfo.collectedTime = System.currentTimeMillis() / 1000;
                // The event's badgeKey carries the id of the task that completed the badge.
                Bundle bundle = BundleUtils.bundleOf("badgeKey", taskId);
                Analytics.Tracker.reportEvent(bundle, "Badge_DailyCompleted");
            }
        }
        ((BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao()).insert(badgeInfo);
    }

    /**
     * Adds the task to the badge's in-progress list and writes the badge; an id already present
     * returns without a write. No completion check is made here.
     */
    public static void addInProgressTaskToBadge(BadgeInfo badgeInfo, String taskId) {
        Intrinsics.checkNotNullParameter(badgeInfo, "badgeInfo");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        if (CollectionsKt.contains(badgeInfo.getInProgressTaskIds(), taskId)) {
            return;
        }
        List progress = CollectionsKt.toMutableList(badgeInfo.getInProgressTaskIds());
        progress.add(taskId);
        badgeInfo.inProgressTaskIdList = CollectionsKt.joinToString(progress, ", ", "", "", -1, "...", null);
        ((BadgeDao) AppDatabaseHolder.Companion.getInstance().badgeDao()).insert(badgeInfo);
    }

    /**
     * Stores a new execute-state row stamped with the current time and returns the row id from
     * insert. The status is stored by enum name. fileSize fills the slot that getExecuteState
     * reads from the seconds column, and bwOnly becomes 1 or 0 in the lock_color slot. The
     * transaction commits only if insert returns normally.
     */
    public static long insertExecuteState(String id, String executedSectionsInfo, ExecuteStatus status, int sectionCount, int fileSize, boolean bwOnly) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(executedSectionsInfo, "executedSectionsInfo");
        Intrinsics.checkNotNullParameter(status, "status");
        ExecuteState state = new ExecuteState(id, executedSectionsInfo, status.name(), System.currentTimeMillis(), sectionCount, fileSize, bwOnly ? 1 : 0);
        ExecuteStateDao dao = (ExecuteStateDao) AppDatabaseHolder.Companion.getInstance().executeStateDao();
        dao.database.beginTransaction();
        long rowId;
        try {
            rowId = dao.insert(state);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Writes one task_info row built from the arguments, storing isModule and owner as 1 or 0. The
     * lookup of the old row and the save share one transaction, so no other write can come between
     * them. Example: a null or empty key with a stored row keyed "k" saves "k". With no stored
     * row, the null or empty key is saved as given.
     */
    public static void upsertTaskInfo(String id, String taskListKey, boolean isModule, int moduleId, boolean owner) {
        Intrinsics.checkNotNullParameter(id, "id");
        TaskInfo taskInfo = new TaskInfo(moduleId, isModule ? 1 : 0, owner ? 1 : 0, id, taskListKey);
        TaskDao taskDao = (TaskDao) AppDatabaseHolder.Companion.getInstance().taskDao();
        taskDao.database.beginTransaction();
        try {
            String taskListKey2 = taskInfo.taskListKey;
            // Keep the stored list key when the new one is missing.
            if (taskListKey2 == null || taskListKey2.length() == 0) {
                TaskInfo byId = taskDao.findById(taskInfo.id);
                if (byId != null) {
                    taskInfo.taskListKey = byId.taskListKey;
                }
            }
            taskDao.save(taskInfo);
            taskDao.database.setTransactionSuccessful();
        } finally {
            taskDao.database.endTransaction();
        }
    }

    /**
     * Sets removeWatermark on an existing resource row and saves it. An unknown id writes nothing,
     * and the empty transaction still commits.
     */
    public static void setResourceBlocked(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        ResourceStateDao resourceStateAccess = (ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao();
        resourceStateAccess.database.beginTransaction();
        try {
            ResourceState byId = resourceStateAccess.findById(id);
            if (byId != null) {
                byId.removeWatermark = true;
                resourceStateAccess.save(byId);
            }
            resourceStateAccess.database.setTransactionSuccessful();
        } finally {
            resourceStateAccess.database.endTransaction();
        }
    }

    /**
     * Stores a brief as collected. A new row gets status "None", an empty parent theme id, collect
     * value 1 and the current time as its collect time. If a row with this id exists, only its
     * collect flag (from isCollect), sub script and collect time are updated through
     * updateCollectAndScript, and its other stored fields keep their old values. The lookup and
     * the write share one transaction.
     */
    public static void saveCollectedBrief(int isCollect, PaintingTaskBrief item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String id = item.getId();
        String title = item.getTitle();
        String preview = item.getPreview();
        String previewClean = item.getPreviewClean();
        String previewSquare = item.getPreviewSquare();
        String previewFinish = item.getPreviewFinish();
        String finish = item.getFinish();
        String url = item.getUrl();
        long currentTimeMillis = System.currentTimeMillis();
        int sub_script = item.getSub_script();
        int taskType = item.getTaskType();
        String previewAnimation = item.getPreviewAnimation();
        int showGray = item.getShowGray();
        int diamondPrice = item.getDiamondPrice();
        String music = item.getMusic();
        long createdAt = item.getCreatedAt();
        int likes = item.getLikes();
        Owner owner = item.getOwner();
        boolean ugcReported = item.getUgcReported();
        boolean ugcLiked = item.getUgcLiked();
        boolean ugcOwn = item.getUgcOwn();
        int blind = item.getBlind();
        String animUrl = item.getAnimUrl();
        int subNew = item.getSubNew();
        String designerName = item.getDesignerName();
        int block = item.getBlock();
        String date = item.getDate();
        ResourceState resourceState = new ResourceState(id, title, preview, previewClean, previewSquare, previewFinish, finish,
                url, "None", "", Long.valueOf(1L), Long.valueOf(currentTimeMillis), sub_script, subNew, taskType,
                previewAnimation, showGray, diamondPrice, music, createdAt, likes, owner, ugcReported, ugcLiked, ugcOwn,
                blind, animUrl, designerName, block, date, 524288);
        ResourceStateDao resourceStateAccess = (ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao();
        resourceStateAccess.database.beginTransaction();
        try {
            ResourceState existing = resourceStateAccess.findById(resourceState.id);
            if (existing != null) {
                String existingId = existing.id;
                resourceStateAccess.updateCollectAndScript(isCollect, resourceState.subScript, existingId, System.currentTimeMillis());
            } else {
                resourceStateAccess.save(resourceState);
            }
            resourceStateAccess.database.setTransactionSuccessful();
        } finally {
            resourceStateAccess.database.endTransaction();
        }
    }

    /**
     * Inserts a resource row built from the brief, keeping the brief's own collect flag and
     * collect time, with status "None" and an empty parent theme id. Returns the row id from the
     * DAO insert.
     */
    public static long insertResourceState(PaintingTaskBrief item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String id = item.getId();
        String title = item.getTitle();
        String preview = item.getPreview();
        String previewClean = item.getPreviewClean();
        String previewSquare = item.getPreviewSquare();
        String previewFinish = item.getPreviewFinish();
        String finish = item.getFinish();
        String url = item.getUrl();
        long collect = item.isCollect();
        long collectTime = item.getCollectTime();
        int sub_script = item.getSub_script();
        int taskType = item.getTaskType();
        String previewAnimation = item.getPreviewAnimation();
        int showGray = item.getShowGray();
        int diamondPrice = item.getDiamondPrice();
        String music = item.getMusic();
        long createdAt = item.getCreatedAt();
        int likes = item.getLikes();
        Owner owner = item.getOwner();
        boolean ugcLiked = item.getUgcLiked();
        boolean ugcOwn = item.getUgcOwn();
        int blind = item.getBlind();
        String animUrl = item.getAnimUrl();
        int subNew = item.getSubNew();
        String designerName = item.getDesignerName();
        int block = item.getBlock();
        String date = item.getDate();
        ResourceState state = new ResourceState(id, title, preview, previewClean, previewSquare, previewFinish, finish,
                url, "None", "", Long.valueOf(collect), Long.valueOf(collectTime), sub_script, subNew, taskType,
                previewAnimation, showGray, diamondPrice, music, createdAt, likes, owner, true, ugcLiked, ugcOwn, blind,
                animUrl, designerName, block, date, 524288);
        return ((ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao()).insert(state);
    }

    /**
     * Inserts a resource row with the given status name, storing the parent theme id, collect flag
     * and collect time as null. Later readers fold the null flag and time to 0. Returns the row
     * id.
     */
    public static long insertResourceWithStatus(PaintingTaskBrief paintingTaskBrief, ResourceStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        String id = paintingTaskBrief.getId();
        String title = paintingTaskBrief.getTitle();
        String preview = paintingTaskBrief.getPreview();
        String previewClean = paintingTaskBrief.getPreviewClean();
        String previewSquare = paintingTaskBrief.getPreviewSquare();
        String previewFinish = paintingTaskBrief.getPreviewFinish();
        String finish = paintingTaskBrief.getFinish();
        String url = paintingTaskBrief.getUrl();
        String statusName = status.name();
        int sub_script = paintingTaskBrief.getSub_script();
        int taskType = paintingTaskBrief.getTaskType();
        String previewAnimation = paintingTaskBrief.getPreviewAnimation();
        int showGray = paintingTaskBrief.getShowGray();
        int diamondPrice = paintingTaskBrief.getDiamondPrice();
        String music = paintingTaskBrief.getMusic();
        long createdAt = paintingTaskBrief.getCreatedAt();
        int likes = paintingTaskBrief.getLikes();
        Owner owner = paintingTaskBrief.getOwner();
        boolean ugcReported = paintingTaskBrief.getUgcReported();
        boolean ugcLiked = paintingTaskBrief.getUgcLiked();
        boolean ugcOwn = paintingTaskBrief.getUgcOwn();
        int blind = paintingTaskBrief.getBlind();
        String animUrl = paintingTaskBrief.getAnimUrl();
        int subNew = paintingTaskBrief.getSubNew();
        String designerName = paintingTaskBrief.getDesignerName();
        int block = paintingTaskBrief.getBlock();
        String date = paintingTaskBrief.getDate();
        ResourceState state = new ResourceState(id, title, preview, previewClean, previewSquare, previewFinish, finish,
                url, statusName, null, null, null, sub_script, subNew, taskType, previewAnimation, showGray, diamondPrice, music,
                createdAt, likes, owner, ugcReported, ugcLiked, ugcOwn, blind, animUrl, designerName, block, date,
                527872);
        return ((ResourceStateDao) AppDatabaseHolder.Companion.getInstance().resourceStateDao()).insert(state);
    }

    /**
     * Hands an async helper's result or error to its callback, on the thread it is delivered on. The
     * Disposable is not kept, so nothing here can cancel the work.
     */
    private static final class CallbackObserver implements SingleObserver<Object> {
        /**
         * The caller's callback, which receives one result or one error per subscription.
         */
        private final ResultCallback callback;

        CallbackObserver(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onSuccess(Object result) {
            // Passes the result through untyped; for fetchTasksAsync it is a HashSet of ids.
            callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable e) {
            // Logs first, so a failure shows up in the log even if the callback ignores it.
            LogUtils.error("PaintingTaskHelper", "async load error " + e);
            callback.onError(e);
        }
    }

    /**
     * Result callback for the async helpers. each async helper calls exactly one of
     * these methods, on the main thread.
     */
    public interface ResultCallback<T> {
        void onError(Throwable e);

        /**
         * retrieveCollectAndTagList passes a List of ids, while fetchTasksAsync and fetchAllAsync
         * pass a HashSet of ids, so T must match the helper used.
         */
        void onSuccess(T result);
    }
}
