package com.ixvonix.lib

/** The swim event's reward ad (after its limit dialog): watched to the end, it gives shells. */
class ShowRewardCallback(private val fragment: SwimEventFragment) : AdManager.AdCallback() {

    private var rewarded = false

    override fun onRewarded(amount: Int, type: String?) {
        rewarded = true
    }

    override fun onClosed() {
        if (rewarded) {
            rewarded = false
            ShellViewModel.add(ShellViewModel.SHELLS_FOR_AD)
        }
        fragment.activity?.let { fragment.rewardAd.load(it, null) }
    }
}
