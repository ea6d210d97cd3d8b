package com.ixvonix.lib

import android.app.Application
import android.content.Intent
import com.facebook.applinks.AppLinkData

/**
 * Opens the link an install campaign carried (a deferred app link) in the app, as a tap on it
 * would have.
 */
class DeferredAppLinkDataFetchHelper(private val application: Application) {
    fun onFetched(data: AppLinkData?) {
        val uri = data?.targetUri ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(application.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(application.packageManager) != null) {
            application.startActivity(intent)
        }
    }
}

/** Hands the fetched deferred app link to the helper. */
class DeferredAppLinkHandler(private val helper: DeferredAppLinkDataFetchHelper) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        helper.onFetched(appLinkData)
    }
}
