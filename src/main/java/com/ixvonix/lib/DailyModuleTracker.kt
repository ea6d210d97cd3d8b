package com.ixvonix.lib

/** Where the picture the painting screen opens next was picked in the daily module; logged once. */
object DailyModuleTracker {
    @JvmField
    var fromSource: String? = null
}
