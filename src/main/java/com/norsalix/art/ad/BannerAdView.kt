package com.norsalix.art.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.BillingManager
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * The screen's banner, following the screen's lifecycle: loaded when the screen starts (while ads
 * are on and the user has not paid), shown only once an ad arrived, released with the screen. Its
 * ad unit is the remote config value "admob_ad_id_banner"; without one nothing loads.
 */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    private var adView: AdView? = null

    init {
        visibility = View.GONE
    }

    override fun onStart(owner: LifecycleOwner) {
        val unitId = FirebaseRemoteConfigManager.getInstance().getString("admob_ad_id_banner", "")
        if (adView != null || unitId.isEmpty() || !AppFlags.adEnabled || !AppFlags.enabled || BillingManager.isPremium()) {
            return
        }
        val banner = AdView(context)
        banner.setAdSize(AdSize(160, 48))
        banner.setAdUnitId(unitId)
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                visibility = View.GONE
            }
        })
        addView(banner)
        adView = banner
        banner.loadAd(AdRequest.Builder().build())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adView?.let {
            removeView(it)
            it.destroy()
        }
        adView = null
    }
}
