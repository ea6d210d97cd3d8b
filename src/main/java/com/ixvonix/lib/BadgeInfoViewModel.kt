package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/** The badges of the badge quest as stored, newest opened first; updated on every change. */
class BadgeInfoViewModel(application: Application) : AndroidViewModel(application) {
    @Suppress("UNCHECKED_CAST")
    val data: LiveData<List<BadgeInfo>> = PaintingTaskHelper.observeBadges() as LiveData<List<BadgeInfo>>
}
