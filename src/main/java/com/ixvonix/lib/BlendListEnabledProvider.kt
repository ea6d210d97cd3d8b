/*
 * Reads the remote-config flag enable_blend_list for the adapter's context, falling back to its
 * registered default, which is cast to Boolean.
 */
package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

internal class BlendListEnabledProvider(private val host: PaintingTaskListAdapter) : () -> Boolean {

    override fun invoke(): Boolean {
        val manager = FirebaseRemoteConfigManager.getInstance(host.context)
        return manager.getBoolean("enable_blend_list", manager.defaults["enable_blend_list"] as Boolean)
    }
}
