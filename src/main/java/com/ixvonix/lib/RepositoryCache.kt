package com.ixvonix.lib

/** Repositories shared by the whole app, made by their first user. */
object RepositoryCache {
    @JvmField
    var serverDataRepository: ServerDataRepository? = null
}
