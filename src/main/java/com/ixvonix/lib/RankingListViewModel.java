package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.RankingList;
import com.norsalix.art.request.RequestManager;

public final class RankingListViewModel {

    public static final int DEFAULT_STATE;
    public final MutableLiveData<Resource<RankingList>> rankingList = new MutableLiveData<>();


    static {
        DEFAULT_STATE = 0;
    }

    public RankingListViewModel() {
        new RankingList(null, 1, null);
        Resource<RankingList> value = this.rankingList.getValue();
        // The LiveData was just created, so its value is always null here and the request always
        // runs.
        if (value == null || !value.isSuccess()) {
            RankingListCallback callback = new RankingListCallback(this);
            // LOADING is published before the request is enqueued, so observers see it before any
            // result arrives.
            this.rankingList.setValue(new Resource<>(LoadStatus.LOADING, null, null));
            RequestManager.Companion.getApiService().getRankingList("").enqueue(new RankingListRequestCallback(this, callback));
        }
    }
}
