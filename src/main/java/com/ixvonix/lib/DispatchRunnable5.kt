/*
 * Runs one of many deferred actions picked by an integer type code, handing each branch two
 * untyped arguments that it casts to the types it needs. Instances are built with a code and two
 * arguments and then run as a plain Runnable. Most branches only forward both arguments to a
 * static helper. A few carry real logic: applying a batched playback update to a controller,
 * releasing an AudioTrack under a shared reference count, adopting a SeekMap as the media
 * duration, and a local-push job that picks, shows and records a notification. Nothing is kept
 * between runs except through the objects passed in and static holders such as AudioReleaser and
 * LocalPushJobService.pendingPushes.
 */
package com.ixvonix.lib

import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool

import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.video.VideoSize

import com.applovin.impl.mediation.debugger.ui.b.a_2
import com.applovin.impl.sdk.a.b
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inmobi.ads.AdMetaInfo
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.service.LocalPushJobService
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer

import com.google.common.base.Preconditions

import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean


import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * type selects the branch in run, and first and second must match that branch's casts or run
 * throws ClassCastException. Codes 21, 23 and 24 have no branch of their own, so like any other
 * unmatched value they reach the else branch, which casts first to Runnable and second to
 * AtomicBoolean.
 */
class DispatchRunnable5(val type: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (type) {
            // Branches 0 through 8 only cast both arguments and pass them to one static call on
            // the named class, and all behaviour lives in that call.
            0 -> TrustedWebActivityServiceConnectionPool.a(
                first as TrustedWebActivityServiceConnectionPool, second as Uri
            )

            1 -> com.applovin.exoplayer2.l.w.a(
                first as com.applovin.exoplayer2.l.w, second as com.applovin.exoplayer2.l.w.b
            )

            2 -> com.applovin.exoplayer2.m.n.a.g(
                first as com.applovin.exoplayer2.m.n.a, second as com.applovin.exoplayer2.c.e
            )

            3 -> a_2.b(first as a_2, second as Context)
            4 -> b.b(first as b, second as WebView)
            5 -> com.applovin.impl.sdk.n.a(
                first as com.applovin.impl.sdk.n, second as AppLovinSdk.SdkInitializationListener
            )

            6 -> com.applovin.impl.sdk.nativeAd.e.a(
                first as com.applovin.impl.sdk.nativeAd.e, second as AppLovinNativeAdImpl
            )

            7 -> AppLovinAdapterAdViewListener.a(
                first as AppLovinAdapterAdViewListener, second as AppLovinAd
            )

            8 -> com.chartboost.sdk.impl.o1.b(first as BannerCallback, second as Banner)
            9 -> {
                val controller = first as PlaybackController
                val update = second as PlaybackInternal.Update
                // Acknowledged operations are subtracted first, so pendingOps counts only what is
                // still outstanding; with 3 pending and an update acknowledging 2, one remains and
                // the state below is not applied yet.
                controller.pendingOps -= update.operationAcks
                val remainingOps = controller.pendingOps
                // Seek and speed values are stored even while operations remain outstanding, so
                // the last acknowledging update publishes the most recent request.
                if (update.hasPendingSeekPosition) {
                    controller.pendingSeekPosition = update.seekPosition
                    controller.seekPending = true
                }
                if (update.hasPendingSpeed) {
                    controller.pendingSpeed = update.speed
                }
                // The new playback state is published only once every outstanding operation is
                // acknowledged; earlier updates only accumulate seek and speed.
                if (remainingOps == 0) {
                    val timeline = update.playbackState.timeline
                    // When the timeline goes from non-empty to empty, the pending window index and
                    // position are reset to -1 and 0 so they no longer refer to windows that are
                    // gone.
                    if (!controller.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.pendingWindowIndex = -1
                        controller.pendingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The timeline is cast to ArrayTimeline and its windows are copied one to
                        // one into windowHolders; checkArgument throws IllegalArgumentException if
                        // the two counts differ.
                        val windows = Arrays.asList(*(timeline as ArrayTimeline).windows)
                        Preconditions.checkArgument(windows.size == controller.windowHolders.size)
                        for (index in windows.indices) {
                            controller.windowHolders[index].timeline = windows[index]
                        }
                    }
                    var positionChanged: Boolean
                    // Unset time marker, left as is when the position did not change.
                    var positionUs = -9223372036854775807L
                    // A position change is reported only for a pending seek whose result differs
                    // from the request: the same period id and a position equal to
                    // requestedPositionUs mean the seek landed where asked.
                    if (controller.seekPending) {
                        positionChanged = !(update.playbackState.periodId == controller.playbackState.periodId
                                && update.playbackState.positionUs == controller.playbackState.requestedPositionUs)
                        if (positionChanged) {
                            // For content periods the period position is turned into a window
                            // position by adding the period's offset, so a period position of
                            // 2,000,000 us with a 500,000 us offset gives 2,500,000 us; for ads or
                            // an empty timeline the raw position is used.
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                val periodPositionUs = update.playbackState.positionUs
                                // getPeriod fills the reused controller.period for this period uid
                                // before positionInWindowUs is read from it.
                                timeline.getPeriod(update.playbackState.periodId.periodUid, controller.period)
                                positionUs = periodPositionUs + controller.period.positionInWindowUs
                            } else {
                                positionUs = update.playbackState.positionUs
                            }
                        }
                    } else {
                        positionChanged = false
                    }
                    // seekPending is cleared before updateState, so a later update is not taken as
                    // the answer to this seek.
                    controller.seekPending = false
                    // positionUs stays at the unset marker whenever positionChanged is false.
                    controller.updateState(
                        update.playbackState, 1,
                        controller.pendingSpeed, positionChanged, controller.pendingSeekPosition, positionUs
                    )
                }
            }

            10 -> {
                val audioTrack: AudioTrack = first as AudioTrack
                val releaseCallback: ReleaseCallback = second as ReleaseCallback
                // flush and release sit inside try, so the callback and the reference count in
                // finally still run if either throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Release the associated resources.
                    releaseCallback.release()
                    // The decrement, the zero test and the executor shutdown happen together under
                    // AudioReleaser.lock; the holder that brings refCount to zero shuts the shared
                    // executor down and leaves the field null.
                    synchronized(AudioReleaser.lock) {
                        if (--AudioReleaser.refCount == 0) {
                            AudioReleaser.executor.shutdown()
                            AudioReleaser.executor = null
                        }
                    }
                }
            }

            11 -> {
                val eventData = first as com.google.android.exoplayer2.drm.e.a
                (second as com.google.android.exoplayer2.drm.e).p(eventData.a, eventData.b)
            }

            12 -> {
                with(first as PlayerImpl) {
                    val seekableSource = second as SeekMap
                    // The given SeekMap becomes the playback source only when source is null;
                    // otherwise an unseekable map with the unset duration is used.
                    playbackSource = if (source == null) seekableSource
                    else SeekMap.Unseekable(-9223372036854775807L)
                    // durationUs is always taken from the given SeekMap, even when the unseekable
                    // map was chosen as the source above.
                    durationUs = seekableSource.getDurationUs()
                    // Only an unprepared stream with the unset duration counts as live; state
                    // becomes 7 for live and 1 otherwise, and the listener gets duration,
                    // seekability and liveness before finishPrepare runs if ready is false.
                    isLive = !prepared && seekableSource.getDurationUs() == -9223372036854775807L
                    state = if (isLive) 7 else 1
                    (listener as MediaSourceImpl).onDuration(
                        durationUs, seekableSource.isSeekable(), isLive
                    )
                    if (!ready) finishPrepare()
                }
            }

            13 -> {
                val dispatcher = first as VideoListener.Dispatcher
                val videoSize = second as VideoSize
                val listener = dispatcher.listener
                // The listener is called on whatever thread runs this Runnable.
                listener.onVideoSizeChanged(videoSize)
            }

            14 -> {
                // first is only cast, which throws if it is not an IntentHandler; the intent
                // itself goes to the static IntentHandler.handle.
                first as IntentHandler
                val intent = second as Intent
                IntentHandler.handle(intent)
            }

            // Branches 15 through 20, like 0 through 8, are a cast followed by one static call.
            15 -> com.inmobi.ads.controllers.a.c(
                first as com.inmobi.ads.controllers.a, second as com.inmobi.media.la
            )

            16 -> com.inmobi.ads.controllers.b.b(first as com.inmobi.ads.controllers.b, second as AdMetaInfo)
            17 -> com.inmobi.ads.controllers.e.n(
                first as com.inmobi.ads.controllers.e, second as com.inmobi.ads.banner.a
            )

            18 -> com.inmobi.media.ra.a(first as com.inmobi.media.ra, second as com.inmobi.media.ta)
            19 -> InMobiSdk.c(first as SdkInitializationListener, second as String)

            20 -> MobileFuseOmniAd.g(
                first as MobileFuseOmniAd, second as MobileFuseOmniAd.AdState
            )

            // Job body, run with the service as receiver: it chooses at most one push, shows it in
            // a coroutine, records analytics and the push time, and for manually periodic jobs
            // reschedules and finishes.
            22 -> with(first as LocalPushJobService) {
                val params = second as JobParameters
                AppLog.log("LocalPushJobService", "onStartJob run")
                // When applicationContext is null nothing runs at all, including the jobFinished
                // call at the end.
                applicationContext?.let { context ->
                    val toBePushed: BufferUtils? = if (System.currentTimeMillis() - PrefsUtil.getLong(
                            this, "prefAppLastLocalPushTimestamp"
                        ) < LocalPushJobService.DEFAULT_INTERVAL_MS
                    ) {
                        // The last push was less than DEFAULT_INTERVAL_MS ago, so this run shows
                        // nothing and only the job-finish step below runs.
                        null
                    } else {
                        val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                        val currentMinute = Calendar.getInstance()[Calendar.MINUTE]
                        val lastLaunchTimestamp =
                            PrefsUtil.getLong("prefAppLastLaunchTimestamp")

                        // Cases are tried in order, and each needs an exact hour and minute plus
                        // that type's shouldShow on the last launch time; 21:00 tries the
                        // three-day inactive push and 21:30 the in-progress push.
                        when {
                            currentHour == 12 && currentMinute == 0 && LocalPushAllUsers.shouldShow(
                                lastLaunchTimestamp
                            ) -> {
                                AppLog.log("LocalPushJobService", "Check to show notification: all user")
                                LocalPushAllUsers
                            }

                            currentHour == 21 && currentMinute == 0 && LocalPushInactive3Days.shouldShow(
                                lastLaunchTimestamp
                            ) -> {
                                AppLog.log("LocalPushJobService", "Check to show notification: inactive 3 days")
                                LocalPushInactive3Days
                            }

                            currentHour == 9 && currentMinute == 0 && LocalPushInactive5Days.shouldShow(
                                lastLaunchTimestamp
                            ) -> {
                                AppLog.log("LocalPushJobService", "Check to show notification: inactive 5 days")
                                LocalPushInactive5Days
                            }

                            currentHour == 21 && currentMinute == 30 && LocalPushInProgressType.shouldShow(
                                lastLaunchTimestamp
                            ) -> {
                                AppLog.log("LocalPushJobService", "Check to show notification: in progress")
                                LocalPushInProgressType
                            }

                            else -> {
                                // Any other time, or a failed shouldShow, falls back to the
                                // all-users type without checking shouldShow, so a push is chosen
                                // whenever the throttle allows.
                                AppLog.log("LocalPushJobService", "Check to show notification: others")
                                LocalPushAllUsers
                            }
                        }
                    }

                    toBePushed?.let {
                        AppLog.log("LocalPushJobService", "showNotification ${toBePushed.typeName()}")
                        // The in-progress type uses fixed text with type local; every other type
                        // takes its text from the remote config list.
                        val toBePushedInfo = if (toBePushed == LocalPushInProgressType) {
                            LocalPushInfo(
                                title = "\uD83D\uDC48\uD83D\uDC48You have pictures in progress",
                                desc = "Color it, you will relax \uD83D\uDC8B\uD83D\uDC8B\uD83D\uDC8B",
                                type = "local",
                                image = null
                            )
                        } else {
                            // pendingPushes is shared on LocalPushJobService and is cleared before
                            // each parse, so after the parse it holds only entries from the
                            // current config string.
                            LocalPushJobService.pendingPushes.clear()
                            // parse data
                            val manager = FirebaseRemoteConfigManager.getInstance()
                            // The bundled default is passed as the fallback for the remote value;
                            // an empty result is reported below, and parsing is still attempted
                            // afterwards.
                            val listStr = manager.getString(
                                "local_push_data_list",
                                manager.defaults["local_push_data_list"] as String
                            )
                            if (TextUtils.isEmpty(listStr)) {
                                val e = RuntimeException("Local push list data is empty")
                                val reportManager = FirebaseRemoteConfigManager.getInstance()
                                // A ratio of zero or less becomes 100, and the exception is
                                // recorded only when the ratio exceeds the draw from nextInt(0,
                                // 100); with draws spread over 0 to 99, a ratio of 30 records
                                // about 30 percent of failures and 100 records all of them.
                                val threshold: Int =
                                    reportManager.getLong(
                                        reportManager.defaults["non_fatal_report_ratio"] as Long,
                                        "non_fatal_report_ratio"
                                    ).let { threshold ->
                                        if (threshold <= 0L) 100L
                                        else threshold
                                    }.toInt()
                                if (threshold > RandomSource.Default.nextInt(0, 100)) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                            // Falls back to en if the locale lookup throws; the language code
                            // picks which translation of title and sub_title is read.
                            val language = try {
                                Locale.getDefault().language
                            } catch (e: Exception) {
                                "en"
                            }
                            try {
                                val root = JSONObject(listStr)
                                // A missing to_push or data key gives null and skips the loop
                                // without error, leaving pendingPushes empty.
                                val toPushObj = if (root.has("to_push")) {
                                    root.getJSONObject("to_push")
                                } else null
                                val dataArray: JSONArray? = if (toPushObj?.has("data") == true) {
                                    toPushObj.getJSONArray("data")
                                } else null
                                dataArray?.let { array ->
                                    for (index in array.length() - 1 downTo 0) {
                                        // getJSONObject throws JSONException when an element is
                                        // not an object, so one bad element sends the parse to the
                                        // catch below, and items already inserted from later
                                        // positions are kept.
                                        val item: JSONObject? = array.getJSONObject(index)
                                        if (item != null) {
                                            val key = LocalPushJobService.getStringOrNull("item_key", item)
                                            val icon = LocalPushJobService.getStringOrNull("banner", item)
                                            val titleObj = if (item.has("title")) {
                                                item.getJSONObject("title")
                                            } else null
                                            val subTitleObj = if (item.has("sub_title")) {
                                                item.getJSONObject("sub_title")
                                            } else null
                                            // Title and subtitle fall back from the device
                                            // language to en when the localized value is empty.
                                            val title = if (titleObj != null) {
                                                LocalPushJobService.getStringOrNull(language, titleObj).let {
                                                    if (TextUtils.isEmpty(it)) LocalPushJobService.getStringOrNull("en", titleObj)
                                                    else it
                                                }
                                            } else null
                                            val subTitle = if (subTitleObj != null) {
                                                LocalPushJobService.getStringOrNull(language, subTitleObj).let {
                                                    if (TextUtils.isEmpty(it)) LocalPushJobService.getStringOrNull("en", subTitleObj)
                                                    else it
                                                }
                                            } else null
                                            // An item is kept only when all four values are
                                            // non-empty; item_key becomes the push type and banner
                                            // becomes the image.
                                            if (!key.isNullOrEmpty() && !icon.isNullOrEmpty() && !title.isNullOrEmpty() && !subTitle.isNullOrEmpty()) {
                                                LocalPushJobService.pendingPushes.add(
                                                    0, LocalPushInfo(title, subTitle, key, icon)
                                                )
                                            }
                                        }
                                    }
                                }
                            } catch (e: JSONException) {
                                // A parse failure is logged and then reported at the same sampled
                                // ratio as an empty list.
                                AppLog.log("LocalPushJobService", "JSONException ${e.message}")
                                val ex = RuntimeException("Local push parse json exception, ${e.message}")
                                val reportManager = FirebaseRemoteConfigManager.getInstance()
                                val threshold: Int =
                                    reportManager.getLong(
                                        reportManager.defaults["non_fatal_report_ratio"] as Long,
                                        "non_fatal_report_ratio"
                                    ).let { threshold ->
                                        if (threshold <= 0L) 100L
                                        else threshold
                                    }.toInt()
                                if (threshold > RandomSource.Default.nextInt(0, 100)) {
                                    FirebaseCrashlytics.getInstance().recordException(ex)
                                }
                            }
                            val pendingPushes = LocalPushJobService.pendingPushes
                            // With a non-empty list one entry is picked at random; an empty list
                            // yields a fixed fallback push of type 5.
                            if (pendingPushes.isNotEmpty()) {
                                // The draw from nextInt(0, size) is clamped to 0..size-1 before
                                // indexing, so with 4 entries the index is always between 0 and 3.
                                val index = RandomSource.Default.nextInt(0, pendingPushes.size).let {
                                    when {
                                        it < 0 -> 0
                                        it >= pendingPushes.size -> pendingPushes.size - 1
                                        else -> it
                                    }.also { trueIndex ->
                                        AppLog.log(
                                            "LocalPushJobService", "getRandomPushData index = $trueIndex"
                                        )
                                    }
                                }
                                pendingPushes[index] as LocalPushInfo
                            } else LocalPushInfo(
                                title = "\uD83D\uDE3BClaim the New pictures!!\u2764\uFE0F",
                                desc = "Complete your amazing artwork right now!\uD83C\uDF08",
                                type = "5",
                                image = null
                            )
                        }
                        AppLog.log(
                            "LocalPushJobService",
                            "toBePushed ${toBePushedInfo.title} ${toBePushedInfo.desc} ${toBePushedInfo.image}"
                        )
                        LogUtil2.logWithPrefix(StringBuilder().append("show "), toBePushedInfo.type, "LocalPushJobService")
                        // A null title or description becomes an empty string before reaching the
                        // notifier.
                        val finalTitle = toBePushedInfo.title ?: ""
                        val finalDesc = toBePushedInfo.desc ?: ""
                        // Tapping opens SplashActivity with EXTRA_LOCAL_PUSH_INFO set to the push
                        // type and the chosen type's name, separated by a space.
                        val intent = Intent(this, SplashActivity::class.java).apply {
                            putExtra(
                                "EXTRA_LOCAL_PUSH_INFO",
                                "${toBePushedInfo.type} ${toBePushed.typeName()}"
                            )
                        }
                        val sdkInt = Build.VERSION.SDK_INT
                        // Request code 0 with FLAG_UPDATE_CURRENT makes each push update the
                        // extras of any matching existing pending intent instead of creating a
                        // second one; FLAG_IMMUTABLE meets the rule that apps targeting API 31 or
                        // later must declare mutability.
                        val pendingIntent = PendingIntent.getActivity(
                            this, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        // These holders are filled inside LocalPushNotifier while it loads
                        // images.
                        val bitmapRef = ValueHolder<Bitmap?>()
                        val iconBitmapRef = ValueHolder<Bitmap?>()
                        val bannerBitmapRef = ValueHolder<Bitmap?>()
                        // The notification is shown inside a launched coroutine, and this method
                        // goes on to analytics and the timestamp without waiting, so the push time
                        // is saved even if showing it fails later.
                        CoroutineLauncher.launch(
                            CoroutineScopeFactory.create(CoroutineLauncher.createJob()),
                            CoroutineDispatchers.dispatcher,
                            {
                                LocalPushNotifier(
                                    toBePushed,
                                    this@with,
                                    iconBitmapRef,
                                    toBePushedInfo,
                                    bitmapRef,
                                    bannerBitmapRef,
                                    finalTitle,
                                    finalDesc,
                                    pendingIntent
                                ).showNotification()
                            },
                            2
                        )
                        val pushType = toBePushedInfo.type
                        // In-progress pushes log one simple event; all other types log
                        // LocalPush_show with the push type, a user group, manufacturer and SDK
                        // level.
                        if (toBePushed == LocalPushInProgressType) {
                            Analytics.Tracker.reportSimpleEvent("InProgress_AutoPush_show")
                        } else {
                            val bundle = Bundle()
                            bundle.putString("type", pushType ?: "not set")
                            bundle.putString(
                                "user",
                                when (toBePushed) {
                                    LocalPushAllUsers -> "all"
                                    LocalPushInactive3Days -> "3day"
                                    LocalPushInactive5Days -> "5day"
                                    else -> ""
                                }
                            )
                            bundle.putString("MANUFACTURER", Build.MANUFACTURER)
                            bundle.putString("SDK_INT", sdkInt.toString())
                            Analytics.Tracker.reportEvent(bundle, "LocalPush_show")
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        // Below API 26 the timestamp goes through PrefsUtil. From 26 on it goes to
                        // the "misc_prefs" file.
                        if (sdkInt < 26) {
                            PrefsUtil.putLong("prefAppLastLocalPushTimestamp", currentTimeMillis)
                        } else {
                            val sharedPreferences: SharedPreferences = applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                            // apply updates the in-memory value at once and writes it to disk in
                            // the background.
                            sharedPreferences.edit().putLong("prefAppLastLocalPushTimestamp", currentTimeMillis)
                                .apply()
                        }
                        // A sync is requested after the timestamp is written on either branch.
                        SyncManager.requestSync(this, "type_shared_preference")
                    }
                    // Only jobs whose extras set jsm_manual_periodic reschedule and call
                    // jobFinished with reschedule true; a throttled run still reaches this check.
                    if (params.extras.getBoolean("jsm_manual_periodic", false)) {
                        LocalPushJobService.reschedule(context)
                        jobFinished(params, true)
                    }
                    AppLog.log("LocalPushJobService", "jobFinished")
                }
            }

            // Codes 25 through 28 again only cast and forward to one static call; unmatched codes
            // fall into the else branch.
            25 -> BannerViewModel.j(first as Consumer<*>, second as BannerView)
            26 -> SmaatoSdkRepository.j(first as Consumer<*>, second as Exception)
            27 -> SmaatoSdkRepository.a(first as SmaatoSdkRepository, second as List<*>)
            28 -> Intents.a(first as Context, second as Intent)
            else -> Threads.b(first as Runnable, second as AtomicBoolean)
        }
    }
}
