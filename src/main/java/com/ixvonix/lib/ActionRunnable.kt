/*
 * Runs one of many actions on a target object, choosing the action by an integer code fixed at
 * construction. The code decides both which action runs and which class the untyped target is cast
 * to, so a code paired with the wrong kind of target fails only when run() is called. Some actions
 * show toasts, finish an activity or change views and fragments, and on Android those views must
 * be changed on the thread that created them. Other codes hand the target to a method of an ad SDK
 * class. Running the same instance twice repeats the same action.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.coloring.book.paint.by.number.sing2.R
import com.mobilefuse.sdk.AdmCacheMonitor
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.internal.IntervalTaskRunner
import com.norsalix.art.activity.CoinBonusActivity
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$1`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import net.pubnative.lite.sdk.location.HyBidLocationManager

/**
 * The cast in each branch is the only check on target, so a type paired with the wrong target
 * throws ClassCastException inside run(), not in the constructor.
 */
class ActionRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Codes 0 to 2 pass the target to a static method of the target's own class.
            0 -> AdmCacheMonitor.b(target as AdmCacheMonitor)
            1 -> MobileFuseRewardedAd.c(target as MobileFuseRewardedAd)
            2 -> IntervalTaskRunner.a(target as IntervalTaskRunner)
            3 -> {
                // Code 3 needs a String target, which becomes both the toast text and the debug
                // log message.
                val message = target as String
                // Reads the application context. When it is null, the toast and the log line are
                // both dropped.
                val context = AppContextHolder.getContext()
                if (context != null) {
                    ToastHelper.makeText(context, message, 0).show()
                    Log.d("AdIdToaster", message)
                }
            }
            4 -> {
                val activity = target as Activity
                // Any Activity works here, because the toast only needs a context to show the
                // download-failure string.
                ToastUtils.makeText(activity, R.string.toast_message_download_fail, 0).show()
            }
            5 -> {
                val activity = target as CoinBonusActivity
                // The result must be set before finish() so that it reaches the caller.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            6 -> {
                val activity = target as FeedbackActivity
                // GONE, unlike INVISIBLE, also gives up the view's layout space.
                activity.rewardNotifyView.visibility = View.GONE
            }
            7 -> {
                val fragment = target as BannerFragment
                if (FeatureFlags.isWidgetEnabled()) {
                    // opened from a home screen widget
                    if ((fragment.arguments?.getInt("widget_id", 0) ?: 0) != 0) {
                        BannerFragment.initialPage = 1
                    }
                }
                // initialPage is shared through BannerFragment rather than held per instance, so a
                // value of 1 set earlier also applies to later fragments.
                fragment.showPage(BannerFragment.initialPage)
                // pageShown is set before onPageShown() runs, so the hook already sees the page as
                // shown.
                fragment.pageShown = true
                fragment.onPageShown()
            }
            8 -> {
                val fragment = target as PaintingTaskListFragment
                // The adapter is refreshed first, so onTasksChanged() runs against the rebound
                // list.
                fragment.mPaintingTaskAdapter.notifyDataSetChanged()
                fragment.onTasksChanged()
            }
            9 -> {
                // turn the banner sideways so it fills the parent's height
                val layout = target as LinearLayout
                val layoutParams = layout.layoutParams
                // Width and height are swapped because the view is about to be turned a quarter
                // turn. With a 1080x400 parent, the layout becomes 400 wide and 1080 tall; the
                // parent must already be measured.
                layoutParams.height = (layout.parent as ViewGroup).width
                layoutParams.width = (layout.parent as ViewGroup).height
                layout.layoutParams = layoutParams
                // With the pivot at the top-left corner, the 90-degree turn swings the view into x
                // from -1080 to 0. Moving it right by its height (1080) brings it back to 0..1080,
                // covering the 1080x400 parent.
                layout.pivotX = 0.0f
                layout.pivotY = 0.0f
                layout.rotation = 90.0f
                layout.translationX = layoutParams.height.toFloat()
            }
            10 -> {
                val helper = target as GiftShakeAnimation
                // A repeat posted before the shake stopped does nothing once it is stopped.
                if (!helper.isStopped) {
                    helper.animator.start()
                }
            }
            11 -> (target as ValueAnimator).start()
            12 -> (target as ModuleListAdapter.ModuleViewHolder).updateVideoPreview()
            // Codes 14 to 28 each cast target to the class their call needs, which is not always
            // the class that owns the method (22, 24 and 25 pass a listener or an executor), and
            // then run that call.
            14 -> AppBackgroundAwareHandler.b(target as AppBackgroundAwareHandler)
            15 -> VersionBasedDnsResourceCache.b(target as VersionBasedDnsResourceCache)
            16 -> (target as LocationAwareLgpdImpl).checkConsentCountry()
            17 -> OMImageViewabilityTracker.a(target as View)
            18 -> RewardedAdDelegate.r(target as RewardedAdDelegate)
            19 -> (target as MraidInteractor).handleVisibilityParamsCheck()
            20 -> VastVideoAdPlayerView.d(target as VastVideoAdPlayerView)
            21 -> VastElementView.b(target as VastElementView)
            22 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            23 -> ShowOperationState.c(target as ShowOperationState)
            24 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            25 -> AnalyticsClient.c(target as VungleThreadPoolExecutor)
            26 -> `BannerAd$adPlayCallback$1`.d(target as BannerAd)
            27 -> `BaseFullscreenAd$play$1`.d(target as BaseFullscreenAd)
            28 -> `NativeAd$adPlayCallback$1`.d(target as NativeAd)
            else -> HyBidLocationManager.a(target as HyBidLocationManager)
        }
    }
}
