package com.ixvonix.lib

/** Whether a shown ad's reward came; one per show, read when the ad closes. */
class ResultHolder {
    @JvmField
    var value = false
}
