package com.ixvonix.lib

import com.norsalix.art.activity.Merchandise

/** [MerchandiseCatalog] under the name the store screens use. */
object MerchandiseLookup {
    @JvmStatic
    fun find(sku: String?): Merchandise? = MerchandiseCatalog.findBySku(sku)

    @JvmStatic
    fun findBySku(sku: String?): Merchandise? = MerchandiseCatalog.findBySku(sku)

    @JvmStatic
    fun findMerchandise(sku: String?): Merchandise? = MerchandiseCatalog.findBySku(sku)
}
