/*
 * Holds the ranking list as LiveData wrapped in a Resource that carries a load status, and starts
 * one fetch from the common API when built. Observers first see LOADING, then either SUCCESS with
 * the response's data or ERROR with a message.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.RankingList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RankingListViewModel {

    public static final int DEFAULT_STATE;
    public final MutableLiveData<Resource<RankingList>> rankingList = new MutableLiveData<>();


    static {
        DEFAULT_STATE = 0;
    }

    public RankingListViewModel() {
        Resource<RankingList> value = this.rankingList.getValue();
        // A newly created MutableLiveData has no value, so at construction this branch is taken
        // and the request is sent.
        if (value == null || !value.isSuccess()) {
            this.rankingList.setValue(new Resource<>(LoadStatus.LOADING, null, null));
            RequestManager.INSTANCE.getCommonApi().getRankingList("").enqueue(new Callback<ResultData<RankingList>>() {
                @Override
                public void onResponse(Call<ResultData<RankingList>> call, Response<ResultData<RankingList>> response) {
                    ResultData<RankingList> body = response.body();
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those end as
                    // ERROR with this fixed message.
                    if (body == null) {
                        rankingList.setValue(new Resource<>(LoadStatus.ERROR, null, "list is empty"));
                    } else {
                        rankingList.setValue(new Resource<>(LoadStatus.SUCCESS, body.data, null));
                    }
                }

                @Override
                public void onFailure(Call<ResultData<RankingList>> call, Throwable t) {
                    // The throwable's message can itself be null, leaving ERROR without text.
                    rankingList.setValue(new Resource<>(LoadStatus.ERROR, null, t.getMessage()));
                }
            });
        }
    }
}
