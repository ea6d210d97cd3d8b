package com.ixvonix.lib

import android.content.Intent
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.BadgeEventInfo

/** The developer screen's badge event test: opens the event once, when it has loaded. */
class BadgeTaskHandler(private val activity: DeveloperActivity, private val eventId: String) : (Resource<BadgeEventInfo>?) -> Unit {
    private var opened = false

    override fun invoke(resource: Resource<BadgeEventInfo>?) {
        if (opened || resource?.status != LoadStatus.SUCCESS || resource.data == null) return
        opened = true
        activity.startActivity(Intent(activity, BadgeEventActivity::class.java).putExtra("id", eventId).putExtra("extra_from", "developer"))
    }
}
