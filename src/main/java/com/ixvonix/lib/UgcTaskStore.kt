package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call

/**
 * The pictures users uploaded (UGC), paged from the content server by list type: 1 the user's
 * own uploads, 2 the popular ones, any other value all of them. A like, report or delete makes
 * every shown list load again.
 */
object UgcTaskStore {
    const val PAGE_SIZE = 20
    private val sources = ArrayList<UgcDataSource>()

    /** Set by a like (true) or report (false); the list reloads on its next start while set. */
    @JvmField
    var refreshFlag = false

    /** The list of the type: LOADING until its first page is in, then SUCCESS, or ERROR when that page failed. */
    fun pagedList(pageType: Int): LiveData<Resource<PagedList<PaintingTaskBrief>>> {
        val pages = LivePagedListBuilder(object : DataSource.Factory<Int, PaintingTaskBrief>() {
            override fun create(): DataSource<Int, PaintingTaskBrief> =
                UgcDataSource(pageType).also { synchronized(sources) { sources.add(it) } }
        }, PAGE_SIZE).build()
        return MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>>().apply {
            value = Resource(LoadStatus.LOADING, null, null)
            addSource(pages) { list ->
                value = if ((list.dataSource as UgcDataSource).failed) Resource(LoadStatus.ERROR, null, "load failed")
                else Resource(LoadStatus.SUCCESS, list, null)
            }
        }
    }

    fun setRefreshFlag(flag: Boolean) {
        refreshFlag = flag
    }

    /** Loads every shown UGC list again from its first page. */
    fun notifyUgcChanged() {
        val current = synchronized(sources) { ArrayList(sources).also { sources.clear() } }
        current.forEach { it.invalidate() }
    }

    /** Stores the picture as reported, so it stays marked after the list reloads. */
    fun markReported(brief: PaintingTaskBrief) {
        PaintingTaskHelper.insertResourceState(brief)
    }

    class UgcDataSource(private val pageType: Int) : PageKeyedDataSource<Int, PaintingTaskBrief>() {
        /** The first page could not be loaded. */
        var failed = false

        private fun load(page: Int, size: Int): List<PaintingTaskBrief> {
            val api = RequestManager.getCommonApi()
            val call: Call<ResultData<PaintingTaskBriefList>> = when (pageType) {
                1 -> api.getMyUgcList(page, size)
                2 -> api.getPopularUgcList(page, size)
                else -> api.getUgcTaskList(page, size)
            }
            return try {
                val response = call.execute()
                if (!response.isSuccessful && page == 1) failed = true
                response.body()?.data?.fullList ?: emptyList()
            } catch (e: Exception) {
                AppLogger.error("UgcTaskStore", "load page $page failed: ${e.message}")
                if (page == 1) failed = true
                emptyList()
            }
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PaintingTaskBrief>) {
            val list = load(1, params.requestedLoadSize)
            callback.onResult(list, null, if (list.isEmpty()) null else 2)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
            val list = load(params.key, params.requestedLoadSize)
            callback.onResult(list, if (list.isEmpty()) null else params.key + 1)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
            callback.onResult(emptyList(), null)
        }
    }
}
