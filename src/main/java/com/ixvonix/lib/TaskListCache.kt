package com.ixvonix.lib

/** The last loaded list of each task list key, for lookups while the list is on screen. */
object TaskListCache {
    @JvmField
    val taskLists = LinkedHashMap<String, Any?>()
}
