/*
 * Retrofit callback for the support-search request. It sets the owner's result live data to true
 * when the result code is 1, and to false for any other code. Failures, empty bodies and missing
 * data are only logged, and the live data is left unchanged.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.SupportSearchResult;
import com.norsalix.art.request.ResultData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SupportSearchCallback implements Callback<ResultData<SupportSearchResult>> {
    public final SupportSearchViewModel owner;

    public SupportSearchCallback(SupportSearchViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<ResultData<SupportSearchResult>> call, Throwable t) {
        int i = SupportSearchViewModel.logTag;
        // The throwable is logged under tag ai4; nothing is published.
        AppLog.error("ai4", "refreshSupportSearch.onFailure", t);
    }

    @Override
    public final void onResponse(
            Call<ResultData<SupportSearchResult>> call,
            Response<ResultData<SupportSearchResult>> response) {
        ResultData<SupportSearchResult> body = response != null ? response.body() : null;
        if (body == null) {
            int i = SupportSearchViewModel.logTag;
            AppLog.warn("ai4", "Null request response");
            return;
        }
        SupportSearchResult search = (SupportSearchResult) body.data;
        if (search == null) {
            AppLog.warn("ai4", "Null search result");
            return;
        }
        // setValue requires the main thread, where Retrofit delivers callbacks on Android.
        owner.resultLiveData.setValue(search.getResult() == 1);
    }
}
