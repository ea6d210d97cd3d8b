package com.ixvonix.lib

import android.content.Context
import com.bumptech.glide.Glide
import java.util.concurrent.Callable

/**
 * Whether every guide dialog image is already in Glide's cache, so the dialog can show at once.
 * It blocks while it reads the cache, so it runs off the main thread.
 */
class GuideImageLoadCheck(private val urls: List<String>, private val context: Context) : Callable<Boolean> {
    override fun call(): Boolean = urls.all { url ->
        val target = Glide.with(context).load(url).onlyRetrieveFromCache(true).submit()
        try {
            target.get()
            true
        } catch (e: Exception) {
            false
        } finally {
            Glide.with(context).clear(target)
        }
    }
}
