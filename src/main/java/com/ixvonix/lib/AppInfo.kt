package com.ixvonix.lib

/**
 * The app as the banner API knows it: its name and version as the package manager gives them, and
 * its key, the package name.
 */
object AppInfo {
    private val context get() = AppContextProvider.getContext()

    val appName: String get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    val appVersion: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    val appKey: String get() = context.packageName
}
