package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.norsalix.art.model.FbEventItem
import com.norsalix.art.request.RequestManager

/**
 * The Facebook event cards of coloring/getFBEventList as a paged list. The server sends the
 * whole list at once; refresh fetches it again. A failed fetch gives an empty list.
 */
class FbEventListViewModel(application: Application) : AndroidViewModel(application) {

    private var source: DataSource<Int, FbEventItem>? = null

    val taskLog: LiveData<PagedList<FbEventItem>> =
        LivePagedListBuilder(object : DataSource.Factory<Int, FbEventItem>() {
            override fun create(): DataSource<Int, FbEventItem> = FbEventDataSource().also { source = it }
        }, 20).build()

    fun refresh() {
        source?.invalidate()
    }

    private class FbEventDataSource : PositionalDataSource<FbEventItem>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<FbEventItem>) {
            val list = try {
                RequestManager.getCommonApi().getFbEventList().execute().body()?.data?.list
            } catch (e: Exception) {
                AppLog.warn("FbEventListViewModel", "getFBEventList failed", e)
                null
            } ?: emptyList()
            callback.onResult(list, 0, list.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<FbEventItem>) {
            callback.onResult(emptyList())
        }
    }
}
