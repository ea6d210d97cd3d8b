package com.ixvonix.lib

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a task's files on a background thread: into a ".tmp" file beside the target, renamed
 * on success, so a broken download never stands as the file.
 */
object FileDownloader {
    const val TAG = "FileDownloader"

    interface Callback {
        fun onComplete(path: String)
        fun onError(error: Throwable)
    }

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun download(taskId: String, url: String, path: String, callback: Callback) {
        Thread({
            val target = File(path)
            val tmp = File("$path.tmp")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code} for $url")
                    target.parentFile?.mkdirs()
                    tmp.outputStream().use { body.byteStream().copyTo(it) }
                }
                if (!tmp.renameTo(target)) throw IOException("cannot write $path")
                callback.onComplete(path)
            } catch (e: Exception) {
                tmp.delete()
                AppLogger.e(TAG, "download $taskId failed", e)
                callback.onError(e)
            }
        }, "$TAG-$taskId").start()
    }
}
