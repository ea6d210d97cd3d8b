package com.ixvonix.lib

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.mobilefuse.sdk.vast.VastAdRenderer
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.HalloweenPromotionStoreActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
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

    /**
     * Each case casts target to the type it expects, so a target and type that don't match throw
     * ClassCastException when the runnable runs.
     */
    override fun run() {
        when (type) {
            0 -> {
                VastAdRenderer.b(target as VastAdRenderer)
            }

            1 -> {
                val application = target as PaintingApplication
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.create(CoroutineLauncher.createJob()),
                    null,
                    { application.initCoroutine(application) },
                    3
                )
            }

            2 -> {
                val applyThemePreview = target as HalloweenPromotionStoreActivity

                val topTitleHeight = applyThemePreview.topTitle.height.toFloat()
                // A vertical gradient spanning the title's current height. The height is read when
                // this runs, so it needs to be posted after tvTopTitle is laid out.
                val gradient = LinearGradient(0F, 0F,
                    0F, topTitleHeight,
                    intArrayOf(ContextCompat.getColor(applyThemePreview, R.color.promotion_title_text_color_start),
                        ContextCompat.getColor(applyThemePreview, R.color.promotion_title_text_color_end)),
                    null, Shader.TileMode.CLAMP)

                applyThemePreview.topTitle.paint.shader = gradient
                // Replacing the paint's shader doesn't trigger a redraw by itself.
                applyThemePreview.topTitle.invalidate()
            }

            3 -> {
                (target as PaintingTaskListActivity).loadTasks(false)
            }

            4 -> {
                (target as SearchActivity).updateVideoPreview()
            }

            5 -> {
                (target as ModuleDetailActivity).rvTaskList.smoothScrollToPosition(0)
            }

            // A delayed dismiss can fire after the host saved its state, where a plain dismiss
            // would throw.
            6 -> {
                (target as RewardGiftDialog).dismissAllowingStateLoss()
            }

            7 -> {
                (target as GuidePagerFragment).viewPager?.setCurrentItem(1)
            }

            8 -> {
                showWorkDetail(target as WorkDetailFragment)
            }

            9 -> {
                val holder = target as HintAdapter.HintViewHolder
                holder.hintView.visibility = View.GONE
                holder.hintAnimator.cancel()
            }

            10 -> {
                ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            }

            11 -> {
                LinkHandler.a(target as Runnable)
            }

            12 -> {
                SmaatoSdkViewModel.b(target as SmaatoSdkViewModel)
            }

            13 -> {
                OMWebViewViewabilityTracker.b(target as WebView)
            }

            14 -> {
                AppBackgroundAwareScheduler.a(target as AppBackgroundAwareScheduler)
            }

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
                MraidPresenterHelper.handle(target as MraidPresenterHelper)
            }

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

    /**
     * Does nothing if the fragment is detached or has no task.
     */
    private fun showWorkDetail(fragment: WorkDetailFragment) {
        val activity = fragment.activity ?: return
        val task = fragment.task ?: return

        val isDone = task.executeStatus == ExecuteStatus.Done
        // Done tasks get no path here because their preview comes from DonePreviewJob. Processing
        // tasks fall back to the contour image when no preview file exists yet.
        val previewPath: String? = when (task.executeStatus) {
            ExecuteStatus.None -> PaintingTask.getContourImagePath(activity, task.id)
            ExecuteStatus.Processing -> {
                val path = PaintingTask.getPreviewPath(activity, task.id)
                if (!TextUtils.isEmpty(path) && FileHelper.exists(path)) {
                    path
                } else {
                    PaintingTask.getContourImagePath(activity, task.id)
                }
            }
            else -> null
        }

        if (isDone) {
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(CoroutineLauncher.createJob()),
                DispatcherProvider.background,
                DonePreviewJob(task, activity, fragment, null),
                2
            )
        } else if (previewPath != null && !TextUtils.isEmpty(previewPath) && FileHelper.exists(previewPath)) {
            // Caching is disabled so the image is always read from the file, never from a cached
            // copy under the same path. The animation starts even if the activity is gone and
            // nothing loads.
            if (ContextHelper.isAlive(activity)) {
                Glide.with(activity)
                    .load(previewPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(fragment.ivPreviewAnimation)
            }
            fragment.startPreviewAnimation()
        } else {
            // Last resort when there is no usable local file. With no brief, the animation starts
            // on whatever the view already holds.
            val brief = TaskBriefRepository.instance.findBrief(task.id)
            if (brief != null && ContextHelper.isAlive(activity)) {
                val preview = brief.getPreview(false, true)
                Glide.with(activity)
                    .load(preview)
                    .centerCrop()
                    .into(fragment.ivPreviewAnimation)
            }
            fragment.startPreviewAnimation()
        }

        // Sets baseline visibility for every action. For done tasks, the block further down sets
        // some of these again, and those later values win.
        val doneVisibility = if (isDone) View.VISIBLE else View.GONE
        fragment.ivDownloadImage?.visibility = doneVisibility
        fragment.tvDownloadImage.visibility = doneVisibility
        fragment.ivShare?.visibility = doneVisibility
        fragment.tvShare?.visibility = doneVisibility
        fragment.ivSpecialAction?.visibility = doneVisibility
        fragment.tvSpecialAction?.visibility = doneVisibility
        fragment.ivDownloadVideo?.visibility = doneVisibility
        fragment.tvDownloadVideo.visibility = doneVisibility
        fragment.ivRestart?.visibility = View.VISIBLE
        fragment.tvRestart.visibility = View.VISIBLE
        fragment.ivDelete?.visibility = View.VISIBLE
        fragment.tvDelete.visibility = View.VISIBLE

        if (fragment.isSpecialTask() && !AppConfig.isLargeScreen()) {
            val params = fragment.tvRestart.layoutParams as ViewGroup.MarginLayoutParams
            // Rounded to whole pixels. Done tasks sit 170dp from the bottom; others sit 214dp.
            params.bottomMargin = MathUtils.roundToInt(DisplayUtils.dpToPx(if (isDone) 170.0F else 214.0F))
            // Reassigning the params makes the view lay out again with the new margin.
            fragment.tvRestart.layoutParams = params
        }

        val ivWaterMark = fragment.ivWaterMark
        // A watermark can only show on a finished, non-special task that isn't preview-only.
        // "Always shown" takes priority over the enabled flag, and an unlocked, rewarded or
        // purchased watermark keeps its space through INVISIBLE.
        val waterMarkVisibility = if (isDone && !fragment.isSpecialTask() && !fragment.isPreviewOnly) {
            if (AppConfig.isWatermarkAlwaysShown()) {
                View.VISIBLE
            } else if (!AppConfig.isWatermarkEnabled()) {
                View.GONE
            } else if (fragment.isWatermarkUnlocked || fragment.isWatermarkRewarded || fragment.isWatermarkPurchased) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
        ivWaterMark.visibility = waterMarkVisibility

        if (isDone) {
            fragment.ivShare?.visibility = View.VISIBLE
            fragment.tvShare?.visibility = View.VISIBLE
            fragment.doneIndicator?.visibility = View.VISIBLE
            fragment.ivDownloadImage?.visibility = View.VISIBLE
            fragment.tvDownloadImage.visibility = View.VISIBLE
            if (fragment.isSpecialTask()) {
                fragment.ivSpecialAction?.visibility = View.VISIBLE
                fragment.tvSpecialAction?.visibility = View.VISIBLE
            }
            // With billing enabled, this replaces the watermark visibility chosen above. Only
            // subscription, watermark removal or unlock state count here.
            if (PaintingApplication.isBillingEnabled) {
                if (AppConfig.isWatermarkEnabled()) {
                    fragment.ivTaskBadge?.visibility = View.VISIBLE
                }
                if (!fragment.billingViewModel.hasSubscription() &&
                    !fragment.billingViewModel.hasRemovedWatermark() &&
                    !fragment.isWatermarkUnlocked
                ) {
                    fragment.ivWaterMark.visibility = View.VISIBLE
                } else {
                    fragment.ivWaterMark.visibility = View.GONE
                }
            }
            // Resource id 0 clears the badge drawable until DoneStateJob runs.
            fragment.ivTaskBadge?.setImageResource(0)
            CoroutineLauncher.launch(
                CoroutineScopeFactory.create(CoroutineLauncher.createJob()),
                DispatcherProvider.background,
                DoneStateJob(fragment, null),
                2
            )
        } else {
            fragment.tvContinue.visibility = View.VISIBLE
            if (FeatureFlags.fullscreenDetailDialog && !fragment.isSpecialTask() && !AppConfig.isLargeScreen()) {
                val layoutParams = fragment.tvRestart.layoutParams
                // If the params aren't ConstraintLayout params, no margin changes, but they are
                // still reassigned.
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.setMargins(0, DisplayUtils.dpToPx(43.0F).toInt(), 0, 0)
                fragment.tvRestart.layoutParams = layoutParams
            }
        }

        fragment.refreshLayout()
        // The event name is built as "MyWorks" + tag + "_show".
        Analytics.Tracker.reportSimpleEvent("MyWorks${fragment.getEventTag()}_show")
    }
}
