/*
 * Runs the given block on the collection passed to c, then throws IllegalStateException when
 * collection.j() returns false afterwards, with a message asking for awaitClose at the end of the
 * block.
 */
package com.ixvonix.lib

class CallbackFlowBuilder<T>(
    val block: suspend aj3<T>.() -> Unit,
) : gz<T>(block, hx0.b, -2, 1) {

   override suspend fun c(collection: aj3<T>) {
    block(collection)
    if (!collection.j()) {
      throw java.lang.IllegalStateException(
        "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
            "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
            "See callbackFlow API documentation for the details."
      )
    }
  }

}
