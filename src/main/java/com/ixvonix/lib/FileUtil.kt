package com.ixvonix.lib

import java.io.File
import java.util.zip.ZipInputStream

object FileUtil {
    @JvmStatic
    fun readText(path: String): String = File(path).readText()

    /**
     * Unpacks the zip's files into destDir (created if needed). False when the zip cannot be read
     * or an entry would land outside destDir.
     */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String): Boolean {
        val root = File(destDir).canonicalFile
        return try {
            ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val target = File(root, entry.name).canonicalFile
                    if (!target.path.startsWith(root.path + File.separator)) return false
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
            true
        } catch (e: Exception) {
            AppLogger.e("FileUtil", "unzip $zipPath", e)
            false
        }
    }
}
