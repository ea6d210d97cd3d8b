package com.ixvonix.lib

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

/**
 * The painting screen's settings (the fill animation): when it closes, the screen hears its
 * orientation and whether the fill animation setting changed.
 */
class PaintingSettingsDialog : FillAnimationDialog() {
    interface OnSettingsChangedListener {
        fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean)
    }

    var listener: OnSettingsChangedListener? = null
    private var animEffectAtOpen = false

    private fun animEffect(context: Context) = context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        .getBoolean("prefAnimEffectThumbnail", FeatureFlags.paintAnimEffect)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animEffectAtOpen = animEffect(view.context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity ?: return
        listener?.onSettingsChanged(activity.requestedOrientation, animEffect(activity) != animEffectAtOpen)
    }
}
