package com.ixvonix.lib

/** A sku's last known price, kept in preferences for when Play cannot be asked. */
data class PriceInfo(val sku: String, val currency: String, val price: Double)

class PriceInfoList {
    val items: MutableList<PriceInfo> = ArrayList()
}
