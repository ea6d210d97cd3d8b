/*
 * Shows the finish bitmap in the preview image, and for taskType 1 also as the container
 * background, then runs finishCoroutine before recordPreview.
 */
package com.norsalix.art.activity

import android.graphics.drawable.BitmapDrawable

fun TaskFinishedWithRecommendListActivity.previewImageCoroutine(
    finishCoroutine: () -> Unit,
    theme: String,
) {
    previewAnimationImage?.setImageBitmap(finishBitmapRef?.get())

    if (taskType == 1) {
        containerLayout?.background = BitmapDrawable(resources, finishBitmapRef?.get())
    }

    finishCoroutine()

    recordPreview(theme)
}
