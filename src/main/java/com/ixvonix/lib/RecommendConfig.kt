package com.ixvonix.lib

/**
 * The category the promotion store's gallery shows when one is set for this install; while it is
 * null the store shows its build's own category.
 */
object RecommendConfig {
    @JvmField
    var userId: String? = null
}
