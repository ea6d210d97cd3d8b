/*
 * A click listener for the developer screen in which the integer type picks one debug action per
 * button: finishing a card event, opening a puzzle event dialog, opening Firebase verification,
 * sending a test push, adding 20000 stars, showing the device vuid, or checking the admin
 * password. The card and puzzle actions read an event key from the activity's text fields and fall
 * back to the active event's id when the field is empty. Activities are started through the
 * companion's startActivityChecked, which is also public and static for other callers.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.FirebaseVerificationActivity
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

/**
 * One instance runs one action: the type given at construction fixes which branch onClick takes on
 * every click, and any value outside 0 to 5 means the password check.
 */
class DeveloperClickListener2(
    val activity: DeveloperActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Test card event
                val eventKey = activity.etCardEventKey.text?.toString().let {
                    // A null or empty field falls back to the active card event's id; with no
                    // active event the key stays null and the last toast is shown.
                    if (it.isNullOrEmpty()) CardEventInfo.getActivateEvent()?.id else it
                }
                val card = CardEventInfo.getEvent(eventKey)
                // Both must be non-null, so a typed key that names no known event also ends in the
                // "No activate event" toast.
                if (card != null && eventKey != null) {
                    // The Boolean from finishAll picks the message: false is reported as a hint to
                    // open the card event page first.
                    if (card.finishAll()) {
                        ToastHelper.showToast(
                            activity,
                            "Finish all for event ${card.id}",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        ToastHelper.showToast(
                            activity,
                            "Enter card event page first",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    ToastHelper.showToast(
                        activity,
                        "No activate event. Enter card event page first",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            1 -> {
                // Test puzzle event
                val eventKey = activity.etPuzzleEventKey.text?.toString().let {
                    // Same fallback as the card branch, but a null key does nothing at all, with
                    // no toast.
                    if (it.isNullOrEmpty()) PuzzleEventInfo.activateEvent?.id else it
                }
                if (eventKey != null) {
                    PuzzleEventDialog.newInstance(eventKey, true)
                        .show(activity.supportFragmentManager, "test_puzzle_event")
                }
            }

            2 -> {
                // Goes through startActivityChecked so the ad-click check runs before the screen
                // opens.
                startActivityChecked(
                    activity,
                    Intent(activity, FirebaseVerificationActivity::class.java)
                )
            }

            3 -> {
                DeveloperActivity.sendTestPush(5)
            }

            4 -> {
                ConstellationInfo.constellationInfo.addStar(20000)
                ToastHelper.showToast(activity, "get coin x 20000", Toast.LENGTH_LONG).show()
            }

            5 -> {
                ToastHelper.showToast(
                    activity,
                    "Vuid ${PaintingApplication.getDeviceVuid()}",
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                // The remote value is read with the manager's own default as fallback; the cast
                // throws if that default is missing or is not a String.
                val manager = FirebaseRemoteConfigManager.getInstance(activity)
                val password = manager.getString(
                    "admin_password",
                    manager.defaultValues["admin_password"] as String
                )
                // Unlocking needs an exact match and a non-empty password, so an empty remote
                // value never unlocks, even with an empty field; null field text counts as empty.
                if (password == (activity.etPassword.text?.toString() ?: "") && password.isNotEmpty()) {
                    // Hiding the password panel is what unlocks the developer screen's controls.
                    activity.clPassword.visibility = View.GONE
                } else {
                    // A wrong try clears the field so the next guess starts empty.
                    activity.etPassword.setText("")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityChecked(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // detectAdClick gets the intent before startActivity, in that order.
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }
}
