package com.ixvonix.lib

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource

object PagedListUtils {
    /** A paged list of the loaded items of [source] that [keep] accepts (position, item), in order. */
    @JvmStatic
    fun <T : Any> filter(source: PagedList<T>, keep: (Int, T) -> Boolean): PagedList<T> {
        val items = ArrayList<T>()
        source.snapshot().forEachIndexed { position, item -> if (item != null && keep(position, item)) items.add(item) }
        val dataSource = object : PositionalDataSource<T>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
                val start = computeInitialLoadPosition(params, items.size)
                val size = computeInitialLoadSize(params, start, items.size)
                callback.onResult(items.subList(start, start + size), start, items.size)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
                val end = minOf(items.size, params.startPosition + params.loadSize)
                callback.onResult(items.subList(params.startPosition, end))
            }
        }
        return PagedList.Builder(dataSource, source.config)
            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
    }
}
