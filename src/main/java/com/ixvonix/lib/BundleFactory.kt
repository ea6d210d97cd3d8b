package com.ixvonix.lib

object BundleFactory {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
