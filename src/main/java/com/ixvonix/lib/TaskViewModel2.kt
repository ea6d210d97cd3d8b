package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.ViewModel
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** The Events lock: events stay closed while remote config switches the event tab off. */
class TaskViewModel2 : ViewModel() {
    fun isLocked(context: Context?): Boolean =
        context != null && !FirebaseRemoteConfigManager.getInstance(context).isEventTabEnabled()
}
