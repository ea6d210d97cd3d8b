package com.ixvonix.lib

import com.norsalix.art.model.SearchResult
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the server's answer to a search to the view model, which publishes it; a failure is published as ERROR. */
class SearchResultCallback(private val viewModel: SearchResultViewModel, private val keywords: String) :
    Callback<ResultData<SearchResult>> {
    override fun onResponse(call: Call<ResultData<SearchResult>>, response: Response<ResultData<SearchResult>>) {
        val result = response.body()?.data
        if (result == null) {
            viewModel.resultLiveData.value = Resource(LoadStatus.ERROR, null, "No data available")
            return
        }
        viewModel.postSearchResult(result)
    }

    override fun onFailure(call: Call<ResultData<SearchResult>>, t: Throwable) {
        AppLog.error("b24", "search $keywords onFailure", t)
        viewModel.resultLiveData.value = Resource(LoadStatus.ERROR, null, t.message)
    }
}
