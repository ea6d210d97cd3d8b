package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

/**
 * Gives a Lottie animation its images from a folder of the task's files, at the size the
 * animation asks for. kind is the caller's tag for the call site.
 */
class FolderImageAssetDelegate(private val folder: String, private val kind: Int) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(folder + "/" + asset.fileName) ?: return null
        if (bitmap.width == asset.width && bitmap.height == asset.height) return bitmap
        return Bitmap.createScaledBitmap(bitmap, asset.width, asset.height, true)
    }
}
