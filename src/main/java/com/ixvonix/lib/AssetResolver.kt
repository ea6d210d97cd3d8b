package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

/** Gives the painting animation the images it names, from the picture's animation images folder. */
class AssetResolver(private val imagesFolder: String) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? = BitmapFactory.decodeFile(imagesFolder + asset.fileName)
}
