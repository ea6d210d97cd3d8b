package com.ixvonix.lib

/** In low-memory mode no promotion is kept ready: the list of promotions to preload is emptied. */
class LowMemoryHandler(promotions: MutableList<*>) {
    init {
        promotions.clear()
    }
}
