package com.ixvonix.lib

import java.util.concurrent.Callable

/** [CallableSource] under the name some models use. */
class AsyncSingle<T>(callable: Callable<out T>) : CallableSource<T>(callable)
