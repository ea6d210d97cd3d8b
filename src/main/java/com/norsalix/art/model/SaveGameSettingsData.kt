/*
 * Carries five display and feedback settings in a save-game payload and maps each one to a key
 * read and written through CoroutineBuilders. getLocalData builds an instance from the stored
 * values, applyToLocal writes back only the values that differ, and mergeLocalData, when asked to
 * replace, overwrites the fields with the stored values. Both the constructor defaults and the
 * read fallbacks use 3, true, or the FeatureFlags values, so a missing key and an absent JSON
 * field give the same setting.
 */
package com.norsalix.art.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.CoroutineBuilders
import com.ixvonix.lib.FeatureFlags

@JsonObject
class SaveGameSettingsData(
        @field:JsonField(name = ["highlight_area"])
        var highlightArea: Int = 3,

        @field:JsonField(name = ["finish_vibration"])
        var finishVibration: Boolean = FeatureFlags.vibrateDefaultValue,

        @field:JsonField(name = ["fill_animation"])
        var fillAnimation: Boolean = FeatureFlags.paintAnimEffect,

        @field:JsonField(name = ["show_double_hints_gift"])
        var showDoubleHintsGift: Boolean = true,

        @field:JsonField(name = ["show_complete_in_library"])
        var showCompleteInLibrary: Boolean = true
) : SaveGameBaseData() {

    companion object {
        @WorkerThread
        fun clearLocalData(context: Context) {}

        @WorkerThread
        fun getLocalData(context: Context): SaveGameSettingsData {
            // The getInt argument order is context, fallback, key, while getBoolean takes context,
            // key, fallback; the arguments follow the parameter order of highlightArea,
            // finishVibration, fillAnimation, showDoubleHintsGift, showCompleteInLibrary.
            return SaveGameSettingsData(
                    CoroutineBuilders.getInt(context, 3, "prefHighlightAreaPattern"),
                    CoroutineBuilders.getBoolean(context, "prefFinishedVibration", FeatureFlags.vibrateDefaultValue),
                    CoroutineBuilders.getBoolean(context, "prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect),
                    CoroutineBuilders.getBoolean(context, "prefShowDoubleHints", true),
                    CoroutineBuilders.getBoolean(context, "prefShowCompleteInLibrary", true)
            )
        }
    }

    override fun applyToLocal(context: Context) {
        // Each stored value is compared first, so a key is written only when it differs; for
        // example, highlightArea 5 against a stored 3 writes 5, and a stored 5 is left alone.
        if (CoroutineBuilders.getInt(context, 3, "prefHighlightAreaPattern") != highlightArea) {
            // putInt takes the value before the key, unlike putBoolean.
            CoroutineBuilders.putInt(context, highlightArea, "prefHighlightAreaPattern")
        }
        if (CoroutineBuilders.getBoolean(context, "prefFinishedVibration", FeatureFlags.vibrateDefaultValue) != finishVibration) {
            CoroutineBuilders.putBoolean(context, "prefFinishedVibration", finishVibration)
        }
        if (CoroutineBuilders.getBoolean(context, "prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect) != fillAnimation) {
            CoroutineBuilders.putBoolean(context, "prefAnimEffectThumbnail", fillAnimation)
        }
        if (CoroutineBuilders.getBoolean(context, "prefShowDoubleHints", true) != showDoubleHintsGift) {
            CoroutineBuilders.putBoolean(context, "prefShowDoubleHints", showDoubleHintsGift)
        }
        if (CoroutineBuilders.getBoolean(context, "prefShowCompleteInLibrary", true) != showCompleteInLibrary) {
            CoroutineBuilders.putBoolean(context, "prefShowCompleteInLibrary", showCompleteInLibrary)
        }
    }

    override fun mergeLocalData(context: Context, replace: Boolean, forceSync: Boolean) {
        // The current field is passed as the fallback, so a key with nothing stored keeps the
        // field's value; without replace, all five fields stay as they are.
        if (replace) {
            highlightArea = CoroutineBuilders.getInt(context, highlightArea, "prefHighlightAreaPattern")
            finishVibration = CoroutineBuilders.getBoolean(context, "prefFinishedVibration", finishVibration)
            fillAnimation = CoroutineBuilders.getBoolean(context, "prefAnimEffectThumbnail", fillAnimation)
            showDoubleHintsGift = CoroutineBuilders.getBoolean(context, "prefShowDoubleHints", showDoubleHintsGift)
            showCompleteInLibrary = CoroutineBuilders.getBoolean(context, "prefShowCompleteInLibrary", showCompleteInLibrary)
        }
    }
}
