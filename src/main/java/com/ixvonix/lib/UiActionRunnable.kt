/*
 * Wraps one target object and an integer action code into a Runnable, so a single class can carry
 * many different deferred UI and SDK steps. run() casts target to the type its code expects and
 * performs that step. Codes 2 and 5 have no branch of their own and, like any other unlisted code,
 * fall through to the final branch, which expects a FileLoader. Each code must be paired with a
 * target of the matching type, because a mismatch throws ClassCastException only when run()
 * executes, not when the runnable is built.
 */
package com.ixvonix.lib

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$1`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.util.ActivityManager
import net.pubnative.lite.sdk.location.HyBidLocationManager
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.utils.URLValidator
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader

/**
 * Keeps no state besides the two constructor values, so calling run() again on one instance
 * repeats the same step.
 */
class UiActionRunnable: Runnable {

    /**
     * Typed as Any; its real type depends on action and is checked only by the casts in run().
     */
    val target: Any
    val action: Int

    constructor(target: Any, action: Int) {
        this.target = target
        this.action = action
    }

    override fun run() {
        when(action) {
            0 -> {
                // Code 0 paints the promotion title with a vertical two-color gradient.
                val activity = target as HalloweenPromotionActivity
                //title color
                val shader = LinearGradient(
                    0f, 0f, 0f, activity.tvTopTitle.height.toFloat(), intArrayOf(
                        ContextCompat.getColor(activity, R.color.halloween_promotion_title_text_color_start),
                        ContextCompat.getColor(activity, R.color.halloween_promotion_title_text_color_end)),
                    null, Shader.TileMode.CLAMP)
                // The gradient spans y 0 to the title's current height, so this step needs the
                // view to be laid out; run earlier, the height read is 0.
                activity.tvTopTitle.paint.shader = shader
                // Changing the Paint's shader does not redraw the view on its own, so invalidate()
                // is needed.
                activity.tvTopTitle.invalidate()
            }
            1 -> {
                val activity = target as ModuleDetailActivity
                // Code 1 hides the collect animation view and stops its animation.
                activity.collectAnimation.visibility = View.GONE
                activity.collectAnimation.cancelAnimation()
            }
            3 -> {
                val dialog = target as WatchAdDialog
                // Returns early without changes when the view or its layout params are missing.
                if (dialog.clWatchAd == null || dialog.clWatchAd?.layoutParams == null) return
                val height = dialog.clWatchAd!!.layoutParams.height
                if (dialog.clWatchAd != null && dialog.clWatchAd?.layoutParams != null)
                    // Subtracts the rounded pixel value of 10 dp from the current height; if that
                    // rounds to 20, a height of 300 becomes 280. Running the same instance twice
                    // subtracts twice.
                    dialog.clWatchAd?.layoutParams?.height = height - MathUtils.roundToInt(AppUtils.dpToPx(10f))
                // New layout params take effect only after a layout pass, which requestLayout()
                // schedules.
                dialog.clWatchAd?.requestLayout()
            }
            4 -> {
                val swimEventFragment = target as SwimEventFragment
                swimEventFragment.playShakeAnimation()
            }
            6 -> {
                val retryState = target as RetryState
                // Code 6 restarts the animator only while stopped is false, so a stop recorded
                // before this runs suppresses the restart.
                if (!retryState.stopped) {
                    retryState.animator.start()
                }
            }
            7 -> {
                val recyclerView = target as RecyclerView
                // Code 7 refreshes every item of the adapter, and does nothing when the
                // RecyclerView has no adapter.
                recyclerView.adapter?.notifyDataSetChanged()
            }
            8 -> {
                // Codes 8 through 21 each cast target to an SDK type and pass it to a static
                // member of that type or a related class; the shown code fixes only the argument
                // type each one requires.
                val outsideResolveListener = target as ExpirationBasedDnsResourceCache
                ExpirationBasedDnsResourceCache.a(outsideResolveListener)
            }
            9 -> {
                val consumer = target as Consumer<*>
                SmaatoSdkRepository.n(consumer)
            }
            10 -> {
                val loader = target as InterstitialCsmAdLoader
                // Code 10 is the only SDK branch that calls an instance method on the target
                // directly.
                loader.loadAd()
            }
            11 -> {
                val container = target as ScarBannerContainer
                ScarBannerContainer.a(container)
            }
            12 -> {
                val bannerAd = target as BannerAd
                `BannerAd$adPlayCallback$1`.f(bannerAd)
            }
            13 -> {
                val baseAd = target as BaseAd
                BaseAd.b(baseAd)
            }
            14 -> {
                val fullscreenAd = target as BaseFullscreenAd
                `BaseFullscreenAd$play$1`.b(fullscreenAd)
            }
            15 -> {
                val nativeAd = target as NativeAd
                `NativeAd$adPlayCallback$1`.f(nativeAd)
            }
            16 -> {
                val activityManager = target as ActivityManager
                ActivityManager.a(activityManager)
            }
            17 -> {
                // This type has no import, so both the cast and the call use the fully qualified
                // name.
                val tracker = target as io.bidmachine.analytics.tracker.a
                io.bidmachine.analytics.tracker.a.a(tracker)
            }
            18 -> {
                val locationManager = target as HyBidLocationManager
                HyBidLocationManager.b(locationManager)
            }
            19 -> {
                val view = target as MRAIDView
                MRAIDView.h(view)
            }
            20 -> {
                val listener = target as URLValidator.URLValidatorListener
                URLValidator.e(listener)
            }
            21 -> {
                val endCardView = target as HyBidEndCardView
                HyBidEndCardView.a(endCardView)
            }
            else -> {
                // Reached for every code not listed above, including 2, 5, negative values and
                // values above 21, so such a code with a target that is not a FileLoader throws
                // ClassCastException.
                val loader = target as FileLoader
                FileLoader.b(loader)
            }
        }
    }
}
