package com.ixvonix.lib

/** Repositories the screens share, made by their first user. */
object RepositoryProvider {
    private val repository by lazy { TaskFinishRepository() }

    @JvmStatic
    fun getTaskFinishRepository(): TaskFinishRepository = repository
}
