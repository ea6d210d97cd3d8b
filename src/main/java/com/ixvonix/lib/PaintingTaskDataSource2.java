/*
 * Pages painting briefs from the server for the paging library and merges in the user's own
 * uploads from PaintingTaskHelper's collected list. loadAfter fetches one page by key, and
 * loadInitial fetches pages 1 through the last key stored in pageState. Both hand the server list
 * to buildLikesPage when listType is 1 and to buildCreatedAtPage otherwise. The builders drop
 * briefs whose collected match is reported and merge own uploads whose value falls between the
 * previous page's bound and this page's last entry. They record emitted ids in loadedIds, so each
 * upload is merged once. The cursors and loadedIds are mutable state shared by every load call,
 * and only loadInitial resets them.
 */
package com.ixvonix.lib;

import androidx.paging.PageKeyedDataSource;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskDataSource2 extends PageKeyedDataSource<Integer, PaintingTaskBrief> {

    /**
     * A value of 1 selects getPopularUgcList with buildLikesPage; any other value selects
     * getUgcTaskList with buildCreatedAtPage.
     */
    public final int listType;
    /**
     * Its field a holds the key of the last loadAfter call, so loadInitial refetches pages 1 to a
     * and gives a + 1 as the next key.
     */
    public final w63.a pageState;

    // Lower bound of the previous page, used to merge local briefs into the matching page.
    public long createdAtCursor;
    /**
     * The likes counterpart of createdAtCursor, used when listType is 1; a value of 0 makes the
     * builder seed it afresh, and loadInitial sets it back to 0.
     */
    public int likesCursor;
    /**
     * Holds the ids returned since the last loadInitial; lookups use indexOf, so each one scans
     * the whole list.
     */
    public ArrayList loadedIds;

    public PaintingTaskDataSource2(int listType, w63.a pageState) {
        this.listType = listType;
        this.pageState = pageState;
        this.loadedIds = new ArrayList();
    }

    /**
     * Keeps each brief from list unless the first collected brief with the same id is flagged
     * ugcReported, and keeps briefs with no collected match. Kept briefs are gathered in list
     * order and passed through d50.E1, at the cost of one scan of arrayList per brief.
     */
    public static ArrayList excludeReportedMatches(List<PaintingTaskBrief> list, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        for (PaintingTaskBrief paintingTaskBrief : list) {
            Iterator it = arrayList.iterator();
            PaintingTaskBrief next;
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = (PaintingTaskBrief) it.next();
                if (Intrinsics.areEqual(paintingTaskBrief.getId(), next.getId())) {
                    break;
                }
            }
            if (next == null || !next.getUgcReported()) {
                arrayList2.add(paintingTaskBrief);
            }
        }
        return d50.E1(arrayList2);
    }

    /**
     * Works in two passes. First it copies the collect and ugcLiked flags from the matching
     * collected brief (arrayList2) onto each server brief in list. Then it blocks on a request for
     * the user's uploads and copies their like counts onto the page briefs in arrayList. An
     * unsuccessful response leaves the likes unchanged, and IOException from the request is thrown
     * to the caller.
     */
    public static void syncUgcStatus(List<PaintingTaskBrief> list, ArrayList arrayList, ArrayList arrayList2) throws IOException {
        for (PaintingTaskBrief paintingTaskBrief : list) {
            PaintingTaskBrief paintingTaskBrief2 = null;
            for (Object obj : arrayList2) {
                if (Intrinsics.areEqual(paintingTaskBrief.getId(), ((PaintingTaskBrief) obj).getId())) {
                    paintingTaskBrief2 = (PaintingTaskBrief) obj;
                    break;
                }
            }
            if (paintingTaskBrief2 != null) {
                paintingTaskBrief.setCollect(paintingTaskBrief2.isCollect());
                paintingTaskBrief.setUgcLiked(paintingTaskBrief2.getUgcLiked());
            }
        }
        // Page 1 with size Integer.MAX_VALUE asks for every upload in one call, and execute()
        // blocks the calling thread until it returns.
        retrofit2.Response<ResultData<PaintingTaskBriefList>> response = RequestManager.INSTANCE.getCommonApi().getMyUgcList(1, Integer.MAX_VALUE).execute();
        ArrayList arrayList3 = new ArrayList();
        if (response.isSuccessful()) {
            ResultData<PaintingTaskBriefList> resultData = response.body();
            if (resultData != null) {
                PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) resultData.data;
                if (paintingTaskBriefList != null) {
                    List<PaintingTaskBrief> fullList = paintingTaskBriefList.getFullList();
                    if (fullList != null) {
                        arrayList3.addAll(fullList);
                    }
                }
            }
            // Take the like counts of the user's own uploads from the server.
            for (Object obj : arrayList) {
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj;
                PaintingTaskBrief match = null;
                for (Object candidate : arrayList3) {
                    if (Intrinsics.areEqual(paintingTaskBrief.getId(), ((PaintingTaskBrief) candidate).getId())) {
                        match = (PaintingTaskBrief) candidate;
                        break;
                    }
                }
                // When a server match has null likes, or there is no match, the brief keeps its
                // current count.
                Integer likes = match != null ? match.getLikes() : null;
                if (likes != null) {
                    paintingTaskBrief.setLikes(likes);
                }
            }
        }
    }

    /**
     * Builds one page of the creation-time list. It merges in own uploads whose createdAt lies
     * between the previous lower bound and this page's last entry, then runs syncUgcStatus and
     * passes the result to d50.x1 with CreatedAtComparatorB.
     */
    public final List<PaintingTaskBrief> buildCreatedAtPage(List<PaintingTaskBrief> list) throws IOException {
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        ArrayList collectedBriefs = PaintingTaskHelper.getCollectedBriefs();
        // Ids are recorded before merging, so an upload the server also returned is not added a
        // second time.
        ArrayList excludeReportedMatches = excludeReportedMatches(list, collectedBriefs);
        Iterator it = excludeReportedMatches.iterator();
        while (it.hasNext()) {
            loadedIds.add(((PaintingTaskBrief) it.next()).getId());
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : collectedBriefs) {
            // Only the user's own uploads that are not reported are candidates for merging.
            if (((PaintingTaskBrief) obj).getUgcOwn() && !((PaintingTaskBrief) obj).getUgcReported()) {
                arrayList.add(obj);
            }
        }
        List x1 = d50.x1(new CreatedAtComparatorA(), arrayList);
        // On the first call after loadInitial, the upper bound becomes the larger createdAt of the
        // index-0 entries of the own uploads and of this page. Uploads newer than the first server
        // brief therefore still land on this page; for example, entries of 950 and 900 give a
        // bound of 950.
        if (createdAtCursor == 0) {
            PaintingTaskBrief c1 = (PaintingTaskBrief) d50.c1(0, x1);
            long createdAt = c1 != null ? c1.getCreatedAt() : 0L;
            PaintingTaskBrief c12 = (PaintingTaskBrief) d50.c1(0, excludeReportedMatches);
            createdAtCursor = Math.max(createdAt, c12 != null ? c12.getCreatedAt() : 0L);
        }
        long j = createdAtCursor;
        // The page's last entry sets this page's lower bound and also the next call's upper bound.
        // For example, a page ending at 500 merges uploads in 500..950, and the next page then
        // works downward from 500. If the lookup yields null, the bound is 0, so every remaining
        // upload at or below the old bound is merged.
        PaintingTaskBrief c13 = (PaintingTaskBrief) d50.c1(excludeReportedMatches.size() - 1, excludeReportedMatches);
        long createdAt2 = c13 != null ? c13.getCreatedAt() : 0L;
        createdAtCursor = createdAt2;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : x1) {
            long createdAt3 = ((PaintingTaskBrief) obj2).getCreatedAt();
            // Both ends are inclusive, so an upload sitting exactly on a boundary matches two
            // pages; the loadedIds check below adds it only once.
            if (createdAt2 <= createdAt3 && createdAt3 <= j) {
                arrayList2.add(obj2);
            }
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) it2.next();
            // Skips uploads already emitted, whether by the server or by an earlier merge.
            if (loadedIds.indexOf(paintingTaskBrief.getId()) == -1) {
                excludeReportedMatches.add(paintingTaskBrief);
                loadedIds.add(paintingTaskBrief.getId());
            }
        }
        // Runs after merging so that merged uploads also get server like counts; an IOException
        // here reaches the load methods, which report the page as failed.
        syncUgcStatus(list, excludeReportedMatches, collectedBriefs);
        return d50.x1(new CreatedAtComparatorB(), excludeReportedMatches);
    }

    /**
     * Does the same merging as buildCreatedAtPage with like counts in place of creation time. For
     * example, a top own upload with 40 likes and a first server brief with 35 seed the cursor at
     * 40, and a page ending at 12 merges own uploads with 12 to 40 likes. The result is passed to
     * d50.x1 with LikesComparatorB.
     */
    public final List<PaintingTaskBrief> buildLikesPage(List<PaintingTaskBrief> list) throws IOException {
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        ArrayList collectedBriefs = PaintingTaskHelper.getCollectedBriefs();
        ArrayList excludeReportedMatches = excludeReportedMatches(list, collectedBriefs);
        Iterator it = excludeReportedMatches.iterator();
        while (it.hasNext()) {
            loadedIds.add(((PaintingTaskBrief) it.next()).getId());
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : collectedBriefs) {
            if (((PaintingTaskBrief) obj).getUgcOwn() && !((PaintingTaskBrief) obj).getUgcReported()) {
                arrayList.add(obj);
            }
        }
        List x1 = d50.x1(new LikesComparatorA(), arrayList);
        if (likesCursor == 0) {
            PaintingTaskBrief c1 = (PaintingTaskBrief) d50.c1(0, x1);
            int likes = c1 != null ? c1.getLikes() : 0;
            PaintingTaskBrief c12 = (PaintingTaskBrief) d50.c1(0, excludeReportedMatches);
            likesCursor = Math.max(likes, c12 != null ? c12.getLikes() : 0);
        }
        int i = likesCursor;
        PaintingTaskBrief c13 = (PaintingTaskBrief) d50.c1(excludeReportedMatches.size() - 1, excludeReportedMatches);
        int likes2 = c13 != null ? c13.getLikes() : 0;
        likesCursor = likes2;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : x1) {
            int likes3 = ((PaintingTaskBrief) obj2).getLikes();
            if (likes2 <= likes3 && likes3 <= i) {
                arrayList2.add(obj2);
            }
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) it2.next();
            if (loadedIds.indexOf(paintingTaskBrief.getId()) == -1) {
                excludeReportedMatches.add(paintingTaskBrief);
                loadedIds.add(paintingTaskBrief.getId());
            }
        }
        syncUgcStatus(list, excludeReportedMatches, collectedBriefs);
        return d50.x1(new LikesComparatorB(), excludeReportedMatches);
    }

    @Override // androidx.paging.PageKeyedDataSource
    public final void loadAfter(PageKeyedDataSource.LoadParams<Integer> loadParams,
                                PageKeyedDataSource.LoadCallback<Integer, PaintingTaskBrief> loadCallback) {
        Intrinsics.checkNotNullParameter(loadParams, "params");
        Intrinsics.checkNotNullParameter(loadCallback, "callback");
        Integer num = loadParams.key;
        // Storing the key lets a later loadInitial refetch every page up to and including this
        // one.
        pageState.a = num;
        int i = loadParams.requestedLoadSize;
        AppLogger.info("lz4", "loadAfter -> key: " + num + ", size: " + i);
        try {
            // The same key and requested size go to whichever endpoint listType selects, and
            // execute() blocks until the response arrives.
            retrofit2.Response<ResultData<PaintingTaskBriefList>> response = (listType == 1
                    ? RequestManager.INSTANCE.getCommonApi().getPopularUgcList(num, i)
                    : RequestManager.INSTANCE.getCommonApi().getUgcTaskList(num, i)).execute();
            if (!response.isSuccessful()) {
                AppLogger.warn("lz4", "UgcPageKeyedDataSource.onFailure " + response.message());
                // Each failure path still gives num + 1 as the next key, so a failed page is
                // skipped and not retried.
                loadCallback.onResult(lx0.b, Integer.valueOf(num + 1));
                return;
            }
            ResultData<PaintingTaskBriefList> resultData = response.body();
            if (resultData == null) {
                AppLogger.debug("lz4", "Null request response");
                loadCallback.onResult(lx0.b, Integer.valueOf(num + 1));
                return;
            }
            PaintingTaskBriefList data = (PaintingTaskBriefList) resultData.data;
            AppLogger.debug("lz4", "UgcPageKeyedDataSource.data: " + data);
            if (data == null) {
                loadCallback.onResult(lx0.b, Integer.valueOf(num + 1));
                return;
            }
            // The builders update the shared cursors and loadedIds, so pages must be built in key
            // order for the bounds to line up.
            List<PaintingTaskBrief> list = listType == 1
                    ? buildLikesPage(data.getFullList())
                    : buildCreatedAtPage(data.getFullList());
            loadCallback.onResult(list, Integer.valueOf(num + 1));
        } catch (Exception e) {
            // Any exception, including IOException from syncUgcStatus, yields lx0.b with the next
            // key, as the other failure paths do.
            loadCallback.onResult(lx0.b, Integer.valueOf(num + 1));
        }
    }

    @Override // androidx.paging.PageKeyedDataSource
    public final void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> loadInitialParams,
                                  PageKeyedDataSource.LoadInitialCallback<Integer, PaintingTaskBrief> loadInitialCallback) {
        Intrinsics.checkNotNullParameter(loadInitialParams, "params");
        Intrinsics.checkNotNullParameter(loadInitialCallback, "callback");
        // The rebuilt list starts again from page 1, so the cursors and emitted ids must be
        // cleared before the builders seed them from its first entries.
        likesCursor = 0;
        createdAtCursor = 0;
        loadedIds.clear();
        int i = loadInitialParams.requestedLoadSize;
        AppLogger.debug("lz4", "loadInitial -> size: " + i);
        try {
            ArrayList arrayList = new ArrayList();
            // For example, a = 3 requests pages 1, 2 and 3 with the same size and joins them; a
            // value below 1 makes no request and ends in the empty branch.
            int i2 = pageState.a;
            // Reload every page up to the last loaded key.
            if (1 <= i2) {
                int i4 = 1;
                while (true) {
                    AppLogger.debug("lz4", "loadInitial -> key: " + i4);
                    try {
                    retrofit2.Response<ResultData<PaintingTaskBriefList>> response = (listType == 1
                            ? RequestManager.INSTANCE.getCommonApi().getPopularUgcList(i4, i)
                            : RequestManager.INSTANCE.getCommonApi().getUgcTaskList(i4, i)).execute();
                    if (response.isSuccessful()) {
                        ResultData<PaintingTaskBriefList> resultData = response.body();
                        if (resultData == null) {
                            AppLogger.debug("lz4", "Null request response, page " + i4);
                        } else {
                            PaintingTaskBriefList data = (PaintingTaskBriefList) resultData.data;
                            AppLogger.debug("lz4", "PaintingTaskPageKeyedDataSource.data: " + data);
                            if (data != null) {
                                arrayList.addAll(data.getFullList());
                            }
                        }
                    } else {
                        AppLogger.warn("lz4", "PaintingTaskPageKeyedDataSource.onFailure page " + i4 + " " + response.message());
                    }
                    } catch (Exception e) {
                        // A thrown request error drops only this page, and the loop goes on to the
                        // remaining keys.
                        AppLogger.warn("lz4", "PaintingTaskPageKeyedDataSource.onFailure page " + i4 + " " + e);
                    }
                    if (i4 == i2) {
                        break;
                    }
                    i4++;
                }
            }
            if (arrayList.isEmpty()) {
                AppLogger.debug("lz4", "loadInitial -> failed: " + pageState.a);
                // If nothing loaded, either because every request failed or because a is below 1,
                // it reports lx0.b at position 0 with next key a + 1.
                loadInitialCallback.onResult(lx0.b, 0, pageState.a + 1);
                return;
            }
            // All refetched pages are built as one list, so the bounds run from its first entry to
            // its last and own uploads are merged across that whole range at once.
            List<PaintingTaskBrief> list = listType == 1
                    ? buildLikesPage(arrayList)
                    : buildCreatedAtPage(arrayList);
            AppLogger.debug("lz4", "loadInitial -> success: " + list.size());
            // Position 0 and next key a + 1 make loadAfter resume right after the last refetched
            // page.
            loadInitialCallback.onResult(list, 0, pageState.a + 1);
        } catch (Exception e) {
            AppLogger.warn("lz4", "loadInitial -> error: " + e);
            loadInitialCallback.onResult(lx0.b, 0, pageState.a + 1);
        }
    }

    @Override // androidx.paging.PageKeyedDataSource
    public final void loadBefore(PageKeyedDataSource.LoadParams<Integer> loadParams,
                                 PageKeyedDataSource.LoadCallback<Integer, PaintingTaskBrief> loadCallback) {
        Intrinsics.checkNotNullParameter(loadParams, "params");
        Intrinsics.checkNotNullParameter(loadCallback, "callback");
    }
}
