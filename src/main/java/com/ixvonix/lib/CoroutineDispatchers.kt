package com.ixvonix.lib

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers: disk, database and network work go to IO, views to main. */
object CoroutineDispatchers {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val IO: CoroutineDispatcher = Dispatchers.IO
    @JvmField val background: CoroutineDispatcher = Dispatchers.IO
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default
    @JvmField val main: CoroutineDispatcher = Dispatchers.Main
}
