package com.ixvonix.lib

import android.content.Context

/** The app's cloud-save service; made once the app has started, with the application context. */
class SyncService(context: Context) {
    val context: Context = context.applicationContext
}
