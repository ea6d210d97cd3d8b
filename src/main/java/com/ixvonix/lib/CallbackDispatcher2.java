/*
 * Produces the results for an RxJava Single and for a Play Billing purchase query, with the work
 * chosen by the kind passed in. For a purchase query, the returned purchases go into a shared set
 * and a latch is released. For a Single, kind 0 annotates a card event's task briefs with stored
 * painting progress and folds them into the cached CardEventInfo. It also repairs saved task
 * slots, then emits the same response object. Any other kind builds a recommendation list of up to
 * 50 briefs from tag hits and a fallback list, annotates it the same way and emits the resource.
 * Both Single paths read PaintingTaskHelper's stored execute states, and kind 0 also writes to
 * CardEventInfo's shared companion map.
 */
package com.ixvonix.lib;

import android.util.Log;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.CardEventResponse;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.model.SimilarResource;
import com.norsalix.art.model.TagResource;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

/**
 * The source of a Single: kind chooses the work, and first and second are cast to the types it
 * expects, so building this with the wrong pair throws ClassCastException when it runs.
 */
public final class CallbackDispatcher2 implements SingleOnSubscribe, com.android.billingclient.api.PurchasesResponseListener {
    /**
     * Selects the branch in subscribe: 0 runs the card event merge, and every other value runs the
     * recommendation pick; onQueryPurchasesResponse ignores it.
     */
    public final int kind;
    /**
     * For kind 0 a CardEventResponse, for other kinds a SimilarResource, and for a purchase query
     * a HashSet that collects purchases.
     */
    public final Object first;
    /**
     * For kind 0 a TaskEventFlow, for other kinds a ListChunker, and for a purchase query a
     * CountDownLatch released once results arrive.
     */
    public final Object second;

