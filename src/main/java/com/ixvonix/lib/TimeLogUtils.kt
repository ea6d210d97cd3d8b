package com.ixvonix.lib

object TimeLogUtils {
    /**
     * Logs message + the milliseconds since start + suffix under tag.
     */
    @JvmStatic
    fun logElapsed(start: Long, message: StringBuilder, suffix: String, tag: String) {
        AppLogger.log(tag, message.append(System.currentTimeMillis() - start).append(suffix).toString())
    }
}
