package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.HotWord
import com.norsalix.art.model.HotWords
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The search screen's hot words, as the content server last sent them; a failed ask keeps the last ones. */
object HotWordRepository {
    val emptyHotWords: List<HotWord> = emptyList()

    val hotWordsLiveData = MutableLiveData<List<HotWord>>()

    fun refresh() {
        RequestManager.getCommonApi().getHotWordsList().enqueue(object : Callback<ResultData<HotWords>> {
            override fun onResponse(call: Call<ResultData<HotWords>>, response: Response<ResultData<HotWords>>) {
                response.body()?.data?.list?.let { hotWordsLiveData.postValue(it) }
            }

            override fun onFailure(call: Call<ResultData<HotWords>>, t: Throwable) {
                AppLog.warn("pk1", "refreshHotWords onFailure", t)
            }
        })
    }
}
