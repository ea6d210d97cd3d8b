package com.ixvonix.lib

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application context, set by PaintingApplication when it starts.
 */
object AppContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null
}
