package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/** The deep-link client of the running app, kept across splash launches. */
object DeepLinkSdk {
    @JvmField
    var client: DeepLinkClient? = null

    /** A client of an earlier launch existed when the current one was made. */
    @JvmField
    var isReinitialized = false

    @JvmField
    var context: Context? = null

    @JvmField
    var logLevel = Log.WARN

    /** A client that failed to start is dropped. */
    @JvmStatic
    fun handleError(e: RuntimeException) {
        Log.println(logLevel, "DeepLinkSdk", "start failed: $e")
        client = null
    }
}

/** How the deep-link client starts: the launch link and who is told about it. */
class DeepLinkConfig {
    /** Start options of the deep-link service. */
    class Options

    var appId: String = ""
    var options: Options? = null
    var callback: DeepLinkCallback? = null

    /** Seconds a launch link stays deliverable. */
    var timeout: Long = 0L
    var data: Uri? = null
    var isViewAction = false
    var logLevel = Log.WARN
}

class DeepLinkSession {
    /** The launch link not delivered yet. */
    var pendingData: Uri? = null
}

class DeepLinkDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    fun handler(): Handler = handler
}

class DeepLinkClient private constructor(val config: DeepLinkConfig) {
    val session = DeepLinkSession()
    val dispatcher = DeepLinkDispatcher()
    private val createdAt = System.currentTimeMillis()

    /** Hands the pending link to the callback once, while it is within the timeout. */
    fun deliver() {
        val uri = session.pendingData ?: return
        session.pendingData = null
        if (System.currentTimeMillis() - createdAt <= config.timeout * 1000L) {
            config.callback?.onLink(uri)
        }
    }

    companion object {
        /**
         * Takes the launch link of a view action. A first client delivers it at once; after a
         * reinitialisation the splash asks for the delivery.
         */
        @JvmStatic
        fun create(context: Context, config: DeepLinkConfig): DeepLinkClient {
            val client = DeepLinkClient(config)
            if (config.isViewAction) {
                client.session.pendingData = config.data
            }
            if (!DeepLinkSdk.isReinitialized && client.session.pendingData != null) {
                client.dispatcher.handler().post(DeepLinkResumeTask(client))
            }
            return client
        }
    }
}

class DeepLinkResumeTask(private val client: DeepLinkClient) : Runnable {
    override fun run() {
        client.deliver()
    }
}

/** Reports a delivered deep link, with the screen it reached (source). */
class DeepLinkCallback(private val activity: Activity, private val source: Int) {
    fun onLink(uri: Uri) {
        val params = Bundle()
        params.putString("uri", uri.toString())
        params.putInt("source", source)
        FirebaseAnalytics.getInstance(activity).logEvent("DeepLink_onReceive", params)
    }
}
