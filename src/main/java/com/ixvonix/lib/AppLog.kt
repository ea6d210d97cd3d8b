package com.ixvonix.lib

import android.util.Log

/** The app's log lines, at Android's levels; each level also answers to its one-letter name. */
object AppLog {
    @JvmStatic fun log(tag: String?, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun info(tag: String?, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun i(tag: String?, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic @JvmOverloads fun warn(tag: String?, msg: String?, t: Throwable? = null) { Log.w(tag, msg.toString(), t) }
    @JvmStatic @JvmOverloads fun error(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg.toString(), t) }
    @JvmStatic @JvmOverloads fun e(tag: String?, msg: String?, t: Throwable? = null) { Log.e(tag, msg.toString(), t) }
}
