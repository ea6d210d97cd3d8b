package com.ixvonix.lib

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The IO dispatcher. */
object DispatchersIo {
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
