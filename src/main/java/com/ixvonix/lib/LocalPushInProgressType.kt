/*
 * Sets when and whether a local push of type "PushTypeInProgress" goes out: daily at 21:30 with no
 * day interval, and only while a remote config switch reads "on".
 */
package com.ixvonix.lib

import android.text.TextUtils
import com.norsalix.art.utils.FirebaseRemoteConfigManager

object LocalPushInProgressType : BufferUtils() {
    override fun getPrefKey() = "PushTypeInProgress"

    override fun getHour() = 21

    override fun getMinute() = 30

    override fun getIntervalDays() = 0

    override fun isValidTime(time: Long): Boolean {
        val keyName = "local_push_in_progress"
        val manager = FirebaseRemoteConfigManager.getInstance()
        // The remote config defaults must hold a String under this key, or the cast throws; an
        // empty remote value falls back to it, and "on" matches case-insensitively.
        val default = manager.defaultValues[keyName] as String
        val pushInProgress = manager.getString(keyName, default)
        return if (!TextUtils.isEmpty(pushInProgress)) {
            "on".equals(pushInProgress, true)
        } else {
            "on".equals(default, true)
        }
    }
}
