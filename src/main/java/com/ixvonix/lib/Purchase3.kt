package com.ixvonix.lib

/** A Play purchase as the repository and the screens read it. */
class Purchase3(
    @JvmField val productIds: List<String>,
    val orderId: String,
    val purchaseToken: String,
    val purchaseState: Int,
    val quantity: Int,
    val isAcknowledged: Boolean
) {
    val skus: List<String> get() = productIds

    override fun toString(): String =
        "Purchase3(skus=$productIds, orderId=$orderId, token=$purchaseToken, state=$purchaseState, quantity=$quantity, acknowledged=$isAcknowledged)"
}