    public CallbackDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Billing callback for a subscription query: it logs the count and the response code, adds
     * every returned purchase to the shared set, then releases one latch count.
     */
    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List list) {
        AbstractCollection purchases = (HashSet) first;
        CountDownLatch latch = (CountDownLatch) second;
        Log.d("BillingRepository",
                StringBuilders.of("queryPurchasesAsync SUBS results: ").append(list.size()).append(" (").append(result.getResponseCode())
                        .append('/').append(result.getDebugMessage()).append(')').toString());
        // Adding before countDown matters: a thread waiting on the latch sees these purchases once
        // await returns, because CountDownLatch orders actions before countDown ahead of a
        // successful await.
        purchases.addAll(list);
        latch.countDown();
    }

    /**
     * Kind 0 merges stored task progress into a card event response. Every other kind picks
     * similar resources. Both report through the sink as a SingleEmitter.
     */
    @Override
    public void subscribe(SingleEmitter sink) {
        switch (kind) {
            case 0:
                {
                    CardEventResponse response = (CardEventResponse) first;
                    TaskEventFlow flow = (TaskEventFlow) second;
                    // Both casts are checked for null before any work, so a null pair fails here
                    // instead of partway through a merge.
                    Intrinsics.checkNotNullParameter(response, "$eventInfo");
                    Intrinsics.checkNotNullParameter(flow, "this$0");
                    // Keeps the first state stored for each task id.
                    List allStates = PaintingTaskHelper.getAllExecuteStates();
                    HashSet seenIds = new HashSet<>();
                    ArrayList<ExecuteState> uniqueStates = new ArrayList<>();
                    for (Object o : allStates) {
                        ExecuteState state = (ExecuteState) o;
                        // HashSet.add returns false for an id already seen, so later rows with a
                        // repeated id are dropped and only the first row per id is used below.
                        if (seenIds.add(state.id)) {
                            uniqueStates.add(state);
                        }
                    }
                    Iterable emptyStates = Collections.emptyList();
                    Intrinsics.checkNotNullExpressionValue(emptyStates, "emptyList()");
                    HashSet seenJigsawIds = new HashSet<>();
                    ArrayList<ExecuteState> uniqueJigsawStates = new ArrayList<>();
                    for (Object o : emptyStates) {
                        ExecuteState state = (ExecuteState) o;
                        if (seenJigsawIds.add(state.id)) {
                            uniqueJigsawStates.add(state);
                        }
                    }
                    // Ids of tasks found Done, and of tasks found Processing or Done; the contains
                    // checks below keep each id once, so repeated briefs do not add it twice.
                    ArrayList<String> finishedIds = new ArrayList<>();
                    ArrayList<String> unlockedIds = new ArrayList<>();
                    // With no event info or a null resource list, no brief is annotated and both
                    // id lists stay empty, though the cache steps below still run.
                    CardEventInfo cardEventInfo = response.getCardEventInfo();
                    if (cardEventInfo != null) {
                        Iterable<PaintingTaskBrief> resList = cardEventInfo.getResList();
                        if (resList != null) {
                            for (PaintingTaskBrief brief : resList) {
                                // Defaults for a brief with no stored state: None, update time 0
                                // and 0 percent.
                                ExecuteStatus status = ExecuteStatus.None;
                                long updateTime = 0L;
                                int percentage = 0;
                                if (!brief.isJigsaw()) {
                                    for (ExecuteState state : uniqueStates) {
                                        if (Intrinsics.areEqual(state.id, brief.getId())) {
                                            // Enum.valueOf throws IllegalArgumentException if the
                                            // stored status string is not exactly a constant name,
                                            // which would fail the whole subscribe call.
                                            status = ExecuteStatus.valueOf(state.status);
                                            updateTime = state.updateTime;
                                            if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                                                List parts = StringSplitter.split(state.executedSectionsInfo, new String[]{","});
                                                if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                                    // Integer division of the counted sections by the
                                                    // total, e.g. 3 comma-separated parts out of 8 gives
                                                    // 300/8 = 37; requiring parts.size() <= totalCount
                                                    // keeps the result at 100 or below.
                                                    percentage = parts.size() * 100 / state.totalCount;
                                                    // Rounds tiny progress up, e.g. 1 part of 200 gives
                                                    // 100/200 = 0 and becomes 1, so a started task with
                                                    // sections never shows 0.
                                                    if (percentage == 0) {
                                                        percentage = 1;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    for (ExecuteState state : uniqueJigsawStates) {
                                        if (Intrinsics.areEqual(state.id, brief.getId())) {
                                            throw new RuntimeException("Should not be here");
                                        }
                                    }
                                }
                                // Every brief has its jigsaw fields reset and its status, time and
                                // percentage overwritten, even when no stored state matched.
                                brief.setJigsawPiecesResId(0);
                                brief.setJigsawIsRotate(false);
                                brief.setJigsawIsLandscape(false);
                                brief.setExecuteStatus(status);
                                brief.setLastUpdateTime(updateTime);
                                brief.setPercentage(percentage);
                                // A Processing task whose sections reach the total, e.g. 8 of 8,
                                // becomes Done.
                                if (brief.getPercentage() == 100 && brief.getExecuteStatus() == ExecuteStatus.Processing) {
                                    brief.setExecuteStatus(ExecuteStatus.Done);
                                }
                                if (brief.getExecuteStatus() == ExecuteStatus.Done && !finishedIds.contains(brief.getId())) {
                                    finishedIds.add(brief.getId());
                                }
                                if (brief.getExecuteStatus() != ExecuteStatus.None) {
                                    // Previews are copied from the stored brief only for started
                                    // tasks; when nothing is stored, the brief keeps its own
                                    // preview values.
                                    PaintingTaskBrief stored = PaintingTaskHelper.getPaintingTaskBrief(brief.getId());
                                    if (stored != null) {
                                        brief.setPreviewClean(stored.getPreviewClean());
                                        brief.setPreview(stored.getPreview());
                                        brief.setPreviewFinish(stored.getPreviewFinish());
                                    }
                                }
                                if ((brief.getExecuteStatus() == ExecuteStatus.Processing
                                        || brief.getExecuteStatus() == ExecuteStatus.Done)
                                        && !unlockedIds.contains(brief.getId())) {
                                    unlockedIds.add(brief.getId());
                                }
                            }
                        }
                    }
                    CardEventInfo currentInfo = response.getCardEventInfo();
                    ArrayList<PaintingTaskBrief> updatedResList = null;
                    String id;
                    if (currentInfo != null) {
                        id = currentInfo.getId();
                    } else {
                        id = null;
                    }
                    // Without an event id, the cache is left alone and the scratchcard flag below
                    // is not recomputed.
                    if (currentInfo != null && id != null) {
                        CardEventInfo.Companion companion = CardEventInfo.Companion;
                        // If the event is already cached, the cached object is kept and updated
                        // from the response. Otherwise the response's own info is initialised,
                        // given the id lists and stored under its id, so the cache then holds that
                        // same object.
                        if (companion.getCardInfoMap().containsKey(id)) {
                            CardEventInfo info = (CardEventInfo) companion.getCardInfoMap().get(id);
                            if (info != null) {
                                // The finished and unlocked ids gathered above are recorded before
                                // the per-brief state copy.
                                info.recordTaskFinished(finishedIds);
                                info.recordTaskUnlocked(unlockedIds);
                                // Copies the fresh task state from the response into the cached event.
                                for (PaintingTaskBrief brief : info.getResList()) {
                                    CardEventInfo responseInfo = response.getCardEventInfo();
                                    if (responseInfo != null) {
                                        Iterable<PaintingTaskBrief> responseResList = responseInfo.getResList();
                                        if (responseResList != null) {
                                            PaintingTaskBrief match = null;
                                            // Linear search of the response list for each cached
                                            // brief; cached briefs with no match keep their old
                                            // state.
                                            for (PaintingTaskBrief candidate : responseResList) {
                                                if (Intrinsics.areEqual(brief.getId(), candidate.getId())) {
                                                    match = candidate;
                                                    break;
                                                }
                                            }
                                            if (match != null) {
                                                brief.setJigsawPiecesResId(match.getJigsawPiecesResId());
                                                brief.setJigsawIsRotate(match.getJigsawIsRotate());
                                                brief.setJigsawIsLandscape(match.getJigsawIsLandscape());
                                                brief.setExecuteStatus(match.getExecuteStatus());
                                                brief.setLastUpdateTime(match.getLastUpdateTime());
                                                brief.setPercentage(match.getPercentage());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            currentInfo.init();
                            currentInfo.recordTaskFinished(finishedIds);
                            currentInfo.recordTaskUnlocked(unlockedIds);
                            companion.getCardInfoMap().put(id, currentInfo);
                        }
                        // Recomputed after the cache update, whenever the event has an id, from
                        // whether a last collecting event exists.
                        ScratchcardReward.Companion.setCanRewardCardEventItem(CardEventInfo.Companion.getLastCollectingEvent()
                                != null);
                    }
                    CardEventInfo latestInfo = response.getCardEventInfo();
                    String latestId;
                    if (latestInfo != null) {
                        latestId = latestInfo.getId();
                    } else {
                        latestId = null;
                    }
                    // Second phase, for a non-empty event id: it reconciles the saved task ids of
                    // the cached event with the briefs in the response.
                    if (latestId != null && latestId.length() != 0) {
                        Map<String, CardEventInfo> cardInfoMap = CardEventInfo.Companion.getCardInfoMap();
                        CardEventInfo idSource = response.getCardEventInfo();
                        // Just after a first-time insert above, this lookup returns the response's
                        // own info object.
                        CardEventInfo info = cardInfoMap.get(idSource != null ? idSource.getId() : null);
                        if (info != null) {
                            CardEventInfo resSource = response.getCardEventInfo();
                            List<PaintingTaskBrief> resList;
                            if (resSource != null) {
                                resList = resSource.getResList();
                            } else {
                                resList = null;
                            }
                            ArrayList<PaintingTaskBrief> briefs;
                            // Only an ArrayList resource list is rewritten in place; any other
                            // List type skips the rest of this phase, and the response is emitted
                            // as annotated so far.
                            if (resList instanceof ArrayList) {
                                briefs = (ArrayList<PaintingTaskBrief>) resList;
                            } else {
                                briefs = null;
                            }
                            if (briefs != null) {
                                // Saved task ids that are no longer in the response but were unlocked.
                                ArrayList<String> missingUnlockedIds = new ArrayList<>();
                                ArrayList<String> presentIds = new ArrayList<>();
                                for (String taskId : info.getCardEventSaveInfo().getTaskIdList()) {
                                    boolean missing = true;
                                    for (PaintingTaskBrief brief : briefs) {
                                        if (Intrinsics.areEqual(brief.getId(), taskId)) {
                                            missing = false;
                                            break;
                                        }
                                    }
                                    if (missing) {
                                        // A missing id counts only if the saved unlocked list
                                        // holds it; missing ids that were never unlocked are
                                        // ignored.
                                        if (info.getCardEventSaveInfo().getUnlockedTaskIdList().indexOf(taskId) != -1) {
                                            missingUnlockedIds.add(taskId);
                                        }
                                    } else {
                                        presentIds.add(taskId);
                                    }
                                }
                                // When no unlocked task is missing, updatedResList stays null and
                                // the response's resource list is not replaced.
                                if (!missingUnlockedIds.isEmpty()) {
                                    List states = PaintingTaskHelper.getAllExecuteStates();
                                    HashSet latestSeenIds = new HashSet<>();
                                    ArrayList<ExecuteState> latestStates = new ArrayList<>();
                                    for (Object o : states) {
                                        ExecuteState state = (ExecuteState) o;
                                        if (latestSeenIds.add(state.id)) {
                                            latestStates.add(state);
                                        }
                                    }
                                    for (String taskId : missingUnlockedIds) {
                                        ExecuteStatus status = ExecuteStatus.None;
                                        long updateTime = 0L;
                                        int percentage = 0;
                                        for (ExecuteState state : latestStates) {
                                            if (Intrinsics.areEqual(state.id, taskId)) {
                                                status = ExecuteStatus.valueOf(state.status);
                                                updateTime = state.updateTime;
                                                if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                                                    List parts = StringSplitter.split(state.executedSectionsInfo, new String[]{","});
                                                    if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                                        percentage = parts.size() * 100 / state.totalCount;
                                                        if (percentage == 0) {
                                                            percentage = 1;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                        // The missing id's position in the saved id list names a
                                        // slot in the response list. E.g. saved [a, b, c] against
                                        // response [a, x, c] with b unlocked: index 1 is the slot
                                        // now holding x.
                                        int index = info.getCardEventSaveInfo().getTaskIdList().indexOf(taskId);
                                        // A task counts as started if it has a stored status other
                                        // than None and is not Processing at 0 percent, which
                                        // happens when no sections are recorded or the counts are
                                        // inconsistent.
                                        if (status != ExecuteStatus.None
                                                && (status != ExecuteStatus.Processing || percentage != 0)) {
                                            // A started task takes the slot it had in the saved list.
                                            if (index != -1 && index >= 0 && index < briefs.size()) {
                                                PaintingTaskBrief brief = briefs.get(index);
                                                // The brief in that slot takes the missing task's id
                                                // and progress, so in the example x's entry becomes
                                                // b. Its jigsaw fields and other data stay as they
                                                // were.
                                                brief.setId(taskId);
                                                brief.setExecuteStatus(status);
                                                brief.setLastUpdateTime(updateTime);
                                                brief.setPercentage(percentage);
                                                if (brief.getPercentage() == 100
                                                        && brief.getExecuteStatus() == ExecuteStatus.Processing) {
                                                    brief.setExecuteStatus(ExecuteStatus.Done);
                                                }
                                                if (!info.getCardEventSaveInfo().getUnlockedTaskIdList()
                                                        .contains(briefs.get(index).getId())) {
                                                    info.getCardEventSaveInfo().getUnlockedTaskIdList().remove(taskId);
                                                    info.getCardEventSaveInfo().getUnlockedTaskIdList()
                                                            .add(briefs.get(index).getId());
                                                    info.save();
                                                }
                                                // Previews come from the stored brief of the
                                                // reinstated task id, if one exists.
                                                PaintingTaskBrief stored = PaintingTaskHelper.getPaintingTaskBrief(taskId);
                                                if (stored != null) {
                                                    brief.setPreviewClean(stored.getPreviewClean());
                                                    brief.setPreview(stored.getPreview());
                                                    brief.setPreviewFinish(stored.getPreviewFinish());
                                                }
                                            }
                                        } else if (index != -1 && index >= 0 && index < briefs.size()
                                                && !info.getCardEventSaveInfo().getUnlockedTaskIdList()
                                                .contains(briefs.get(index).getId())) {
                                            info.getCardEventSaveInfo().getUnlockedTaskIdList().remove(taskId);
                                            info.getCardEventSaveInfo().getUnlockedTaskIdList()
                                                    .add(briefs.get(index).getId());
                                            info.save();
                                        }
                                    }
                                    // Rebuilds the saved id list from the response order after any
                                    // slot changes, then gives the cached info this same list
                                    // object, so the cache and the response share it.
                                    ArrayList<String> taskIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(briefs, 10));
                                    Iterator<PaintingTaskBrief> iterator = briefs.iterator();
                                    while (iterator.hasNext()) {
                                        taskIds.add(iterator.next().getId());
                                    }
                                    info.updateTaskIdList(taskIds);
                                    info.setResList(briefs);
                                    updatedResList = briefs;
                                }
                            }
                        }
                    }
                    // An empty list is never written back into the response.
                    if (updatedResList != null && !updatedResList.isEmpty()) {
                        CardEventInfo targetInfo = response.getCardEventInfo();
                        if (targetInfo != null) {
                            targetInfo.setResList(updatedResList);
                        }
                    }
                    ((SingleEmitter) sink).onSuccess(response);
                    return;
                }
            default:
                {
                    SimilarResource resource = (SimilarResource) first;
                    ListChunker chunker = (ListChunker) second;
                    Intrinsics.checkNotNullParameter(resource, "$list");
                    Intrinsics.checkNotNullParameter(chunker, "this$0");
                    // An empty resource ends the Single with an error instead of an empty result.
                    if (resource.isEmpty()) {
                        Throwable error = new Throwable("list is empty");
                        ((SingleEmitter) sink).onError(error);
                    } else {
                        ArrayList<PaintingTaskBrief> picked = new ArrayList<>();
                        // The chunker's mode decides which ids are excluded below.
                        int type = chunker.mode;
                        // Ids that must not be recommended again.
                        List excludedIds;
                        // Types 0 and 1 exclude tasks already Processing or Done. Type 2 also
                        // excludes getCollectedIds(1). Every other type excludes nothing.
                        if (type != 0 && type != 1) {
                            if (type != 2) {
                                excludedIds = java.util.Collections.emptyList();
                            } else {
                                ArrayList collected = new ArrayList<>();
                                excludedIds = collected;
                                List states = PaintingTaskHelper.getAllExecuteStates();
                                ArrayList<ExecuteState> startedStates = new ArrayList<>();
                                for (Object o : states) {
                                    ExecuteState state = (ExecuteState) o;
                                    // Compares the raw stored status strings, so only rows stored
                                    // exactly as "Done" or "Processing" are excluded.
                                    if (Intrinsics.areEqual(state.status, "Done")
                                            || Intrinsics.areEqual(state.status, "Processing")) {
                                        startedStates.add(state);
                                    }
                                }
                                ArrayList startedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(startedStates, 10));
                                for (ExecuteState state : startedStates) {
                                    startedIds.add(state.id);
                                }
                                collected.addAll(startedIds);
                                // Ids can appear twice here; the list is used only for contains
                                // checks, so repeats have no effect.
                                collected.addAll(PaintingTaskHelper.getCollectedIds(1));
                            }
                        } else {
                            List states = PaintingTaskHelper.getAllExecuteStates();
                            ArrayList<ExecuteState> startedStates = new ArrayList<>();
                            for (Object o : states) {
                                ExecuteState state = (ExecuteState) o;
                                if (Intrinsics.areEqual(state.status, "Done")
                                        || Intrinsics.areEqual(state.status, "Processing")) {
                                    startedStates.add(state);
                                }
                            }
                            ArrayList startedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(startedStates, 10));
                            excludedIds = startedIds;
                            for (ExecuteState state : startedStates) {
                                startedIds.add(state.id);
                            }
                        }
                        // Walks the tag hit list with ListChunker.takeAtMost limited to 5, taking
                        // candidates from each tag's data.
                        Iterator tagIterator = ListChunker.takeAtMost(resource.getHitList(), 5).iterator();
                        while (tagIterator.hasNext()) {
                            Iterable data = ((TagResource) tagIterator.next()).getData();
                            ArrayList<PaintingTaskBrief> candidates = new ArrayList<>();
                            for (Object o : data) {
                                PaintingTaskBrief brief = (PaintingTaskBrief) o;
                                boolean keep;
                                // A brief is skipped if it is excluded or already picked. The
                                // picked ids are rebuilt for each brief, and picked grows only
                                // after a whole tag is done, so two briefs with the same id in one
                                // tag can both pass.
                                if (!excludedIds.contains(brief.getId())) {
                                    ArrayList<String> pickedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(picked, 10));
                                    for (PaintingTaskBrief pickedBrief : picked) {
                                        pickedIds.add(pickedBrief.getId());
                                    }
                                    keep = !pickedIds.contains(brief.getId());
                                } else {
                                    keep = false;
                                }
                                if (keep) {
                                    candidates.add(brief);
                                }
                            }
                            // Each tag's candidates are shuffled, so the pick order varies between
                            // runs, and ListChunker.takeAtMost limits the share of each tag to 5.
                            picked.addAll(ListChunker.takeAtMost(kotlin.collections.CollectionsKt.shuffled(candidates), 5));
                        }
                        Iterable recList = resource.getRecList();
                        ArrayList<PaintingTaskBrief> recCandidates = new ArrayList<>();
                        for (Object o : recList) {
                            PaintingTaskBrief brief = (PaintingTaskBrief) o;
                            boolean keep;
                            if (!excludedIds.contains(brief.getId())) {
                                ArrayList<String> pickedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(picked, 10));
                                for (PaintingTaskBrief pickedBrief : picked) {
                                    pickedIds.add(pickedBrief.getId());
                                }
                                keep = !pickedIds.contains(brief.getId());
                            } else {
                                keep = false;
                            }
                            if (keep) {
                                recCandidates.add(brief);
                            }
                        }
                        // The fallback list fills the remaining room up to 50 in its own order,
                        // e.g. 20 tag picks leave room for 30. It uses the same exclusion and
                        // duplicate rules.
                        picked.addAll(ListChunker.takeAtMost(recCandidates, 50 - picked.size()));
                        // Annotates the picks the same way as kind 0 but without the Done
                        // promotion or preview copying. A brief at 100 percent therefore stays
                        // Processing here.
                        List allStates = PaintingTaskHelper.getAllExecuteStates();
                        HashSet seenIds = new HashSet<>();
                        ArrayList<ExecuteState> uniqueStates = new ArrayList<>();
                        for (Object o : allStates) {
                            ExecuteState state = (ExecuteState) o;
                            if (seenIds.add(state.id)) {
                                uniqueStates.add(state);
                            }
                        }
                        Iterable emptyStates = Collections.emptyList();
                        Intrinsics.checkNotNullExpressionValue(emptyStates, "emptyList()");
                        HashSet seenJigsawIds = new HashSet<>();
                        ArrayList<ExecuteState> uniqueJigsawStates = new ArrayList<>();
                        for (Object o : emptyStates) {
                            ExecuteState state = (ExecuteState) o;
                            if (seenJigsawIds.add(state.id)) {
                                uniqueJigsawStates.add(state);
                            }
                        }
                        for (PaintingTaskBrief brief : picked) {
                            ExecuteStatus status = ExecuteStatus.None;
                            long updateTime = 0L;
                            int percentage = 0;
                            if (!brief.isJigsaw()) {
                                for (ExecuteState state : uniqueStates) {
                                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                                        status = ExecuteStatus.valueOf(state.status);
                                        updateTime = state.updateTime;
                                        if (status == ExecuteStatus.Processing && state.executedSectionsInfo.length() > 0) {
                                            List parts = StringSplitter.split(state.executedSectionsInfo, new String[]{","});
                                            if (state.totalCount > 0 && parts.size() <= state.totalCount) {
                                                percentage = parts.size() * 100 / state.totalCount;
                                                if (percentage == 0) {
                                                    percentage = 1;
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            } else {
                                for (ExecuteState state : uniqueJigsawStates) {
                                    if (Intrinsics.areEqual(state.id, brief.getId())) {
                                        throw new RuntimeException("Should not be here");
                                    }
                                }
                            }
                            brief.setJigsawPiecesResId(0);
                            brief.setJigsawIsRotate(false);
                            brief.setJigsawIsLandscape(false);
                            brief.setExecuteStatus(status);
                            brief.setLastUpdateTime(updateTime);
                            brief.setPercentage(percentage);
                        }
                        // The resource's list is replaced by the picks, and the same resource is
                        // emitted.
                        resource.setList(picked);
                        ((SingleEmitter) sink).onSuccess(resource);
                    }
                    return;
                }
        }
    }
}
