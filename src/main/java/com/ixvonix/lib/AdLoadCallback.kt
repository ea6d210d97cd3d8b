/*
 * Loads and shows one top-banner ad in a LibraryTopBannerView, choosing between native ads (type
 * 3) and banner ads (type 5) described by AdType wrappers. onLoad asks AdManager for an ad unless
 * an earlier-listed wrapper has already been shown. onShow builds or attaches the resulting view
 * and records its wrapper in banner.loadedAd. onFail hides the banner while nothing is shown. The
 * order of wrappers is the ranking: loadedAd is written by onShow and read by onLoad to stop loads
 * of lower-ranked wrappers.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norsalix.art.ad.LibraryTopBannerView
import com.norsalix.art.ad.NativeBannerAdEffectView

internal class AdLoadCallback(
    private val banner: LibraryTopBannerView,
    private val wrappers: List<AdType>,
    private val context: Context
) : AdLoader2.AdLoadListener {
    /**
     * Every path reports an error through callback or hands callback to AdManager, except a type
     * other than 3 or 5, which starts no load and never calls callback.
     */
    override fun onLoad(wrapper: AdType?, callback: LoadCallback) {
        if (wrapper == null) {
            callback.onError("No ad wrapper")
        } else if (banner.loadedAd != null && wrappers.indexOf(wrapper) > wrappers.indexOf(
                banner.loadedAd
            )
        ) {
            // Example: with wrappers [A, B, C] and B shown, C has index 2 > 1 and is skipped,
            // while A (index 0) loads. A wrapper missing from the list has index -1 and is never
            // skipped, but if loadedAd itself is missing, every listed wrapper is skipped.
            callback.onError("Skip load ad due to higher price ad had been loaded.")
        } else {
            val adId = wrapper.adId
            val type = wrapper.type
            when (type) {
                3 -> {
                    val ad = wrapper.ad
                    // A null ad takes the same path as a priority below 2.
                    val two = ad != null && ad.priority >= 2
                    AdManager.instance.loadNativeAd(context, adId, callback, false, if (two) 3 else 0, false)
                }
                5 -> {
                    val bannerSize =
                        LibraryTopBannerView.bannerAdSize(banner)
                    AdManager.instance.loadBannerAd(
                        context,
                        adId,
                        callback,
                        bannerSize,
                        Bundle().let {
                            AdRequest.Builder().build()
                        })
                }
            }
            if (DebugFlags.enabled) {
                AdLog.log(AdUtils.adTypeToString(type) + " " + adId)
            }
        }
    }

    override fun onShow(adObject: Any?, wrapper: AdType?) {
        // With no wrapper or a detached banner, a NativeAd or AdView result is destroyed instead
        // of shown, and objects of other classes are dropped.
        if (wrapper == null || banner.detached) {
            (adObject as? NativeAd)?.destroy()
            (adObject as? AdView)?.destroy()
        } else {
            val adId = wrapper.adId
            val type = wrapper.type
            // With an empty ad id nothing is attached and loadedAd stays unchanged, yet the banner
            // is still made visible below.
            if (!TextUtils.isEmpty(adId)) {
                when (type) {
                    3 -> {
                        if (adObject is NativeAd) {
                            val nativeAd = adObject
                            // An ad without a headline is destroyed and only hides the loading
                            // view; loadedAd is still set below, so it blocks later-listed wrappers.
                            if (TextUtils.isEmpty(nativeAd.headline)) {
                                banner.loadingView?.visibility = View.GONE
                                nativeAd.destroy()
                            } else {
                                val adEffect = wrapper.ad
                                val nativeAdView = LayoutInflater.from(banner.context.applicationContext)
                                    .inflate(R.layout.library_top_admob_unified_native_ad_view, banner, false) as NativeAdView
                                val effectView =
                                    nativeAdView.findViewById(R.id.native_banner_ad_effect) as NativeBannerAdEffectView
                                // The effect layout is inflated only when the wrapper carries an
                                // ad; otherwise the effect view stays empty.
                                if (adEffect != null) {
                                    View.inflate(effectView.context, adEffect.layoutRes(), effectView)
                                    effectView.setEffect(adEffect)
                                }
                                val adTitle = nativeAdView.findViewById(R.id.ad_title) as AppCompatTextView
                                val adDesc = nativeAdView.findViewById(R.id.ad_desc) as AppCompatTextView
                                val adButton = nativeAdView.findViewById(R.id.ad_button) as AppCompatButton
                                val adIcon = nativeAdView.findViewById(R.id.ad_icon) as ImageView
                                nativeAdView.callToActionView = adButton
                                nativeAdView.headlineView = adTitle
                                nativeAdView.bodyView = adDesc
                                nativeAdView.iconView = adIcon
                                val adButtonIcon =
                                    nativeAdView.findViewById(R.id.ad_button_icon) as AppCompatImageView?
                                if (adEffect != null && adButtonIcon != null && "circle" == adEffect.style) {
                                    nativeAdView.callToActionView = adButtonIcon
                                }
                                val icon = nativeAd.icon
                                // The icon is loaded through Glide only when the view's context
                                // passes the validity check; otherwise it stays blank.
                                if (icon != null && ActivityUtils.isValidContext(adIcon.context)) {
                                    Glide.with(adIcon.context).load(icon.uri).into(adIcon)
                                }
                                adTitle.text = nativeAd.headline
                                adButton.text = nativeAd.callToAction
                                adDesc.text = nativeAd.body
                                nativeAdView.setNativeAd(nativeAd)
                                LibraryTopBannerView.attachView(
                                    banner,
                                    nativeAdView,
                                    adId,
                                    "nt "
                                )
                                // The native ad held before is destroyed only after the new view
                                // is attached, and the new ad is kept so a later result can
                                // destroy it.
                                banner.nativeAd?.destroy()
                                banner.nativeAd = nativeAd
                            }
                        }
                    }
                    5 -> {
                        (adObject as? View)?.let {
                            // A banner result replaces any native view, so the held native ad is
                            // destroyed and cleared.
                            banner.nativeAd?.destroy()
                            banner.nativeAd = null
                            LibraryTopBannerView.attachView(
                                banner,
                                it,
                                adId,
                                "ba "
                            )
                        }
                    }
                }
                // Set once adId is non-empty, whatever the type or object class, including a
                // native ad that had no headline.
                banner.loadedAd = wrapper
            }
            banner.visibility = View.VISIBLE
        }
    }

    override fun onFail() {
        // A failure after an ad is shown keeps that ad on screen; only an empty banner is hidden
        // along with its loading view.
        if (banner.loadedAd == null) {
            banner.loadingView?.visibility = View.GONE
            banner.visibility = View.GONE
        }
        if (DebugFlags.enabled) {
            AdLog.log("onFail no ad loaded")
        }
    }
}
