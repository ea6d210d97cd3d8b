package com.ixvonix.lib

/** Told on the main thread how the deletion of a picture's stored data ended. */
abstract class DeleteResultCallback<T> {
    abstract fun onSuccess(success: T)

    abstract fun onError(e: Throwable)
}
