package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.model.PaintingTask

/**
 * Section data of encrypted packs and the contour conversion of pure-colour tasks. Neither kind of
 * task is served to this build (plain packs of multicoloured tasks only), so both calls refuse.
 */
class ClockStore {
    companion object {
        @JvmStatic
        fun load(context: Context, task: PaintingTask): Unit =
            throw UnsupportedOperationException("encrypted content packs are not read in this build: ${task.id}")

        @JvmStatic
        fun convertContour(task: PaintingTask, contourSvgPath: String, finishedPath: String): Unit =
            throw UnsupportedOperationException("pure-colour tasks are not converted in this build: ${task.id}")
    }
}
