package com.ixvonix.lib

/** Callbacks of rewarded ads. */
object RewardedAdCallbacks {
    /** An ad space callback whose ad rewards the user (onRewarded) before it closes. */
    open class RewardedAdCallback : AdManager.AdCallback()
}
