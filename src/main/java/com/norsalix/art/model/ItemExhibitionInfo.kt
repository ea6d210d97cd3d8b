package com.norsalix.art.model

import com.coloring.book.paint.by.number.sing2.R

/** A picture on the discover exhibition wall; itemType 1 hangs it as a wallpaper. */
data class ItemExhibitionInfo(
        var itemType: Int = 0,
        var taskInfo: PaintingTaskBrief? = null
) {
    var foregroundResId: Int = if (itemType == 1) R.drawable.img_exhibition_wallpaper_mask else R.drawable.img_exhibition_mask
}
