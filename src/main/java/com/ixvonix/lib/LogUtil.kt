package com.ixvonix.lib

/** Log lines joined from parts, under another name of [LogUtils]. */
object LogUtil {
    @JvmStatic @JvmOverloads fun logError(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic fun logConcat(first: String, second: Any?, third: String, tag: String?) =
        LogUtils.logConcat(first, second, third, tag)
    @JvmStatic fun log(first: String, second: Any?, third: String, tag: String?) =
        LogUtils.logConcat(first, second, third, tag)
}
