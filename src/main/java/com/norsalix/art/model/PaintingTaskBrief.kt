package com.norsalix.art.model

import android.content.Context
import android.text.TextUtils
import com.ixvonix.lib.fileExists

// Copies the listing fields; all other fields keep their defaults.
fun PaintingTaskBrief.deepCopy(): PaintingTaskBrief {
    return PaintingTaskBrief(
            id = id,
            title = title,
            preview = preview,
            previewClean = previewClean,
            previewFinish = previewFinish,
            url = url,
            sub_script = sub_script,
            date = date,
            videoAd = videoAd,
            resourceTotal = resourceTotal,
            taskType = taskType,
            previewAnimation = previewAnimation,
            showGray = showGray,
            unitPrice = unitPrice, designerName = designerName,
            moduleEventLastUpdateTime = moduleEventLastUpdateTime,
            blind = blind
    )
}

/**
 * Prefers the saved preview image, then the contour image. Returns null when neither path names an
 * existing file.
 */
fun PaintingTaskBrief.getPreviewPath(context: Context): String? {
    val filePath = PaintingTask.getPreviewPath(context, id)
    val contourImagePath = PaintingTask.getContourImagePath(context, id)
    if (!TextUtils.isEmpty(filePath) && fileExists(filePath)) {
        return filePath
    } else if (!TextUtils.isEmpty(contourImagePath) && fileExists(contourImagePath)) {
        return contourImagePath
    }
    return null
}

/**
 * For gallery, appends the page: from "gallery" with pageFrom "daily" gives "gallery_daily", and a
 * null pageFrom gives "gallery_". A null from gives an empty string.
 */
fun PaintingTaskBrief.updateRealFrom(from: String?, pageFrom: String? = "") {
    this@updateRealFrom.realFrom = when (from) {
        "gallery" -> from + "_" + (pageFrom ?: "")
        null -> ""
        else -> from
    }
}
