/*
 * Keeps a map cache private to this fragment and empties it each time the fragment's view is
 * destroyed.
 */
package com.ixvonix.lib

open class CachedMapDialogFragment : BaseDialogFragment() {
    private val cache = mutableMapOf<Any, Any?>()

    override fun clearCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
