/*
 * Callback for a lookup that returns a set of id strings. On success it marks every task in the
 * search and recommended lists as collected (1) or not (0), depending on whether its id is in the
 * set. It then hands the keywords and both lists to the activity's adapter, posts follow-up work
 * on the results view, and hides loading. On error it only hides loading. The tasks are changed in
 * place, so the adapter receives the same objects with their new flags.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCallback implements PaintingTaskHelper.ResultCallback {
    public final List<PaintingTaskBrief> recommendedTasks;
    public final SearchActivity activity;
    public final List<PaintingTaskBrief> searchTasks;
    public final SearchResult searchResult;

    public SearchCallback(List<PaintingTaskBrief> list, List<PaintingTaskBrief> list2, SearchActivity searchActivity, SearchResult searchResult) {
        this.searchTasks = list;
        this.recommendedTasks = list2;
        this.activity = searchActivity;
        this.searchResult = searchResult;
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.hideLoading(false);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Unchecked cast; the result is expected to be a Set of ids, and a null result is rejected
        // just below.
        Set<String> set = (Set<String>) obj;
        Intrinsics.checkNotNullParameter(set, "result");
        List<PaintingTaskBrief> list = this.searchTasks;
        // Null or empty lists are skipped. Every flag is rewritten rather than only set, so ids
        // {"a"} with tasks a and b give a the value 1 and reset b to 0.
        if (list != null && !list.isEmpty()) {
            for (PaintingTaskBrief paintingTaskBrief : this.searchTasks) {
                if (set.contains(paintingTaskBrief.getId())) {
                    paintingTaskBrief.setCollect(1);
                } else {
                    paintingTaskBrief.setCollect(0);
                }
            }
        }
        List<PaintingTaskBrief> list2 = this.recommendedTasks;
        if (list2 != null && !list2.isEmpty()) {
            for (PaintingTaskBrief paintingTaskBrief2 : this.recommendedTasks) {
                if (set.contains(paintingTaskBrief2.getId())) {
                    paintingTaskBrief2.setCollect(1);
                } else {
                    paintingTaskBrief2.setCollect(0);
                }
            }
        }
        SearchAdapter searchAdapter = this.activity.searchAdapter;
        // If the adapter is not yet assigned, the flags are still updated but no data is pushed. A
        // null searchResult passes null keywords.
        if (searchAdapter != null) {
            SearchResult result = this.searchResult;
            searchAdapter.setData(result != null ? result.getKeywords() : null, this.searchTasks, this.recommendedTasks);
        }
        SearchActivity searchActivity = this.activity;
        View rvSearch = searchActivity.mRvSearch;
        // Reaching this point before mRvSearch is assigned throws Kotlin's
        // UninitializedPropertyAccessException.
        if (rvSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRvSearch");
            throw null;
        }
        // The dispatcher is queued with View.post rather than run inline, so it runs after this
        // method returns, and therefore after the hideLoading call below.
        rvSearch.post(new RunnableDispatcher(searchActivity, 4));
        this.activity.hideLoading(false);
    }
}
