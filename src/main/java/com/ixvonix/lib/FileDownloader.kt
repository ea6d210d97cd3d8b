package com.ixvonix.lib

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a task's files on a background thread: into a ".tmp" file beside the target, renamed
 * on success, so a broken download never stands as the file. A request for a path already being
 * downloaded joins that download: each of its callbacks gets the one result.
 */
object FileDownloader {
    const val TAG = "FileDownloader"

    interface Callback {
        fun onComplete(path: String)
        fun onError(error: Throwable)
    }

    private val client by lazy { OkHttpClient() }
    private val inFlight = HashMap<String, MutableList<Callback>>()

    private fun finished(path: String): List<Callback> = synchronized(inFlight) { inFlight.remove(path) } ?: emptyList()

    @JvmStatic
    fun download(taskId: String, url: String, path: String, callback: Callback) {
        synchronized(inFlight) {
            inFlight[path]?.let { it.add(callback); return }
            inFlight[path] = mutableListOf(callback)
        }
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
                finished(path).forEach { it.onComplete(path) }
            } catch (e: Exception) {
                tmp.delete()
                AppLogger.e(TAG, "download $taskId failed", e)
                finished(path).forEach { it.onError(e) }
            }
        }, "$TAG-$taskId").start()
    }
}
