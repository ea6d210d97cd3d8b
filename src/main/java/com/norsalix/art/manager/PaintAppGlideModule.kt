/*
 * Configures the app's single Glide instance so that default requests decode to RGB_565 and keep
 * every variant in the disk cache. The disk cache sits in internal cache storage with a limit of
 * 104857600 bytes (100 × 1024 × 1024). The memory cache and bitmap pool each get 80% of what
 * MemorySizeCalculator proposes for this device, and manifest module parsing is off.
 */
package com.norsalix.art.manager

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class PaintAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //  Calculate the maximum memory available to the Glide library
        val calculator = MemorySizeCalculator.Builder(context).build()
        //  Set the cache to 80% of the calculated available memory
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
            .setDiskCache(
                InternalCacheDiskCacheFactory(
                    context,
                    104857600
                )
            ) //设置磁盘缓存
            .setMemoryCache(LruResourceCache((calculator.getMemoryCacheSize().toDouble() * 0.80)
                .toLong()))
        // The pool is replaced only when the calculator proposes a positive size. For example,
        // 10,000,000 becomes 8,000,000; a proposal of 0 leaves the builder's own pool setting.
        val defaultBitmapPoolSize = calculator.getBitmapPoolSize()
        if (defaultBitmapPoolSize > 0) {
            builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize.toDouble() * 0.80).toLong()))
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

    }

    /**
     * Returning false means Glide does not also search AndroidManifest.xml for older-style
     * modules, so this class alone sets the options.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
