package com.ixvonix.lib

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/** RxJava's global handler of errors that no subscriber could take. */
object GlobalHandlers {
    var handler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)
}
