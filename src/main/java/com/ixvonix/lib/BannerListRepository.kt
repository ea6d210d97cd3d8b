/*
 * Loads the banner list in the background and publishes it to observers through a LiveData of
 * Resource values. refreshBannerList picks one of three paths: re-filter the cached list, publish
 * an empty result, or fetch from BannerService, drop unsupported types and preload every image and
 * GIF with Glide. Every path ends in loadBanners, which runs a BannerListFilter on the computation
 * scheduler and returns to the main thread. There, observer k publishes SUCCESS carrying the
 * banners field. The constructor starts a forced refresh, so the repository must be created on the
 * main thread.
 */
package com.ixvonix.lib

import io.reactivex.disposables.Disposable
import android.content.Context
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.common.domain.entities.BannerInfo
import com.norsalix.art.common.domain.entities.BannerInfoList
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import kotlin.random.Random

class BannerListRepository {

    /**
     * Observers see LOADING while a fetch starts and SUCCESS with the current banners after each
     * filter pass, whether the filter completed or failed.
     */
    val bannerListLiveData = MutableLiveData<Resource<BannerInfoList>>()
    var banners = BannerInfoList()
    /**
     * Shared by the image and GIF preload loops and kept across refreshes, so at most one preload
     * failure per repository instance is ever sent for reporting.
     */
    private var hasReportedError: Boolean = false

    init {
        // Forcing the refresh here means construction always starts a network fetch unless
        // low-memory mode applies on first install.
        refreshBannerList(true)
    }

    private fun loadBanners(
        list: List<BannerInfo>,
        callback: CompletableObserver,
        filterFlag: Boolean
    ) {
        val filter = BannerListFilter(list, filterFlag, this)
        // The filter runs off the main thread, but the result is observed on the main thread, so k
        // may call setValue.
        val source = Completable.fromAction(filter).subscribeOn(ComputationScheduler.instance)
        val scheduler = SchedulerMain.mainThread()
        source.observeOn(scheduler).subscribe(callback)
    }

    @UiThread
    fun refreshBannerList(forceUpdate: Boolean) {
        AppLogger.log("ua2", "refreshBannerList, forceUpdate: $forceUpdate")
        // LOADING is not a success, so a call made while a fetch is still running starts another
        // one.
        if ((bannerListLiveData.value == null || forceUpdate || bannerListLiveData.value?.isSuccess() != true)) {

            // onSubscribe ignores the Disposable, so a started filter pass cannot be cancelled.
            val k = object : CompletableObserver {
                override fun onComplete() {
                    bannerListLiveData.setValue(Resource(LoadStatus.SUCCESS, banners, null))
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError("ua2", "filterBanner onError", e)
                    bannerListLiveData.setValue(Resource(LoadStatus.SUCCESS, banners, null))
                }

                override fun onSubscribe(d: Disposable) {
                    // no implement
                }
            }
            // Without forcing, an existing list is only re-filtered and no network request is
            // made.
            if (!forceUpdate && !banners.banners.isEmpty()) {
                loadBanners(banners.banners, k, false)
            } else {
                bannerListLiveData.setValue(Resource(LoadStatus.LOADING, null, null))
                CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineBuilders.createJob()), CoroutineDispatchers.io) {
                    // In low-memory mode on first install, only an empty list is filtered and the
                    // fetch is skipped.
                    if (FeatureFlags2.isLowMemoryMode() && PaintingApplication.firstInstall) {
                        loadBanners(emptyList(), k, true)
                        return@launch
                    }
                    // With nothing cached, an empty pass runs first so observers leave LOADING
                    // before the slower fetch and preload finish.
                    if (banners.banners.isEmpty()) {
                        loadBanners(emptyList(), k, true)
                    }
                    // A null response leaves bannerList null, so nothing below runs and no second
                    // loadBanners call is made.
                    var bannerList: ArrayList<BannerInfo>? = BannerService.fetchBanners(AppUtils.currentTimeSeconds())?.filterTo(ArrayList()) { include ->
                        BannerInfo.supportedTypes.contains(
                            include.type
                        )
                    }

                    // Type changes happen before preload and filtering, so BannerListFilter sees
                    // the rewritten type.
                    bannerList?.forEach {
                        if (it.type == 5 && FeatureFlags2.isRtlLayoutOn()) {
                            it.type = Int.MAX_VALUE
                        }
                    }

                    bannerList?.let {
                        for (banner in it) {
                            if (!TextUtils.isEmpty(banner.imageUrl)) {
                                try {
                                    // Tries the held reference, then the provider, then the
                                    // application instance; the last step throws if the instance
                                    // is null.
                                    val context: Context = AppContextHolder.contextRef?.get()
                                            ?: AppContextProvider.getContext()
                                            ?: PaintingApplication.instance!!
                                    // submit().get() blocks until the bitmap is loaded, which is
                                    // only acceptable because this runs on the IO dispatcher.
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(banner.imageUrl as String)
                                            .submit()
                                            .get()
                                } catch (e: Exception) {
                                    if (!hasReportedError) {
                                        hasReportedError = true
                                        val exception = RuntimeException("Preload banner image exception: ${banner.imageUrl} ${e.message}")
                                        val manager = FirebaseRemoteConfigManager.getInstance()
                                        // The remote value falls back to the bundled default; a
                                        // value of 0 or less is treated as 100.
                                        var ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                                        if (ratio <= 0L) {
                                            ratio = 100L
                                        }
                                        // nextInt(0, 100) yields 0 to 99, so a ratio of 30 reports
                                        // on 30 of 100 values, and any ratio of 100 or more always
                                        // reports.
                                        if (ratio.toInt() > Random.nextInt(0, 100)) {
                                            FirebaseCrashlytics.getInstance().recordException(exception)
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(banner.gifUrl)) {
                                try {
                                    val context: Context = AppContextHolder.contextRef?.get()
                                            ?: AppContextProvider.getContext()
                                            ?: PaintingApplication.instance!!
                                    Glide.with(context)
                                            .asGif()
                                            .load(banner.gifUrl as String)
                                            .submit()
                                            .get()
                                } catch (e: Exception) {
                                    if (!hasReportedError) {
                                        hasReportedError = true
                                        val exception = RuntimeException("Preload banner image exception: ${banner.gifUrl} ${e.message}")
                                        val manager = FirebaseRemoteConfigManager.getInstance()
                                        var ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                                        if (ratio <= 0L) {
                                            ratio = 100L
                                        }
                                        if (ratio.toInt() > Random.nextInt(0, 100)) {
                                            FirebaseCrashlytics.getInstance().recordException(exception)
                                        }
                                    }
                                }
                            }
                        }

                        // Runs only after every image and GIF has been attempted, so published
                        // banners have already been preloaded.
                        loadBanners(it, k, false)
                    }
                }
            }
        }
    }
}
