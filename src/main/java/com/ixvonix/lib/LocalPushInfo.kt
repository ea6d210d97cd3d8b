package com.ixvonix.lib

/**
 * One local push: its title and text, its kind (the remote entry's item_key, "local" for the
 * in-progress reminder, "5" for the default) and the banner image url, if any.
 */
data class LocalPushInfo(
    val title: String?,
    val desc: String?,
    val type: String?,
    val image: String?
)
