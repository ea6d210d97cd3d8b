/*
 * Fetches the banner list from a remote coloring endpoint. It builds a signing string from the app
 * key, app version and device ID, and turns its MD5 digest into the sign query parameter. It then
 * sends a GET with identifying headers and reads the body only on a 2xx status, through
 * BodyTextReader. The body is decoded into a BannerInfoList, and an empty list is returned when no
 * usable body arrives.
 */
package com.ixvonix.lib

import android.content.res.Resources
import android.os.Build

import com.norsalix.art.common.domain.entities.BannerInfoList
import com.norsalix.art.common.domain.entities.BannerInfoListResponse

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.prepareGet
import io.ktor.client.request.header
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import java.security.MessageDigest
import java.util.Locale

class BannersRemoteSource(clientEngine: HttpClientEngine) {
    /**
     * The client is built once per instance with HttpClientConfigBlock, and every getBanners call
     * reuses it.
     */
    private val client: HttpClient = HttpClient(clientEngine, HttpClientConfigBlock)

    suspend fun getBanners(liveValue: Int): BannerInfoList {
        // Labels and values are joined with no separators: key "k", version "1" and duid "d" give
        // "app_keykapp_version1duidd".
        val signText = "app_key" + AppInfo.appKey + "app_version" + AppInfo.appVersion + "duid" + DeviceUtils.getUID(
            AppContextProvider.getContext())
        // The sign is the lowercase hex form of the digest; it stays empty when hashing fails
        var sign = ""
        try {
            val digest = MessageDigest.getInstance("MD5").digest(signText.toByteArray(Charsets.UTF_8))
            var hex = ""
            for (value in digest) {
                // Masking with 0xff maps a signed byte to 0..255, so -1 becomes "ff" rather than a
                // negative string. Values below 16 give one digit (10 -> "a"), so they are padded
                // below.
                var part = (value.toInt() and 0xff).toString(16)
                if (part.length < 2) {
                    part = "0$part"
                }
                // Each byte adds exactly two digits, so a 16-byte MD5 digest yields 32 characters.
                hex += part
            }
            sign = hex
        } catch (e: Exception) {
            println(e.message)
        }
        val url_string =
            "https://api.service.example/v1/" + "coloring/getBannerData?live=${liveValue}&sign=" + sign
        val result = client.prepareGet(url_string) {
                // The whole User-Agent string is filtered to tab and printable ASCII (space
                // through tilde), so other characters in the app name, locale or ID are dropped.
                header("User-Agent",
                       ("${AppInfo.appName}/${AppInfo.appVersion} (${DeviceUtils.getUID(
                           AppContextProvider.getContext())}/${AppInfo.appKey}) Country/${Locale.getDefault().country}"
                               + " Language/${Locale.getDefault().language} System/Android Version/${Build.VERSION.SDK_INT.toString()} Screen/${Resources.getSystem().displayMetrics.densityDpi}").filter { it == '\t' || it in ' '..'~' })
                header("Accept-Charset", "UTF-8")
                header("Accept-Language", Locale.getDefault().language)
                // The device model gets the same ASCII filter as User-Agent.
                header("X-Model", android.os.Build.MODEL.filter { it == '\t' || it in ' '..'~' })
                header("Coloring-Api-Version", "17")
                header("Coloring-Res-Version", "6")
        }.execute { BodyTextReader()(it) }

        // BodyTextReader returns null for any non-2xx status, which skips decoding and falls
        // through to the empty list.
        if (result != null) {
            try {
                // Only a serialization failure is caught here; any other exception from decoding reaches
            // the caller.
                return Json(builderAction = JsonConfigBlock).decodeFromString<BannerInfoListResponse>(result).data
            }
            catch (e: SerializationException) {
                // An unparsable response falls back to an empty list
            }
        }
        return BannerInfoList()
    }

    companion object {
    }
}
