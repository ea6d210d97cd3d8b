package com.ixvonix.lib

import android.content.Context
import android.content.res.Resources
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the headers the content API reads to every request: the app and device in User-Agent, the
 * language, the device model and the API and resource versions.
 */
class RequestInterceptor(context: Context) : Interceptor {
    private val appLabel: String = context.applicationInfo.loadLabel(context.packageManager).toString()
    private val appVersion: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = Locale.getDefault()
        val request = chain.request().newBuilder()
            .header("User-Agent", asciiOnly("$appLabel/$appVersion (${Build.MODEL}) Country/${locale.country}" +
                    " Language/${locale.language} System/Android Version/${Build.VERSION.SDK_INT}" +
                    " Screen/${Resources.getSystem().displayMetrics.densityDpi}"))
            .header("Accept-Charset", "UTF-8")
            .header("Accept-Language", locale.language)
            .header("X-Model", asciiOnly(Build.MODEL))
            .header("Coloring-Api-Version", "17")
            .header("Coloring-Res-Version", "6")
            .build()
        return chain.proceed(request)
    }

    private fun asciiOnly(value: String): String =
        value.filter { it == '\t' || it in ' '..'~' }
}
