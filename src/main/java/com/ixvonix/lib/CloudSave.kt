@file:JvmName("CloudSave")

package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.norsalix.art.request.RequestManager
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

// Cloud save's round trips with the store server; each needs a signed-in account.

private val mainHandler = Handler(Looper.getMainLooper())

/** The device info has its key; every other kind is this device's prefs, kept under one key that syncAllData reads back. */
private fun storeKey(type: String) =
    "${LoginHelper.userId}:${if (type == "type_device_info") type else "type_shared_preference"}"

/** Runs the call off the main thread and answers on it; a signed-out user gets onError at once. */
private fun <T> SyncManager.remote(context: Context, onError: (Throwable) -> Unit, call: () -> T, done: (T) -> Unit) {
    if (!LoginHelper.isLoggedIn(context)) {
        onError(IllegalStateException("Not logged in"))
        return
    }
    Thread {
        val result = runCatching(call)
        mainHandler.post { result.fold(done, onError) }
    }.start()
}

/** The server's answer; one it refused fails the sync instead of passing for saved or for nothing saved. */
private fun <T> Response<T>.saved(): T? {
    if (!isSuccessful) throw HttpException(this)
    return body()
}

/** Asks the server which device saved last: none yet, this one, or another. */
fun SyncManager.checkDeviceInfo(context: Context, callback: SyncManager.CloudSyncCallback) {
    val deviceId = DeviceIdentifier.computeDeviceId(context)
    remote(context, callback::onError, {
        RequestManager.getAuthApi().getDeviceInfo(storeKey("type_device_info")).execute().saved()?.data
    }) { saved: String? ->
        when (saved) {
            null, "" -> callback.onFirstLogIn()
            deviceId -> callback.onLogInOnSameDevice()
            else -> callback.onLogInOnAnotherDevice()
        }
    }
}

/**
 * Syncs one kind of data. The device info is written with this device's id; the other kinds are
 * kept as this device's prefs: pushed when forcePush or when nothing is saved yet, else taken from
 * the server.
 */
fun SyncManager.syncData(
    context: Context, listener: SyncManager.SyncListener, type: String,
    deviceInfoForceSync: Boolean, forcePush: Boolean
) {
    val api = { RequestManager.getAuthApi() }
    val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
    remote(context, listener::onError, {
        if (type == "type_device_info") {
            api().postDeviceInfo(storeKey(type), DeviceIdentifier.computeDeviceId(context)).execute().saved()
        } else {
            val saved: String? = if (forcePush) null else api().getSharedPreference(storeKey(type)).execute().saved()?.data
            if (saved.isNullOrEmpty()) {
                // JSON numbers lose their kind (a small Long reads back as an Int): each pref's kind goes along.
                val all = prefs.all
                val kinds = JSONObject(all.mapValues { it.value?.javaClass?.simpleName } as Map<*, *>)
                api().postSharedPreference(storeKey(type), JSONObject(all as Map<*, *>).put("_kinds", kinds).toString()).execute().saved()
            } else {
                val values = JSONObject(saved)
                val kinds = values.remove("_kinds") as? JSONObject
                val editor = prefs.edit()
                values.keys().forEach { key ->
                    when (val value = values.get(key)) {
                        is Boolean -> editor.putBoolean(key, value)
                        is JSONArray -> editor.putStringSet(key, (0 until value.length()).map { value.getString(it) }.toSet())
                        is Number -> when (kinds?.optString(key, null) ?: value.javaClass.simpleName) {
                            "Integer" -> editor.putInt(key, value.toInt())
                            "Long" -> editor.putLong(key, value.toLong())
                            else -> editor.putFloat(key, value.toFloat())
                        }
                        else -> editor.putString(key, value.toString())
                    }
                }
                editor.apply()
            }
        }
    }) { listener.onSuccess() }
}

/** Syncs every kind: the server's data where it holds some (a cleared device gets it back), else this device's goes up. */
fun SyncManager.syncAllData(context: Context, listener: SyncManager.SyncListener, sameDevice: Boolean) {
    val types = listOf("type_device_info", "type_shared_preference")
    var left = types.size
    var failed: Throwable? = null
    types.forEach { type ->
        syncData(context, object : SyncManager.SyncListener {
            override fun onSuccess() = step()
            override fun onError(error: Throwable) {
                failed = error
                step()
            }

            fun step() {
                if (--left == 0) failed?.let(listener::onError) ?: listener.onSuccess()
            }
        }, type, sameDevice, false)
    }
}

/** The first log-in: this device's data goes up where the server holds none. */
fun SyncManager.uploadAllDataToOnline(context: Context, listener: SyncManager.SyncListener) =
    syncAllData(context, listener, true)
