/*
 * Pushes each badge update to a badge detail screen: the host fragment and its adapter receive
 * every non-null BadgeInfo, and the collect-more button hides once the badge is complete. The
 * first time a completed badge is seen, checked by a stored per-badge flag, it fills and shows a
 * full-screen congratulation overlay with a random remote-config message and close actions. It
 * also starts an endless shake animation on the badge image that stops on detach and resumes on
 * reattach. The flag is written last, so later updates for the same badge skip the overlay.
 */
package com.ixvonix.lib

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager

import java.util.Locale

import kotlin.random.Random

import org.json.JSONArray
import org.json.JSONObject

class BadgeNotificationObserver<T>(val host: BadgeQuestDetailFragment) : Observer<T> {
    /**
     * Null values are ignored; the value is cast to BadgeInfo, so a non-null value of any other
     * type makes the cast throw.
     */
    override fun onChanged(it: T) {
        (it as BadgeInfo?)?.let { badge ->
            // show congrats screen if it is completed
            host.badge = badge

            host.adapter.badge = badge
            // Item 0 is redrawn with the new badge on every update, not only on completion.
            host.adapter.notifyItemChanged(0)

            host.tvCollectMoreButton.isVisible = !badge.isCompleted

            // All three must hold: the badge is completed, the overlay image view exists, and the
            // flag keyed by the badge id plus a suffix is still unset.
            if (badge.isCompleted && host.badgeImage != null && !AppUtils.getBoolean("${badge.badgeId}_show_notification", false)) {
                host.unlockAllView?.isVisible = true
                // The image load runs only while the context passes the activity validity check,
                // since Glide.with on a finished activity can fail.
                host.context?.takeIf {
                    ActivityUtils.isActivityValid(it)
                }?.let {
                    Glide.with(it).load(badge.img2).into(host.badgeImage!!)
                }

                host.badgeDateText?.text = badge.formatCollectedDate(true)

                host.titleText?.run {
                    var fallback =
                        "Congratulations! You've achieved a rare badge – only 1% of users have this honor."
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val raw = manager.getString(
                        "Badge_Notifications_text",
                        manager.defaultValues["Badge_Notifications_text"] as String
                    )
                    // One entry is picked at random from the remote JSON array, each entry being
                    // an object keyed by language code. The device language is tried first, with
                    // the hard-coded sentence returned when that key is missing; only an empty
                    // value for the key falls through to the "en" text. Example: language "fr" and
                    // an entry holding only "en" gives the hard-coded sentence.
                    val randomMessage = try {
                        val jsonArray = JSONArray(raw)
                        JSONObject(jsonArray.get(Random.nextInt(0, jsonArray.length())).toString()).run {
                            optString(
                                Locale.getDefault().language,
                                fallback
                            ).ifEmpty { getString("en") }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Fall back to an English message from the default config value
                        try {
                            // Any parse failure lands here, including an empty array, where
                            // nextInt(0, 0) throws. A random entry's "en" text from the bundled
                            // default replaces the sentence, and if that also fails the hard-coded
                            // sentence stays.
                            val defaultArray = JSONArray(
                                FirebaseRemoteConfigManager.getInstance().defaultValues["Badge_Notifications_text"] as String
                            )
                            fallback = JSONObject(
                                defaultArray.get(Random.nextInt(0, defaultArray.length())).toString()
                            ).getString("en")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        fallback
                    }
                    text = randomMessage
                }

                host.badgeNameText?.text = badge.name

                host.closeButton?.setOnClickListener(ClickHandler(host, 11))

                host.myBadgeText?.setOnClickListener(ClickHandler(host, 11))

                // Returning true consumes every touch so taps do not reach views beneath the
                // overlay.
                host.unlockAllView?.setOnTouchListener { _, _ ->
                    true  // consume tap events
                }

                // Each cycle moves the image 3 pixels left, back to 0, 3 pixels right and back to
                // 0; with a 1500 ms linear cycle each quarter takes 375 ms.
                val valuesHolderX = PropertyValuesHolder.ofKeyframe(
                    "translationX",
                    Keyframe.ofFloat(0f, 0f),
                    Keyframe.ofFloat(.25f, -3f),
                    Keyframe.ofFloat(.5f, 0f),
                    Keyframe.ofFloat(.75f, 3f),
                    Keyframe.ofFloat(1f, 0f),
                )

                val shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(host.badgeImage, valuesHolderX).apply {
                    duration = 1500
                    repeatCount = ObjectAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }.also { it.start() }

                // The animator repeats forever, so it is cancelled when the image leaves the
                // window and restarted on return only if it is not already running.
                host.badgeImage?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (!shakeAnimator.isStarted) shakeAnimator.start()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        shakeAnimator.cancel()
                    }
                })

                // Marked shown only after the overlay is set up; any later update skips this whole
                // block.
                AppUtils.putBoolean("${badge.badgeId}_show_notification", true)
                Analytics.Tracker.reportSimpleEvent("BadgePage_NotificationPopUps_Show")
            }
        }
    }
}
