package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.ServerData
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The server's data (its clock) as last loaded; load() asks the content API again. */
class ServerDataRepository {
    @JvmField
    val liveData = MutableLiveData<Resource<ServerData>>()

    fun load() {
        liveData.postValue(Resource(LoadStatus.LOADING, null, null))
        RequestManager.getCommonApi().getServerData().enqueue(object : Callback<ResultData<ServerData>> {
            override fun onResponse(call: Call<ResultData<ServerData>>, response: Response<ResultData<ServerData>>) {
                val data = response.body()?.data
                liveData.postValue(
                    if (data != null) Resource(LoadStatus.SUCCESS, data, null)
                    else Resource(LoadStatus.ERROR, null, "No server data: ${response.code()}"))
            }

            override fun onFailure(call: Call<ResultData<ServerData>>, t: Throwable) {
                liveData.postValue(Resource(LoadStatus.ERROR, null, t.message))
            }
        })
    }
}
