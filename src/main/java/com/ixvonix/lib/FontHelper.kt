package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/** Loads the app's typefaces from the assets by file name, each once. */
object FontHelper {
    private val cache = HashMap<String, Typeface>()

    /** An asset that cannot be read gives the default typeface, so a text still shows. */
    @JvmStatic
    fun getTypeface(context: Context, fileName: String): Typeface = synchronized(cache) {
        cache.getOrPut(fileName) {
            try {
                Typeface.createFromAsset(context.applicationContext.assets, fileName)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
    }
}
