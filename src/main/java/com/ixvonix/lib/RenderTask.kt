package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.model.Section
import java.util.concurrent.Callable

/**
 * Decodes the finished-picture regions of the activated group's unfilled sections ahead of taps.
 */
class RenderTask(private val renderer: PaintingRenderer) : Callable<Map<Section, Bitmap>> {
    override fun call(): Map<Section, Bitmap> {
        val task = renderer.task
        val regions = LinkedHashMap<Section, Bitmap>()
        for (section in task.getGroupNotExecutedSectionList(task.getActivatedGroup())) {
            val bitmap = renderer.decodeSectionRegion(section) ?: continue
            regions[section] = bitmap
        }
        return regions
    }
}
