package com.norsalix.art.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ixvonix.lib.AppLogger
import com.ixvonix.lib.LoginHelper
import com.ixvonix.lib.SavedGamesSyncTask
import com.ixvonix.lib.SavedGamesSync

class SavedGamesService : Service() {
    override fun onCreate() {
        super.onCreate()
        AppLogger.log("SavedGamesService", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("SavedGamesService", "onDestroy")
    }

    /**
     * Started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without a string "extra_type" are ignored. The type goes to the sign-in
        // callback, which acts on the result.
        intent?.getStringExtra("extra_type")?.let { type ->
            AppLogger.log("SavedGamesService", "onHandleIntent type = " + type)

            // The application context is used so that the sync and callback do not hold on to this
            // service.
            val savedGamesSync = SavedGamesSync(applicationContext)

            val callback = SavedGamesSyncTask(applicationContext, type, savedGamesSync)

            LoginHelper.runTask(applicationContext, callback)
        }
        // Uses the platform's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
