package com.ixvonix.lib

/** Log lines joined from parts: the parts are concatenated in order and logged under the tag. */
object LogUtils {
    @JvmStatic fun log(tag: String?, msg: String?) = AppLog.debug(tag, msg)
    @JvmStatic @JvmOverloads fun error(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic @JvmOverloads fun logError(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic fun logConcat(first: String, second: Any?, third: String, tag: String?) =
        AppLog.debug(tag, first + second + third)
    @JvmStatic fun logJoined(first: String, second: Any?, third: String, tag: String?) =
        logConcat(first, second, third, tag)
    @JvmStatic fun appendAndLog(builder: StringBuilder, value: Any?, tag: String?) =
        AppLog.debug(tag, builder.append(value).toString())
    /** The current time in milliseconds. */
    @JvmStatic fun now(): Long = System.currentTimeMillis()
}
