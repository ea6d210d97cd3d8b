/*
 * Folds a coroutine context to install the thread state of each ThreadContextElement and later
 * undo it. updateThreadContext returns a token: a sentinel, one element's old value, or a
 * ThreadContextState. restoreThreadContext must get that same token back.
 */
package com.ixvonix.lib

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 7)

private val updateState = { state: ThreadContextState, element: CoroutineContext3.Element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        element as ThreadContextElement<Any?>
        val oldValue = element.updateThreadContext(state.context)
        state.values[state.index] = oldValue
        state.elements[state.index] = element
        state.index += 1
    }
    state
}

/**
 * Worked case: with no elements the count stays 0; one element turns 0 into that element; a second
 * element sees a non-Int, counts it as 1 and returns 2.
 */
private val countAll = { countOrElement: Any?, element: CoroutineContext3.Element ->
    // Holds either the single element found so far or the number of elements
    val count = countOrElement as? Int ?: 1
    when (element) {
        is ThreadContextElement<*> -> {
            if (count == 0) {
                element
            } else {
                count + 1
            }
        }

        else -> {
            countOrElement
        }
    }
}

private val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext3.Element ->
    found ?: (element as? ThreadContextElement<*>)
}

internal fun restoreThreadContext(context: CoroutineContext3, oldState: Any) {
    when {
        oldState === NO_THREAD_ELEMENTS -> {}
        oldState is ThreadContextState -> {
            // Restored in the reverse of the update order.
            for (i in oldState.elements.size - 1 downTo 0) {
                oldState.elements[i]!!.restoreState(oldState.values[i])
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreState(oldState)
        }
    }
}

internal fun updateThreadContext(context: CoroutineContext3, countOrElement: Any?): Any? {
    // A caller may pass a count or element it has already computed, which skips this fold.
    val count = countOrElement ?: context.fold(0, countAll)!!
    return when {
        count == 0 -> NO_THREAD_ELEMENTS
        // Old values and elements are stored at indices 0 to count − 1, in fold order.
        count is Int -> {
            context.fold(ThreadContextState(context, count), updateState)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            (count as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}
