package com.ixvonix.lib

import android.app.Application
import android.content.Context

/**
 * Holds the Application, set once by PaintingApplication.onCreate, for code that has no Context.
 */
object AppContextProvider {
    @JvmStatic
    lateinit var app: Application

    @JvmStatic
    fun getContext(): Context = app
}
