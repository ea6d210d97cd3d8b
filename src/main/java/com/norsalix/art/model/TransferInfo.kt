/*
 * Decides whether a transfer entry, made of a URL that names another app's package and an image,
 * should be offered. Every one of these must hold: both fields are set, the global flag is on,
 * this is not a first install, the named app is missing or disabled, and the URL is not in a
 * stored cancel list. getPackageInfo looks up the package through the first Context it can find.
 */
package com.norsalix.art.model

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.AppContextProvider
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.CoroutineBuilders
import com.norsalix.art.PaintingApplication

data class TransferInfo(var transferUrl: String? = null, var transferImg: String? = null, var transferIndex: Int =  0) {

    fun isEnable(): Boolean {
        if (transferUrl == null || transferImg == null) {
            return false
        }
        if (!AppFlags.enabled) {
            return false
        }
        if (PaintingApplication.firstInstall) {
            return false
        }
        // A var property cannot be smart-cast, so the URL is copied to a non-null local before it
        // is sliced.
        val appUrl = transferUrl ?: return false
        // The target package name sits between the first '=' and the first '&' (or the end) of the URL
        val start = appUrl.indexOf("=") + 1
        // For "x?id=com.a.b&hl=en", start is 5 and end is 12, which gives "com.a.b"; with no '='
        // start is 0, and with no '&' the slice runs to the end.
        val end = appUrl.indexOf("&").let { if (it < 0) appUrl.length else it }
        val appPackage = appUrl.substring(start, end)
        val packageInfo = getPackageInfo(appPackage)
        // The offer is hidden when the target app is already installed and enabled.
        if (packageInfo != null && packageInfo.enabled) {
            return false
        }
        val list = CoroutineBuilders.getList("prefTransferCancelList")
        return !list.contains(transferUrl)
    }

    private fun getPackageInfo(packageName: String): ApplicationInfo? {
        // Tries each context source in turn and uses the first one that is present.
        val context = AppContextHolder.contextRef?.get() as Context?
            ?: AppContextProvider.getContext()
            ?: PaintingApplication.instance!!
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
