package com.ixvonix.lib

import java.util.concurrent.Callable

/** [CallableSource] under the name some screens use. */
class CallableSingle<T>(callable: Callable<out T>) : CallableSource<T>(callable)
