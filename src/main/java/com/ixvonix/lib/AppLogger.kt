package com.ixvonix.lib

/** The app's log lines under the names other screens use; each goes to [AppLog]. */
object AppLogger {
    @JvmStatic fun log(tag: String?, msg: String?) = AppLog.log(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = AppLog.debug(tag, msg)
    @JvmStatic fun logDebug(tag: String?, msg: String?) = AppLog.debug(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = AppLog.info(tag, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = AppLog.info(tag, msg)
    @JvmStatic @JvmOverloads fun warn(tag: String?, msg: String?, t: Throwable? = null) = AppLog.warn(tag, msg, t)
    @JvmStatic @JvmOverloads fun error(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic @JvmOverloads fun e(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic @JvmOverloads fun logError(tag: String?, msg: String?, t: Throwable? = null) = AppLog.error(tag, msg, t)
    @JvmStatic fun logException(tag: String?, msg: String?, t: Throwable?) = AppLog.error(tag, msg, t)
}
