package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.schedulers.Schedulers

/** Prepares, off the main thread, what the first screens read: the remote config. */
object BackgroundInitializer {
    @JvmStatic
    fun start() {
        Schedulers.io().scheduleDirect { FirebaseRemoteConfigManager.getInstance() }
    }
}
