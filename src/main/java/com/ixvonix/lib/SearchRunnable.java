/*
 * Ad callback that starts a search in SearchActivity once an ad has finished. It stores the tag,
 * keyword and page until then.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.SearchActivity;

public final class SearchRunnable extends AdManager.AdCallback {
    public final SearchActivity activity;
    public final String keyword;
    public final String page;
    public final int tag;

    public SearchRunnable(SearchActivity activity, String keyword, String page, int tag) {
        this.activity = activity;
        this.keyword = keyword;
        this.page = page;
        this.tag = tag;
    }

    @Override
    public final void onAdFinished() {
        // launchTask receives the tag first, then keyword and page, in that order.
        this.activity.launchTask(this.tag, this.keyword, this.page);
    }
}
