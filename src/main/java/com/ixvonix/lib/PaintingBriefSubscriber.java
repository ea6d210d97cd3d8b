/*
 * Single source that fills a paged list of painting briefs with saved progress and then emits it.
 * It loads every execute state, keeps the first state for each id, and writes each matching
 * brief's status, update time and percentage; a brief with no match gets None and zeros. When the
 * pager's list key names a seasonal event, the ids of all briefs in the snapshot are saved under
 * that event's progress key and copied into its completed task set. The list is emitted only after
 * all of this, or an error is emitted when the list is null or empty.
 */
package com.ixvonix.lib;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.paging.PagedList;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingBriefSubscriber implements SingleOnSubscribe {
    public final PagedList<PaintingTaskBrief> briefs;
    public final PaintingTaskPager pager;

    public PaintingBriefSubscriber(PagedList<PaintingTaskBrief> briefs, PaintingTaskPager pager) {
        this.briefs = briefs;
        this.pager = pager;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        PagedList<PaintingTaskBrief> briefList = this.briefs;
        PaintingTaskPager taskPager = this.pager;
        // Throws if the pager is null, before any work is done.
        Intrinsics.checkNotNullParameter(taskPager, "this$0");
        List allStates = PaintingTaskHelper.getAllExecuteStates();
        HashSet seenIds = new HashSet();
        ArrayList uniqueStates = new ArrayList();
        Iterator iterator = allStates.iterator();

        Object state;
        while (iterator.hasNext()) {
            state = iterator.next();
            // HashSet.add returns false for a repeated id, so only the first state seen for each
            // id is kept, and the lookup below always finds that one.
            if (seenIds.add(((ExecuteState) state).id)) {
                uniqueStates.add(state);
            }
        }

        List executeStates = uniqueStates;
        List jigsawSource = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(jigsawSource, "emptyList()");
        seenIds = new HashSet();
        uniqueStates = new ArrayList();
        iterator = jigsawSource.iterator();

        while (iterator.hasNext()) {
            state = iterator.next();
            if (seenIds.add(((ExecuteState) state).id)) {
                uniqueStates.add(state);
            }
        }

        List jigsawStates = uniqueStates;
        if (briefList != null) {
            Iterator<PaintingTaskBrief> briefIterator = briefList.iterator();
            if (briefIterator != null) {
                while (briefIterator.hasNext()) {
                    PaintingTaskBrief brief = briefIterator.next();
                    // These defaults stay in place when no state matches this brief's id.
                    ExecuteStatus status = ExecuteStatus.None;
                    long lastUpdateTime = 0L;
                    int percentage = 0;
                    if (brief.isJigsaw()) {
                        iterator = jigsawStates.iterator();

                        while (iterator.hasNext()) {
                            ExecuteState executeState = (ExecuteState) iterator.next();
                            if (Intrinsics.areEqual(executeState.id, brief.getId())) {
                                throw new RuntimeException("Should not be here");
                            }
                        }
                    } else {
                        iterator = executeStates.iterator();

                        while (iterator.hasNext()) {
                            ExecuteState executeState = (ExecuteState) iterator.next();
                            if (Intrinsics.areEqual(executeState.id, brief.getId())) {
                                // valueOf throws IllegalArgumentException if the stored status
                                // text matches no ExecuteStatus constant.
                                status = ExecuteStatus.valueOf(executeState.status);
                                lastUpdateTime = executeState.updateTime;
                                // Progress is computed only for Processing states with a non-empty
                                // section list; its comma-separated entries count as finished
                                // sections.
                                if (status == ExecuteStatus.Processing && executeState.executedSectionsInfo.length() > 0) {
                                    List finished =
                                            StringSplitter.split(executeState.executedSectionsInfo, new String[]{","});

                                    // Guards against division by zero and against counts above the
                                    // total. Example: 50 of 200 sections gives 100*50/200 = 25,
                                    // while 3 of 400 gives 300/400 = 0 by integer division, which
                                    // is then raised to 1.
                                    if (executeState.totalCount > 0 && finished.size() <= executeState.totalCount) {
                                        // Any started painting shows at least 1%
                                        percentage = 100 * finished.size() / executeState.totalCount;
                                        if (percentage == 0) {
                                            percentage = 1;
                                        }
                                    }
                                }
                                // Stops at the first state with this id.
                                break;
                            }
                        }
                    }

                    // Every brief has its jigsaw fields reset and its status, time and percentage
                    // overwritten, whether it matched or not.
                    brief.setJigsawPiecesResId(0);
                    brief.setJigsawIsRotate(false);
                    brief.setJigsawIsLandscape(false);
                    brief.setExecuteStatus(status);
                    brief.setLastUpdateTime(lastUpdateTime);
                    brief.setPercentage(percentage);
                }
            }
        }

        if (briefList != null) {
            // Ids come from snapshot, a fixed copy of the items loaded so far, rather than from
            // the live paged list.
            List<PaintingTaskBrief> snapshot = briefList.snapshot();
            if (snapshot != null) {
                SeasonalEvent event = SeasonalEvent.EventFinder.findByKey(taskPager.taskListKey);
                if (event != null) {
                    Reference contextReference = AppContextHolder.contextRef;
                    Context context;
                    // The context falls back in order: first the held reference, then
                    // AppContextProvider, then the application instance, which must not be null.
                    if (contextReference == null || (context = (Context) contextReference.get()) == null) {
                        context = AppContextProvider.getContext();
                    }

                    if (context == null) {
                        context = PaintingApplication.getInstance();
                        Intrinsics.checkNotNull(context);
                    }

                    // The initial capacity is the snapshot's size, because a List is a Collection.
                    ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(snapshot, 10));
                    for (PaintingTaskBrief brief : snapshot) {
                        ids.add(brief.getId());
                    }

                    String key = (String) event.progressKey.getValue();
                    Set idSet = ListUtils.toSet(ids);
                    Intrinsics.checkNotNullParameter(key, "key");
                    // Below API 26 the set is saved through PrefsUtil. From API 26 on it goes to
                    // the private misc_prefs file with apply, which updates memory at once and
                    // writes to disk in the background.
                    if (Build.VERSION.SDK_INT < 26) {
                        PrefsUtil.saveStringSet(idSet, key);
                    } else {
                        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");

                        preferences.edit().putStringSet(key, idSet).apply();
                    }

                    // completedTasks is replaced by every id in the snapshot, not merged with the
                    // old contents.
                    event.completedTasks.clear();
                    event.completedTasks.addAll(ids);
                }
            }
        }

        // Emission comes last, so subscribers receive briefs that already carry their status and
        // percentage.
        if (briefList != null && !briefList.isEmpty()) {
            emitter.onSuccess(briefList);
        } else {
            Throwable error = new Throwable("list is empty");
            emitter.onError(error);
        }

    }
}
