package com.ixvonix.lib

/** Callbacks of rewarded ads. */
object RewardedAdCallbacks {
    /** An ad space callback whose ad rewards the user (onRewarded) before it closes. */
    open class RewardedAdCallback : AdManager.AdCallback() {
        // What the rewarded ad SDKs' listeners report, handed on to the AdCallback steps.
        open fun onAdLoaded(ad: Any?) = onLoaded(ad)

        open fun onAdFailed(message: String?) = onFailed(message)

        open fun onLoadFailed(message: String?) = onFailed(message)

        open fun onAdClicked() = onClicked()

        open fun onAdDisplayed() = onShown()

        open fun onAdStarted() = onImpression()

        open fun onReward(amount: Int, type: String?) = onRewarded(amount, type)

        open fun onAdHidden() = onClosed()
    }
}
