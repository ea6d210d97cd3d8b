package com.ixvonix.lib

import android.content.SharedPreferences
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Follows the settings the painting screen draws with: a new highlight pattern is applied to the
 * picture, and the fill animation setting to the screen.
 */
class PrefChangeListener(private val activity: PaintingTaskActivity) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefHighlightAreaPattern" -> {
                val session = activity.editSession ?: return
                Thread {
                    session.applyHighlightPattern(activity.applicationContext)
                    activity.runOnUiThread { activity.taskView.invalidate() }
                }.start()
            }
            "prefAnimEffectThumbnail" -> activity.isAnimEffectEnabled =
                prefs.getBoolean(key, FeatureFlags.paintAnimEffect) && !PaintingApplication.isLowEndDevice
        }
    }
}
