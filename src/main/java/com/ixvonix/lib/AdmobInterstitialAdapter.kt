package com.ixvonix.lib

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** An AdMob interstitial unit of an ad space; the next one loads when the shown ad closes. */
class AdmobInterstitialAdapter(adId: String) : BaseAdAdapter(adId, true, false) {

    /** The loaded ad until it is shown. */
    private var interstitialAd: InterstitialAd? = null

    override fun load(activity: Activity, callback: AdManager.AdCallback?) {
        onLoadRequested()
        val held = interstitialAd
        when {
            held != null -> callback?.onLoaded(held)
            adId.isBlank() -> callback?.onFailed("ad id is blank")
            else -> InterstitialAd.load(activity, adId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    callback?.onLoaded(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    onLoadFailed(activity, error.message, callback)
                }
            })
        }
    }

    override fun show(activity: Activity, callback: AdManager.AdCallback?) {
        val ad = interstitialAd
        if (ad == null) {
            callback?.onFailed("no ad loaded")
            return
        }
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                callback?.onShown()
            }

            override fun onAdClicked() {
                callback?.onClicked()
            }

            override fun onAdImpression() {
                callback?.onImpression()
            }

            override fun onAdDismissedFullScreenContent() {
                callback?.onClosed()
                onAdClosed(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback?.onFailed(error.message)
            }
        })
        ad.show(activity)
        onShowRequested()
    }

    override fun isLoaded(): Boolean = interstitialAd != null
}
