package com.ixvonix.lib

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Unpacks a task's finish animation and reads its frame list, off the main thread.
 */
class TaskAnimOnSubscribe(private val resource: PaintingTaskResource) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        resource.extractAnimZip()
        resource.loadAnimConfig()
        emitter.onComplete()
    }
}
