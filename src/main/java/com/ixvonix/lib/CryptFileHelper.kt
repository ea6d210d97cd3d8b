package com.ixvonix.lib

import android.content.Context

/**
 * Reader of encrypted content packs ("content_crypt"). This build reads plain packs only
 * (FeatureFlags.encryptedPack is false, the content server serves zips), so every call refuses.
 */
object CryptFileHelper {
    class Entry(val content: String?, val data: String?, val value: Any?)

    private fun refuse(): Nothing = throw UnsupportedOperationException("encrypted content packs are not read in this build")

    @JvmStatic
    fun readEntry(packPath: String, name: String): Entry = refuse()

    @JvmStatic
    fun load(context: Context, path: String): Entry = refuse()

    @JvmStatic
    fun decrypt(context: Context, id: String): Entry = refuse()

    @JvmStatic
    fun clearFinished(context: Context, id: String): Unit = refuse()

    @JvmStatic
    fun prepareContour(context: Context, id: String): Unit = refuse()
}
