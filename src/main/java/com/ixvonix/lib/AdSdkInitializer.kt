package com.ixvonix.lib

import android.content.Context
import com.applovin.sdk.AppLovinSdk

/** Starts the mediation SDK that loads every ad network. */
object AdSdkInitializer {
    @JvmStatic
    fun init(context: Context) {
        AppLovinSdk.initializeSdk(context)
    }
}
