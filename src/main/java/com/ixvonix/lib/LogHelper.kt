package com.ixvonix.lib

/** Log lines joined from parts, under another name of [LogUtils]. */
object LogHelper {
    @JvmStatic fun log(first: String, second: Any?, third: String, tag: String?) =
        LogUtils.logConcat(first, second, third, tag)
    @JvmStatic fun logJoined(first: String, second: Any?, third: String, tag: String?) =
        LogUtils.logConcat(first, second, third, tag)
}
