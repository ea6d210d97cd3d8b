/*
 * Wraps one target object and a type code in a Runnable, so that a single class can stand for many
 * different deferred actions. When the runnable runs, the type code picks a branch. That branch
 * casts the target to the class it expects and invokes one method with it. Each code must be
 * paired with a target of the matching type, or the cast throws ClassCastException. Codes with no
 * branch of their own, such as 7 to 9, fall through to the last branch.
 */
package com.ixvonix.lib

import android.graphics.LinearGradient
import android.graphics.Shader
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.coloring.book.paint.by.number.sing2.R
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$1`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.presenter.MRAIDPresenter
import net.pubnative.lite.sdk.interstitial.activity.MraidInterstitialActivity
import net.pubnative.lite.sdk.mraid.MRAIDInterstitial
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.views.PNAPIContentInfoView

// Runs one deferred action on the target; the type selects which action.
class RunnableDispatcher(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Here, and in several later branches, the target is passed as the argument of a
                // static call instead of receiving the call itself.
                VastAdRenderer.b(target as VastAdRenderer)
            }

            1 -> {
                val application = target as PaintingApplication
                // Each run builds a fresh scope from a newly created job and runs initCoroutine
                // inside it, with the application passed as its own argument.
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.create(CoroutineLauncher.createJob()),
                    null,
                    { application.initCoroutine(application) },
                    3
                )
            }

            2 -> {
                val applyThemePreview = target as HalloweenPromotionStoreActivity

                // The height is read when the runnable runs, so the vertical gradient spans the
                // title as measured at that moment; a height of 0 would put both gradient ends at
                // y=0.
                val topTitleHeight = applyThemePreview.topTitle.height.toFloat()
                val gradient = LinearGradient(0F, 0F,
                    0F, topTitleHeight,
                    intArrayOf(ContextCompat.getColor(applyThemePreview, R.color.promotion_title_text_color_start),
                        ContextCompat.getColor(applyThemePreview, R.color.promotion_title_text_color_end)),
                    null, Shader.TileMode.CLAMP)

                // Setting the shader on the text paint colours the glyphs with the gradient;
                // invalidate is needed because changing the paint alone does not trigger a redraw.
                applyThemePreview.topTitle.paint.shader = gradient
                applyThemePreview.topTitle.invalidate()
            }

            3 -> {
                (target as PaintingTaskListActivity).loadTasks(false)
            }

            4 -> {
                (target as SearchActivity).updateVideoPreview()
            }

            // Scrolls the task list back to its first item with animation.
            5 -> {
                (target as ModuleDetailActivity).rvTaskList.smoothScrollToPosition(0)
            }

            // Unlike dismiss, this does not throw if the dialog's state has already been saved.
            6 -> {
                (target as RewardGiftDialog).dismissAllowingStateLoss()
            }

            10 -> {
                ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            }

            11 -> {
                // In this branch the target only has to be a Runnable, not a specific class.
                LinkHandler.a(target as Runnable)
            }

            12 -> {
                SmaatoSdkViewModel.b(target as SmaatoSdkViewModel)
            }

            13 -> {
                // The target must be a WebView, which is handed to the tracker's static method.
                OMWebViewViewabilityTracker.b(target as WebView)
            }

            14 -> {
                AppBackgroundAwareScheduler.a(target as AppBackgroundAwareScheduler)
            }

            // Like code 21, this calls an instance method directly on the cast target.
            15 -> {
                (target as VastVideoPlayer).onCloseClicked()
            }

            16 -> {
                `BannerAd$adPlayCallback$1`.c(target as BannerAd)
            }

            17 -> {
                `BaseFullscreenAd$play$1`.e(target as BaseFullscreenAd)
            }

            18 -> {
                `NativeAd$adPlayCallback$1`.a(target as NativeAd)
            }

            19 -> {
                MRAIDPresenter.e(target as MRAIDPresenter)
            }

            20 -> {
                // The target must itself be a MraidPresenterHelper and is passed to that class's
                // static handle method.
                MraidPresenterHelper.handle(target as MraidPresenterHelper)
            }

            // Calls handleBackClickability directly on the activity that is passed as the target.
            21 -> {
                (target as MraidInterstitialActivity).handleBackClickability()
            }

            22 -> {
                MRAIDInterstitial.i(target as MRAIDInterstitial)
            }

            23 -> {
                MRAIDView.d(target as MRAIDView)
            }

            else -> {
                (target as PNAPIContentInfoView).closeLayout()
            }
        }
    }
}
