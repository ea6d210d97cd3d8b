package com.ixvonix.lib

/** How the painting screen loads its ads in this build. */
object AdPolicy {
    /** False: the hint and unlock ads load when the screen opens, not when first needed. */
    @JvmField
    val loadOnDemand = false
}
