package com.ixvonix.lib

object ElapsedLogger {
    /** Logs the prefix, the milliseconds since [startMillis], then the suffix. */
    @JvmStatic fun logElapsed(startMillis: Long, prefix: StringBuilder, suffix: String, tag: String?) =
        AppLog.debug(tag, prefix.append(System.currentTimeMillis() - startMillis).append(suffix).toString())
}
