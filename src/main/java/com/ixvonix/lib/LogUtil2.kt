package com.ixvonix.lib

/** Logs a message built in a StringBuilder, with one more value appended, under a tag. */
object LogUtil2 {
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) {
        AppLog.info(tag, builder.append(value).toString())
    }

    @JvmStatic
    fun logAppended(builder: StringBuilder, value: Any?, tag: String) = appendAndLog(builder, value, tag)

    @JvmStatic
    fun logWithPrefix(builder: StringBuilder, value: Any?, tag: String) = appendAndLog(builder, value, tag)
}
