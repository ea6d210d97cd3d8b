package com.ixvonix.lib

import android.content.Context

/** Start-up work that runs once per process: the ad SDKs are started. */
object StartupTasks {
    @JvmStatic
    fun run(context: Context) {
        AdSdkInitializer.init(context)
    }
}
