package com.ixvonix.lib

import android.content.Context
import java.io.File

/** A named folder under the app's cache directory. */
fun getCacheDir(context: Context, name: String): File = File(context.cacheDir, name)
