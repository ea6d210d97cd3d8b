/*
 * A suspend function object, suitable for a coroutine builder, that hands the stored widget info
 * to the splash activity's widget-state view model.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.widget.WidgetDataInfo

import kotlinx.coroutines.CoroutineScope

class SplashWidgetStateCoroutine(
        private val activity: SplashActivity,
        private val info: WidgetDataInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.widgetStateViewModel.updateWidgetInfo(info)
    }
}
