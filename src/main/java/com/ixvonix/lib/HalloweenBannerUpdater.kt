/*
 * Refreshes the Halloween banner's counters from stored preferences and ignores its argument. The
 * hint count comes from an int preference, and the pictures count is the size of the completed-id
 * set; nothing happens when the banner has no view.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.view.HalloweenColorTaskBannerView

class HalloweenBannerUpdater(
    private val activity: FragmentActivity,
    private val banner: BannerFragment
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        val hint = CoroutineLauncher.getIntPref(activity, 0, "prefHalloweenCompleteHintCount")
        val pics = CoroutineLauncher.getStringSet(activity, "prefHalloweenCompleteIdSet").size
        val bannerView: HalloweenColorTaskBannerView? = banner.colorTaskBannerView
        bannerView?.let {
            it.setHintCount(hint)
            it.setPicsCount(pics)
        }
    }
}
