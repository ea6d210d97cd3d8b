package com.ixvonix.lib

/** The state of a load: done with data, failed, or still running. */
enum class LoadStatus {
    SUCCESS,
    ERROR,
    LOADING
}
