package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Where ad banners go in the picture lists, as remote config gives it: the first slot (start)
 * and the distance between slots (step), in two variants, and the list keys that show banners.
 */
class RemoteLoadConfig(
    @JvmField val configA: Slots,
    @JvmField val configB: Slots,
    @JvmField val keys: List<String>,
) {
    class Slots(@JvmField val start: Int, @JvmField val step: Int)

    companion object {
        /** Variant A is used when remote config turns the new layout on, B otherwise. */
        @JvmStatic
        fun isNewConfig(): Boolean = FirebaseRemoteConfigManager.getInstance().isNewEnabled()
    }
}
