/*
 * Suspends for delayMillis and then makes the view clickable again; cancellation during the delay
 * skips this.
 */
package com.ixvonix.lib

import android.view.View
import kotlinx.coroutines.delay

class ClickDelayCoroutine(private val delayMillis:Long, private val view : View){
    suspend fun run() {
        delay(delayMillis)
        view.isClickable=true
    }

}
