package com.ixvonix.lib

import io.reactivex.functions.Consumer

/** Hands each error to the function. */
class HandlerAdapter(private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) = function(t)
}
