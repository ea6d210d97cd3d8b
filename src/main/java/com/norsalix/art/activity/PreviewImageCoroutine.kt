package com.norsalix.art.activity

import android.graphics.drawable.BitmapDrawable

/**
 * Shows the finished image, then calls finishCoroutine, then records the preview for theme.
 */
fun TaskFinishedWithRecommendListActivity.previewImageCoroutine(
    finishCoroutine: () -> Unit,
    theme: String,
) {
    previewAnimationImage?.setImageBitmap(finishImageRef?.get())

    if (finishType == 1) {
        containerLayout?.background = BitmapDrawable(resources, finishImageRef?.get())
    }

    finishCoroutine()

    recordPreview(theme)
}
